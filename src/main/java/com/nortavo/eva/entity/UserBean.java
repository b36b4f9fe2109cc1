/*
 * Holds a user account profile together with the result, desc and userData fields of a server
 * reply, exchanged as JSON through Gson. @SerializedName maps short JSON keys to longer Java
 * names, for example "md5" to passwordMD5, "tele" to telephone and "auth" to
 * administrationAuthority. Fields without the annotation use their own names as keys. The getters
 * and setters only read and write the fields, with no checks or conversion.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable as long as the class stays
     * compatible.
     */
    public static final long serialVersionUID = -763618247875550322L;

    /**
     * bornData  生日
     * isLock 锁定状态
     * newsNum 消息新闻数量
     * lastTime  最后登陆时间
     * applyTime 申请时间
     * Email 邮箱
     * telephone 电话号码
     * currentAddress 地址信息
     * status 审核状态
     * comment 个人描述
     * administrationAuthority 管理权限
     */

    /**
     * 用户id
     */
    @SerializedName("userId")
    public String userID;
    /**
     * 用户密码
     */
    @SerializedName("md5")
    public String passwordMD5;
    /**
     * 昵称
     */
    @SerializedName("name")
    public String petName;
    /**
     * 性别
     */
    @SerializedName("sex")
    public int sex;

    public String bornData;
    /**
     * 邮箱
     */
    @SerializedName("mail")
    public String Email;

    /**
     * 电话号码
     */
    @SerializedName("tele")
    public String telephone;
    /**
     * 地址
     */
    @SerializedName("address")
    public String currentAddress;
    /**
     * 申请时间
     */
    @SerializedName("time")
    public String applyTime;
    /**
     * 描述
     */
    @SerializedName("comment")
    public String comment;
    /**
     * 状态
     */
    @SerializedName("status")
    public int status;

    /**
     * 返回信息状态
     */
    public int result;
    /**
     * desc：返回信息描述
     */
    public String desc;
    /**
     * userData, userType, isLock and lastTime have no annotation either, so their JSON keys match
     * the field names.
     */
    public int userData;

    public int userType;
    public int isLock;
    @SerializedName("newsNum")
    public int newsNum;
    public String lastTime;
    /**
     * Gson reads and writes this field under the key "img".
     */
    @SerializedName("img")
    public String userPath;
    /**
     * Gson uses the key "parentId" for this field.
     */
    @SerializedName("parentId")
    public String userParentId;

    /**
     * Gson uses the key "auth" for this field.
     */
    @SerializedName("auth")
    public int administrationAuthority;

    /**
     * The constructor leaves result, desc, userData and newsNum at their defaults (0 or null).
     * Those fields are filled only by Gson or by the setters.
     */
    public UserBean(String userID, String passwordMD5, String petName, int sex, String bornData, String email, String telephone, String currentAddress, String applyTime, String comment, int status, int userType, int isLock, String lastTime, String userPath, String userParentId, int administrationAuthority) {
        this.userID = userID;
        this.passwordMD5 = passwordMD5;
        this.petName = petName;
        this.sex = sex;
        this.bornData = bornData;
        // The parameter is the lower-case email while the field is the capitalised Email, so no
        // this. qualifier is needed.
        Email = email;
        this.telephone = telephone;
        this.currentAddress = currentAddress;
        this.applyTime = applyTime;
        this.comment = comment;
        this.status = status;
        this.userType = userType;
        this.isLock = isLock;
        this.lastTime = lastTime;
        this.userPath = userPath;
        this.userParentId = userParentId;
        this.administrationAuthority = administrationAuthority;
    }

    public int getAdministrationAuthority() {
        return administrationAuthority;
    }

    public void setAdministrationAuthority(int administrationAuthority) {
        this.administrationAuthority = administrationAuthority;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPasswordMD5() {
        return passwordMD5;
    }

    public void setPasswordMD5(String passwordMD5) {
        this.passwordMD5 = passwordMD5;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBornData() {
        return bornData;
    }

    public void setBornData(String bornData) {
        this.bornData = bornData;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * As in the constructor, the lower-case parameter and the capitalised field have different
     * names.
     */
    public void setEmail(String email) {
        Email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserData() {
        return userData;
    }

    public void setUserData(int userData) {
        this.userData = userData;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getUserPath() {
        return userPath;
    }

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    public String getUserParentId() {
        return userParentId;
    }

    public void setUserParentId(String userParentId) {
        this.userParentId = userParentId;
    }

    /**
     * Gson can create the object through this constructor before it fills the fields from JSON.
     */
    public UserBean() {

    }

    @Override
    public String toString() {
        // The output leaves out result, desc, userData, newsNum and administrationAuthority.
        return "UserBean{" +
                ", userID='" + userID + '\'' +
                ", passwordMD5='" + passwordMD5 + '\'' +
                ", petName='" + petName + '\'' +
                ", sex=" + sex +
                ", bornData='" + bornData + '\'' +
                ", Email='" + Email + '\'' +
                ", telephone='" + telephone + '\'' +
                ", currentAddress='" + currentAddress + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", comment='" + comment + '\'' +
                ", status=" + status +
                ", userType=" + userType +
                ", isLock=" + isLock +
                ", lastTime='" + lastTime + '\'' +
                ", userPath='" + userPath + '\'' +
                ", userParentId='" + userParentId + '\'' +
                '}';
    }
}
