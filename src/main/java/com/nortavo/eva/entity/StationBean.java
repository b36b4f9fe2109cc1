/*
 * Models one station record that Gson decodes from JSON and that callers can also assemble through
 * many positional constructors, setters or direct field writes. Several fields accept more than
 * one JSON key through @SerializedName alternates, so differently shaped payloads land in the same
 * fields, and data lets one decoded object carry nested stations. As a PickerItem subclass it
 * reports a fixed type code, while sortLetters and isSelected keep list state beside the server
 * fields. Field initializers give language, stationElectricType and electricIndustry the value 1,
 * sortLetters "#" and haveSafety 0 whenever a constructor leaves them untouched.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;
import app.base.list.tree.PickerItem;

import java.io.Serializable;
import java.util.List;

//电站表

public class StationBean extends PickerItem implements Serializable {

    /**
     * This fixes the Java serialization stream version, and changing it makes previously
     * serialized instances fail to deserialize into this class.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Gson reads projectId, projId or projId1 into this field and writes it back as projectId; if
     * one payload holds several of these keys, the one read last wins.
     */
    @SerializedName(value = "projectId", alternate = {"projId", "projId1"})
    public String projectID;
    /**
     * A bare id key also fills stationID, so both payload shapes feed the same identifier.
     */
    @SerializedName(value = "stationId", alternate = {"id"})
    public String stationID;
    @SerializedName(value = "name")
    public String stationName;
    @SerializedName(value = "img")
    public String stationPath;
    /**
     * These three fields have no annotation, so Gson fills them only from keys spelled exactly
     * result, userData and desc; the three-int constructor sets just these.
     */
    public int result;
    public int userData;
    public String desc;
    public String groupName;
    public String userId;
    /**
     * No constructor sets this field; only setmProjectBean, a direct write or a JSON key named
     * mProjectBean fills it.
     */
    public ProjectBean mProjectBean;
    public String projectName;
    public int enabledProtect;
    public int deviceNumber;

    /**
     * Only the 16-argument constructor starting with stationName assigns authority; every other
     * path leaves it 0 unless a setter runs.
     */
    public int authority;
    public String createTime;
    /**
     * Only the 20- and 21-argument constructors, whose last parameter is adminPwd, set this field,
     * and toString omits it.
     */
    public String adminPwd;
    public String areaID;

    /**
     * The value starts at 1, as do language and electricIndustry, and a constructor keeps that 1
     * unless it takes these values as arguments.
     */
    public int stationElectricType = 1;//电站类型

    @SerializedName(value = "lang")
    public int language = 1;//语言

    public int electricIndustry = 1;//是何种工业

    @SerializedName(value = "area")
    public String structureArea;//电站坐落

    @SerializedName(value = "address")
    public String stationAddress;//地址

    @SerializedName(value = "start")
    public int startAnalyze;//启动解析

    /**
     * The field is a double although all constructors pass an int, so 1 is stored as 1.0; Gson
     * accepts the key mask1 or mask.
     */
    @SerializedName(value = "mask1", alternate = {"mask"})
    public double haveCoilIn;//是否有线圈

    /**
     * Held as a float, so a coefficient like 0.1 keeps only float precision, and each constructor
     * that sets it takes a float.
     */
    public float carbonCoefficient;//碳系数

    @SerializedName(value = "comment")
    public String comment;//备注

    @SerializedName(value = "lng")
    public double longitude;//经度

    @SerializedName(value = "lat")
    public double latitude;//纬度

    public String analyzeTime;//数据解析时间

    public String maintenanceTime;

    public int maintenanceDuration;

    public String serverID;

    public int newsNumber;//通知数量

    @SerializedName(value = "alarm")
    public int alarm;//告警

    /**
     * Only the 22-, 23- and both 27-argument constructors, the setters or JSON keys spelled
     * exactly YXNumber, YCNumber and CCNumber fill these counters.
     */
    public int YXNumber, YCNumber, CCNumber;
    /**
     * No constructor touches this field, so it reads "#" until setSortLetters or a direct write
     * changes it.
     */
    public String sortLetters = "#";
    /**
     * Gson maps selects or stationselected here; isSelected with getIsSelected and setSelected
     * with setIsSelected are two accessor pairs over this one flag.
     */
    @SerializedName(value = "selects", alternate = {"stationselected"})
    public boolean isSelected = false;//电站是否被选中
    /**
     * The field starts at 0, and the key mask2 or extend fills it as a double, so an integer 1 in
     * JSON becomes 1.0.
     */
    @SerializedName(value = "mask2", alternate = {"extend"})
    public double haveSafety = 0;//是否有安全设置
    /**
     * Three JSON spellings map here; among the constructors, only the two 27-argument ones and the
     * 20- and 21-argument ones set it.
     */
    @SerializedName(value = "proto", alternate = {"protos", "proto1"})
    public int procotolAnalyze;//协议解析方式

    @SerializedName(value = "status")
    public int stationState;//电站状态

    /**
     * Nested stations are read from key data or data1; no constructor sets this list, so it stays
     * null unless the JSON carries it or code assigns it.
     */
    @SerializedName(value = "data", alternate = {"data1"})
    public List<StationBean> data;//电站数据

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Fills only display data: name, device count, coordinates and address, with every ID left
     * null.
     */
    public StationBean(String stationName, int deviceNumber, double longitude, double latitude, String stationAddress) {
        this.stationName = stationName;
        this.deviceNumber = deviceNumber;
        this.longitude = longitude;
        this.latitude = latitude;
        this.stationAddress = stationAddress;
    }

    /**
     * The int coilIn and safety arguments are widened into the double fields, so passing 1 stores
     * 1.0.
     */
    public StationBean(String projId, String stationId, String name, int coilIn, int safety) {
        this.projectID = projId;
        this.stationID = stationId;
        this.stationName = name;
        this.haveCoilIn = coilIn;
        this.haveSafety = safety;
    }

    /**
     * This overloads setHaveCoilIn(int): an int argument resolves to the int version, a double
     * such as 0.5 resolves here, and both write the same field.
     */
    public void setHaveCoilIn(double coilIn) {
        this.haveCoilIn = coilIn;
    }

    /**
     * Like setHaveCoilIn, it sits beside an int overload and writes the same double field.
     */
    public void setHaveSafety(double safety) {
        this.haveSafety = safety;
    }

    public StationBean(String projId, String stationId, String name) {
        this.projectID = projId;
        this.stationID = stationId;
        this.stationName = name;
    }

    /**
     * Only stationName and comment are set; the IDs stay null.
     */
    public StationBean(String mName, String mComment) {
        this.stationName = mName;
        this.comment = mComment;
    }


    /**
     * This 27-argument form is told apart from the next one by slots 19 and 20, which are doubles
     * (lng, lat) here but a String and an int there. It fills both coordinates and leaves
     * maintenanceTime, maintenanceDuration, areaID and adminPwd unset.
     */
    public StationBean(String projId, String stationId, String name, String time, int enabledProto, String protoServer, int deviceNumber, String
            comment, String stationImagePath, String address, int electricType, int language, int electricIndustry, String structureArea, int
                               isStartAnalyze, int isHaveCoilIn, String analyzeTime, float carbonCoefficient, double lng, double lat, int YXNumber, int
                               newsNumber, int YCNumber, int CCNumber, int isHaveSafety, int protoAnalyze, int status) {
        this.projectID = projId;
        this.stationID = stationId;
        this.stationName = name;
        this.createTime = time;
        this.enabledProtect = enabledProto;
        this.serverID = protoServer;
        this.deviceNumber = deviceNumber;
        this.comment = comment;
        this.stationPath = stationImagePath;
        this.stationAddress = address;
        this.stationElectricType = electricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.analyzeTime = analyzeTime;
        this.haveCoilIn = isHaveCoilIn;
        this.startAnalyze = isStartAnalyze;
        this.carbonCoefficient = carbonCoefficient;
        this.longitude = lng;
        this.latitude = lat;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        this.haveSafety = isHaveSafety;
        this.procotolAnalyze = protoAnalyze;
        this.stationState = status;
    }

    /**
     * The order matches the constructor above except slots 19 and 20, which carry maintenanceTime
     * and maintenanceDuration, so longitude and latitude stay 0.
     */
    public StationBean(String projectID, String stationID, String stationName, String createTime, int enabledProtect,
                       String serverID, int deviceNumber, String comment, String stationPath, String stationAddress,
                       int stationElectricType, int language, int electricIndustry, String structureArea, int startAnalyze,
                       int haveCoilIn, String analyzeTime, float carbonCoefficient, String maintenanceTime,
                       int maintenanceDuration, int YXNumber, int newsNumber, int YCNumber, int CCNumber, int haveSafety,
                       int procotolAnalyze, int stationState) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.createTime = createTime;
        this.enabledProtect = enabledProtect;
        this.serverID = serverID;
        this.deviceNumber = deviceNumber;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.analyzeTime = analyzeTime;
        this.haveCoilIn = haveCoilIn;
        this.startAnalyze = startAnalyze;
        this.carbonCoefficient = carbonCoefficient;
        this.maintenanceTime = maintenanceTime;
        this.maintenanceDuration = maintenanceDuration;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        this.haveSafety = haveSafety;
        this.procotolAnalyze = procotolAnalyze;
        this.stationState = stationState;
    }

    /**
     * With no enabledProtect, procotolAnalyze, stationState or coordinate parameters, those fields
     * keep 0 after this constructor runs.
     */
    public StationBean(String projectID, String stationID, String stationName, String createTime, String serverID,
                       int deviceNumber, String comment, String stationPath, String stationAddress, int stationElectricType,
                       int language, int electricIndustry, String structureArea, int startAnalyze, int haveCoilIn,
                       String analyzeTime, float carbonCoefficient, int YXNumber, int newsNumber, int YCNumber,
                       int CCNumber, int haveSafety) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.createTime = createTime;
        this.serverID = serverID;
        this.deviceNumber = deviceNumber;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.analyzeTime = analyzeTime;
        this.haveCoilIn = haveCoilIn;
        this.startAnalyze = startAnalyze;
        this.carbonCoefficient = carbonCoefficient;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        this.haveSafety = haveSafety;
    }

    /**
     * The 22-argument list is repeated with a String areaID inserted before haveSafety; the extra
     * argument, not its type, selects this overload.
     */
    public StationBean(String projectID, String stationID, String stationName, String createTime, String serverID,
                       int deviceNumber, String comment, String stationPath, String stationAddress, int stationElectricType,
                       int language, int electricIndustry, String structureArea, int startAnalyze, int haveCoilIn,
                       String analyzeTime, float carbonCoefficient, int YXNumber, int newsNumber, int YCNumber,
                       int CCNumber, String areaID, int haveSafety) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.createTime = createTime;
        this.serverID = serverID;
        this.deviceNumber = deviceNumber;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.analyzeTime = analyzeTime;
        this.haveCoilIn = haveCoilIn;
        this.startAnalyze = startAnalyze;
        this.carbonCoefficient = carbonCoefficient;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        this.areaID = areaID;
        this.haveSafety = haveSafety;
    }

    public StationBean() {
    }

    /**
     * Only a response's result, userData and desc are set, and every station field keeps its
     * default.
     */
    public StationBean(int result, int userData, String desc) {
        this.result = result;
        this.userData = userData;
        this.desc = desc;
    }

    /**
     * Argument order differs between overloads: here stationName precedes stationID, while the
     * 16-argument form starts stationName, stationID, projectID. These slots are all Strings, so a
     * swapped argument compiles and fills the wrong field.
     */
    public StationBean(String projectID, String stationName, String stationID, int language, int stationElectricType,
                       int electricIndustry, String structureArea, float carbonCoefficient, double longitude,
                       double latitude, int startAnalyze, int procotolAnalyze, int haveCoilIn, int haveSafety,
                       String stationAddress, String comment, int stationState, String stationPath, String createTime,
                       String adminPwd) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.startAnalyze = startAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.carbonCoefficient = carbonCoefficient;
        this.longitude = longitude;
        this.latitude = latitude;
        this.procotolAnalyze = procotolAnalyze;
        this.haveSafety = haveSafety;
        this.stationState = stationState;
        this.createTime = createTime;
        this.adminPwd = adminPwd;
    }

    /**
     * The order matches the 20-argument constructor above with areaID prepended, and the other
     * twenty parameters keep their positions.
     */
    public StationBean(String areaID, String projectID, String stationName, String stationID, int language,
                       int stationElectricType, int electricIndustry, String structureArea, float carbonCoefficient,
                       double longitude, double latitude, int startAnalyze, int procotolAnalyze, int haveCoilIn,
                       int haveSafety, String stationAddress, String comment, int stationState, String stationPath,
                       String createTime, String adminPwd) {
        this.areaID = areaID;
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.startAnalyze = startAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.carbonCoefficient = carbonCoefficient;
        this.longitude = longitude;
        this.latitude = latitude;
        this.procotolAnalyze = procotolAnalyze;
        this.haveSafety = haveSafety;
        this.stationState = stationState;
        this.createTime = createTime;
        this.adminPwd = adminPwd;
    }

    /**
     * This is the only constructor that assigns authority; haveSafety keeps its initial 0, and
     * stationState, procotolAnalyze and the time fields stay unset.
     */
    public StationBean(String stationName, String stationID, String projectID, int startAnalyze,
                       float carbonCoefficient, int language, int stationElectricType, int electricIndustry,
                       String structureArea, int haveCoilIn, double longitude, double latitude, String stationAddress,
                       String stationPath, String comment, int authority) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.startAnalyze = startAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.carbonCoefficient = carbonCoefficient;
        this.longitude = longitude;
        this.latitude = latitude;
        this.authority = authority;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getStationID() {
        return stationID;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getEnabledProtect() {
        return enabledProtect;
    }

    public void setEnabledProtect(int enabledProtect) {
        this.enabledProtect = enabledProtect;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStationPath() {
        return stationPath;
    }

    public void setStationPath(String stationPath) {
        this.stationPath = stationPath;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public int getStationElectricType() {
        return stationElectricType;
    }

    public void setStationElectricType(int stationElectricType) {
        this.stationElectricType = stationElectricType;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getElectricIndustry() {
        return electricIndustry;
    }

    public void setElectricIndustry(int electricIndustry) {
        this.electricIndustry = electricIndustry;
    }

    public String getStructureArea() {
        return structureArea;
    }

    public void setStructureArea(String structureArea) {
        this.structureArea = structureArea;
    }

    public int getStartAnalyze() {
        return startAnalyze;
    }

    public void setStartAnalyze(int startAnalyze) {
        this.startAnalyze = startAnalyze;
    }

    /**
     * The getter returns the double field, so setHaveCoilIn(1) reads back as 1.0, and a comparison
     * with the int 1 still matches through widening.
     */
    public double getHaveCoilIn() {
        return haveCoilIn;
    }

    /**
     * An int argument is widened into the double field.
     */
    public void setHaveCoilIn(int haveCoilIn) {
        this.haveCoilIn = haveCoilIn;
    }

    public float getCarbonCoefficient() {
        return carbonCoefficient;
    }

    public void setCarbonCoefficient(float carbonCoefficient) {
        this.carbonCoefficient = carbonCoefficient;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAnalyzeTime() {
        return analyzeTime;
    }

    public void setAnalyzeTime(String analyzeTime) {
        this.analyzeTime = analyzeTime;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public int getMaintenanceDuration() {
        return maintenanceDuration;
    }

    public void setMaintenanceDuration(int maintenanceDuration) {
        this.maintenanceDuration = maintenanceDuration;
    }

    public int getYXNumber() {
        return YXNumber;
    }

    public void setYXNumber(int YXNumber) {
        this.YXNumber = YXNumber;
    }

    public int getNewsNumber() {
        return newsNumber;
    }

    public void setNewsNumber(int newsNumber) {
        this.newsNumber = newsNumber;
    }

    public int getYCNumber() {
        return YCNumber;
    }

    public void setYCNumber(int YCNumber) {
        this.YCNumber = YCNumber;
    }

    public int getCCNumber() {
        return CCNumber;
    }

    public void setCCNumber(int CCNumber) {
        this.CCNumber = CCNumber;
    }

    /**
     * Both getters return the same flag, covering the is-prefixed and get-prefixed bean naming
     * styles.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * This setter and setSelected both write the same field, so either can be called.
     */
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public double getHaveSafety() {
        return haveSafety;
    }

    public void setHaveSafety(int haveSafety) {
        this.haveSafety = haveSafety;
    }

    public int getProcotolAnalyze() {
        return procotolAnalyze;
    }

    public void setProcotolAnalyze(int procotolAnalyze) {
        this.procotolAnalyze = procotolAnalyze;
    }

    public int getStationState() {
        return stationState;
    }

    public void setStationState(int stationState) {
        this.stationState = stationState;
    }

    public String getAdminPwd() {
        return adminPwd;
    }

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public ProjectBean getmProjectBean() {
        return mProjectBean;
    }

    public void setmProjectBean(ProjectBean mProjectBean) {
        this.mProjectBean = mProjectBean;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getUserData() {
        return userData;
    }

    public void setUserData(int userData) {
        this.userData = userData;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Overrides PickerItem with the constant 2, the same for every station and unaffected by any
     * field.
     */
    @Override
    public int getType() {
        return 2;
    }

    /**
     * The output omits result, userData, desc, groupName, userId, mProjectBean, projectName,
     * authority, adminPwd, alarm and data, and prints structureArea without the quotes the other
     * strings get.
     */
    @Override
    public String toString() {
        return "StationBean{" +
                "projectID='" + projectID + '\'' +
                ", areaID='" + areaID + '\'' +
                ", stationID='" + stationID + '\'' +
                ", stationName='" + stationName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", enabledProtect=" + enabledProtect +
                ", serverID='" + serverID + '\'' +
                ", deviceNumber=" + deviceNumber +
                ", comment='" + comment + '\'' +
                ", stationPath='" + stationPath + '\'' +
                ", stationAddress='" + stationAddress + '\'' +
                ", stationElectricType=" + stationElectricType +
                ", language=" + language +
                ", electricIndustry=" + electricIndustry +
                ", structureArea=" + structureArea +
                ", startAnalyze=" + startAnalyze +
                ", haveCoilIn=" + haveCoilIn +
                ", analyzeTime='" + analyzeTime + '\'' +
                ", carbonCoefficient=" + carbonCoefficient +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", maintenanceTime='" + maintenanceTime + '\'' +
                ", maintenanceDuration=" + maintenanceDuration +
                ", YXNumber=" + YXNumber +
                ", newsNumber=" + newsNumber +
                ", YCNumber=" + YCNumber +
                ", CCNumber=" + CCNumber +
                ", sortLetters='" + sortLetters + '\'' +
                ", isSelected=" + isSelected +
                ", haveSafety=" + haveSafety +
                ", procotolAnalyze=" + procotolAnalyze +
                ", stationState=" + stationState +
                '}';
    }
}
