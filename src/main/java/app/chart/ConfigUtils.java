/*
 * Static helpers that turn device, serial-port, reporting-cycle and cabinet beans into the colon-
 * and hash-delimited, zero-padded configuration text, and that build the item and popup lists
 * shown on configuration screens. The padding helpers at the top measure strings in UTF-8 bytes
 * and feed the string builders below them. fillConfigure and createDeviceConfigure assemble
 * configuration strings from device beans. The COM helpers expand address expressions into ComBean
 * entries, change their state codes and summarise the entries whose state is 0. No field is
 * shared, so the only coupling between calls is the beans and lists they read and change in place.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import app.data.parse.SubentryNameParser;
import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.entity.StationSimpleBean;
import com.nortavo.eva.entity.SubentryNameBean;
import com.nortavo.eva.entity.stationconfig.ComBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.entity.stationconfig.InfraredDelayBean;
import com.nortavo.eva.entity.stationconfig.ReportingCycleBean;
import com.nortavo.eva.entity.stationconfig.SerialPortBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mivania.libdialog.popupwindow.PopupBean;

/**
 * Holds only static methods and no fields, so every call works on its arguments alone. Several
 * methods change the lists or beans they are given (fillConfigure, collectComBeans,
 * resetComStates, markComsSelected), and callers see those changes after the call returns.
 */
public class ConfigUtils {

    /**
     * Returns the UTF-8 byte count of the string, not its character count: "ab" gives 2, a single
     * CJK character gives 3, and null or "" gives 0. If the encoding lookup throws, the trace is
     * printed and 0 is returned.
     */
    public static int byteLength(String str) {
        if (TextUtils.isEmpty(str)) return 0;
        int len = 0;
        try {
            byte[] bytes = str.getBytes("UTF-8");
            len = bytes.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return len;
    }

    /**
     * Left-pads the string itself with '0' to a five-byte field. The padding uses the UTF-8 byte
     * count, so "42" becomes "00042". Null or empty input gives "00000", and so does any input
     * longer than five bytes. The input is not checked for digits.
     */
    public static String padToFiveDigits(String str) {
        if (TextUtils.isEmpty(str)) return "00000";
        int len = 0;
        try {
            byte[] bytes = str.getBytes("UTF-8");
            len = bytes.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String result = "00000";
        // The switch keys on bytes, not characters. A three-byte single character therefore gets
        // only two zeros in front, while a three-letter ASCII string also gets two.
        switch (len) {
            case 0:
                result = "00000";
                break;
            case 1:
                result = "0000" + str;
                break;
            case 2:
                result = "000" + str;
                break;
            case 3:
                result = "00" + str;
                break;
            case 4:
                result = "0" + str;
                break;
            case 5:
                result = str;
                break;
            // Input longer than five bytes is dropped and replaced by "00000" instead of being
            // cut, so a value such as "123456" silently turns into zero.
            default:
                result = "00000";
                break;
        }
        return result;
    }

    /**
     * Same scheme as padToFiveDigits with a four-byte field. fillConfigure uses it for the numeric
     * device type, so 12 becomes "0012" and any type of five or more digits becomes "0000".
     */
    public static String padToFourDigits(String str) {
        if (TextUtils.isEmpty(str)) return "0000";
        int len = 0;
        try {
            byte[] bytes = str.getBytes("UTF-8");
            len = bytes.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String result = "0000";
        switch (len) {
            case 0:
                result = "0000";
                break;
            case 1:
                result = "000" + str;
                break;
            case 2:
                result = "00" + str;
                break;
            case 3:
                result = "0" + str;
                break;
            case 4:
                result = str;
                break;
            default:
                result = "0000";
                break;
        }
        return result;
    }

    /**
     * Unlike padToThreeDigits, this returns the string's UTF-8 byte length written as three
     * digits, not the padded string. fillConfigure uses it as the length prefix placed before a
     * serial-port address expression.
     */
    public static String padLengthToThreeDigits(String str) {
        if (TextUtils.isEmpty(str)) return "000";
        int len = 0;
        try {
            byte[] bytes = str.getBytes("UTF-8");
            len = bytes.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String result = "000";
        // The switch counts the digits of the length. For "1,3-5" the length is 5, which has one
        // digit, giving "005". A length of 120 gives "120". A length of 1000 or more has four
        // digits and falls to "000".
        switch (byteLength(String.valueOf(len))) {
            case 0:
                result = "000";
                break;
            case 1:
                result = "00" + len;
                break;
            case 2:
                result = "0" + len;
                break;
            case 3:
                result = String.valueOf(len);
                break;
            default:
                result = "000";
                break;
        }
        return result;
    }

    /**
     * Despite the name, this returns the string's UTF-8 byte length as two digits, not the string
     * padded. For example "ABC" gives "03" and an empty or null string gives "00". It is the
     * length prefix for manufacturer, model, description and the seconds values.
     */
    public static String padToTwoDigits(String str) {
        if (TextUtils.isEmpty(str)) return "00";
        int len = 0;
        try {
            byte[] bytes = str.getBytes("UTF-8");
            len = bytes.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String result = "00";
        // Lengths of 0 to 9 bytes get one leading zero, 10 to 99 are used as they stand, and 100
        // bytes or more fall to "00". A prefix of "00" therefore comes from both an empty value
        // and an over-long one.
        switch (byteLength(String.valueOf(len))) {
            case 0:
                result = "00";
                break;
            case 1:
                result = "0" + len;
                break;
            case 2:
                result = String.valueOf(len);
                break;
            default:
                result = "00";
                break;
        }
        return result;
    }

    /**
     * Pads the string itself to three bytes. fillConfigure passes the device count, so 2 becomes
     * "002". A count of 1000 or more gives "000".
     */
    public static String padToThreeDigits(String str) {
        if (TextUtils.isEmpty(str)) return "000";
        int len = 0;
        try {
            byte[] bytes = str.getBytes("UTF-8");
            len = bytes.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String result = "000";
        switch (len) {
            case 0:
                result = "000";
                break;
            case 1:
                result = "00" + str;
                break;
            case 2:
                result = "0" + str;
                break;
            case 3:
                result = str;
                break;
            default:
                result = "000";
                break;
        }
        return result;
    }

    //生成通信串口地址列表
    public static List<Integer> parseAddresses(String addressFinalValue) {

        // Expands an address expression into integers. Commas separate entries, and "a-b" is an
        // inclusive range, so "1,3-5" gives [1, 3, 4, 5]. Order follows the text and duplicates
        // are kept. Null or empty input gives an empty list, never null.
        List<Integer> addressList = new ArrayList<Integer>();

        // A comma decides the path. Without a comma the whole value is parsed as one number or one
        // range by the else-if branch further down.
        if (!TextUtils.isEmpty(addressFinalValue)
                && addressFinalValue.contains(",")) {

            String[] addresses = addressFinalValue.split("\\,");
            if (null == addresses
                    || addresses.length <= 0) {
                return addressList;
            }
            // Empty tokens from input such as "1,,2" are skipped by both checks. String.split also
            // drops trailing empty tokens, so "1,2," gives [1, 2].
            for (String address : addresses) {
                if (!TextUtils.isEmpty(address)
                        && !address.contains("-")) {
                    // Integer.parseInt throws NumberFormatException on spaces, letters or values
                    // beyond int range. This method does not catch it, so the exception reaches
                    // the caller.
                    addressList.add(Integer.parseInt(address));
                    continue;
                }
                if (!TextUtils.isEmpty(address)
                        && address.contains("-")) {

                    String[] array = null;
                    String start = "";
                    String end = "";
                    int startAddress = 0;
                    int endAddress = 0;

                    // A token must split into exactly two non-empty parts. "1-2-3" gives three
                    // parts, and "-5" has an empty start, so both are skipped without error inside
                    // a comma list.
                    array = address.split("\\-");
                    if (null == array
                            || array.length != 2) {
                        continue;
                    }
                    start = array[0];
                    end = array[1];
                    if (TextUtils.isEmpty(start)
                            || TextUtils.isEmpty(end)){
                        continue;
                    }
                    startAddress = Integer.parseInt(start);
                    endAddress = Integer.parseInt(end);

                    // When the end is at most one above the start, both ends are added as written:
                    // "4-5" gives [4, 5] and "7-7" gives [7, 7].
                    if ((endAddress - startAddress) <= 1) {
                        addressList.add(startAddress);
                        addressList.add(endAddress);
                    } else {
                        // Otherwise every value from start to end inclusive is added: "3-6" gives
                        // 3, 4, 5, 6.
                        for (int rangeAddress = startAddress;
                             rangeAddress < (endAddress + 1);
                             rangeAddress++) {
                            addressList.add(rangeAddress);
                        }
                    }
                }
            }

        } else if (!TextUtils.isEmpty(addressFinalValue)
                && !addressFinalValue.contains(",")) {

            // Single-entry path. A plain number gives a one-element list, and a range follows the
            // same pair-or-span rule as above.
            if (!TextUtils.isEmpty(addressFinalValue)
                    && !addressFinalValue.contains("-")) {

                addressList.add(Integer.parseInt(addressFinalValue));
            } else if (!TextUtils.isEmpty(addressFinalValue)
                    && addressFinalValue.contains("-")) {

                String[] array = null;
                String start = "";
                String end = "";
                int startAddress = 0;
                int endAddress = 0;

                array = addressFinalValue.split("\\-");
                if (null == array
                        || array.length != 2) {
                    // In this path a malformed range returns the still-empty list, where the comma
                    // path would skip just that token.
                    return addressList;
                }
                start = array[0];
                end = array[1];
                if (TextUtils.isEmpty(start)
                        || TextUtils.isEmpty(end)){
                    return addressList;
                }
                startAddress = Integer.parseInt(start);
                endAddress = Integer.parseInt(end);

                if ((endAddress - startAddress) <= 1) {
                    addressList.add(startAddress);
                    addressList.add(endAddress);
                } else {
                    for (int rangeAddress = startAddress;
                         rangeAddress < (endAddress + 1);
                         rangeAddress++) {
                        addressList.add(rangeAddress);
                    }
                }
            }
        }

        return addressList;
    }

    //填充配置信息字符串
    public static boolean fillConfigure(List<DeviceConfigureBean> elecBeanList,
                                        DeviceConfigureBean bean) {

        // Rebuilds the bean's reporting-cycle, infrared-delay, device-relation and full configure
        // strings from its fields and from the device list. It returns false only for a null bean
        // and true otherwise. The device loop changes each device's serial-port list in place,
        // removing ports that have no address.
        if(null == bean) return false;

        String reportingCycle = "";
        String reportingCycleSecond = null;
        int reportingCycleLength = 0;
        String elecRelated = "";
        int deviceNumber = 0;
        String deviceNumberLength = "";
        String deviceNumberValueAppendix = "";
        String configure = "";
        String configureInit = "";

        List<ReportingCycleBean> reportingCycleBeans;

        //获取上报周期的配置信息
        reportingCycleSecond = bean.getReportingCycleSecond();
        reportingCycleBeans = bean.getmRepoertingCycleBeanList();
        reportingCycleLength = null == reportingCycleBeans ? 0 : reportingCycleBeans.size();
        for (int cycleIndex = 0; cycleIndex < reportingCycleLength; cycleIndex++) {
            ReportingCycleBean reportingCycleBean = reportingCycleBeans.get(cycleIndex);
            if(null == reportingCycleBean) continue;
            String sequenceNumber = reportingCycleBean.getSequenceNumber();
            // The test is a substring match, so "01" matches and so would "10" or "11". In lists
            // built by createDeviceConfigure ("00" to "03") only "01" matches.
            if(TextUtils.isEmpty(sequenceNumber)
                    || !sequenceNumber.contains("1")) continue;
            reportingCycleBean.setCycSecond(reportingCycleSecond);
        }

        // An empty cycle list still produces a body of "0", so the result is "020040". A null list
        // is handled separately by keeping the old value.
        reportingCycle = reportingCycleLength == 0 ? "0" : "";
        for (int cycleIndex = 0; cycleIndex < reportingCycleLength; cycleIndex++) {
            ReportingCycleBean reportingCycleBean = reportingCycleBeans.get(cycleIndex);
            if(null == reportingCycleBean) continue;

            String sequenceNumber = reportingCycleBean.getSequenceNumber();
            String cycSecond = reportingCycleBean.getCycSecond();
            String reportingType = reportingCycleBean.getReportingType();
            // Each entry is the sequence number, the five-digit seconds and the type, closed by
            // '#'. For example "01", "600", "1" gives "01006001#".
            String cycleEntry = sequenceNumber + padToFiveDigits(cycSecond) + reportingType + "#";
            reportingCycle += cycleEntry;
        }

        // The fixed prefix is always added here, but when the cycle list is null the setter below
        // keeps the bean's existing reporting-cycle string and discards this one.
        reportingCycle = "02004" + reportingCycle;
        bean.setReportingCycle(null == reportingCycleBeans
                ?
                bean.getReportingCycle()
                :
                reportingCycle);

        // For example, a delay of "5" gives "040010400005#". Values longer than five bytes become
        // "00000" through padToFiveDigits.
        bean.setInfraredDelay("0400104" + padToFiveDigits(bean.getInfraredDelaySecond()) + "#");

        // The count includes null entries, and those are skipped in the loop below. The count
        // written into the string can therefore exceed the number of device records written.
        deviceNumber = null == elecBeanList ? 0 : elecBeanList.size();
        // For example, 2 devices give "002" in the device-relation string.
        deviceNumberLength = padToThreeDigits(String.valueOf(deviceNumber));
        // Starts as "0" only when there are no devices. In that case the fixed string below is
        // used instead, so this value is not written.
        deviceNumberValueAppendix = deviceNumber == 0 ? "0" : "";

        for (int deviceIndex = 0; deviceIndex < deviceNumber; deviceIndex++) {
            DeviceConfigureBean elecBean = elecBeanList.get(deviceIndex);
            if (null == elecBean) continue;

            // The record below writes each two-digit byte length before its text.
            String manufacturer = elecBean.getManufacturer();
            String manufacturerLength =
                    padToTwoDigits(manufacturer);
            String model = elecBean.getModel();
            String modelLength =
                    padToTwoDigits(model);
            int deviceTypeValue = elecBean.getDeviceType();
            // The int device type is padded to four digits, so 7 gives "0007".
            String deviceType = padToFourDigits(String.valueOf(deviceTypeValue));

            String description = elecBean.getDescription();
            String descriptionLength =
                    padToTwoDigits(description);
            String virtualAddressValue = elecBean.getVirtualAddress();
            // This is the device's own list, so the filtering below removes empty-address ports
            // from the bean the caller holds, not from a copy.
            List<SerialPortBean> serialPortBeans = elecBean.getmSerialPortBeanList();
            int serialPortNumber = null == serialPortBeans ? 0 : serialPortBeans.size();

            //只保留已填写地址的串口
            List<SerialPortBean> serialPortBeanTemp = new ArrayList<>();
            for (int portIndex = 0; portIndex < serialPortNumber; portIndex++) {
                SerialPortBean portBean = serialPortBeans.get(portIndex);
                if(null != portBean
                        && !TextUtils.isEmpty(portBean.getElecAddress())){
                    serialPortBeanTemp.add(portBean);
                }
            }
            // The list is replaced in place only when it exists and is non-empty. A null list
            // stays null, and the count below becomes 0.
            if (null != serialPortBeans && serialPortBeans.size() > 0){
                serialPortBeans.clear();
                serialPortBeans.addAll(serialPortBeanTemp);
            }

            serialPortNumber = null == serialPortBeans
                    ? 0
                    : serialPortBeans.size();

            String elecAddressLength = "";
            // "0" is written only when the device has no ports. Otherwise entries are concatenated
            // with no separator between them.
            String moduleConfig = serialPortNumber == 0 ? "0" : "";
            for (int portIndex = 0; portIndex < serialPortNumber; portIndex++) {

                SerialPortBean serialPortBean =
                        serialPortBeans.get(portIndex);
                if (null == serialPortBean) continue;

                String serialPortNumberString = "" + serialPortBean.getSerialPortNumber();
                String elecAddressString = serialPortBean.getElecAddress();
                if (!TextUtils.isEmpty(elecAddressString)) {

                    int elecAddressLengthInt = serialPortBean.getElecAddressLength();
                    elecAddressLength = "" + elecAddressLengthInt;

                    // Each port entry is the port number, the three-digit byte length of the
                    // address and the address. Port 1 with "1,3-5" gives "1" + "005" + "1,3-5" =
                    // "10051,3-5".
                    elecAddressLength = padLengthToThreeDigits(elecAddressString);
                    moduleConfig += serialPortNumberString + elecAddressLength + elecAddressString;
                }
                else {
                    serialPortNumber -= 1;
                }
            }

            // The port count comes first, followed by the entries only when there is at least one.
            // For example one port gives "110051,3-5", and none gives "0".
            String serialPortInfo = String.valueOf(serialPortNumber);
            if (serialPortNumber >= 1){
                serialPortInfo += moduleConfig;
            }

            // One record per device: manufacturer length and text, model length and text,
            // four-digit type, description length and text, the virtual address as stored, then
            // the port information and '#'. There is no separator between fields, so the length
            // prefixes are what mark the field boundaries.
            deviceNumberValueAppendix += String.valueOf(
                    manufacturerLength
                            + manufacturer
                            + modelLength
                            + model
                            + deviceType
                            + descriptionLength
                            + description
                            + virtualAddressValue
                            + serialPortInfo
                            + "#"
            );
        }

        bean.getElecRelated();
        // With no devices a fixed placeholder is used. Otherwise the string is "03", the
        // three-digit count and the concatenated records.
        elecRelated =
                deviceNumber < 1
                        ?
                        "03" + "0000000000000000#"
                        :
                        String.valueOf("03"
                                + deviceNumberLength
                                + deviceNumberValueAppendix);

        bean.setElecRelated(elecRelated);

        // The four sections are joined by ':' with a trailing ':'. The serial-port section is
        // taken as stored on the bean, while the other three were set above.
        configure = String.valueOf(bean.getSerialPort() + ":"
                + bean.getReportingCycle() + ":"
                + bean.getElecRelated() + ":"
                + bean.getInfraredDelay() + ":");

        bean.setConfigure(configure);
        configureInit = bean.getConfigureInit();
        LogUtil.logInfo(LogUtil.callerTag(), "--打包前-->configure=" + configureInit);
        LogUtil.logInfo(LogUtil.callerTag(), "--打包后-->configure=" + configure);
        // The comparison with the initial configuration is only logged. The method returns true
        // whether or not anything changed.
        boolean isSame = configure.equals(configureInit);
        LogUtil.logInfo(LogUtil.callerTag(), "--打包后-->前后是否相同configure=" + isSame);

        return true;
    }

    /**
     * Summarises one COM group as "N=a,b;". It lists the addresses of entries whose state is 0,
     * taking N from the last non-null entry. If the list is null or empty, has only null entries,
     * or has no entry with state 0, the result is "".
     */
    public static String buildComSummary(List<ComBean> comBeanList) {

        int comBeanNumber = null == comBeanList ? 0 : comBeanList.size();
        int comNumber = -1;
        int comAddress = 0;
        String comConnection = "";
        int comConnectionState = 0;
        String comInfo = "";

        for(int i = 0;
            i < comBeanNumber;
            i++){

            ComBean bean = comBeanList.get(i);
            if(null == bean) continue;

            // The number is overwritten on each entry, so if the list mixes serial numbers, the
            // last non-null entry's number labels all the addresses.
            comNumber = bean.getComSerialNumber();
            comAddress = bean.getAddress();
            comConnection = "," + String.valueOf(comAddress);

            comConnectionState = bean.getState();
            // Only state 0 entries are listed. markComsSelected sets state 2, which removes an
            // entry from this summary, and resetComStates sets it back to 0.
            if(0 == comConnectionState){
                comInfo += comConnection;
            }
        }

        if(comNumber == -1
                || TextUtils.isEmpty(comInfo)) {
            return comInfo;
        }

        // The leading comma is dropped by the substring. For COM 2 with state-0 addresses 5 and 7,
        // the result is "2=5,7;".
        comInfo = String.valueOf(comNumber
                + "="
                + comInfo.substring(1, comInfo.length())
                + ";"
        );
        return comInfo;
    }

    /**
     * Looks up items 37 to 41, which buildCabinetConfigItems creates, and concatenates their COM
     * summaries in COM0 to COM4 order, for example "0=1,2;2=7;". Groups with no state-0 entries
     * add nothing, and a null or empty list returns "".
     */
    public static String buildCabinetDescription(List<ConfigItemBean> list) {

        String cabinetDescription = "";
        if (null != list
                && list.size() > 0) {

            int listSize = list.size();

            List<ComBean> com0List = new ArrayList<>();
            List<ComBean> com1List = new ArrayList<>();
            List<ComBean> com2List = new ArrayList<>();
            List<ComBean> com3List = new ArrayList<>();
            List<ComBean> com4List = new ArrayList<>();
            for (int i = 0; i < listSize; i++) {
                ConfigItemBean itemBean = list.get(i);
                if (null == itemBean) continue;
                // If two items share a number, the later one's list replaces the earlier one's.
                // Other numbers are ignored.
                int configItemNum = itemBean.getNumber();
                //37~41 对应 COM0~COM4 配置项
                switch (configItemNum) {
                    case 37:
                        com0List = itemBean.getmComBeanList();
                        break;
                    case 38:
                        com1List = itemBean.getmComBeanList();
                        break;
                    case 39:
                        com2List = itemBean.getmComBeanList();
                        break;
                    case 40:
                        com3List = itemBean.getmComBeanList();
                        break;
                    case 41:
                        com4List = itemBean.getmComBeanList();
                        break;
                    default:
                        break;
                }
            }

            LogUtil.logInfo(
                    LogUtil.callerTag(),
                    "-->com0List="
                            + com0List.size()
                            + "-->com1List="
                            + com1List.size()
                            + "-->com2List="
                            + com2List.size()
                            + "-->com3List="
                            + com3List.size()
                            + "-->com4List="
                            + com4List.size()
            );

            // The summaries are built in fixed COM order, so the description is stable no matter
            // how the items were ordered in the input.
            String com0Info = buildComSummary(com0List);
            String com1Info = buildComSummary(com1List);
            String com2Info = buildComSummary(com2List);
            String com3Info = buildComSummary(com3List);
            String com4Info = buildComSummary(com4List);

            cabinetDescription = String.valueOf(
                    com0Info
                            + com1Info
                            + com2Info
                            + com3Info
                            + com4Info
            );

            LogUtil.logInfo(LogUtil.callerTag(), "-->cabinetDescription=" + cabinetDescription);
        }
        return cabinetDescription;
    }

    /**
     * Gathers the final address value of each state-0 ComBean from every item in the list. Unlike
     * buildCabinetDescription, it does not look at item numbers, and it returns an empty list when
     * nothing qualifies.
     */
    public static List<Integer> collectComAddresses(List<ConfigItemBean> list){

        List<Integer> comAddressList = new ArrayList<>();
        if (null != list
                && list.size() > 0) {

            int listSize = list.size();

            for (int i = 0; i < listSize; i++) {

                ConfigItemBean itemBean = list.get(i);
                if (null == itemBean) continue;

                itemBean.getNumber();
                List<ComBean> mComBeanList = itemBean.getmComBeanList();
                int mComBeanListSize = null == mComBeanList
                        ? 0 : mComBeanList.size();

                if(null != mComBeanList
                        && mComBeanList.size() > 0
                    ){

                    for(int j = 0;
                        j < mComBeanListSize;
                        j++){

                        ComBean comBean = mComBeanList.get(j);
                        if(null == comBean) continue;

                        // State 0 is the same test buildComSummary uses, so both methods agree on
                        // which entries count.
                        if(comBean.getState() == 0){
                            comAddressList.add(comBean.getAddressFinalValue());
                        }
                    }
                }
            }
        }
        return comAddressList;
    }

    /**
     * Appends the caller's values to a fixed leading section. Each seconds value is preceded by
     * its two-digit byte length. An empty reporting-cycle or infrared-delay argument is replaced
     * by a built-in default section.
     */
    public static String buildConfigureString(String serialPortConfigSecond,
                                              String infraredDelaySecond,
                                              String descriptionLength,
                                              String description,
                                              String reportingCycle,
                                              String infraredDelay){

        // For example "1" gives "01", and "600" gives "03" followed by "600" in the string below.
        String serialPortLength = padToTwoDigits(serialPortConfigSecond);
        String infraredDelaySecondLength = padToTwoDigits(infraredDelaySecond);

        // The two optional sections are used as passed, so they must already end with "#:" like
        // the defaults. The method does not add that terminator itself.
        return "V1.1010051104300200000000000000#2104300200000000000000#3104300200000000000000#4104300200000000000000#5104300200000000000000#:"
                + (TextUtils.isEmpty(reportingCycle) ? "0200400006000#01006000#02006000#03006000#:" : reportingCycle)
                + "03001"
                + serialPortLength
                + serialPortConfigSecond
                + infraredDelaySecondLength
                + infraredDelaySecond
                + "0012"
                + descriptionLength
                + description
                + "000#:"
                + (TextUtils.isEmpty(infraredDelay) ? "040010400002#:" : infraredDelay);
    }

    /**
     * Builds a new DeviceConfigureBean with default reporting-cycle and infrared-delay settings.
     * When the template bean is present, description, periods, gateway, version, manufacturer and
     * type are copied from it. A null bean falls back to built-in defaults. The template is read,
     * never changed.
     */
    public static DeviceConfigureBean createDeviceConfigure(
            int elecId,
            DeviceConfigureBean bean,
            String serialPortConfigSecond,
            String infraredDelaySecond){

        // Empty seconds values default to "1" before their byte lengths are measured, so those
        // lengths are always at least 1.
        if (TextUtils.isEmpty(serialPortConfigSecond)){
            serialPortConfigSecond = "1";
        }

        if (TextUtils.isEmpty(infraredDelaySecond)){
            infraredDelaySecond = "1";
        }

        int serialPortConfigSecondByteLength = byteLength(serialPortConfigSecond);
        int infraredDelaySecondByteLength = byteLength(infraredDelaySecond);

        // A null description from the bean gives "00", and the int below becomes 0, because
        // padToTwoDigits treats null as empty.
        String description = null == bean ? "" : bean.getDescription();
        String descriptionLength = padToTwoDigits(description);
        // The two-digit length parses to an int, so "Pump" gives "04", which gives 4.
        int descriptionLengthInt = Integer.parseInt(descriptionLength);

        // Without a bean the period defaults are "00600", "00000" and type "0". With a bean, a
        // non-numeric period makes the parseInt calls below throw NumberFormatException.
        String reportingCycleSecond = null == bean ? "00600" : bean.getReportingCycleSecond();
        String infraredDelaySecondValue = null == bean ? "00000" : bean.getInfraredDelaySecond();
        String reportingCycleType = null == bean ? "0" : bean.getReportingCycleType();

        // For example "600" gives "00600", which parses to 600. A value longer than five bytes
        // becomes "00000" and so 0.
        String reportingCyclePeriod = padToFiveDigits(reportingCycleSecond);
        String infraredDelayPeriod = padToFiveDigits(infraredDelaySecondValue);
        int reportingCyclePeriodInt = Integer.parseInt(reportingCyclePeriod);
        int infraredDelayPeriodInt = Integer.parseInt(infraredDelayPeriod);

        // Unlike reportingCycleConfig below, this string writes the type of the first entry as a
        // fixed '1' and does not read the bean's reporting-cycle type.
        String configureInit = "V1.1010051104300220100100000000#2104300220100100000000#3104300220100100000000#4104300220100100000000#5104300220100100000000#:0200400006000#01"
                + reportingCyclePeriod
                + "1#02006000#03006000#:030010110110001"
                + descriptionLength
                + description
                + "0011000#:0400104"
                + infraredDelayPeriod
                + "#:";

        //四个上报周期项, 仅第 1 项启用
        List<ReportingCycleBean> reportingCycleBeans = new ArrayList<>();
        String reportingCycle = "0200400006000#01" + reportingCyclePeriod + "1#02006000#03006000#:";
        // Creates four cycle entries with sequence numbers "00" to "03". Only index 1 gets type
        // "1" and the caller's period. The others carry type "0" and a fixed period. Each entry
        // also holds the whole cycle string.
        for (int index = 0; index < 4; index++) {
            String sequenceNumber = "0" + index;
            String reportingType = String.valueOf(index == 1 ? 1 : 0);
            String cycleItem;
            if (index == 1) {
                cycleItem = "01" + reportingCyclePeriod + "1";
            } else {
                // For example index 2 gives "02006000" and index 0 gives "00006000".
                cycleItem = "0" + index + "006000";
            }
            reportingCycleBeans.add(new ReportingCycleBean(
                    sequenceNumber, reportingCyclePeriod, reportingType, 4, reportingCycle, cycleItem));
        }

        List<InfraredDelayBean> infraredDelayBeans = new ArrayList<>();
        String infraredDelay = "0400104" + infraredDelayPeriod + "#:";
        // Runs once, so the bean gets exactly one infrared-delay entry.
        for (int index = 0; index < 1; index++) {
            String infraredDelayItem = "00104" + infraredDelayPeriod + "#:";
            infraredDelayBeans.add(new InfraredDelayBean(1, "04", infraredDelayPeriod, infraredDelay, infraredDelayItem));
        }

        // With no bean, the gateway defaults to "1" and the version to -1.
        String gatewayId = null == bean ? "1" : bean.getGatewayId();
        int versionInt = null == bean ? -1 : bean.getVersion();

        // These two strings use the bean's reporting-cycle type, while reportingCycle and
        // configureInit above use a fixed '1'.
        String reportingCycleConfig = "0200400006000#01" + reportingCyclePeriod + reportingCycleType + "#02006000#03006000#";
        String reportingCycleConfigInit = "0200400006000#01" + reportingCyclePeriod + reportingCycleType + "#02006000#03006000#";

        String configureString = buildConfigureString(
                serialPortConfigSecond,
                infraredDelaySecond,
                descriptionLength,
                description,
                reportingCycle,
                infraredDelay);

        String infraredDelayConfig = "0400104" + infraredDelayPeriod + "#";
        String infraredDelayConfigInit = "0400104" + infraredDelayPeriod + "#";

        String manufacturerName = null == bean ? "" : bean.getManufacturerName();
        int devType = null != bean ? bean.getDeviceType() : 0;

        // Converting through int drops the padding, so "00600" is stored as "600".
        String reportingCycleSecondValue = String.valueOf(reportingCyclePeriodInt);
        String reportingCycleSecondValueInit = String.valueOf(reportingCyclePeriodInt);
        String infraredDelaySecondText = String.valueOf(infraredDelayPeriodInt);
        String infraredDelaySecondTextInit = String.valueOf(infraredDelayPeriodInt);

        // configureInit is passed for two parameters, and several are fixed literals, zeros or
        // null. The order must match the DeviceConfigureBean constructor exactly, because many
        // neighbouring parameters share a type.
        return new DeviceConfigureBean(
                elecId,
                true,
                0,
                gatewayId,
                versionInt,
                configureInit,
                configureInit,
                "V1.1010051104300200000000000000#2104300200000000000000#3104300200000000000000#4104300200000000000000#5104300200000000000000#",
                reportingCycleConfig,
                reportingCycleConfigInit,
                configureString,
                infraredDelayConfig,
                infraredDelayConfigInit,
                serialPortConfigSecondByteLength,
                manufacturerName,
                serialPortConfigSecond,
                serialPortConfigSecond,
                infraredDelaySecondByteLength,
                infraredDelaySecond,
                infraredDelaySecond,
                devType,
                descriptionLengthInt,
                description,
                "00",
                0,
                null,
                reportingCycleBeans,
                infraredDelayBeans,
                reportingCycleSecondValue,
                reportingCycleSecondValueInit,
                reportingCycleType,
                infraredDelaySecondText,
                infraredDelaySecondTextInit,
                null);
    }

    /**
     * Builds the labelled item list for an electrical device. The device type picks which items
     * appear. Only the name, address, status and protocol items take values from the bean, and the
     * rest start as empty strings. A null context returns null, and a null bean leaves every value
     * empty.
     */
    public static List<ConfigItemBean> buildElectricConfigItems(
            Context context,
            int type,
            ElectricBean bean){

        if(null == context) return null;

        List<ConfigItemBean> configItemBeans = new ArrayList<>();

        String mElectricDeviceItemName = context.getString(R.string.name);
        String mElectricAddressItemName = context.getString(R.string.mailing_address);
        String mElectricStatusItemName = context.getString(R.string.communication_state);
        String mElectricProtocolTypeItemName = context.getString(R.string.access_device_only);
        String mElectricTransformersMultipleItemName = context.getString(R.string.user_subentry_only);
        String mElectricProtocolModelItemName = context.getString(R.string.equipment_subentry_only);
        String mElectricElectricCurrentItemName = context.getString(R.string.rated_current) + "(A)";
        String mElectricElectricVoltageItemName =
                context.getString(R.string.cable_specification) + "(" + context.getString(R.string.unit_square_meter) + ")";
        String mElectricElectricPowerActiveItemName = context.getString(R.string.unloaded_power_only) + "(kW)";
        String mElectricElectricPowerLoadItemName = context.getString(R.string.rated_power_only) + "(kW)";
        String mElectricEnergyCoefficientItemName = context.getString(R.string.energy_subentry);
        String mElectricPowerReactiveItemName = context.getString(R.string.capacity) + "(kVA)";

        String mElectricSubentryName = "";
        String mElectricAddress = "";
        String mElectricStatus = "";
        String mElectricServerVersion = "";

        // A null bean leaves the four values as "". Address and status go through String.valueOf,
        // so their numeric values show as plain text.
        if(null != bean){
            mElectricSubentryName = bean.getUserSubMeteringName();
            mElectricAddress = String.valueOf(bean.getElectricAddress());
            mElectricStatus = String.valueOf(bean.getElectricStatus());
            mElectricServerVersion =
                    String.valueOf(bean.getElectricProtocolType());
        }

        // Types 1, 12 and 16 get nine items, types 2, 4, 6 and 13 get ten, types 5, 14 and 17 get
        // four, type 37 gets ten, and any other type gets three. Item numbers are not sorted by
        // screen order, for example 11 comes before 7.
        switch (type){
            case 1:
            case 12:
            case 16:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(4, type, mElectricProtocolTypeItemName, mElectricServerVersion, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(11, type, mElectricEnergyCoefficientItemName, "", R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(7, type, mElectricElectricCurrentItemName, "", R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(12, type, mElectricPowerReactiveItemName, "", R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(9, type, mElectricElectricPowerActiveItemName, "", R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(10, type, mElectricElectricPowerLoadItemName, "", R.drawable.enter_icon_normal, 0));
                break;
            case 2:
            case 4:
            case 6:
            case 13:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(4, type, mElectricProtocolTypeItemName, mElectricServerVersion, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(5, type, mElectricTransformersMultipleItemName, "", R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(6, type, mElectricProtocolModelItemName, "", R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(7, type, mElectricElectricCurrentItemName, "", R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(8, type, mElectricElectricVoltageItemName, "", R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(9, type, mElectricElectricPowerActiveItemName, "", R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(10, type, mElectricElectricPowerLoadItemName, "", R.drawable.enter_icon_normal, 0));
                break;
            case 5:
            case 14:
            case 17:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(7, type, mElectricElectricCurrentItemName, "", R.drawable.enter_icon_normal, 0));
                break;
            case 37:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(4, type, mElectricProtocolTypeItemName, mElectricServerVersion, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(5, type, mElectricTransformersMultipleItemName, "", R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(11, type, mElectricEnergyCoefficientItemName, "", R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(7, type, mElectricElectricCurrentItemName, "", R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(12, type, mElectricPowerReactiveItemName, "", R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(9, type, mElectricElectricPowerActiveItemName, "", R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(10, type, mElectricElectricPowerLoadItemName, "", R.drawable.enter_icon_normal, 0));
                break;
            // Types not listed above still get name, address and status, so the list is never
            // empty when the context is present.
            default:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                break;
        }

        return configItemBeans;
    }

    /**
     * Same item layout per type as buildElectricConfigItems, but every item takes its value from
     * the module bean. A null bean gives "" for the first three and "0" or "0.0" for the rest. A
     * null context returns null.
     */
    public static List<ConfigItemBean> buildModuleConfigItems(
            Context context,
            int type,
            ModuleConfigBean moduleConfigBean){

        if(null == context) return null;

        List<ConfigItemBean> configItemBeans = new ArrayList<>();

        String mElectricDeviceItemName = context.getString(R.string.name);
        String mElectricAddressItemName = context.getString(R.string.mailing_address);
        String mElectricStatusItemName = context.getString(R.string.communication_state);
        String mElectricProtocolTypeItemName = context.getString(R.string.access_device_only);
        String mElectricTransformersMultipleItemName = context.getString(R.string.user_subentry_only);
        String mElectricProtocolModelItemName = context.getString(R.string.equipment_subentry_only);
        String mElectricElectricCurrentItemName = context.getString(R.string.rated_current) + "(A)";
        String mElectricElectricVoltageItemName =
                context.getString(R.string.cable_specification) + "(" + context.getString(R.string.unit_square_meter) + ")";
        String mElectricElectricPowerActiveItemName = context.getString(R.string.unloaded_power_only) + "(kW)";
        String mElectricElectricPowerLoadItemName = context.getString(R.string.rated_power_only) + "(kW)";
        String mElectricEnergyCoefficientItemName = context.getString(R.string.energy_subentry);
        String mElectricPowerReactiveItemName = context.getString(R.string.capacity) + "(kVA)";

        String mElectricSubentryName = "";
        String mElectricAddress = "";
        String mElectricStatus = "";

        if(null != moduleConfigBean){
            mElectricSubentryName = moduleConfigBean.getName();
            mElectricAddress = String.valueOf(moduleConfigBean.getAddress());
            mElectricStatus = String.valueOf(moduleConfigBean.getState());
            String.valueOf(moduleConfigBean.getElectricDeviceType());
        }

        // Each value falls back to 0 or 0.0F when the bean is null, so a missing bean shows zeros,
        // not blanks, for these items.
        String mElectricServerVersion = String.valueOf(
                null == moduleConfigBean ? 0 : moduleConfigBean.getCircumscribedDeviceType());
        String mElectricProtocolType = String.valueOf(
                null == moduleConfigBean ? 0 : moduleConfigBean.getUserSubItem());
        String mElectricProtocolModel = String.valueOf(
                null == moduleConfigBean ? 0 : moduleConfigBean.getDeviceSubItem());
        String mElectricTransformersMultiple = String.valueOf(
                null != moduleConfigBean ? moduleConfigBean.getRatio() : 0);
        // Float values go through String.valueOf, so 10 A shows as "10.0" and a missing bean shows
        // "0.0".
        String mElectricElectricCurrent = String.valueOf(
                null == moduleConfigBean ? 0.0F : moduleConfigBean.getRatedCurrent());
        String mElectricElectricVoltage = String.valueOf(
                null == moduleConfigBean ? 0.0F : moduleConfigBean.getCableType());
        String mElectricElectricPowerActive = String.valueOf(
                null == moduleConfigBean ? 0.0F : moduleConfigBean.getUnloadedPower());
        String mElectricElectricPowerLoad = String.valueOf(
                null == moduleConfigBean ? 0.0F : moduleConfigBean.getRatedPower());
        String mElectricPowerReactive = String.valueOf(
                null != moduleConfigBean ? moduleConfigBean.getLineCapacity() : 0.0F);

        switch (type){
            case 1:
            case 12:
            case 16:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(4, type, mElectricProtocolTypeItemName, mElectricServerVersion, R.drawable.tree_ex, 1));
                // Item 11 shows the ratio value, while item 5 shows the user sub-item and item 6
                // the device sub-item.
                configItemBeans.add(new ConfigItemBean(11, type, mElectricEnergyCoefficientItemName, mElectricTransformersMultiple, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(7, type, mElectricElectricCurrentItemName, mElectricElectricCurrent, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(12, type, mElectricPowerReactiveItemName, mElectricPowerReactive, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(9, type, mElectricElectricPowerActiveItemName, mElectricElectricPowerActive, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(10, type, mElectricElectricPowerLoadItemName, mElectricElectricPowerLoad, R.drawable.enter_icon_normal, 0));
                break;
            case 2:
            case 4:
            case 6:
            case 13:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(4, type, mElectricProtocolTypeItemName, mElectricServerVersion, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(5, type, mElectricTransformersMultipleItemName, mElectricProtocolType, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(6, type, mElectricProtocolModelItemName, mElectricProtocolModel, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(7, type, mElectricElectricCurrentItemName, mElectricElectricCurrent, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(8, type, mElectricElectricVoltageItemName, mElectricElectricVoltage, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(9, type, mElectricElectricPowerActiveItemName, mElectricElectricPowerActive, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(10, type, mElectricElectricPowerLoadItemName, mElectricElectricPowerLoad, R.drawable.enter_icon_normal, 0));
                break;
            case 5:
            case 14:
            case 17:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(7, type, mElectricElectricCurrentItemName, mElectricElectricCurrent, R.drawable.enter_icon_normal, 0));
                break;
            case 37:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(4, type, mElectricProtocolTypeItemName, mElectricServerVersion, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(5, type, mElectricTransformersMultipleItemName, mElectricProtocolType, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(11, type, mElectricEnergyCoefficientItemName, mElectricTransformersMultiple, R.drawable.tree_ex, 1));
                configItemBeans.add(new ConfigItemBean(7, type, mElectricElectricCurrentItemName, mElectricElectricCurrent, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(12, type, mElectricPowerReactiveItemName, mElectricPowerReactive, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(9, type, mElectricElectricPowerActiveItemName, mElectricElectricPowerActive, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(10, type, mElectricElectricPowerLoadItemName, mElectricElectricPowerLoad, R.drawable.enter_icon_normal, 0));
                break;
            default:
                configItemBeans.add(new ConfigItemBean(1, type, mElectricDeviceItemName, mElectricSubentryName, R.drawable.enter_icon_normal, 0));
                configItemBeans.add(new ConfigItemBean(2, type, mElectricAddressItemName, mElectricAddress, R.drawable.tree_ex, 0));
                configItemBeans.add(new ConfigItemBean(3, type, mElectricStatusItemName, mElectricStatus, R.drawable.tree_ex, 0));
                break;
        }

        return configItemBeans;
    }

    /**
     * Looks up the display name for a sub-item id. Type 3 searches the user list and any other
     * type searches the default list. When there is no match or the context is null, the
     * application's "un_configured" string is returned.
     */
    public static String getSubentryName(
            Context context,
            int type,
            int subItem){

        String mItemUndefinedChinese = EApplication
                .getInstance()
                .getResources()
                .getString(R.string.un_configured);
        // The context is only checked for null. The fallback string comes from the application
        // instance, so it is resolved even when the context is null.
        if(null == context) return mItemUndefinedChinese;

        List<SubentryNameBean> mSubentryNameBeanList = SubentryNameParser
                .getInstance()
                .getDefaultSubentries();
        if(type == 3){
            mSubentryNameBeanList = SubentryNameParser
                    .getInstance()
                    .getUserSubentries();
        }

        for(int idx = 0; idx < mSubentryNameBeanList.size(); idx++){
            SubentryNameBean subentryNameBean = mSubentryNameBeanList.get(idx);
            if(null == subentryNameBean) continue;
            int itemId = subentryNameBean.getItemId();
            // The loop does not stop at a match, so if several entries share an id, the last one's
            // name wins.
            if(itemId != subItem) continue;
            mItemUndefinedChinese = subentryNameBean.getItemName();
        }

        return mItemUndefinedChinese;
    }

    ///此方法目的在于依据分项名称返回分项名称对应的 id 值
    public static int getSubentryId(Context context,
                                    int type,
                                    String name){

        // Reverse of getSubentryName: finds the id for an exact name match in the user list for
        // type 3, or in the default list otherwise. It returns 0 for a null context, an empty name
        // or no match.
        if(null == context
                || TextUtils.isEmpty(name)){
            return 0;
        }

        List<SubentryNameBean> mSubentryNameBeanList = SubentryNameParser
                .getInstance()
                .getDefaultSubentries();
        if(type == 3){
            mSubentryNameBeanList = SubentryNameParser
                    .getInstance()
                    .getUserSubentries();
        }

        for(int idx = 0; idx < mSubentryNameBeanList.size(); idx++){
            SubentryNameBean subentryNameBean = mSubentryNameBeanList.get(idx);
            if(null == subentryNameBean) continue;
            String itemName = subentryNameBean.getItemName();
            if(TextUtils.isEmpty(itemName)) continue;
            if(!name.equals(itemName)) continue;
            int subItem = subentryNameBean.getItemId();
            // The first entry with the name wins. For ids shared by several names, getSubentryName
            // picks the last, so a round trip between the two methods is not guaranteed.
            return subItem;
        }

        return 0;
    }

    /**
     * Builds the cabinet item list: seven fixed items (31, 32, 33, 49, 34, 35, 36, in that order)
     * followed by one item per non-empty COM group, numbered 37 to 41. The COM entries come from
     * the cabinet bean itself, and a null context returns null.
     */
    public static ArrayList<ConfigItemBean> buildCabinetConfigItems(
            Context context,
            int type,
            CabinetBean cabinetBean){

        if(null == context) return null;

        ArrayList<ConfigItemBean> configItemBeanArrayList = new ArrayList<>();

        String mCabinetNameItemName = context.getString(R.string.name);
        // When type is not 0, the id label gets a "(1-99)" suffix and the value shown is the
        // cabinet id rather than the cabinet number.
        String mCabinetIdItemName = type == 0
                ? context.getString(R.string.attribution_number)
                : context.getString(R.string.attribution_number) + "(1-99)";
        String mCabinetTypeItemName = context.getString(R.string.attribution_type);
        String mCabinetGatewayIdItemName = context.getString(R.string.attribution_gateway);
        String mCabinetManufactureItemName = context.getString(R.string.complete_set_manufacturer);
        String mCabinetModelItemName = context.getString(R.string.attribution_model);
        String mCabinetAttributionItemName = context.getString(R.string.attribution_identification);

        String mCabinetNameValue = "";
        String mCabinetIdValue = "";
        String mCabinetTypeValue = "";
        String mCabinetGatewayIdValue = "";
        String mCabinetManufactureValue = "";
        String mCabinetModelValue = "";
        String mCabinetAttributionValue = "";

        if(null != cabinetBean){
            mCabinetNameValue = cabinetBean.getCabinetName();
            mCabinetIdValue = type == 0
                    ? cabinetBean.getCabinetNumber()
                    : cabinetBean.getCabinetId();
            mCabinetTypeValue = "" + cabinetBean.getCabinetType();
            mCabinetManufactureValue = cabinetBean.getManufacturer();
            mCabinetModelValue = cabinetBean.getCabinetModelNumber();
            mCabinetAttributionValue = cabinetBean.getAttributionSign();
            mCabinetGatewayIdValue = cabinetBean.getGatewayId();
        }

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        31,
                        type,
                        mCabinetNameItemName,
                        mCabinetNameValue,
                        R.drawable.enter_icon_normal,
                        1));

        // The final int argument is 0 for type 0 and 1 otherwise, on this item and on the gateway
        // item 49. All other fixed items pass a constant.
        configItemBeanArrayList.add(
                new ConfigItemBean(
                        32,
                        type,
                        mCabinetIdItemName,
                        mCabinetIdValue,
                        R.drawable.enter_icon_normal,
                        type == 0 ? 0 : 1));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        33,
                        type,
                        mCabinetTypeItemName,
                        mCabinetTypeValue,
                        R.drawable.tree_ex,
                        0));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        49,
                        type,
                        mCabinetGatewayIdItemName,
                        mCabinetGatewayIdValue,
                        R.drawable.tree_ex,
                        type == 0 ? 0 : 1));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        34,
                        type,
                        mCabinetManufactureItemName,
                        mCabinetManufactureValue,
                        R.drawable.enter_icon_normal,
                        1));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        35,
                        type,
                        mCabinetModelItemName,
                        mCabinetModelValue,
                        R.drawable.enter_icon_normal,
                        1));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        36,
                        type,
                        mCabinetAttributionItemName,
                        mCabinetAttributionValue,
                        R.drawable.enter_icon_normal,
                        1));

        // A null cabinet, or one with no COM list, just yields no COM items, and the fixed seven
        // items are still returned.
        List<ComBean> comBeanList = null == cabinetBean
                ? null
                : cabinetBean.getmComBeanList();
        List<ComBean> com0List = new ArrayList<>();
        List<ComBean> com1List = new ArrayList<>();
        List<ComBean> com2List = new ArrayList<>();
        List<ComBean> com3List = new ArrayList<>();
        List<ComBean> com4List = new ArrayList<>();
        if(null != comBeanList
                && comBeanList.size() > 0){

            int listSize = comBeanList.size();
            for(int i = 0; i < listSize; i++){
                ComBean comBean = comBeanList.get(i);
                if(null == comBean) continue;

                int comNumber = comBean.getComSerialNumber();

                // Entries are grouped by serial number 0 to 4, keeping their input order. Entries
                // with any other number are dropped from the list.
                switch (comNumber){
                    case 0:
                        com0List.add(comBean);
                        break;
                    case 1:
                        com1List.add(comBean);
                        break;
                    case 2:
                        com2List.add(comBean);
                        break;
                    case 3:
                        com3List.add(comBean);
                        break;
                    case 4:
                        com4List.add(comBean);
                        break;
                    default:
                        break;
                }
            }
        }

        // Items are added only for non-empty groups, so item 37 to 41 appears only when that COM
        // has entries. The COM items repeat the attribution label and value, and
        // buildCabinetDescription reads their lists back.
        if(com0List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            37,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com0List));
        }

        if(com1List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            38,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com1List));
        }

        if(com2List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            39,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com2List));
        }

        if(com3List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            40,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com3List));
        }

        if(com4List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            41,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com4List));
        }

        return configItemBeanArrayList;
    }

    /**
     * Same as buildCabinetConfigItems, except that the COM entries come from the separate list
     * argument and the cabinet bean's own COM list is ignored. This lets a caller show COM entries
     * it has changed without writing them into the cabinet first.
     */
    public static ArrayList<ConfigItemBean> buildCabinetConfigItemsWithCom(
            Context context,
            int type,
            CabinetBean cabinetBean,
            List<ComBean> comBeanList){

        if(null == context) return null;

        ArrayList<ConfigItemBean> configItemBeanArrayList = new ArrayList<>();

        String mCabinetNameItemName = context.getString(R.string.name);
        String mCabinetIdItemName = type == 0
                ? context.getString(R.string.attribution_number)
                : context.getString(R.string.attribution_number) + "(1-99)";
        String mCabinetTypeItemName = context.getString(R.string.attribution_type);
        String mCabinetGatewayIdItemName = context.getString(R.string.attribution_gateway);
        String mCabinetManufactureItemName = context.getString(R.string.complete_set_manufacturer);
        String mCabinetModelItemName = context.getString(R.string.attribution_model);
        String mCabinetAttributionItemName = context.getString(R.string.attribution_identification);

        String mCabinetNameValue = "";
        String mCabinetIdValue = "";
        String mCabinetTypeValue = "";
        String mCabinetGatewayIdValue = "";
        String mCabinetManufactureValue = "";
        String mCabinetModelValue = "";
        String mCabinetAttributionValue = "";

        if(null != cabinetBean){
            mCabinetNameValue = cabinetBean.getCabinetName();
            mCabinetIdValue = type == 0
                    ? cabinetBean.getCabinetNumber()
                    : cabinetBean.getCabinetId();
            mCabinetTypeValue = "" + cabinetBean.getCabinetType();
            mCabinetManufactureValue = cabinetBean.getManufacturer();
            mCabinetModelValue = cabinetBean.getCabinetModelNumber();
            mCabinetAttributionValue = cabinetBean.getAttributionSign();
            mCabinetGatewayIdValue = cabinetBean.getGatewayId();
        }

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        31,
                        type,
                        mCabinetNameItemName,
                        mCabinetNameValue,
                        R.drawable.enter_icon_normal,
                        1));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        32,
                        type,
                        mCabinetIdItemName,
                        mCabinetIdValue,
                        R.drawable.enter_icon_normal,
                        type == 0 ? 0 : 1));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        33,
                        type,
                        mCabinetTypeItemName,
                        mCabinetTypeValue,
                        R.drawable.tree_ex,
                        0));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        49,
                        type,
                        mCabinetGatewayIdItemName,
                        mCabinetGatewayIdValue,
                        R.drawable.tree_ex,
                        type == 0 ? 0 : 1));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        34,
                        type,
                        mCabinetManufactureItemName,
                        mCabinetManufactureValue,
                        R.drawable.enter_icon_normal,
                        1));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        35,
                        type,
                        mCabinetModelItemName,
                        mCabinetModelValue,
                        R.drawable.enter_icon_normal,
                        1));

        configItemBeanArrayList.add(
                new ConfigItemBean(
                        36,
                        type,
                        mCabinetAttributionItemName,
                        mCabinetAttributionValue,
                        R.drawable.enter_icon_normal,
                        1));

        List<ComBean> com0List = new ArrayList<>();
        List<ComBean> com1List = new ArrayList<>();
        List<ComBean> com2List = new ArrayList<>();
        List<ComBean> com3List = new ArrayList<>();
        List<ComBean> com4List = new ArrayList<>();

        // A null or empty list yields only the seven fixed items.
        if(null != comBeanList
                && comBeanList.size() > 0){

            int listSize = comBeanList.size();
            for(int i = 0; i < listSize; i++){

                ComBean comBean = comBeanList.get(i);
                if(null == comBean) continue;

                int comSerialNumber = comBean.getComSerialNumber();
                switch (comSerialNumber){
                    case 0:
                        com0List.add(comBean);
                        break;
                    case 1:
                        com1List.add(comBean);
                        break;
                    case 2:
                        com2List.add(comBean);
                        break;
                    case 3:
                        com3List.add(comBean);
                        break;
                    case 4:
                        com4List.add(comBean);
                        break;
                    default:
                        break;
                }
            }
        }

        if(com0List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            37,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com0List));
        }

        if(com1List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            38,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com1List));
        }

        if(com2List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            39,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com2List));
        }

        if(com3List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            40,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com3List));
        }

        if(com4List.size() > 0){
            configItemBeanArrayList.add(
                    new ConfigItemBean(
                            41,
                            type,
                            mCabinetAttributionItemName,
                            mCabinetAttributionValue,
                            R.drawable.tree_ex,
                            1,
                            com4List));
        }

        return configItemBeanArrayList;
    }

    ///此方法目的在于生成串口类的数据实体
    public static List<ComBean> collectComBeans(List<DeviceConfigureBean> elecBeanList,
                                                List<SerialPortBean> serialPortBeanList,
                                                List<ComBean> mComBeanList){

        // Expands each device's serial-port address expressions into ComBean entries with state 1
        // and appends them to mComBeanList, which is also the return value. serialPortBeanList is
        // filled with every device's ports first, so the caller's list grows as a side effect.
        String gatewayId = "";

        int elecNumber = null == elecBeanList ? 0 : elecBeanList.size();
        for(int i = 0; i < elecNumber; i++){
            DeviceConfigureBean mDeviceConfigure = elecBeanList.get(i);
            if(null == mDeviceConfigure)continue;

            // The gateway id is overwritten per device, so every ComBean created below gets the
            // gateway of the last non-null device.
            gatewayId = mDeviceConfigure.getGatewayId();

            List<SerialPortBean> mSerialPortBeanList =
                    mDeviceConfigure.getmSerialPortBeanList();
            if(null != mSerialPortBeanList
                    && mSerialPortBeanList.size() > 0){
                // Ports are appended, not replaced, so a list already holding ports is extended
                // and those ports are expanded as well.
                serialPortBeanList.addAll(mSerialPortBeanList);
            }
        }

        if(null == serialPortBeanList
                || serialPortBeanList.size() <= 0) return mComBeanList;
        int mSerialPortListSize = serialPortBeanList.size();
        for(int i = 0; i < mSerialPortListSize; i++){
            SerialPortBean mSerialPortBean = serialPortBeanList.get(i);
            if(null == mSerialPortBean) continue;

            int comNumber = mSerialPortBean.getSerialPortNumber();
            String addressString = mSerialPortBean.getElecAddress();
            LogUtil.logInfo(
                    LogUtil.callerTag(),
                    "--打印--获取的串口实体数据-->comNumber="
                            + comNumber
                            + "-->addressString="
                            + addressString
            );

            // Non-numeric address text makes parseAddresses throw NumberFormatException, which
            // this method does not catch.
            List<Integer> addressList = parseAddresses(addressString);

            int addressListSize = null == addressList ? 0 : addressList.size();
            if(null != addressList
                    && addressListSize > 0){
                for(int j = 0; j < addressListSize; j++){
                    int address = addressList.get(j);
                    // Zero and negative addresses are skipped, so a range such as "0-2" only adds
                    // 1 and 2.
                    if(address <= 0) continue;
                    //最终地址值 = 串口号 * 65536 + 地址
                    ComBean mComBean = new ComBean(gatewayId,
                            comNumber,
                            1,
                            address,
                            (65536 * comNumber + address),
                            addressList);
                    // For example COM 2, address 5 gives a final value of 65536 × 2 + 5 = 131077.
                    // Each bean also keeps the whole parsed address list of its port.
                    mComBeanList.add(mComBean);
                }
            }

            // Both sorts run after each port, but only the last pass decides the result.
            // Collections.sort is stable, so the second sort by serial number keeps the first
            // sort's order among entries with equal serial numbers.
            Collections.sort(mComBeanList, new ComAddressComparator());
            Collections.sort(mComBeanList, new ComSerialNumberComparator());
        }

        return mComBeanList;
    }

    /**
     * Sets state 0 on each target entry that matches a source entry on gateway id, serial number
     * and address. Entries with an empty gateway id on either side never match. The target list is
     * changed in place and returned, and a null or empty source returns the target unchanged.
     */
    public static List<ComBean> resetComStates(List<ComBean> targetComBeanList,
                                               List<ComBean> sourceComBeanList){
        if(null == sourceComBeanList
                || sourceComBeanList.size() <= 0) return targetComBeanList;

        int firstListSize = sourceComBeanList.size();
        for (int firstList = 0; firstList < firstListSize; firstList++) {
            ComBean bean = sourceComBeanList.get(firstList);
            if (null == bean) continue;

            int comSerialNumber = bean.getComSerialNumber();
            int address = bean.getAddress();
            String gatewayId = bean.getGatewayId();
            if(null == targetComBeanList
                    || targetComBeanList.size() <= 0) continue;

            int secondListSize = targetComBeanList.size();
            for (int secondList = 0; secondList < secondListSize; secondList++) {
                ComBean secondBean = targetComBeanList.get(secondList);
                if (null == secondBean) continue;

                int _comSerialNumber = secondBean.getComSerialNumber();
                int _address = secondBean.getAddress();
                String _gatewayId = secondBean.getGatewayId();
                // A target can match several source entries. Setting 0 again is harmless, and
                // duplicates in the target are all updated.
                if (TextUtils.isEmpty(gatewayId)
                        || TextUtils.isEmpty(_gatewayId)
                        || !gatewayId.equals(_gatewayId)
                        || comSerialNumber != _comSerialNumber
                        || address != _address) continue;
                secondBean.setState(0);
            }
        }

        return targetComBeanList;
    }

    /**
     * Like resetComStates but sets state 2, and only for source entries on COM causalNumber. State
     * 2 is not 0, so buildComSummary and collectComAddresses stop listing these entries.
     */
    public static List<ComBean> markComsSelected(int causalNumber,
                                                 List<ComBean> targetComBeanList,
                                                 List<ComBean> sourceComBeanList){
        if(null == sourceComBeanList
                || sourceComBeanList.size() <= 0) return targetComBeanList;

        int firstListSize = sourceComBeanList.size();
        for (int firstList = 0; firstList < firstListSize; firstList++) {
            ComBean bean = sourceComBeanList.get(firstList);
            if (null == bean) continue;

            int comSerialNumber = bean.getComSerialNumber();
            int address = bean.getAddress();
            String gatewayId = bean.getGatewayId();

            // Source entries on other COM numbers are ignored, so targets on those COMs keep their
            // state.
            if(comSerialNumber != causalNumber) continue;

            if(null == targetComBeanList
                    || targetComBeanList.size() <= 0) continue;

            int secondListSize = targetComBeanList.size();
            for (int secondList = 0; secondList < secondListSize; secondList++) {
                ComBean secondBean = targetComBeanList.get(secondList);
                if (null == secondBean) continue;

                int _comSerialNumber = secondBean.getComSerialNumber();
                int _address = secondBean.getAddress();
                String _gatewayId = secondBean.getGatewayId();
                if (TextUtils.isEmpty(gatewayId)
                        || TextUtils.isEmpty(_gatewayId)
                        || !gatewayId.equals(_gatewayId)
                        || comSerialNumber != _comSerialNumber
                        || address != _address) continue;
                secondBean.setState(2);
            }
        }

        return targetComBeanList;
    }

    ///此方法的目的之一在于判断配置信息中设备型别的重复情况
    public static boolean hasDuplicateModel(List<DeviceConfigureBean> elecBeans){
        // Returns true as soon as two entries share the same non-empty model. Null entries and
        // empty models are skipped, and null, empty or single-entry lists return false.
        if(null != elecBeans
                && elecBeans.size() > 0){
            // Each pair is checked once, with i running forward and j backward down to i + 1, so
            // the cost is quadratic in the list size.
            for (int i = 0; i < elecBeans.size() - 1; i++) {
                for (int j = elecBeans.size() - 1; j > i; j--) {
                    DeviceConfigureBean bean1 = elecBeans.get(i);
                    DeviceConfigureBean bean2 = elecBeans.get(j);
                    if (null == bean1
                            || null == bean2) continue;
                    String model1 = bean1.getModel();
                    String model2 = bean2.getModel();
                    if (TextUtils.isEmpty(model1)
                            || TextUtils.isEmpty(model2)) continue;
                    if (model1.equals(model2)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reports whether any entry has exactly the given non-empty model. A list with fewer than two
     * entries returns false even if its only entry matches, so one device with model "X" and model
     * "X" gives false.
     */
    public static boolean containsModel(List<DeviceConfigureBean> elecBeans, String model) {
        int elecBeansLength = null == elecBeans ? 0 : elecBeans.size();
        if(elecBeansLength < 2){
            return false;
        }
        for (int i = 0; i < elecBeansLength; i++) {
            DeviceConfigureBean bean = elecBeans.get(i);
            if (null == bean) continue;
            String _model = bean.getModel();
            if(TextUtils.isEmpty(_model)
                    || TextUtils.isEmpty(model)
                    || !_model.equals(model)) continue;
            return true;
        }
        return false;
    }

    ///此方法目的在于用于判断创建设备信息中的电气关联地址的冲突情况
    public static boolean hasConflictingAddress(Context context,
                                                int position,
                                                List<DeviceConfigureBean> elecBeanList,
                                                String serialPortString,
                                                int comNumber){
        // Reports whether the typed address expression shares any address with a stored port on
        // the given COM number. A null context counts as a conflict and returns true. Address text
        // that does not parse throws NumberFormatException from parseAddresses.
        if(null == context) return true;

        List<SerialPortBean> serialPortBeanList = new ArrayList<>();
        int elecBeanListSize = null == elecBeanList ? 0 : elecBeanList.size();
        // Only ports whose number equals comNumber are gathered, across every device in the list,
        // including ports of the device being edited.
        for(int i = 0; i < elecBeanListSize; i++){

            DeviceConfigureBean elecBean = elecBeanList.get(i);
            if(null == elecBean) continue;

            List<SerialPortBean> mSerialPortBeanList =
                    elecBean.getmSerialPortBeanList();
            int mSerialPortBeanListSize = null == mSerialPortBeanList
                    ? 0
                    : mSerialPortBeanList.size();
            for(int j = 0; j < mSerialPortBeanListSize; j++){
                SerialPortBean mSerialPortBean = mSerialPortBeanList.get(j);
                if(null == mSerialPortBean) continue;
                int mSerialPortBeanNumber = mSerialPortBean.getSerialPortNumber();
                if(mSerialPortBeanNumber != comNumber) continue;
                serialPortBeanList.add(mSerialPortBean);
            }

        }

        int serialPortBeanListSize = serialPortBeanList.size();
        // position is only used to choose between the two branches. Both compare the typed
        // expression with each gathered port.
        if(position != 0){
            for(int j = 0; j < serialPortBeanListSize; j++){

                SerialPortBean mSerialPortBean = serialPortBeanList.get(j);
                if(null == mSerialPortBean) continue;

                int comSerialNumber = mSerialPortBean.getSerialPortNumber();
                if(comSerialNumber != comNumber) continue;

                String elecAddress = mSerialPortBean.getElecAddress();
                List<Integer> elecAddressIntegerList = parseAddresses(elecAddress);

                List<Integer> inputAddressIntegerList =
                        parseAddresses(serialPortString);
                if(null == inputAddressIntegerList
                        || null == elecAddressIntegerList) continue;

                // retainAll works on a fresh list each pass, so earlier comparisons do not affect
                // later ones. For example input "3-5" against stored "1,4" leaves [4], which
                // returns true.
                inputAddressIntegerList.retainAll(elecAddressIntegerList);

                if (inputAddressIntegerList.size() > 0) {
                    return true;
                }
            }
        }
        else {

            for(int j = 0; j < serialPortBeanListSize; j++){
                SerialPortBean mSerialPortBean = serialPortBeanList.get(j);
                if(null == mSerialPortBean) continue;

                int comSerialNumber = mSerialPortBean.getSerialPortNumber();
                // The gathered ports all have number comNumber, so this filter passes them only
                // when comNumber is 0 or 1. For other COMs the branch checks nothing and the
                // method returns false.
                if(comSerialNumber != 1
                        &&
                        comSerialNumber != 0) continue;

                String elecAddress = mSerialPortBean.getElecAddress();
                List<Integer> elecAddressIntegerList = parseAddresses(elecAddress);

                List<Integer> inputAddressIntegerList = parseAddresses(serialPortString);
                if(null == inputAddressIntegerList
                        || null == elecAddressIntegerList) continue;

                inputAddressIntegerList.retainAll(elecAddressIntegerList);

                if (inputAddressIntegerList.size() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    ///此方法用于生成设备型别列表数据表
    public static List<PopupBean> buildDeviceTypePopupList(Context context, int itemId){

        // Returns the fixed device-type choices for a popup. The first argument and the code
        // string are the same type number, and itemId is passed to every entry. The context is
        // only checked for null, and a null context gives an empty list.
        List<PopupBean> popupBeanList = new ArrayList<>();
        if(null == context) return popupBeanList;

        // Codes are not contiguous (8 to 11, 26 to 30 and others are absent), so callers must
        // match on the code, not on the list index.
        popupBeanList.add(new PopupBean(0, 10, itemId, "0", "所有类型"));
        popupBeanList.add(new PopupBean(1, 11, itemId, "1", "低压进线"));
        popupBeanList.add(new PopupBean(2, 12, itemId, "2", "低压馈线"));
        popupBeanList.add(new PopupBean(3, 13, itemId, "3", "低压母联"));
        popupBeanList.add(new PopupBean(4, 14, itemId, "4", "低压马达"));
        popupBeanList.add(new PopupBean(5, 15, itemId, "5", "低压电容"));
        popupBeanList.add(new PopupBean(6, 16, itemId, "6", "智能终端"));
        popupBeanList.add(new PopupBean(7, 17, itemId, "7", "固定式出线柜"));
        popupBeanList.add(new PopupBean(12, 22, itemId, "12", "配电箱进线"));
        popupBeanList.add(new PopupBean(13, 23, itemId, "13", "配电箱出线"));
        popupBeanList.add(new PopupBean(14, 24, itemId, "14", "ATS开关"));
        popupBeanList.add(new PopupBean(15, 25, itemId, "15", "UPS电源"));
        popupBeanList.add(new PopupBean(16, 26, itemId, "16", "智能终端进线"));
        popupBeanList.add(new PopupBean(17, 27, itemId, "17", "逆变器"));
        popupBeanList.add(new PopupBean(18, 28, itemId, "18", "电池组"));
        popupBeanList.add(new PopupBean(19, 29, itemId, "19", "电池巡检(BMS)"));
        popupBeanList.add(new PopupBean(20, 30, itemId, "20", "通信电源"));
        popupBeanList.add(new PopupBean(21, 31, itemId, "21", "馈线绝缘监测"));
        popupBeanList.add(new PopupBean(22, 32, itemId, "22", "母线绝缘监测"));
        popupBeanList.add(new PopupBean(23, 33, itemId, "23", "直流母线"));
        popupBeanList.add(new PopupBean(24, 34, itemId, "24", "充电模块"));
        popupBeanList.add(new PopupBean(25, 35, itemId, "25", "交流输入"));
        popupBeanList.add(new PopupBean(31, 37, itemId, "31", "2代并联模块"));
        popupBeanList.add(new PopupBean(32, 38, itemId, "32", "3代并联模块"));
        popupBeanList.add(new PopupBean(33, 39, itemId, "33", "2代电池模块"));
        popupBeanList.add(new PopupBean(34, 40, itemId, "34", "3代电池模块"));
        popupBeanList.add(new PopupBean(37, 43, itemId, "37", "低压反向进线"));
        popupBeanList.add(new PopupBean(38, 44, itemId, "38", "并联型直流电源"));
        popupBeanList.add(new PopupBean(40, 45, itemId, "40", "外部数据"));
        popupBeanList.add(new PopupBean(41, 46, itemId, "41", "三相不平衡设备"));
        popupBeanList.add(new PopupBean(42, 47, itemId, "42", "蓄电池总线"));
        popupBeanList.add(new PopupBean(43, 48, itemId, "43", "智能仪表"));
        popupBeanList.add(new PopupBean(44, 49, itemId, "44", "智能断路器"));
        popupBeanList.add(new PopupBean(45, 50, itemId, "45", "电网接入点(微网)"));
        popupBeanList.add(new PopupBean(46, 51, itemId, "46", "光伏(微网)"));
        popupBeanList.add(new PopupBean(47, 52, itemId, "47", "电池(微网)"));
        popupBeanList.add(new PopupBean(48, 53, itemId, "48", "PCS开关(微网)"));
        popupBeanList.add(new PopupBean(49, 54, itemId, "49", "并联电源模块"));
        popupBeanList.add(new PopupBean(50, 55, itemId, "50", "并联蓄电池"));
        popupBeanList.add(new PopupBean(100, 56, itemId, "100", "开关量接入"));
        popupBeanList.add(new PopupBean(101, 57, itemId, "101", "温湿度"));
        popupBeanList.add(new PopupBean(103, 58, itemId, "103", "气体"));
        popupBeanList.add(new PopupBean(104, 59, itemId, "104", "门禁"));
        popupBeanList.add(new PopupBean(105, 60, itemId, "105", "空调"));
        popupBeanList.add(new PopupBean(106, 61, itemId, "106", "风机"));
        popupBeanList.add(new PopupBean(107, 62, itemId, "107", "温控器"));
        popupBeanList.add(new PopupBean(108, 63, itemId, "108", "温度"));
        popupBeanList.add(new PopupBean(109, 64, itemId, "109", "噪音"));
        popupBeanList.add(new PopupBean(110, 65, itemId, "110", "形变温度"));
        popupBeanList.add(new PopupBean(111, 66, itemId, "111", "水位"));
        popupBeanList.add(new PopupBean(112, 67, itemId, "112", "冷凝除湿"));
        popupBeanList.add(new PopupBean(113, 68, itemId, "113", "智能避雷针"));
        popupBeanList.add(new PopupBean(114, 69, itemId, "114", "水泵"));
        popupBeanList.add(new PopupBean(116, 70, itemId, "116", "烟雾"));
        popupBeanList.add(new PopupBean(117, 71, itemId, "117", "防水"));
        popupBeanList.add(new PopupBean(118, 72, itemId, "118", "红外"));
        popupBeanList.add(new PopupBean(119, 73, itemId, "119", "门磁"));
        popupBeanList.add(new PopupBean(1000, 74, itemId, "1000", "网关通信告警"));

        return popupBeanList;
    }

    ///此方法用于生成站点列表数据表
    public static List<PopupBean> buildStationPopupList(
            Context context,
            List<StationSimpleBean> stationList,
            int stationId){

        // Returns a leading "all stations" entry followed by one entry per non-null station, using
        // the station's id and name. stationId is passed to every entry, and a null context gives
        // an empty list.
        List<PopupBean> popupBeanList = new ArrayList<>();
        if(null == context) return popupBeanList;

        int count = 0;
        int preCount = 0;
        int step = 0;

        // The compound assignments evaluate to -11 and -10, which keeps this entry apart from the
        // station indices 0 and up used below.
        PopupBean all =
                new PopupBean(
                        preCount += -11,
                        count += -10,
                        stationId,
                        "",
                        "所有站点"
                );
        popupBeanList.add(all);

        int listSize = null == stationList ? 0 : stationList.size();
        for(int i = 0; i < listSize; i++){

            StationSimpleBean bean = stationList.get(i);
            // Null stations are skipped but i still advances, so the indices of later entries have
            // gaps.
            if(null == bean) continue;

            String stationName = bean.getStationName();
            String _stationId = bean.getStationId();

            // Java evaluates arguments left to right, so station i gets i as the first argument
            // and i + 1 as the second. For example the third station gets 2 and 3.
            PopupBean mPopupBean =
                    new PopupBean(
                            step = i,
                            step += 1,
                            stationId,
                            _stationId,
                            stationName
                    );

            popupBeanList.add(mPopupBean);
        }

        return popupBeanList;
    }
}
