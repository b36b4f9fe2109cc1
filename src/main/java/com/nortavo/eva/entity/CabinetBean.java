/*
 * Holds one switchgear cabinet record as a Gson-mapped, Serializable data object, together with
 * the links and child collections that place it in a station tree. Annotated fields accept several
 * JSON key spellings on input and write the first key on output, so payloads using either naming
 * fill the same Java field. Each constructor sets a different subset of fields, and anything it
 * skips keeps null or 0 until a setter or a direct field write changes it. Every field is public,
 * so the getters, the setters and direct access all read and write the same state.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import com.nortavo.eva.entity.stationconfig.ComBean;

import java.io.Serializable;
import java.util.List;

/**
 * 开关柜基本参数数据类
 */

public class CabinetBean implements Serializable
{
    /**
     * The five id fields and levelType give the cabinet's position in the tree. Only the
     * ten-argument constructor below sets all six at once, and none of them has a JSON alias.
     */
    public String   stationId;                           //站点id
    public String   parentLevelId;                       //存储上级id
    public String   subLevelId;                          //存储下级id
    public String   leftCoilInId;                        //存储左进线父节点
    public String   rightCoilInId;                       //存储右进线父节点
    public int      levelType;                           //父子节点类型
    /**
     * On input either boxId or boxNo fills cabinetNumber; on output Gson writes boxId.
     */
    @SerializedName(value = "boxId", alternate = "boxNo")
    public String   cabinetNumber;                       //柜号
    /**
     * Reads product or productId and writes product.
     */
    @SerializedName(value = "product", alternate = "productId")
    public String   manufacturer;                        //生产厂家
    /**
     * Reads type or type1 into an int, so a missing key leaves 0.
     */
    @SerializedName(value = "type", alternate = "type1")
    public int      cabinetType;                         //柜类型
    /**
     * Reads name or name1 and writes name.
     */
    @SerializedName(value = "name", alternate = "name1")
    public String   cabinetName;                         //柜名称
    /**
     * The same value is also reached through getCabinetSort and setCabinetSort, which read and
     * write this field.
     */
    public int      serialNumber;                        //柜序号
    public String   cabinetId;                           //cabinetId
    /**
     * Reads model or model1 and writes model.
     */
    @SerializedName(value = "model", alternate = "model1")
    public String   cabinetModelNumber;                  //柜型号
    /**
     * Three input keys map here: logicNo, logicNo1 and devId. Output uses logicNo.
     */
    @SerializedName(value = "logicNo", alternate = {"logicNo1", "devId"})
    public String   gatewayId;                           //网关id
    /**
     * Reads comment or comment1 and writes comment.
     */
    @SerializedName(value = "comment", alternate = "comment1")
    public String   cabinetDesc;                         //柜描述
    /**
     * Kept as the raw string from the payload or constructor; this class does no parsing or format
     * check on it.
     */
    @SerializedName(value = "time", alternate = "time1")
    public String   time;                                //录入时间
    /**
     * Reads mdlStr or mdlStr1 and writes mdlStr.
     */
    @SerializedName(value = "mdlStr", alternate = {"mdlStr1"})
    public String   moduleDesc;                          //模块
    /**
     * Reads mark or mark1 and writes mark.
     */
    @SerializedName(value = "mark", alternate = "mark1")
    public String   attributionSign;                     //归属标记
    /**
     * An int flag, so an absent JSON key leaves it at 0.
     */
    public int      isCloseChild;                        //是否开启电子标签
    /**
     * Only the key addr is accepted. With no alternate, a missing key leaves 0, which looks the
     * same as a real address of 0.
     */
    @SerializedName(value = "addr")
    public int      address;                             //模块地址
    /**
     * The three address lists are independent references. Setters and constructors store the
     * caller's list object itself, so later changes to that list show up here.
     */
    public List<Integer> addressList;                    //多个电子标签地址和基本信息
    public List<Integer> addressListDelete;              //多个删除电子标签地址
    public List<Integer> addressListCreate;              //多个新创建的电子标签地址
    /**
     * Its element type is the enclosing class, so Gson parses a nested array of cabinet objects
     * into CabinetBean instances recursively. The fields desc and result sit beside it.
     */
    public List<CabinetBean> data;
    public String desc;
    public List<ElectricBean> mElectricBeanList;         //多个电子标签
    public ElectricBean mElectricBean;
    public int result;
    public int userData;
    public GatewayBean gatewayBean;
    /**
     * mList1 through mList7 are seven separate lists of cabinets with no JSON alias. No
     * constructor sets them, and toString prints none of them, so logging a parent does not walk
     * into these children.
     */
    public List<CabinetBean> mList1;
    public List<CabinetBean> mList2;
    public List<CabinetBean> mList3;
    public List<CabinetBean> mList4;
    public List<CabinetBean> mList5;
    public List<CabinetBean> mList6;
    public List<CabinetBean> mList7;
    /*自动配置*/
    public List<ComBean> mComBeanList;
    /**
     * The five numbered ComBean lists are filled only by the nineteen-argument constructor or
     * their setters; every other constructor leaves them null.
     */
    public List<ComBean> mComBeanList0;
    public List<ComBean> mComBeanList1;
    public List<ComBean> mComBeanList2;
    public List<ComBean> mComBeanList3;
    public List<ComBean> mComBeanList4;


    public int getAddress()
    {
        return address;
    }


    public List<Integer> getAddressList()
    {
        return addressList;
    }


    public List<Integer> getAddressListCreate()
    {
        return addressListCreate;
    }


    public List<Integer> getAddressListDelete()
    {
        return addressListDelete;
    }


    public String getAttributionSign()
    {
        return attributionSign;
    }


    public String getCabinetDesc()
    {
        return cabinetDesc;
    }


    public String getCabinetId()
    {
        return cabinetId;
    }


    public String getCabinetModelNumber()
    {
        return cabinetModelNumber;
    }


    public String getCabinetName()
    {
        return cabinetName;
    }


    public String getCabinetNumber()
    {
        return cabinetNumber;
    }


    /**
     * Reads serialNumber, the same field getSerialNumber returns; there is no separate sort field.
     */
    public int getCabinetSort()
    {
        return serialNumber;
    }


    public int getCabinetType()
    {
        return cabinetType;
    }


    /**
     * Only the three-argument constructor or setGatewayBean sets this reference, so it is null for
     * beans built any other way unless written directly.
     */
    public GatewayBean getGatewayBean()
    {
        return gatewayBean;
    }


    public String getGatewayId()
    {
        return gatewayId;
    }


    public int getIsCloseChild()
    {
        return isCloseChild;
    }


    public String getLeftCoilInId()
    {
        return leftCoilInId;
    }


    public int getLevelType()
    {
        return levelType;
    }


    public String getManufacturer()
    {
        return manufacturer;
    }


    public String getModuleDesc()
    {
        return moduleDesc;
    }


    public String getParentLevelId()
    {
        return parentLevelId;
    }


    public String getRightCoilInId()
    {
        return rightCoilInId;
    }


    public int getSerialNumber()
    {
        return serialNumber;
    }


    public String getStationId()
    {
        return stationId;
    }


    public String getSubLevelId()
    {
        return subLevelId;
    }


    public String getTime()
    {
        return time;
    }


    /**
     * Set by the twelve-, fourteen- and nineteen-argument constructors or by its setter; otherwise
     * null.
     */
    public List<ComBean> getmComBeanList()
    {
        return mComBeanList;
    }


    public List<ComBean> getmComBeanList0()
    {
        return mComBeanList0;
    }


    public List<ComBean> getmComBeanList1()
    {
        return mComBeanList1;
    }


    public List<ComBean> getmComBeanList2()
    {
        return mComBeanList2;
    }


    public List<ComBean> getmComBeanList3()
    {
        return mComBeanList3;
    }


    public List<ComBean> getmComBeanList4()
    {
        return mComBeanList4;
    }


    /**
     * No constructor fills this single bean, only the setter or a direct field write, so it is
     * null after construction.
     */
    public ElectricBean getmElectricBean()
    {
        return mElectricBean;
    }


    /**
     * Filled by the fourteen- and nineteen-argument constructors or the setter; the list is stored
     * by reference.
     */
    public List<ElectricBean> getmElectricBeanList()
    {
        return mElectricBeanList;
    }


    public List<CabinetBean> getmList1()
    {
        return mList1;
    }


    public List<CabinetBean> getmList2()
    {
        return mList2;
    }


    public List<CabinetBean> getmList3()
    {
        return mList3;
    }


    public List<CabinetBean> getmList4()
    {
        return mList4;
    }


    public List<CabinetBean> getmList5()
    {
        return mList5;
    }


    public List<CabinetBean> getmList6()
    {
        return mList6;
    }


    public List<CabinetBean> getmList7()
    {
        return mList7;
    }


    public void setAddress(int address)
    {
        this.address = address;
    }


    /**
     * Stores the given reference as is, including null; no copy is made.
     */
    public void setAddressList(List<Integer> addressList)
    {
        this.addressList = addressList;
    }


    public void setAddressListCreate(List<Integer> addressListCreate)
    {
        this.addressListCreate = addressListCreate;
    }


    public void setAddressListDelete(List<Integer> addressListDelete)
    {
        this.addressListDelete = addressListDelete;
    }


    public void setAttributionSign(String attributionSign)
    {
        this.attributionSign = attributionSign;
    }


    public void setCabinetDesc(String cabinetDesc)
    {
        this.cabinetDesc = cabinetDesc;
    }


    public void setCabinetId(String cabinetId)
    {
        this.cabinetId = cabinetId;
    }


    public void setCabinetModelNumber(String cabinetModelNumber)
    {
        this.cabinetModelNumber = cabinetModelNumber;
    }


    public void setCabinetName(String cabinetName)
    {
        this.cabinetName = cabinetName;
    }


    public void setCabinetNumber(String cabinetNumber)
    {
        this.cabinetNumber = cabinetNumber;
    }


    /**
     * Writes serialNumber, so it overwrites whatever setSerialNumber stored, and the reverse also
     * holds.
     */
    public void setCabinetSort(int serialNumber)
    {
        this.serialNumber = serialNumber;
    }


    public void setCabinetType(int cabinetType)
    {
        this.cabinetType = cabinetType;
    }


    public void setGatewayBean(GatewayBean gatewayBean)
    {
        this.gatewayBean = gatewayBean;
    }


    public void setGatewayId(String gatewayId)
    {
        this.gatewayId = gatewayId;
    }


    public void setIsCloseChild(int isCloseChild)
    {
        this.isCloseChild = isCloseChild;
    }


    public void setLeftCoilInId(String leftCoilInId)
    {
        this.leftCoilInId = leftCoilInId;
    }


    public void setLevelType(int levelType)
    {
        this.levelType = levelType;
    }


    public void setManufacturer(String manufacturer)
    {
        this.manufacturer = manufacturer;
    }


    public void setModuleDesc(String moduleDesc)
    {
        this.moduleDesc = moduleDesc;
    }


    public void setParentLevelId(String parentLevelId)
    {
        this.parentLevelId = parentLevelId;
    }


    public void setRightCoilInId(String rightCoilInId)
    {
        this.rightCoilInId = rightCoilInId;
    }


    public void setSerialNumber(int serialNumber)
    {
        this.serialNumber = serialNumber;
    }


    public void setStationId(String stationId)
    {
        this.stationId = stationId;
    }


    public void setSubLevelId(String subLevelId)
    {
        this.subLevelId = subLevelId;
    }


    public void setTime(String time)
    {
        this.time = time;
    }


    public void setmComBeanList(List<ComBean> mComBeanList)
    {
        this.mComBeanList = mComBeanList;
    }


    public void setmComBeanList0(List<ComBean> mComBeanList0)
    {
        this.mComBeanList0 = mComBeanList0;
    }


    public void setmComBeanList1(List<ComBean> mComBeanList1)
    {
        this.mComBeanList1 = mComBeanList1;
    }


    public void setmComBeanList2(List<ComBean> mComBeanList2)
    {
        this.mComBeanList2 = mComBeanList2;
    }


    public void setmComBeanList3(List<ComBean> mComBeanList3)
    {
        this.mComBeanList3 = mComBeanList3;
    }


    public void setmComBeanList4(List<ComBean> mComBeanList4)
    {
        this.mComBeanList4 = mComBeanList4;
    }


    public void setmElectricBean(ElectricBean mElectricBean)
    {
        this.mElectricBean = mElectricBean;
    }


    public void setmElectricBeanList(List<ElectricBean> mElectricBeanList)
    {
        this.mElectricBeanList = mElectricBeanList;
    }


    public void setmList1(List<CabinetBean> mList1)
    {
        this.mList1 = mList1;
    }


    public void setmList2(List<CabinetBean> mList2)
    {
        this.mList2 = mList2;
    }


    public void setmList3(List<CabinetBean> mList3)
    {
        this.mList3 = mList3;
    }


    public void setmList4(List<CabinetBean> mList4)
    {
        this.mList4 = mList4;
    }


    public void setmList5(List<CabinetBean> mList5)
    {
        this.mList5 = mList5;
    }


    public void setmList6(List<CabinetBean> mList6)
    {
        this.mList6 = mList6;
    }


    public void setmList7(List<CabinetBean> mList7)
    {
        this.mList7 = mList7;
    }


    /**
     * Prints the identity, hierarchy and catalogue fields, the three address lists, the electric
     * bean list, the gateway bean and mComBeanList. It leaves out data, desc, result, userData,
     * address, mElectricBean, the seven cabinet lists and the numbered ComBean lists, so printing
     * a bean does not walk its nested CabinetBean lists.
     */
    @Override
    public String toString()
    {
        return "CabinetBean{" +
                "stationId='" + stationId + '\'' +
                ", parentLevelId='" + parentLevelId + '\'' +
                ", subLevelId='" + subLevelId + '\'' +
                ", leftCoilInId='" + leftCoilInId + '\'' +
                ", rightCoilInId='" + rightCoilInId + '\'' +
                ", levelType=" + levelType +
                ", cabinetNumber='" + cabinetNumber + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", cabinetType=" + cabinetType +
                ", cabinetName='" + cabinetName + '\'' +
                ", serialNumber=" + serialNumber +
                ", cabinetId='" + cabinetId + '\'' +
                ", cabinetModelNumber='" + cabinetModelNumber + '\'' +
                ", gatewayId='" + gatewayId + '\'' +
                ", cabinetDesc='" + cabinetDesc + '\'' +
                ", time='" + time + '\'' +
                ", moduleDesc='" + moduleDesc + '\'' +
                ", attributionSign='" + attributionSign + '\'' +
                ", isCloseChild=" + isCloseChild +
                ", addressList=" + addressList +
                ", addressListDelete=" + addressListDelete +
                ", addressListCreate=" + addressListCreate +
                ", mElectricBeanList=" + mElectricBeanList +
                ", gatewayBean=" + gatewayBean +
                ", mComBeanList=" + mComBeanList +
                '}';
    }


    /**
     * Gson uses a no-argument constructor when one exists, so deserialized objects start from Java
     * defaults and only keys present in the JSON overwrite them.
     */
    public CabinetBean()
    {
    }


    /**
     * Sets only the name and the level type and leaves every id null. For example, new
     * CabinetBean("A1", 1) gives cabinetNumber null and serialNumber 0.
     */
    public CabinetBean(String cabinetName, int levelType)
    {
        this.cabinetName = cabinetName;
        this.levelType = levelType;
    }


    /**
     * Works like the two-argument form and also stores the gateway reference as given.
     */
    public CabinetBean(String cabinetName, int levelType, GatewayBean gatewayBean)
    {
        this.cabinetName = cabinetName;
        this.levelType = levelType;
        this.gatewayBean = gatewayBean;
    }


    /**
     * Fills the catalogue fields including time. gatewayId, cabinetDesc and the hierarchy ids stay
     * null, and levelType stays 0.
     */
    public CabinetBean(String stationId, String cabinetNumber, String manufacturer, int cabinetType,
            String cabinetName, int serialNumber, String cabinetId, String cabinetModelNumber, String time)
    {
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.manufacturer = manufacturer;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.cabinetId = cabinetId;
        this.serialNumber = serialNumber;
        this.cabinetModelNumber = cabinetModelNumber;
        this.time = time;
    }


    /**
     * The only constructor that sets parentLevelId, subLevelId, leftCoilInId and rightCoilInId
     * together. manufacturer, time, cabinetId and gatewayId stay null.
     */
    public CabinetBean(String stationId, String parentLevelId, String subLevelId, String leftCoilInId,
            String rightCoilInId, int levelType, String cabinetName, int serialNumber, String cabinetNumber,
            int cabinetType)
    {
        this.stationId = stationId;
        this.parentLevelId = parentLevelId;
        this.subLevelId = subLevelId;
        this.leftCoilInId = leftCoilInId;
        this.rightCoilInId = rightCoilInId;
        this.levelType = levelType;
        this.cabinetName = cabinetName;
        this.serialNumber = serialNumber;
        this.cabinetNumber = cabinetNumber;
        this.cabinetType = cabinetType;
    }


    /**
     * Sets addressList and mComBeanList but not isCloseChild or mElectricBeanList, so those stay 0
     * and null.
     */
    public CabinetBean(String stationId, String cabinetNumber, String gatewayId, String manufacturer,
            String cabinetModelNumber, String time, int cabinetType, String cabinetName, String cabinetDesc,
            List<Integer> addressList, String attributionSign,List<ComBean> mComBeanList)
    {
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.gatewayId = gatewayId;
        this.manufacturer = manufacturer;
        this.cabinetModelNumber = cabinetModelNumber;
        this.time = time;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.cabinetDesc = cabinetDesc;
        this.addressList = addressList;
        this.attributionSign = attributionSign;
        this.mComBeanList = mComBeanList;
    }


    /**
     * Like the twelve-argument form without time, attributionSign and the lists, so all list
     * fields stay null.
     */
    public CabinetBean(String stationId, String cabinetNumber, String gatewayId, String manufacturer,
            String cabinetModelNumber, int cabinetType, String cabinetName, String cabinetDesc)
    {
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.gatewayId = gatewayId;
        this.manufacturer = manufacturer;
        this.cabinetModelNumber = cabinetModelNumber;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.cabinetDesc = cabinetDesc;
    }


    /**
     * Adds isCloseChild and the electric bean list to the twelve-argument set; mComBeanList0 to
     * mComBeanList4 stay null.
     */
    public CabinetBean(String stationId, String cabinetNumber, String gatewayId, String manufacturer,
            String cabinetModelNumber, String time, int cabinetType, String cabinetName, String cabinetDesc,
            String attributionSign, int isCloseChild, List<Integer> addressList, List<ComBean> mComBeanList,
            List<ElectricBean> mElectricBeanList)
    {
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.gatewayId = gatewayId;
        this.manufacturer = manufacturer;
        this.cabinetModelNumber = cabinetModelNumber;
        this.time = time;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.cabinetDesc = cabinetDesc;
        this.attributionSign = attributionSign;
        this.isCloseChild = isCloseChild;
        this.addressList = addressList;
        this.mComBeanList = mComBeanList;
        this.mElectricBeanList = mElectricBeanList;
    }


    /**
     * The widest constructor. It works like the fourteen-argument form and also takes the five
     * numbered ComBean lists, each stored by reference.
     */
    public CabinetBean(String stationId, String cabinetNumber, String gatewayId, String manufacturer,
            String cabinetModelNumber, String time, int cabinetType, String cabinetName, String cabinetDesc,
            String attributionSign, int isCloseChild, List<Integer> addressList, List<ComBean> mComBeanList,
            List<ComBean> mComBeanList0, List<ComBean> mComBeanList1, List<ComBean> mComBeanList2,
            List<ComBean> mComBeanList3, List<ComBean> mComBeanList4, List<ElectricBean> mElectricBeanList)
    {
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.gatewayId = gatewayId;
        this.manufacturer = manufacturer;
        this.cabinetModelNumber = cabinetModelNumber;
        this.time = time;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.cabinetDesc = cabinetDesc;
        this.attributionSign = attributionSign;
        this.isCloseChild = isCloseChild;
        this.addressList = addressList;
        this.mComBeanList = mComBeanList;
        this.mComBeanList0 = mComBeanList0;
        this.mComBeanList1 = mComBeanList1;
        this.mComBeanList2 = mComBeanList2;
        this.mComBeanList3 = mComBeanList3;
        this.mComBeanList4 = mComBeanList4;
        this.mElectricBeanList = mElectricBeanList;
    }
}
