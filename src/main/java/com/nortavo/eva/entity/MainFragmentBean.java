/*
 * Describes one display entry: its label, icon and background resources, alert count and position,
 * plus any device data the entry needs. That data may be a gateway id and module address, a second
 * id and address pair, a status value, numeric values or safety-indicator contents. Each of the
 * many constructors fills a different subset of fields and leaves the rest at 0 or null, so code
 * that reads a field must know which constructor built the object. No method validates or derives
 * anything; the accessors only read and write the public fields.
 */
package com.nortavo.eva.entity;

import com.nortavo.eva.entity.json.SafetyContentJsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization also writes addressList, contentList and
 * valueList, so the elements of contentList must be serializable too, or writing fails with
 * NotSerializableException.
 */
public class MainFragmentBean implements Serializable {
    /**
     * type only holds whatever the caller passes; nothing in this class interprets it.
     */
    public int type;
    public int status;//状态
    public int selected;//是否选中
    public int messageCount;//报警数量
    public int messageCountOrder;//排版的位置
    public String name;
    public int iconId;
    public int backgroundId;

    /**
     * code is a long, so an int passed where a constructor expects code is widened, for example 5
     * to 5L.
     */
    public long code;// 区域编码

    public List<Integer> addressList;//灯光控制面板的模块地址列表

    public List<SafetyContentJsonBean.SafetyContent> contentList;//安全管理的指标信息

    public String ycValue1;//消防yx值1
    public String ycValue2;//消防yx值2
    public String ycValue3;//消防yx值3
    public String gatewayId;//网关id
    public int address;//模块地址
    /**
     * gatewayId2 and address2 form a second target beside gatewayId and address. Only the (String,
     * int) constructor, the five-argument (int, String, int, String, int) constructor, the
     * fourteen-argument constructor and the setters fill them.
     */
    public String gatewayId2;//作为灯光控制面板点击“全部开启/关闭”的网关ID
    public int address2;//作为灯光控制面板点击“全部开启/关闭”的模块地址
    public String value;//对应的状态值
    public int alarmStatus;//灯光组控制面板当前群灯组的状态
    public int textColor;//灯光控制面板状态字体的颜色
    /**
     * value and valueDouble are independent. No constructor sets valueDouble and setting one never
     * updates the other, so valueDouble stays 0.0 until setValueDouble is called.
     */
    public double valueDouble;//同value 区别在于value是String类型，valueDouble是数字类型
    public int deviceType;//设备类型

    /**
     * Only the thirteen- and fifteen-argument constructors and setValueList set valueList; it is
     * null otherwise.
     */
    public List<Double> valueList;//所有数值

    public int getAddress() {
        return address;
    }

    public int getAddress2() {
        return address2;
    }

    public List<Integer> getAddressList() {
        return addressList;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    /**
     * cabinetNumber is declared further down and no constructor sets it, so it is null until
     * setCabinetNumber is called.
     */
    public String getCabinetNumber() {
        return cabinetNumber;
    }

    public long getCode() {
        return code;
    }

    public List<SafetyContentJsonBean.SafetyContent> getContentList() {
        return contentList;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public String getGatewayId2() {
        return gatewayId2;
    }

    public int getIconId() {
        return iconId;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getMessageCountOrder() {
        return messageCountOrder;
    }

    public String getName() {
        return name;
    }

    public int getSelected() {
        return selected;
    }

    public int getStatus() {
        return status;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public double getValueDouble() {
        return valueDouble;
    }

    public List<Double> getValueList() {
        return valueList;
    }

    public String getYcValue1() {
        return ycValue1;
    }

    public String getYcValue2() {
        return ycValue2;
    }

    public String getYcValue3() {
        return ycValue3;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setAddress2(int address2) {
        this.address2 = address2;
    }

    public void setAddressList(List<Integer> addressList) {
        this.addressList = addressList;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setContentList(List<SafetyContentJsonBean.SafetyContent> contentList) {
        this.contentList = contentList;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setGatewayId2(String gatewayId2) {
        this.gatewayId2 = gatewayId2;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setMessageCountOrder(int messageCountOrder) {
        this.messageCountOrder = messageCountOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueDouble(double valueDouble) {
        this.valueDouble = valueDouble;
    }

    public void setValueList(List<Double> valueList) {
        this.valueList = valueList;
    }

    public void setYcValue1(String ycValue1) {
        this.ycValue1 = ycValue1;
    }

    public void setYcValue2(String ycValue2) {
        this.ycValue2 = ycValue2;
    }

    public void setYcValue3(String ycValue3) {
        this.ycValue3 = ycValue3;
    }

    public String cabinetNumber;

    public MainFragmentBean() {
    }

    /**
     * Argument order decides which constructor runs. new MainFragmentBean(3, "Lights") sets type
     * and name, while new MainFragmentBean("Lights", 3) runs the (String, int) constructor, which
     * sets gatewayId2 and address2 and leaves name null.
     */
    public MainFragmentBean(int type, String name) {
        this.name = name;
        this.type = type;
    }

    public MainFragmentBean(String name, int iconId, int backgroundId) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
    }

    public MainFragmentBean(String name, int iconId,
                            int backgroundId, int messageCount) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
    }


    /**
     * This is the only constructor that sets selected. status comes first and selected second,
     * both before name.
     */
    public MainFragmentBean(int status, int selected, String name,
                            int iconId, int backgroundId, int messageCount) {
        this.status = status;
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.selected = selected;
    }

    /**
     * This constructor starts with a long code. new MainFragmentBean(5, "A", 1, 2, 0) lands here
     * with code 5L, because neither the String-first nor the (int, String, int, String, int)
     * constructor matches those argument types.
     */
    public MainFragmentBean(long code, String name, int iconId, int backgroundId, int messageCount) {
        this.code = code;
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
    }

    public MainFragmentBean(long code, String name, int iconId, int backgroundId, int messageCount, int messageCountOrder) {
        this.code = code;
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.messageCountOrder = messageCountOrder;
    }

    /**
     * Both target pairs are set here without any label or resources, so name stays null and iconId
     * stays 0.
     */
    public MainFragmentBean(int type, String gatewayId, int address, String gatewayId2, int address2) {
        this.type = type;
        this.gatewayId = gatewayId;
        this.address = address;
        this.gatewayId2 = gatewayId2;
        this.address2 = address2;
    }

    public MainFragmentBean(String gatewayId2, int address2) {
        this.gatewayId2 = gatewayId2;
        this.address2 = address2;
    }

    /**
     * In this constructor and the next two, type is the fifth argument. In the eleven-, twelve-,
     * thirteen- and fourteen-argument constructors the fifth int is deviceType and type is sixth.
     * Because both are int, passing arguments in the wrong order compiles and silently stores
     * swapped values.
     */
    public MainFragmentBean(String name, int iconId,
                            int backgroundId, int messageCount, int type) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
    }

    public MainFragmentBean(String name, int iconId, int backgroundId,
                            int messageCount, int type, String value) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.value = value;
    }

    /**
     * A fifth argument of 7 here becomes type, while the same 7 in the eleven-argument constructor
     * below becomes deviceType.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId,
                            int messageCount, int type, int status,
                            String value, String gatewayId, int address) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.status = status;
        this.value = value;
        this.gatewayId = gatewayId;
        this.address = address;
    }

    /**
     * The fifth argument is deviceType and the sixth is type. For example, passing 7 then 2 gives
     * deviceType 7 and type 2. textColor is set here and in the longer device constructors only.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int deviceType, int type, int status,
                            String value, String gatewayId, int address, int textColor) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.deviceType = deviceType;
        this.type = type;
        this.status = status;
        this.value = value;
        this.gatewayId = gatewayId;
        this.address = address;
        this.textColor = textColor;
    }

    /**
     * This adds addressList to the eleven-argument form. The list is assigned, not copied, so
     * later changes the caller makes to it show up through getAddressList.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int deviceType, int type, int status,
                            String value, String gatewayId, int address, int textColor, List<Integer> addressList) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.deviceType = deviceType;
        this.status = status;
        this.value = value;
        this.gatewayId = gatewayId;
        this.address = address;
        this.textColor = textColor;
        this.addressList = addressList;
    }

    /**
     * This adds valueList and messageCountOrder to the eleven-argument form, and leaves
     * addressList null.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int deviceType, int type, int status,
                            String value, String gatewayId, int address, int textColor, List<Double> valueList, int messageCountOrder) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.deviceType = deviceType;
        this.status = status;
        this.value = value;
        this.gatewayId = gatewayId;
        this.address = address;
        this.textColor = textColor;
        this.valueList = valueList;
        this.messageCountOrder = messageCountOrder;
    }

    /**
     * This is the only constructor that sets both id and address pairs together with the label,
     * resources and device fields.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int deviceType, int type, int status, String value,
                            String gatewayId, int address, String gatewayId2, int address2, int textColor, List<Integer> addressList) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.deviceType = deviceType;
        this.status = status;
        this.value = value;
        this.gatewayId = gatewayId;
        this.address = address;
        this.gatewayId2 = gatewayId2;
        this.address2 = address2;
        this.textColor = textColor;
        this.addressList = addressList;
    }


    /**
     * Here contentList follows type. deviceType, status and alarmStatus are set only by the longer
     * forms below.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int type, List<SafetyContentJsonBean.SafetyContent> contentList) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.contentList = contentList;
    }

    /**
     * Only this constructor and the next set alarmStatus and the three ycValue strings. After
     * contentList the order is deviceType, status, alarmStatus, unlike the deviceType, type,
     * status order of the device constructors. textColor and messageCountOrder stay 0.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int type, List<SafetyContentJsonBean.SafetyContent> contentList,
                            int deviceType, int status, int alarmStatus, String ycValue1, String ycValue2, String ycValue3, String gatewayId, int address) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.contentList = contentList;
        this.deviceType = deviceType;
        this.status = status;
        this.alarmStatus = alarmStatus;
        this.ycValue1 = ycValue1;
        this.ycValue2 = ycValue2;
        this.ycValue3 = ycValue3;
        this.gatewayId = gatewayId;
        this.address = address;
    }


    /**
     * This matches the previous constructor plus a trailing valueList; addressList and the second
     * id and address pair stay null or 0.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int type, List<SafetyContentJsonBean.SafetyContent> contentList,
                            int deviceType, int status, int alarmStatus, String ycValue1, String ycValue2, String ycValue3, String gatewayId, int address, List<Double> valueList) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.contentList = contentList;
        this.deviceType = deviceType;
        this.status = status;
        this.alarmStatus = alarmStatus;
        this.ycValue1 = ycValue1;
        this.ycValue2 = ycValue2;
        this.ycValue3 = ycValue3;
        this.gatewayId = gatewayId;
        this.address = address;
        this.valueList = valueList;
    }
}
