package app.data.parse;

import android.content.Context;

import com.nortavo.eva.entity.StationBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

import app.util.LogUtil;
import app.util.SystemTools;

/**
 * Parses the binary station list reply into the shared stations list; one instance is reused
 * through getInstance.
 */
public class StationResultParser extends DataHolder {

	public static volatile StationResultParser instance;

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

    public synchronized List<StationBean> getStations() {
        return stations;
    }

    /**
     * Any exception while reading, such as the buffer running out on a short reply, is swallowed
     * here and yields null; records added before the failure are removed from stations.
     */
    public Object parseResponse(Context paramContext, int paramLong,
                                byte[] paramArrayOfbyte, String paramString) {
        Object object;
        int count = stations.size();
        try {

            object = parseStationBytes(paramContext, paramArrayOfbyte);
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

    public final Object parseStationBytes(Context paramContext, byte[] paramBytes) {
        IoBuffer byteBuffer;
        String str12;
        String str11;
        String str10;
        String str9;
        String str8;
        int k;
        int j;
        int i1;
        int i;
        float f1;
        float f3;
        String str7;
        String str5;
        String str2;
        int i6;
        String str6;
        int m;
        float f2;
        int i2;
        int i3;
        int i5;
        int i4;
        if (paramContext == null)
            return null;
        if (paramBytes != null) {
            LogUtil.logDebug("StationAbstractBean =", Arrays.toString(paramBytes));
            // The buffer is sized exactly to the reply, and flip resets the position to 0 so reads
            // start at the first byte instead of underflowing at the end.
            byteBuffer = IoBuffer.allocate(paramBytes.length, false);
            byteBuffer.put(paramBytes);
            byteBuffer.flip();
            // The first int is a result code; records are read only when it is 0, otherwise the
            // list is returned unchanged.
            m = byteBuffer.getInt();
            if ((m == 0)) {
                i6 = byteBuffer.getInt();
                // Each record is read in fixed order: seven strings, three ints, a string, two
                // ints, a string, three floats and five ints. Moving one read shifts every later
                // field.
                for (i5 = 0; i5 < i6; ++i5) {
                    str7 = SystemTools.getInstance(paramContext).readString(byteBuffer);
                    str6 = SystemTools.getInstance(paramContext).readString(byteBuffer);
                    str5 = SystemTools.getInstance(paramContext).readString(byteBuffer);
                    str12 = SystemTools.getInstance(paramContext).readString(byteBuffer);
                    str11 = SystemTools.getInstance(paramContext).readString(byteBuffer);
                    str10 = SystemTools.getInstance(paramContext).readString(byteBuffer);
                    str9 = SystemTools.getInstance(paramContext).readString(byteBuffer);
                    j = byteBuffer.getInt();
                    i1 = byteBuffer.getInt();
                    k = byteBuffer.getInt();
                    str8 = SystemTools.getInstance(paramContext).readString(byteBuffer);
                    i4 = byteBuffer.getInt();
                    i = byteBuffer.getInt();
                    str2 = SystemTools.getInstance(paramContext).readString(byteBuffer);
                    f2 = byteBuffer.getFloat();
                    f1 = byteBuffer.getFloat();
                    f3 = byteBuffer.getFloat();
                    i3 = byteBuffer.getInt();
                    i2 = byteBuffer.getInt();
                    // m is reused here for a record field; the result code is no longer needed
                    // after the check above.
                    m = byteBuffer.getInt();
                    int i44 = byteBuffer.getInt();
                    int i8 = byteBuffer.getInt();
                    StationBean localStationBean = new StationBean(str7, str6, str5, str12, -1, "", -1, str11, str10, str9, j, i1, k, str8, i4, i, str2, f2, f1, f3, i3, i2, m, i44, i8, 0, 0);
                    // New records are appended; this method does not clear stations first.
                    stations.add(localStationBean);
                    LogUtil.logDebug("ProjectContentResult-station" + (i5 + 1), "stationProjectID =" + str7 + "stationID =" + str6 + ",stationName =" + str5 + ",stationCreateTime =" + str12 + ",serverID =" + "" + ",deviceNumber =" + -1 + ",stationComment =" + str11 + ",stationPath =" + str10 + ",stationAddress =" + str9 + ",stationElectricType =" + j + ",language =" + i1 + ",electricIndustry =" + k + ",structureArea =" + str8 + ",startAnalyze =" + i4 + ",haveCoilIn =" + i + ",analyzeTime =" + str2 + ",carbonCoefficient =" + f2 + ",YXNumber =" + i3 + ",YXVersion =" + -1 + ",newsNumber =" + i2 + ",newsVersion =" + -1 + ",YCNumber =" + m + ",YCVersion =" + -1 + ",CCNumber =" + i44 + ",CCVersion =" + -1 + ",stationBean =" + localStationBean);
                }
            }
        }
        return stations;
    }
}
