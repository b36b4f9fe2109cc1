/*
 * Flat serializable record for one row of a project/station tree. It stores project-level fields,
 * station-level fields, a pid/id pair, an isProject flag, and references to a ProjectBean and a
 * StationBean, all filled by one positional constructor. Every field is public and also has a
 * plain getter and setter with no checks, so callers can read or write either way.
 * ProjectBeanTreeSuper wraps an instance as the payload of a tree node; this class keeps no links
 * to other nodes itself.
 */
package com.nortavo.eva.entity.treenode;

import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes projectBean and stationBean. If either is non-null
 * and its class does not implement Serializable, writing throws NotSerializableException.
 */
public class ProjectBeanTree implements Serializable {
    /**
     * pid and id are stored exactly as given. Nothing here checks that they are non-null or
     * unique, or that they match projectID or stationID.
     */
    public String pid;
    public String id;
    /**
     * isProject is only stored. Nothing in this class uses it to blank out or choose between the
     * project fields and the station fields, so both groups can hold values at once.
     */
    public boolean isProject;
    public String groupID;
    public String areaID;
    public String projectID;
    public String projectName;
    /**
     * Time values such as projectCreateTime, authorizedTime, stationCreateTime, analyzeTime and
     * maintenanceTime are plain Strings. No format is parsed or enforced here, so comparing two of
     * them compares characters, not instants.
     */
    public String projectCreateTime;
    public int node;
    public String address;
    public String projectComment;
    public int authority;
    public String authorizedTime;
    public int reserve;
    public String projectStationID;
    public String stationID;
    public String stationName;
    public String stationCreateTime;
    /**
     * enabledProtect, startAnalyze and haveCoilIn are ints rather than booleans, so any int is
     * accepted and no range is checked.
     */
    public int enabledProtect;
    public String serverID;
    /**
     * deviceNumber is kept as given and is not derived from stationBean or any list, so it can
     * differ from what stationBean holds.
     */
    public int deviceNumber;
    public String stationComment;
    public String stationPath;
    public String stationAddress;
    public int stationElectricType;
    public int language;
    public int electricIndustry;
    /**
     * structureArea and carbonCoefficient are float, so only about seven significant digits
     * survive. For example, 123456.78 is stored as the nearest float, exactly 123456.78125,
     * although Float.toString still prints 123456.78.
     */
    public float structureArea;
    public int startAnalyze;
    public int haveCoilIn;
    public String analyzeTime;
    public float carbonCoefficient;
    public String maintenanceTime;
    /**
     * maintenanceDuration is a bare int with no unit recorded here, and nothing links it to
     * maintenanceTime.
     */
    public int maintenanceDuration;
    /**
     * YXNumber, YCNumber and CCNumber begin with two capitals. java.beans introspection therefore
     * keeps their property names unchanged, for example YXNumber rather than yXNumber, for
     * getYXNumber and the matching setters.
     */
    public int YXNumber;
    public int newsNumber;
    public int YCNumber;
    public int CCNumber;
    /**
     * projectBean and stationBean are held by reference. The constructor and setters store the
     * caller's objects, so later changes made through those objects show up in this record.
     */
    public ProjectBean projectBean;
    public StationBean stationBean;

    /**
     * Parameters follow the field declaration order one to one. Many neighbouring parameters share
     * a type (runs of String or of int), so passing two of them in swapped order still compiles
     * and silently fills the wrong fields. No argument is checked, copied or defaulted.
     */
    public ProjectBeanTree(String pid, String id, boolean isProject, String groupID, String areaID, String projectID, String projectName, String projectCreateTime, int node, String address, String projectComment, int authority, String authorizedTime, int reserve, String projectStationID, String stationID, String stationName, String stationCreateTime, int enabledProtect, String serverID, int deviceNumber, String stationComment, String stationPath, String stationAddress, int stationElectricType, int language, int electricIndustry, float structureArea, int startAnalyze, int haveCoilIn, String analyzeTime, float carbonCoefficient, String maintenanceTime, int maintenanceDuration, int YXNumber, int newsNumber, int YCNumber, int CCNumber, ProjectBean projectBean, StationBean stationBean) {
        this.pid = pid;
        this.id = id;
        this.isProject = isProject;
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.projectCreateTime = projectCreateTime;
        this.node = node;
        this.address = address;
        this.projectComment = projectComment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.projectStationID = projectStationID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.stationCreateTime = stationCreateTime;
        this.enabledProtect = enabledProtect;
        this.serverID = serverID;
        this.deviceNumber = deviceNumber;
        this.stationComment = stationComment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.startAnalyze = startAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.analyzeTime = analyzeTime;
        this.carbonCoefficient = carbonCoefficient;
        this.maintenanceTime = maintenanceTime;
        this.maintenanceDuration = maintenanceDuration;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        this.projectBean = projectBean;
        this.stationBean = stationBean;
    }

    /**
     * The getters and setters that follow are ordered alphabetically, not by field order. Each one
     * only reads or assigns its matching field.
     */
    public String getAddress() {
        return address;
    }

    public String getAnalyzeTime() {
        return analyzeTime;
    }

    public String getAreaID() {
        return areaID;
    }

    public int getAuthority() {
        return authority;
    }

    public String getAuthorizedTime() {
        return authorizedTime;
    }

    public int getCCNumber() {
        return CCNumber;
    }

    public float getCarbonCoefficient() {
        return carbonCoefficient;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public int getElectricIndustry() {
        return electricIndustry;
    }

    public int getEnabledProtect() {
        return enabledProtect;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getHaveCoilIn() {
        return haveCoilIn;
    }

    public String getId() {
        return id;
    }

    public int getLanguage() {
        return language;
    }

    public int getMaintenanceDuration() {
        return maintenanceDuration;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public int getNewsNumber() {
        return newsNumber;
    }

    public int getNode() {
        return node;
    }

    public String getPid() {
        return pid;
    }

    public ProjectBean getProjectBean() {
        return projectBean;
    }

    public String getProjectComment() {
        return projectComment;
    }

    public String getProjectCreateTime() {
        return projectCreateTime;
    }

    public String getProjectID() {
        return projectID;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectStationID() {
        return projectStationID;
    }

    public int getReserve() {
        return reserve;
    }

    public String getServerID() {
        return serverID;
    }

    public int getStartAnalyze() {
        return startAnalyze;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public StationBean getStationBean() {
        return stationBean;
    }

    public String getStationComment() {
        return stationComment;
    }

    public String getStationCreateTime() {
        return stationCreateTime;
    }

    public int getStationElectricType() {
        return stationElectricType;
    }

    public String getStationID() {
        return stationID;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationPath() {
        return stationPath;
    }

    public float getStructureArea() {
        return structureArea;
    }

    public int getYCNumber() {
        return YCNumber;
    }

    public int getYXNumber() {
        return YXNumber;
    }

    /**
     * The boolean getter is isProject() and the setter is setProject(boolean), so bean
     * introspection names this property project, not isProject.
     */
    public boolean isProject() {
        return isProject;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnalyzeTime(String analyzeTime) {
        this.analyzeTime = analyzeTime;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setAuthorizedTime(String authorizedTime) {
        this.authorizedTime = authorizedTime;
    }

    public void setCCNumber(int CCNumber) {
        this.CCNumber = CCNumber;
    }

    public void setCarbonCoefficient(float carbonCoefficient) {
        this.carbonCoefficient = carbonCoefficient;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setElectricIndustry(int electricIndustry) {
        this.electricIndustry = electricIndustry;
    }

    public void setEnabledProtect(int enabledProtect) {
        this.enabledProtect = enabledProtect;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setHaveCoilIn(int haveCoilIn) {
        this.haveCoilIn = haveCoilIn;
    }

    /**
     * Changing id here does not update a wrapping ProjectBeanTreeSuper, which keeps its own
     * separate id and pid fields.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setMaintenanceDuration(int maintenanceDuration) {
        this.maintenanceDuration = maintenanceDuration;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public void setNewsNumber(int newsNumber) {
        this.newsNumber = newsNumber;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * This writes the same isProject field that is also public. The parameter name differs from
     * the field, so no this. prefix is needed.
     */
    public void setProject(boolean project) {
        isProject = project;
    }

    public void setProjectBean(ProjectBean projectBean) {
        this.projectBean = projectBean;
    }

    public void setProjectComment(String projectComment) {
        this.projectComment = projectComment;
    }

    public void setProjectCreateTime(String projectCreateTime) {
        this.projectCreateTime = projectCreateTime;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectStationID(String projectStationID) {
        this.projectStationID = projectStationID;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setStartAnalyze(int startAnalyze) {
        this.startAnalyze = startAnalyze;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public void setStationBean(StationBean stationBean) {
        this.stationBean = stationBean;
    }

    public void setStationComment(String stationComment) {
        this.stationComment = stationComment;
    }

    public void setStationCreateTime(String stationCreateTime) {
        this.stationCreateTime = stationCreateTime;
    }

    public void setStationElectricType(int stationElectricType) {
        this.stationElectricType = stationElectricType;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationPath(String stationPath) {
        this.stationPath = stationPath;
    }

    public void setStructureArea(float structureArea) {
        this.structureArea = structureArea;
    }

    public void setYCNumber(int YCNumber) {
        this.YCNumber = YCNumber;
    }

    public void setYXNumber(int YXNumber) {
        this.YXNumber = YXNumber;
    }

    /**
     * String fields are wrapped in single quotes and numbers are not. A null stationName prints as
     * stationName='null', while an int 0 prints as node=0. projectBean and stationBean are
     * appended through their own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "ProjectBeanTree{" +
                "pid='" + pid + '\'' +
                ", id='" + id + '\'' +
                ", isProject=" + isProject +
                ", groupID='" + groupID + '\'' +
                ", areaID='" + areaID + '\'' +
                ", projectID='" + projectID + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectCreateTime='" + projectCreateTime + '\'' +
                ", node=" + node +
                ", address='" + address + '\'' +
                ", projectComment='" + projectComment + '\'' +
                ", authority=" + authority +
                ", authorizedTime='" + authorizedTime + '\'' +
                ", reserve=" + reserve +
                ", projectStationID='" + projectStationID + '\'' +
                ", stationID='" + stationID + '\'' +
                ", stationName='" + stationName + '\'' +
                ", stationCreateTime='" + stationCreateTime + '\'' +
                ", enabledProtect=" + enabledProtect +
                ", serverID='" + serverID + '\'' +
                ", deviceNumber=" + deviceNumber +
                ", stationComment='" + stationComment + '\'' +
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
                ", maintenanceTime='" + maintenanceTime + '\'' +
                ", maintenanceDuration=" + maintenanceDuration +
                ", YXNumber=" + YXNumber +
                ", newsNumber=" + newsNumber +
                ", YCNumber=" + YCNumber +
                ", CCNumber=" + CCNumber +
                ", projectBean=" + projectBean +
                ", stationBean=" + stationBean +
                '}';
    }
}
