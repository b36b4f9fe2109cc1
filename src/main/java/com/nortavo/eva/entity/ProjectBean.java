/*
 * Holds one project or project group, filled by Gson from server JSON and, for part of its fields,
 * stored by ProjectBeanDao. @SerializedName maps server keys onto fields, and fields without it
 * match JSON keys by their own names. The DAO reads and writes only uId, the ids, name, times,
 * node, address, comment, creator, authority, reserve and isSelect, through the getters and
 * setters. The station lists, counts and the boolean isSelected therefore exist only in memory or
 * JSON. The nested ProjectBean and StationBean lists give the bean a tree shape, and getType
 * derives a picker kind from node.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;
import app.base.list.tree.PickerItem;

import java.io.Serializable;
import java.util.List;

public class ProjectBean extends PickerItem implements Serializable {
    /**
     * Filled from JSON key "isSel". It is independent of the int isSelect below and is never
     * stored by the DAO, so a bean read back from the database always has it false.
     */
    @SerializedName("isSel")
    public boolean isSelected = false;
    /**
     * Being static, it is not part of any instance's Gson output. It fixes the Java serialization
     * version so serialized instances stay readable while this value and the fields remain
     * compatible.
     */
    public static final long serialVersionUID = 1L;
    @SerializedName("groupId")
    public String groupID;
    /**
     * Has no annotation, so Gson matches the JSON key "areaID" exactly; the same holds for every
     * unannotated field here.
     */
    public String areaID;
    @SerializedName("projectId")
    public String projectID;
    @SerializedName("name")
    public String projectName;
    public String createTime;
    @SerializedName("node")
    public int node;
    @SerializedName("address")
    public String address;
    @SerializedName("comment")
    public String comment;
    /**
     * Read from JSON key "userAuth". It is stored in a NOT NULL integer column, so a bean that
     * never received it persists 0.
     */
    @SerializedName("userAuth")
    public int authority;
    public String authorizedTime;
    public int reserve;
    /**
     * Like stationNum, it is set only by some constructors and setters and is not stored in the
     * database.
     */
    public int projectNum;//包含项目数
    public int stationNum; //包含站点数
    /**
     * Stations decoded from the JSON array "station". It is held in memory only; readEntity never
     * fills it.
     */
    @SerializedName("station")
    public List<StationBean> stationBeanList;
    @SerializedName("creator")
    public String creator;
    public String userId;
    /**
     * Decoded from JSON "id". It is a separate value from projectID and from uId; uId is the
     * database primary key.
     */
    @SerializedName("id")
    public String itemId;
    /**
     * Int selection value from JSON "select". It is the only selection state the DAO persists, as
     * column "selected".
     */
    @SerializedName("select")
    public int isSelect;//是否选中
    public String uId;

    /**
     * Together with online, it comes from the JSON keys totalNum and onlineNum and is never
     * persisted.
     */
    @SerializedName("totalNum")
    public int total;//总数
    @SerializedName("onlineNum")
    public int online;
    /**
     * Child projects as further ProjectBean objects, so Gson applies these same key mappings
     * recursively at each level.
     */
    @SerializedName("subproject")
    public List<ProjectBean> subProjectBeanList;
    public String extId;
    /**
     * Plain reference to another bean with no annotation. It is neither stored nor printed by
     * toString.
     */
    public ProjectBean mGroupProjectBean;
    public List<ProjectBean> project;//项目列表


    /**
     * The only constructor that sets uId, the DAO primary key, and creator. Beans built with the
     * other constructors keep uId null until setUId or setuId is called.
     */
    public ProjectBean(String uId, String groupID, String areaID, String projectID, String projectName, String createTime, int node, String address, String comment, String creator, int authority, String authorizedTime, int reserve, int isSelect) {
        this.uId = uId;
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.creator = creator;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.isSelect = isSelect;
    }

    /**
     * getuId/setuId and getUId/setUId all work on the same field; the DAO calls the upper-case
     * pair.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * Every field not passed here keeps its Java default: null, 0 or false.
     */
    public ProjectBean(String groupID, String projectID, String projectName) {
        this.groupID = groupID;
        this.projectID = projectID;
        this.projectName = projectName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    /**
     * Sets the boolean isSelected, not the persisted int isSelect, so a bean built here stores 0
     * as its selection value.
     */
    public ProjectBean(String groupID, String areaID, String projectID, String projectName, String createTime, int node, String address, String comment, int authority, String authorizedTime, int reserve, boolean isSelected) {
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.isSelected = isSelected;

    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }


    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public List<StationBean> getStationBeanList() {
        return stationBeanList;
    }

    public void setStationBeanList(List<StationBean> stationBeanList) {
        this.stationBeanList = stationBeanList;
    }

    /**
     * Parameter order differs from the neighbouring constructors: projectID comes first and node
     * comes before createTime. Because most arguments are Strings, a swapped call still compiles.
     */
    public ProjectBean(String projectID, String projectName, String groupID, String areaID, int node, String createTime, String address, String comment, int authority, List<StationBean> stationBeanList) {
        this.projectID = projectID;
        this.projectName = projectName;
        this.groupID = groupID;
        this.areaID = areaID;
        this.node = node;
        this.createTime = createTime;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.stationBeanList = stationBeanList;
    }

    public ProjectBean(String groupID, String areaID, String projectID, String projectName, String createTime, int node, String address, String comment, int authority, String authorizedTime, int reserve, List<StationBean> stationBeanList) {
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationBeanList = stationBeanList;
    }

    /**
     * stationNum comes before projectNum in the parameter list.
     */
    public ProjectBean(String groupID, String areaID, String projectID, String projectName, String createTime, int node, String address, String comment, int authority, String authorizedTime, int reserve, int stationNum, int projectNum, List<StationBean> stationBeanList) {
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationNum = stationNum;
        this.projectNum = projectNum;
        this.stationBeanList = stationBeanList;
    }

    /**
     * groupID is assigned last, but since no assignment reads another field, the order has no
     * effect.
     */
    public ProjectBean(String groupID, String areaID, String projectID, String projectName, String createTime, int node, String address, String comment, int authority, String authorizedTime, int reserve, int stationNum) {
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationNum = stationNum;
        this.groupID = groupID;
    }

    /**
     * Takes no groupID. It differs from the 11-argument constructor below only by the trailing
     * projectNum, and overloads are chosen by argument count.
     */
    public ProjectBean(String areaID, String projectID, String projectName, String createTime, int node, String address, String comment, int authority, String authorizedTime, int reserve, int stationNum, int projectNum) {
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationNum = stationNum;
        this.projectNum = projectNum;
    }

    public ProjectBean(String groupID, String areaID, String projectID, String projectName, String createTime, int node, String address, String comment) {
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
    }

    /**
     * Also leaves groupID null.
     */
    public ProjectBean(String areaID, String projectID, String projectName, String createTime, int node, String address, String comment, int authority, String authorizedTime, int reserve, int stationNum) {
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationNum = stationNum;

    }


    /**
     * Used by ProjectBeanDao.readEntity, which then fills the stored columns through setters; all
     * other fields stay at their defaults.
     */
    public ProjectBean() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getAuthorizedTime() {
        return authorizedTime;
    }

    public void setAuthorizedTime(String authorizedTime) {
        this.authorizedTime = authorizedTime;
    }

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public int getStationNum() {
        return stationNum;
    }

    public void setStationNum(int stationNum) {
        this.stationNum = stationNum;
    }

    public int getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    /**
     * Works on the boolean isSelected, not on the int isSelect read by getIsSelect.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<ProjectBean> getSubProjectBeanList() {
        return subProjectBeanList;
    }

    public void setSubProjectBeanList(List<ProjectBean> subProjectBeanList) {
        this.subProjectBeanList = subProjectBeanList;
    }


    /**
     * Maps node to a picker kind: node 2 gives 0, and any other value, such as 0, 1 or 3, gives 1.
     */
    @Override
    public int getType() {
        if (node == 2) {
            return 0;
        } else {
            return 1;
        }
    }

    public ProjectBean getmGroupProjectBean() {
        return mGroupProjectBean;
    }

    public void setmGroupProjectBean(ProjectBean mGroupProjectBean) {
        this.mGroupProjectBean = mGroupProjectBean;
    }

    /**
     * Leaves out itemId, total, online, extId, subProjectBeanList, mGroupProjectBean and project,
     * so the nested ProjectBean references are not printed. stationBeanList is rendered through
     * its elements' own toString.
     */
    @Override
    public String toString() {
        return "ProjectBean{" +
                "uId='" + uId + '\'' +
                ", groupID='" + groupID + '\'' +
                ", areaID='" + areaID + '\'' +
                ", projectID='" + projectID + '\'' +
                ", projectName='" + projectName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", node=" + node +
                ", address='" + address + '\'' +
                ", comment='" + comment + '\'' +
                ", creator='" + creator + '\'' +
                ", authority=" + authority +
                ", authorizedTime='" + authorizedTime + '\'' +
                ", reserve=" + reserve +
                ", isSelect=" + isSelect +
                ", stationNum=" + stationNum +
                ", projectNum=" + projectNum +
                ", userId='" + userId + '\'' +
                ", stationBeanList=" + stationBeanList +
                ", isSelected=" + isSelected +
                '}';
    }
}
