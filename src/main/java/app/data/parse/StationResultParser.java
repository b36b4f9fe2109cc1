/*
 * Decodes a binary reply listing a project's stations into StationBean records kept in one shared,
 * lazily created instance. parseResponse empties the shared list and then calls parseStationBytes,
 * which reads a result code, a record count and then each record's fields in a fixed order from a
 * buffer copy of the bytes. Each complete record is appended to stations, and the same list object
 * is returned and also exposed by getStations. A read failure makes parseResponse return null and
 * leaves the list empty.
 */
package app.data.parse;

import android.content.Context;

import com.nortavo.eva.entity.StationBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

import app.util.LogUtil;
import app.util.SystemTools;

public class StationResultParser extends DataHolder {

	public static volatile StationResultParser instance;

	/**
	 * Lazily creates the shared parser. The outer null check skips locking once an instance
	 * exists, and the second check under the class lock stops two racing threads from each
	 * building one; volatile makes the finished object visible to threads that skip the lock.
	 */
	public static StationResultParser getInstance() {
		if (instance == null) {
			synchronized (StationResultParser.class) {
				if (instance == null) {
					instance = new StationResultParser();
				}
			}
		}
		return instance;
	}

	/**
	 * 变电站：单个项目下的所有变电站信息集合
	 */
	public List<StationBean> stations;

	public StationResultParser() {
		stations = new ArrayList<StationBean>();
	}

    /**
     * Returns the live list, not a copy, so a later parseResponse clears and refills what callers
     * already hold.
     */
    public synchronized List<StationBean> getStations() {
        return stations;
    }

    /**
     * Any exception while reading, such as the buffer running out on a short reply, is swallowed
     * here and yields null; records added before the failure are removed from stations.
     * Each reply is the whole station list, so the records of an earlier reply are cleared first.
     */
    public Object parseResponse(Context context, int cmd,
                                byte[] data, String json) {
        Object object;
        stations.clear();
        // After the clear this is always 0, so the rollback in the catch block removes every
        // record added by this reply.
        int count = stations.size();
        try {

            object = parseStationBytes(context, data);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            if (stations.size() > count) {
                stations.subList(count, stations.size()).clear();
            }
            object = null;
        }
        return object;
    }

    /**
     * Returns null only when context is null. With null data or a nonzero result code it returns
     * the shared list, which parseResponse has already emptied.
     */
    public final Object parseStationBytes(Context context, byte[] data) {
        IoBuffer byteBuffer;
        String createTime;
        String comment;
        String stationPath;
        String address;
        String structureArea;
        int electricIndustry;
        int electricType;
        int language;
        int haveCoilIn;
        float longitude;
        float latitude;
        String projectId;
        String stationName;
        String analyzeTime;
        int stationCount;
        String stationId;
        int resultCode;
        float carbonCoefficient;
        int newsNumber;
        int yxNumber;
        int index;
        int startAnalyze;
        if (context == null)
            return null;
        if (data != null) {
            LogUtil.logDebug("StationAbstractBean =", Arrays.toString(data));
            // The bytes are copied into a heap buffer and flipped, so reads start at position 0
            // and stop at data.length. Integers and floats take four bytes each, read in the
            // buffer's default byte order.
            byteBuffer = IoBuffer.allocate(data.length, false);
            byteBuffer.put(data);
            byteBuffer.flip();
            // The first int is a result code; records are read only when it is 0, otherwise the
            // list is returned empty.
            resultCode = byteBuffer.getInt();
            if ((resultCode == 0)) {
                // A count of 0 or less reads no records; a count of 2 reads two records one after
                // another from the same buffer position.
                stationCount = byteBuffer.getInt();
                for (index = 0; index < stationCount; ++index) {
                    // Every field is read in wire order from the shared buffer position, so moving
                    // or dropping any read shifts all later fields of this record and of every
                    // following one.
                    projectId = SystemTools.getInstance(context).readString(byteBuffer);
                    stationId = SystemTools.getInstance(context).readString(byteBuffer);
                    stationName = SystemTools.getInstance(context).readString(byteBuffer);
                    createTime = SystemTools.getInstance(context).readString(byteBuffer);
                    comment = SystemTools.getInstance(context).readString(byteBuffer);
                    stationPath = SystemTools.getInstance(context).readString(byteBuffer);
                    address = SystemTools.getInstance(context).readString(byteBuffer);
                    electricType = byteBuffer.getInt();
                    language = byteBuffer.getInt();
                    electricIndustry = byteBuffer.getInt();
                    structureArea = SystemTools.getInstance(context).readString(byteBuffer);
                    startAnalyze = byteBuffer.getInt();
                    haveCoilIn = byteBuffer.getInt();
                    analyzeTime = SystemTools.getInstance(context).readString(byteBuffer);
                    carbonCoefficient = byteBuffer.getFloat();
                    longitude = byteBuffer.getFloat();
                    latitude = byteBuffer.getFloat();
                    yxNumber = byteBuffer.getInt();
                    newsNumber = byteBuffer.getInt();
                    // resultCode is reused here for the YCNumber field; the result code is no longer needed
                    // after the check above.
                    resultCode = byteBuffer.getInt();
                    int ccNumber = byteBuffer.getInt();
                    int haveSafety = byteBuffer.getInt();
                    // The bean is built only after all of its fields have been read, so a buffer
                    // that runs out partway through a record adds nothing for that record.
                    StationBean station = new StationBean(projectId, stationId, stationName, createTime, -1, "", -1, comment, stationPath, address, electricType, language, electricIndustry, structureArea, startAnalyze, haveCoilIn, analyzeTime, carbonCoefficient, longitude, latitude, yxNumber, newsNumber, resultCode, ccNumber, haveSafety, 0, 0);
                    // New records are appended; parseResponse has cleared the earlier reply's.
                    stations.add(station);
                    // Logs each record under a label numbered from 1, so the second record is
                    // tagged station2.
                    LogUtil.logDebug("ProjectContentResult-station" + (index + 1), "stationProjectID =" + projectId + "stationID =" + stationId + ",stationName =" + stationName + ",stationCreateTime =" + createTime + ",serverID =" + "" + ",deviceNumber =" + -1 + ",stationComment =" + comment + ",stationPath =" + stationPath + ",stationAddress =" + address + ",stationElectricType =" + electricType + ",language =" + language + ",electricIndustry =" + electricIndustry + ",structureArea =" + structureArea + ",startAnalyze =" + startAnalyze + ",haveCoilIn =" + haveCoilIn + ",analyzeTime =" + analyzeTime + ",carbonCoefficient =" + carbonCoefficient + ",YXNumber =" + yxNumber + ",YXVersion =" + -1 + ",newsNumber =" + newsNumber + ",newsVersion =" + -1 + ",YCNumber =" + resultCode + ",YCVersion =" + -1 + ",CCNumber =" + ccNumber + ",CCVersion =" + -1 + ",stationBean =" + station);
                }
            }
        }
        return stations;
    }
}
