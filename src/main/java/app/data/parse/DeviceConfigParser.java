/*
 * Decodes a device configuration reply into DeviceConfigureBean objects, either from a JSON body
 * (parseJsonConfigure) or from a binary frame (parseBinaryConfigure); parse picks between them by
 * command code. Both paths take a gateway id, a version and a configure string, split that string
 * on colons into the device, reporting-cycle, verification-cycle and infrared-delay segments as
 * the code labels them, and decode each segment's '#'-separated entries by fixed-width and
 * length-prefixed slicing. Results go into the singleton's shared fields configureList and mBean.
 * Each path empties them through clearConfigures once its input checks pass, so each such call
 * replaces the previous call's results.
 */
package app.data.parse;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.stationconfig.InfraredDelayBean;
import com.nortavo.eva.entity.stationconfig.ReportingCycleBean;
import com.nortavo.eva.entity.stationconfig.SerialPortBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

import app.util.LogUtil;
import app.util.StringSlicer;
import app.util.SystemTools;
import com.google.gson.Gson;

/**
 * Decoded output lives in public fields on one shared instance. None of the parse methods here
 * lock, so two parses running at once on this instance would write the same list and the same
 * mBean field.
 */
public class DeviceConfigParser extends DataHolder {

    /**
     * Created lazily by getInstance; volatile so that the double-checked locking there hands other
     * threads a fully constructed parser.
     */
    public static volatile DeviceConfigParser instance;
    /**
     * Holds one DeviceConfigureBean per decoded verification entry from the latest parse.
     * parseBinaryConfigure returns this very list, so a later clearConfigures also empties any
     * list a caller got from it.
     */
    public List<DeviceConfigureBean> configureList = new ArrayList();
    /**
     * Set only when the verification segment's header count is below 1, as a single summary bean
     * with empty key, name and data fields. Neither parse method returns it, so callers read it
     * from this field.
     */
    public DeviceConfigureBean mBean = null;

    /**
     * Checks instance once without the lock for the common case, then again inside the lock, so
     * two threads that both pass the first check still create only one parser.
     */
    public static DeviceConfigParser getInstance() {
        if (instance == null) {
            synchronized (DeviceConfigParser.class) {
                if (instance == null) {
                    instance = new DeviceConfigParser();
                }
            }
        }
        return instance;
    }

    /**
     * Routes by command code: 1274 sends the JSON string to parseJsonConfigure, and any other code
     * sends the byte array to parseBinaryConfigure. Any exception thrown inside is printed and
     * turned into a null return, so callers see null for both rejected and malformed input.
     * Examples are a NumberFormatException from a non-digit length field, or an index error from a
     * segment shorter than five characters.
     */
    @Override
    public Object parse(Context context, int iCmd, byte[] mData, String mJson) {
        Object object = null;
        try {
            if (iCmd != 1274) {
                object = parseBinaryConfigure(context, mData);
            } else {
                object = parseJsonConfigure(context,iCmd,mJson);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Returns a bean in three shapes. A new bean with result -1112 comes back when the JSON is
     * empty, the context is null or Gson yields nothing. Null comes back when the configure string
     * lacks a colon, has fewer than four segments, or a segment is empty. Otherwise it returns the
     * Gson-decoded bean with configureList attached through setmList.
     */
    public final Object parseJsonConfigure(Context context, int iCmd, String mJson) {
        // Checked before anything else, so this early failure leaves the previous parse's
        // configureList and mBean untouched. desc stays null when context is null, because no
        // string resource can be read.
        if (TextUtils.isEmpty(mJson) || context == null) {
            DeviceConfigureBean bean = new DeviceConfigureBean();
            bean.result = -1112;
            bean.desc = context != null ? context.getString(R.string.configure_failed) : null;
            return bean;
        }
        Gson serializer = new Gson();
        DeviceConfigureBean bean = null;
        try {
            // Malformed JSON is printed and leaves bean null, which falls through to the failure
            // bean at the end instead of throwing.
            bean = serializer.fromJson(mJson, DeviceConfigureBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null) {
            //设备配置信息--解析数据
            clearConfigures();
            // The Gson field userData supplies the value passed as cType to every bean built
            // below.
            int cType = bean.userData;
            String gatewayId = bean.getGatewayId();
            int version = bean.getVersion();
            String configureInfo = bean.getConfigure();
            LogUtil.logInfo(LogUtil.callerTag(), "--设备配置信息--解析数据-->cType=" + cType + "-->gatewayId=" + gatewayId + "-->version=" + version
                    + "-->configureInfo=" + configureInfo);
            if (!TextUtils.isEmpty(configureInfo) && configureInfo.contains(":")) {
                // String.split drops trailing empty strings, so 'a:b:c:' yields three parts and is
                // rejected by the length check, while 'a::c:d' keeps an empty second part and
                // returns null at the empty-segment check below.
                String[] strings = configureInfo.split(":");
                int length = strings.length;
                LogUtil.logInfo(LogUtil.callerTag(), "---拆分冒号后的长度-->length=" + length);
                if (length < 4) {
                    return null;
                }
                String deviceInfo = strings[0];//设备基本信息

                String reportingCycleInfo = strings[1];//上传周期

                String verificationCycleInfo = strings[2];//校验周期

                String infraredCycleInfo = strings[3];//红外延时
                //解析上传周期
                String reportingTime = "";
                // reportingTime and reportingUnit keep these defaults unless the loop below
                // reaches a second reporting entry, because only index 1 overwrites them.
                String reportingUnit = "0";
                List<ReportingCycleBean> reportingCycleBeanList = new ArrayList<>();
                // An empty reporting segment ends the whole parse with null, leaving configureList
                // cleared but not refilled.
                if (TextUtils.isEmpty(reportingCycleInfo)) {
                    return null;
                }
                String reportingLengthStr = null;
                int reportingLength = 0;
                try {
                    reportingLengthStr = StringSlicer.slice(reportingCycleInfo, 0, 2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    reportingLengthStr = StringSlicer.slice(verificationCycleInfo, 2, 3, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    reportingLengthStr = "0";
                }
                // Integer.parseInt throws on a null or non-numeric slice, and the exception leaves
                // this method and reaches parse, which returns null.
                reportingLength = Integer.parseInt(reportingLengthStr);
                // Skips the first five characters, which the code reads as a two-character field
                // followed by a three-character field, and keeps the entry text after them. A
                // segment shorter than five characters makes substring throw, and one of exactly
                // five leaves empty content, which returns null.
                String reportingCycleInfoContent = reportingCycleInfo.substring(5, reportingCycleInfo.length());
                if (TextUtils.isEmpty(reportingCycleInfoContent)) {
                    return null;
                }
                String reportingCycleInfos[] = null;
                if (reportingCycleInfoContent.contains("#")) { //判断是有#{没有的话，赋值数组}
                    reportingCycleInfos = reportingCycleInfoContent.split("#");
                } else {
                    // Without a '#' the whole content is one entry, so the loop below still runs
                    // once.
                    reportingCycleInfos = new String[]{reportingCycleInfoContent};
                }
                // This is the number of split pieces, not a count read from the header, and every
                // ReportingCycleBean records it.
                int reportingCount = reportingCycleInfos.length;
                for (int j = 0; j < reportingCount; j++) {
                    String reportingCycleInfo1 = reportingCycleInfos[j];
                    // The first empty entry stops the loop, and split keeps inner empties, so for
                    // 'A##B' only 'A' is decoded.
                    if(!TextUtils.isEmpty(reportingCycleInfo1)){

                    }else{
                        break;
                    }
                    // Each reporting entry is read as fixed fields: a 2-wide key at 0, a 5-wide
                    // time at 2 and a 1-wide unit at 7, so a full entry spans 8 positions.
                    // Example: 'AB00030X' gives key 'AB', time '00030' and unit 'X'.
                    String keyStr = null;
                    try {
                        keyStr = StringSlicer.slice(reportingCycleInfo1, 0, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String time = null;
                    try {
                        time = StringSlicer.slice(reportingCycleInfo1, 2, 5, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String timeUnit = null;
                    try {
                        timeUnit = StringSlicer.slice(reportingCycleInfo1, 7, 1, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Each bean keeps the whole segment text and its own entry string alongside
                    // the sliced fields.
                    ReportingCycleBean reportingCycleBean = new ReportingCycleBean(keyStr, time, timeUnit, reportingCount,reportingCycleInfo,reportingCycleInfo1);
                    reportingCycleBeanList.add(reportingCycleBean);
                    // Only the second entry sets the summary time and unit. With one entry they
                    // stay '' and '0', and with three or more the later entries do not change
                    // them.
                    if (j == 1) {
                        reportingUnit = timeUnit;
                        reportingTime = time;
                    }
                }
                //解析红外延时
                List<InfraredDelayBean> infraredDelayBeanList = new ArrayList<>();
                // An empty infrared segment returns null, following the same rule as the reporting
                // segment.
                if (TextUtils.isEmpty(infraredCycleInfo)) {
                    return null;
                }
                String infraredLengthStr = null;
                int infraredLength = 0;
                try {
                    infraredLengthStr = StringSlicer.slice(infraredCycleInfo, 0, 2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    infraredLengthStr = StringSlicer.slice(infraredCycleInfo, 2, 3, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    infraredLengthStr = "0";
                }
                infraredLength = Integer.parseInt(infraredLengthStr);
                // Uses the same five-character header skip as the reporting segment, with the same
                // throw for segments shorter than five characters.
                String infraredCycleInfoContent = infraredCycleInfo.substring(5, infraredCycleInfo.length());
                if (TextUtils.isEmpty(infraredCycleInfoContent)) {
                    return null;
                }
                String infraredCycleInfos[] = null;
                if (infraredCycleInfoContent.contains("#")) { //判断是有#{没有的话，赋值数组}
                    infraredCycleInfos = infraredCycleInfoContent.split("#");
                } else {
                    infraredCycleInfos = new String[]{infraredCycleInfoContent};
                }
                int infraredCount = infraredCycleInfos.length;
                // Declared outside the loop, so after the loop it holds the time of the last
                // decoded infrared entry, or null if there was none. That single value is passed
                // to every bean built below.
                String infraredTime = null;
                for (int j = 0; j < infraredCount; j++) {
                    String infraredCycleInfo1 = infraredCycleInfos[j];
                    if(!TextUtils.isEmpty(infraredCycleInfo1)){

                    }else{
                        break;
                    }
                    // Infrared entries share the first two fields of reporting entries, a 2-wide
                    // key at 0 and a 5-wide time at 2, and have no unit field.
                    String keyStr = null;
                    try {
                        keyStr = StringSlicer.slice(infraredCycleInfo1, 0, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        infraredTime = StringSlicer.slice(infraredCycleInfo1, 2, 5, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // infraredCount, the number of split pieces, goes into every
                    // InfraredDelayBean.
                    InfraredDelayBean infraredDelayBean = new InfraredDelayBean(infraredCount,keyStr, infraredTime,infraredCycleInfo,infraredCycleInfo1);
                    infraredDelayBeanList.add(infraredDelayBean);
                }

                //解析校验周期
                if (TextUtils.isEmpty(verificationCycleInfo)) {
                    // Checked only after the reporting and infrared lists are built, so those
                    // lists are discarded when this segment is empty.
                    return null;
                }
                verificationCycleInfo.length();
                // Logs the number of colon-separated segments, not the length of the verification
                // segment.
                LogUtil.logInfo(LogUtil.callerTag(), "---拆分--要截取遍历的长度-->length=" + length);
                // verificationLength comes from the three characters after the first two of the
                // segment, and it caps how many verification entries are decoded. Example: a
                // segment starting '01002' gives 2. A value of 0 skips the loop and builds the
                // mBean summary below.
                int verificationLength = 0;
                String verificationLengthStr = null;
                try {
                    verificationLengthStr = StringSlicer.slice(verificationCycleInfo, 0, 2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    verificationLengthStr = StringSlicer.slice(verificationCycleInfo, 2, 3, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    verificationLengthStr = "0";
                }
                verificationLength =  Integer.parseInt(verificationLengthStr);
                if (TextUtils.isEmpty(verificationCycleInfo)) {
                    return null;
                }
                String verificationCycleInfoContent = verificationCycleInfo.substring(5, verificationCycleInfo.length());
                if (TextUtils.isEmpty(verificationCycleInfoContent)) {
                    return null;
                }
                String verificationCycleInfos[] = null;
                if (verificationCycleInfoContent.contains("#")) { //判断是有#{没有的话，赋值数组}
                    verificationCycleInfos = verificationCycleInfoContent.split("#");
                } else {
                    verificationCycleInfos = new String[]{verificationCycleInfoContent};
                }
                // Stops at the smaller of the header count and the number of split entries. Header
                // '003' with content 'A#B' runs twice, and header '000' runs no times even when
                // entries exist.
                for (int j = 0; j < verificationLength && j < verificationCycleInfos.length; j++) {
                    String verificationCycleInfo1 = verificationCycleInfos[j];
                    if(!TextUtils.isEmpty(verificationCycleInfo1)){

                    }else{
                        break;
                    }
                    // Each verification entry is a chain of fields read left to right: a 2-digit
                    // key length, the key, a 2-digit name length, the name, a 4-character
                    // dataLength, a 2-digit data width, the data, 2 isSend characters and a
                    // 1-digit port count. Each port then adds a 1-digit type, a 3-digit data width
                    // and the data. offset must advance by exactly each field's width, or every
                    // later field is read from the wrong position.
                    String keyLengthStr = null;
                    int keyLength = 0;
                    try {
                        keyLengthStr = StringSlicer.slice(verificationCycleInfo1, 0, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        keyLengthStr = "0";
                    }
                    keyLength = Integer.parseInt(keyLengthStr);
                    // running position inside the current entry
                    int offset = 2 + keyLength;
                    // Trace for an entry starting '03KEY04NAME'. keyLength 3 puts offset at 5, and
                    // the key is read from 2 with width 3, giving 'KEY'. infoLength '04' is read
                    // at 5, moving offset to 7. The name 'NAME' spans 7 to 11, and dataLength is
                    // read at 11.
                    String keyStr = null;
                    try {
                        keyStr = StringSlicer.slice(verificationCycleInfo1, 2, keyLength, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String lengthStr = null;
                    int infoLength = 0;
                    try {
                        lengthStr = StringSlicer.slice(verificationCycleInfo1, offset, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        lengthStr = "0";
                    }
                    infoLength = Integer.parseInt(lengthStr);
                    offset += 2;
                    String nameStr = null;
                    try {
                        nameStr = StringSlicer.slice(verificationCycleInfo1, offset, infoLength, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    offset += infoLength;
                    // dataLength is parsed and stored but only moves offset past its own four
                    // characters; the width used to read the data comes from the two-digit field
                    // after it.
                    String dataLengthStr = null;
                    int dataLength = 0;
                    try {
                        dataLengthStr = StringSlicer.slice(verificationCycleInfo1, offset, 4, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        dataLengthStr = "0";
                    }
                    dataLength = Integer.parseInt(dataLengthStr);
                    offset += 4;

                    String dataLengthStr1 = null;
                    int dataLength1 = 0;
                    try {
                        dataLengthStr1 = StringSlicer.slice(verificationCycleInfo1, offset, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        dataLengthStr1 = "0";
                    }
                    dataLength1 = Integer.parseInt(dataLengthStr1);
                    offset += 2;

                    // The data width is dataLength1, so '05' followed by 'ABCDE' gives dataStr
                    // 'ABCDE' and advances offset by 5.
                    String dataStr = null;
                    try {
                        dataStr = StringSlicer.slice(verificationCycleInfo1, offset, dataLength1, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    offset += dataLength1;

                    // isSend keeps its two raw characters and is never parsed, so any text passes;
                    // a slice failure falls back to '0'.
                    String isSend = null;
                    try {
                        isSend = StringSlicer.slice(verificationCycleInfo1, offset, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        isSend = "0";
                    }
                    offset += 2;
                    // A single digit limits the port count to 0 through 9, and 0 leaves
                    // serialPortBeanList empty.
                    String portLengthStr = null;
                    int portLength = 0;
                    try {
                        portLengthStr = StringSlicer.slice(verificationCycleInfo1, offset, 1, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        portLengthStr = "0";
                    }
                    portLength = Integer.parseInt(portLengthStr);
                    offset += 1;
                    List<SerialPortBean> serialPortBeanList = new ArrayList<>();
                    // Each port consumes 1 + 3 + its data width positions. Example:
                    // '2010ABCDEFGHIJ' gives type 2, width 10 and data 'ABCDEFGHIJ', and offset
                    // grows by 14.
                    for (int k = 0; k <portLength ; k++) {
                        String typeStr = null;
                        try {
                            typeStr = StringSlicer.slice(verificationCycleInfo1, offset, 1, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            typeStr = "0";
                        }
                        int serial_type = Integer.parseInt(typeStr);
                        offset += 1;
                        String serialLengthStr = null;
                        try {
                            serialLengthStr = StringSlicer.slice(verificationCycleInfo1, offset, 3, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            serialLengthStr = "0";
                        }
                        int serial_data_length = Integer.parseInt(serialLengthStr);
                        offset += 3;
                        String serial_data = null;
                        try {
                            serial_data = StringSlicer.slice(verificationCycleInfo1, offset, serial_data_length, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        offset += serial_data_length;
                        // The same serial_data string fills both text arguments of the bean.
                        SerialPortBean serialPortBean = new SerialPortBean(serial_type,serial_data_length,serial_data,serial_data);
                        serialPortBeanList.add(serialPortBean);
                    }

                    // One bean per verification entry. Apart from the entry's own fields, every
                    // bean shares the header values, the reporting and infrared lists,
                    // reportingTime, reportingUnit and infraredTime.
                    DeviceConfigureBean bean1 = new DeviceConfigureBean(cType,false,0,gatewayId,version,configureInfo,configureInfo,deviceInfo,
                            reportingCycleInfo,reportingCycleInfo,verificationCycleInfo, infraredCycleInfo,infraredCycleInfo,
                            keyLength, keyStr,keyStr,keyStr, infoLength, nameStr, nameStr,
                            dataLength,dataLength1,dataStr,isSend, portLength, serialPortBeanList,
                            reportingCycleBeanList,infraredDelayBeanList,reportingTime,reportingTime,reportingUnit,infraredTime,infraredTime,null);

                    LogUtil.logInfo(LogUtil.callerTag(), "---拆分--bean-->bean=" + bean1.toString());
                    configureList.add(bean1);
                }
                // When the header count is below 1 no entry bean is made, so configureList stays
                // empty. This summary, with zeroed entry fields, isSend '00' and no port list,
                // goes to mBean instead.
                if(verificationLength < 1){
                    mBean = new DeviceConfigureBean(cType,false,0,gatewayId,version,configureInfo,configureInfo,deviceInfo,
                            reportingCycleInfo,reportingCycleInfo,verificationCycleInfo, infraredCycleInfo,infraredCycleInfo,
                            0, "","","", 0, "","",
                            0,0,"","00", 0, null,
                            reportingCycleBeanList,infraredDelayBeanList,reportingTime,reportingTime,reportingUnit,infraredTime,infraredTime,null);
                }

                // The returned bean is the Gson result with configureList handed to setmList; its
                // other fields are whatever Gson decoded.
                bean.setmList(configureList);
                return bean;
            } else {
                return null;
            }
        } else {
            // Reached only when Gson returned null or threw. context is non-null here because the
            // first check returns early otherwise.
            bean = new DeviceConfigureBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.configure_failed);
        }
        return bean;
    }

    /**
     * On success returns configureList itself. It returns null when context or data is null, when
     * the leading status is not 0, or when the configure string fails the same checks as in
     * parseJsonConfigure. The segment decoding below repeats the JSON path step for step, so a
     * layout change has to be made in both methods.
     */
    public final List<DeviceConfigureBean> parseBinaryConfigure(Context context, byte[] mData) {
        if (context == null || mData == null) {
            return null;
        } else {
            LogUtil.logInfo("UserResultmData =", Arrays.toString(mData));
            // A heap buffer sized to the data. flip after put moves the position back to 0, so the
            // reads start at the first byte.
            IoBuffer buf = IoBuffer.allocate(mData.length, false);
            buf.put(mData);
            buf.flip();
            //---设备信息
            int result = buf.getInt();
            // Clearing follows the status read, so a nonzero status still wipes the previous
            // results before returning null.
            clearConfigures();
            switch (result) {
                case 0:
                    int cType = buf.getInt();
                    // The gateway id and the configure string are read through SystemTools, which
                    // decides their byte format.
                    String gatewayId = SystemTools.getInstance(context).readString(buf);
                    int version = buf.getInt();
                    String configureInfo = SystemTools.getInstance(context).readString(buf);
                    LogUtil.logInfo(LogUtil.callerTag(), "--设备配置信息--解析数据-->cType=" + cType + "-->gatewayId=" + gatewayId + "-->version=" + version
                            + "-->configureInfo=" + configureInfo);
                    // From here each segment is decoded as in parseJsonConfigure, with the same
                    // null returns for missing colons, fewer than four segments or empty segments.
                    if (!TextUtils.isEmpty(configureInfo) && configureInfo.contains(":")) {
                        String[] strings = configureInfo.split(":");
                        int length = strings.length;
                        LogUtil.logInfo(LogUtil.callerTag(), "---拆分冒号后的长度-->length=" + length);
                        if (length < 4) {
                            return null;
                        }
                        String deviceInfo = strings[0];//设备基本信息

                        String reportingCycleInfo = strings[1];//上传周期

                        String verificationCycleInfo = strings[2];//校验周期

                        String infraredCycleInfo = strings[3];//红外延时
                        //解析上传周期
                        String reportingTime = "";
                        String reportingUnit = "0";
                        List<ReportingCycleBean> reportingCycleBeanList = new ArrayList<>();
                        if (TextUtils.isEmpty(reportingCycleInfo)) {
                            return null;
                        }
                        String reportingLengthStr = null;
                        int reportingLength = 0;
                        try {
                            reportingLengthStr = StringSlicer.slice(reportingCycleInfo, 0, 2, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            reportingLengthStr = StringSlicer.slice(verificationCycleInfo, 2, 3, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            reportingLengthStr = "0";
                        }
                        reportingLength = Integer.parseInt(reportingLengthStr);
                        // Same five-character skip as in the JSON path: shorter segments make
                        // substring throw, and parse returns null.
                        String reportingCycleInfoContent = reportingCycleInfo.substring(5, reportingCycleInfo.length());
                        if (TextUtils.isEmpty(reportingCycleInfoContent)) {
                            return null;
                        }
                        String reportingCycleInfos[] = null;
                        if (reportingCycleInfoContent.contains("#")) { //判断是有#{没有的话，赋值数组}
                            reportingCycleInfos = reportingCycleInfoContent.split("#");
                        } else {
                            reportingCycleInfos = new String[]{reportingCycleInfoContent};
                        }
                        int reportingCount = reportingCycleInfos.length;
                        for (int j = 0; j < reportingCount; j++) {
                            String reportingCycleInfo1 = reportingCycleInfos[j];
                            if(!TextUtils.isEmpty(reportingCycleInfo1)){

                            }else{
                                break;
                            }
                            // The same reporting entry layout applies: 2-wide key at 0, 5-wide
                            // time at 2, 1-wide unit at 7.
                            String keyStr = null;
                            try {
                                keyStr = StringSlicer.slice(reportingCycleInfo1, 0, 2, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String time = null;
                            try {
                                time = StringSlicer.slice(reportingCycleInfo1, 2, 5, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String timeUnit = null;
                            try {
                                timeUnit = StringSlicer.slice(reportingCycleInfo1, 7, 1, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            ReportingCycleBean reportingCycleBean = new ReportingCycleBean(keyStr, time, timeUnit, reportingCount,reportingCycleInfo,reportingCycleInfo1);
                            reportingCycleBeanList.add(reportingCycleBean);
                            // As in the JSON path, only the second reporting entry sets
                            // reportingTime and reportingUnit.
                            if (j == 1) {
                                reportingUnit = timeUnit;
                                reportingTime = time;
                            }
                        }
                        //解析红外延时
                        List<InfraredDelayBean> infraredDelayBeanList = new ArrayList<>();
                        if (TextUtils.isEmpty(infraredCycleInfo)) {
                            return null;
                        }
                        String infraredLengthStr = null;
                        int infraredLength = 0;
                        try {
                            infraredLengthStr = StringSlicer.slice(infraredCycleInfo, 0, 2, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            infraredLengthStr = StringSlicer.slice(infraredCycleInfo, 2, 3, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            infraredLengthStr = "0";
                        }
                        infraredLength = Integer.parseInt(infraredLengthStr);
                        String infraredCycleInfoContent = infraredCycleInfo.substring(5, infraredCycleInfo.length());
                        if (TextUtils.isEmpty(infraredCycleInfoContent)) {
                            return null;
                        }
                        String infraredCycleInfos[] = null;
                        if (infraredCycleInfoContent.contains("#")) { //判断是有#{没有的话，赋值数组}
                            infraredCycleInfos = infraredCycleInfoContent.split("#");
                        } else {
                            infraredCycleInfos = new String[]{infraredCycleInfoContent};
                        }
                        int infraredCount = infraredCycleInfos.length;
                        // As in the JSON path, this ends up holding the last decoded infrared time
                        // and is shared by every bean below.
                        String infraredTime = null;
                        for (int j = 0; j < infraredCount; j++) {
                            String infraredCycleInfo1 = infraredCycleInfos[j];
                            if(!TextUtils.isEmpty(infraredCycleInfo1)){

                            }else{
                                break;
                            }
                            String keyStr = null;
                            try {
                                keyStr = StringSlicer.slice(infraredCycleInfo1, 0, 2, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            try {
                                infraredTime = StringSlicer.slice(infraredCycleInfo1, 2, 5, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            InfraredDelayBean infraredDelayBean = new InfraredDelayBean(infraredCount,keyStr, infraredTime,infraredCycleInfo,infraredCycleInfo1);
                            infraredDelayBeanList.add(infraredDelayBean);
                        }

                        //解析校验周期
                        if (TextUtils.isEmpty(verificationCycleInfo)) {
                            return null;
                        }
                        verificationCycleInfo.length();
                        LogUtil.logInfo(LogUtil.callerTag(), "---拆分--要截取遍历的长度-->length=" + length);
                        int verificationLength = 0;
                        String verificationLengthStr = null;
                        try {
                            verificationLengthStr = StringSlicer.slice(verificationCycleInfo, 0, 2, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            verificationLengthStr = StringSlicer.slice(verificationCycleInfo, 2, 3, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            verificationLengthStr = "0";
                        }
                        // The header count that caps the entry loop. '000' sends the result to
                        // mBean and leaves the list empty.
                        verificationLength =  Integer.parseInt(verificationLengthStr);
                        if (TextUtils.isEmpty(verificationCycleInfo)) {
                            return null;
                        }
                        String verificationCycleInfoContent = verificationCycleInfo.substring(5, verificationCycleInfo.length());
                        if (TextUtils.isEmpty(verificationCycleInfoContent)) {
                            return null;
                        }
                        String verificationCycleInfos[] = null;
                        if (verificationCycleInfoContent.contains("#")) { //判断是有#{没有的话，赋值数组}
                            verificationCycleInfos = verificationCycleInfoContent.split("#");
                        } else {
                            verificationCycleInfos = new String[]{verificationCycleInfoContent};
                        }
                        // Bounded by both the header count and the number of split entries, as in
                        // the JSON path.
                        for (int j = 0; j < verificationLength && j < verificationCycleInfos.length; j++) {
                            String verificationCycleInfo1 = verificationCycleInfos[j];
                            if(!TextUtils.isEmpty(verificationCycleInfo1)){

                            }else{
                                break;
                            }
                            String keyLengthStr = null;
                            int keyLength = 0;
                            try {
                                keyLengthStr = StringSlicer.slice(verificationCycleInfo1, 0, 2, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                keyLengthStr = "0";
                            }
                            keyLength = Integer.parseInt(keyLengthStr);
                            // running position inside the current entry
                            int offset = 2 + keyLength;
                            String keyStr = null;
                            try {
                                keyStr = StringSlicer.slice(verificationCycleInfo1, 2, keyLength, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String lengthStr = null;
                            int infoLength = 0;
                            try {
                                lengthStr = StringSlicer.slice(verificationCycleInfo1, offset, 2, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                lengthStr = "0";
                            }
                            infoLength = Integer.parseInt(lengthStr);
                            offset += 2;
                            String nameStr = null;
                            try {
                                nameStr = StringSlicer.slice(verificationCycleInfo1, offset, infoLength, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            offset += infoLength;
                            String dataLengthStr = null;
                            int dataLength = 0;
                            try {
                                dataLengthStr = StringSlicer.slice(verificationCycleInfo1, offset, 4, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                dataLengthStr = "0";
                            }
                            dataLength = Integer.parseInt(dataLengthStr);
                            offset += 4;

                            String dataLengthStr1 = null;
                            int dataLength1 = 0;
                            try {
                                dataLengthStr1 = StringSlicer.slice(verificationCycleInfo1, offset, 2, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                dataLengthStr1 = "0";
                            }
                            dataLength1 = Integer.parseInt(dataLengthStr1);
                            offset += 2;

                            String dataStr = null;
                            try {
                                dataStr = StringSlicer.slice(verificationCycleInfo1, offset, dataLength1, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            offset += dataLength1;

                            String isSend = null;
                            try {
                                isSend = StringSlicer.slice(verificationCycleInfo1, offset, 2, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                isSend = "0";
                            }
                            offset += 2;
                            String portLengthStr = null;
                            int portLength = 0;
                            try {
                                portLengthStr = StringSlicer.slice(verificationCycleInfo1, offset, 1, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                portLengthStr = "0";
                            }
                            portLength = Integer.parseInt(portLengthStr);
                            offset += 1;
                            List<SerialPortBean> serialPortBeanList = new ArrayList<>();
                            // Each port consumes 1 + 3 + its data width positions, as in the JSON
                            // path.
                            for (int k = 0; k <portLength ; k++) {
                                String typeStr = null;
                                try {
                                    typeStr = StringSlicer.slice(verificationCycleInfo1, offset, 1, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    typeStr = "0";
                                }
                                int serial_type = Integer.parseInt(typeStr);
                                offset += 1;
                                String serialLengthStr = null;
                                try {
                                    serialLengthStr = StringSlicer.slice(verificationCycleInfo1, offset, 3, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    serialLengthStr = "0";
                                }
                                int serial_data_length = Integer.parseInt(serialLengthStr);
                                offset += 3;
                                String serial_data = null;
                                try {
                                    serial_data = StringSlicer.slice(verificationCycleInfo1, offset, serial_data_length, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                offset += serial_data_length;
                                SerialPortBean serialPortBean = new SerialPortBean(serial_type,serial_data_length,serial_data,serial_data);
                                serialPortBeanList.add(serialPortBean);
                            }

                            // One bean per entry, sharing the header values and the reporting and
                            // infrared results.
                            DeviceConfigureBean bean = new DeviceConfigureBean(cType,false,0,gatewayId,version,configureInfo,configureInfo,deviceInfo,
                                    reportingCycleInfo,reportingCycleInfo,verificationCycleInfo, infraredCycleInfo,infraredCycleInfo,
                                    keyLength, keyStr,keyStr,keyStr, infoLength, nameStr, nameStr,
                                    dataLength,dataLength1,dataStr,isSend, portLength, serialPortBeanList,
                                    reportingCycleBeanList,infraredDelayBeanList,reportingTime,reportingTime,reportingUnit,infraredTime,infraredTime,null);

                            LogUtil.logInfo(LogUtil.callerTag(), "---拆分--bean-->bean=" + bean.toString());
                            configureList.add(bean);
                        }
                        // With a header count below 1 the summary goes to mBean and the returned
                        // list is empty.
                        if(verificationLength < 1){
                            mBean = new DeviceConfigureBean(cType,false,0,gatewayId,version,configureInfo,configureInfo,deviceInfo,
                                    reportingCycleInfo,reportingCycleInfo,verificationCycleInfo, infraredCycleInfo,infraredCycleInfo,
                                    0, "","","", 0, "","",
                                    0,0,"","00", 0, null,
                                    reportingCycleBeanList,infraredDelayBeanList,reportingTime,reportingTime,reportingUnit,infraredTime,infraredTime,null);
                        }
                        // The caller receives the field itself, not a copy, so the next parse that
                        // reaches clearConfigures empties it.
                        return configureList;
                    } else {
                        return null;
                    }
                // Any status other than 0 returns null with the fields already cleared.
                default:
                    return null;
            }
        }

    }

    /**
     * Empties configureList in place rather than replacing it, so any reference handed out earlier
     * is emptied too, and sets mBean to null. Both parse paths call it before rebuilding the
     * results.
     */
    public final void clearConfigures() {
        if (configureList != null && configureList.size() > 0) {
            configureList.clear();
        }
        if (mBean != null) {
          mBean = null;
        }
    }

}
