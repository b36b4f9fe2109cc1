/*
 * Holds one timestamped sample of three-phase voltage, current, power factor, power and frequency
 * readings as a point on a curve. It also has fields for a point's ids, unit, limits and lists of
 * station energy beans. The overloaded constructors decide which readings are filled by how many
 * floats they take, and readings a constructor does not take stay 0.0f.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 曲线bean
 */

public class CurveBean implements Serializable
{
    /**
     * While this value is unchanged, serialized instances stay readable. Changing it makes Java
     * serialization reject older streams with InvalidClassException.
     */
    public static final long serialVersionUID = 1022010987044341345L;
    /**
     * timestamp and timeLong are separate fields. Nothing here derives one from the other, and
     * only the eight-argument constructor sets both.
     */
    public String timestamp;                         //时间码
    public long  timeLong;                           //时间毫秒戳
    public float tgUa;                               //A相电压
    public float tgUb;                               //B相电压
    public float tgUc;                               //C相电压
    public float tgIa;                               //A相电流
    public float tgIb;                               //B相电流
    public float tgIc;                               //C相电流
    public float tgPFa;                              //A相功率因数
    public float tgPFb;                              //B相功率因数
    public float tgPFc;                              //C相功率因数
    public float tgPa;                               //A相功率
    public float tgPb;                               //B相功率
    public float tgPc;                               //C相功率
    public float tgHz;                               //频率
    public String devId;                             //站点id
    public String tableId;                           //表id
    public String unit;                              //存储单位
    public String name;                              //名称
    public int    userData;                          //用户数据
    public int    result;                            //状态码
    public long   CombId;                            //复合Id
    public int    type;                              //标识
    public float  up;                                //上行
    public float  down;                              //下行
    public String desc;                              //描述
    public int    addr;                              //模块地址
    public long   pointId;                           //点id
    /**
     * mList and data hold the same element type, but only mList has a getter and setter; data is
     * reached through the public field.
     */
    public List<StationEnergyBean> mList;
    public List<StationEnergyBean> data;


    public float getTgHz()
    {
        return tgHz;
    }


    public float getTgIa()
    {
        return tgIa;
    }


    public float getTgIb()
    {
        return tgIb;
    }


    public float getTgIc()
    {
        return tgIc;
    }


    public float getTgPFa()
    {
        return tgPFa;
    }


    public float getTgPFb()
    {
        return tgPFb;
    }


    public float getTgPFc()
    {
        return tgPFc;
    }


    public float getTgPa()
    {
        return tgPa;
    }


    public float getTgPb()
    {
        return tgPb;
    }


    public float getTgPc()
    {
        return tgPc;
    }


    public float getTgUa()
    {
        return tgUa;
    }


    public float getTgUb()
    {
        return tgUb;
    }


    public float getTgUc()
    {
        return tgUc;
    }


    public long getTimeLong()
    {
        return timeLong;
    }


    public String getTimestamp()
    {
        return timestamp;
    }


    public List<StationEnergyBean> getmList()
    {
        return mList;
    }


    public void setTgHz(float tgHz)
    {
        this.tgHz = tgHz;
    }


    public void setTgIa(float tgIa)
    {
        this.tgIa = tgIa;
    }


    public void setTgIb(float tgIb)
    {
        this.tgIb = tgIb;
    }


    public void setTgIc(float tgIc)
    {
        this.tgIc = tgIc;
    }


    public void setTgPFa(float tgPFa)
    {
        this.tgPFa = tgPFa;
    }


    public void setTgPFb(float tgPFb)
    {
        this.tgPFb = tgPFb;
    }


    public void setTgPFc(float tgPFc)
    {
        this.tgPFc = tgPFc;
    }


    public void setTgPa(float tgPa)
    {
        this.tgPa = tgPa;
    }


    public void setTgPb(float tgPb)
    {
        this.tgPb = tgPb;
    }


    public void setTgPc(float tgPc)
    {
        this.tgPc = tgPc;
    }


    public void setTgUa(float tgUa)
    {
        this.tgUa = tgUa;
    }


    public void setTgUb(float tgUb)
    {
        this.tgUb = tgUb;
    }


    public void setTgUc(float tgUc)
    {
        this.tgUc = tgUc;
    }


    public void setTimeLong(long timeLong)
    {
        this.timeLong = timeLong;
    }


    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }


    public void setmList(List<StationEnergyBean> mList)
    {
        this.mList = mList;
    }


    /**
     * Prints the fifteen measurement and time fields only. Ids, unit, limits and both lists are
     * left out, so the output includes no nested StationEnergyBean entries.
     */
    @Override
    public String toString()
    {
        return "CurveBean{" +
                "tgUa=" + tgUa +
                ", tgUb=" + tgUb +
                ", tgUc=" + tgUc +
                ", tgIa=" + tgIa +
                ", tgIb=" + tgIb +
                ", tgIc=" + tgIc +
                ", tgPa=" + tgPa +
                ", tgPb=" + tgPb +
                ", tgPc=" + tgPc +
                ", tgPFa=" + tgPFa +
                ", tgPFb=" + tgPFb +
                ", tgPFc=" + tgPFc +
                ", tgHz=" + tgHz +
                ", timestamp='" + timestamp + '\'' +
                ", timeLong=" + timeLong +
                '}';
    }


    /**
     * Three floats and a string select this overload. For example, new CurveBean(220f, 221f, 219f,
     * "t") fills the three voltage fields and timestamp, leaving current, power and frequency at
     * 0.0f and timeLong at 0.
     */
    public CurveBean(float tgUa, float tgUb, float tgUc, String timestamp)
    {
        this.tgUa = tgUa;
        this.tgUb = tgUb;
        this.tgUc = tgUc;
        this.timestamp = timestamp;
    }


    /**
     * Four floats select this overload instead, so the fourth value goes to tgHz, not to a voltage
     * or current, and the voltage fields stay 0.0f.
     */
    public CurveBean(float tgIa, float tgIb, float tgIc, float tgHz, String timestamp)
    {
        this.tgIa = tgIa;
        this.tgIb = tgIb;
        this.tgIc = tgIc;
        this.tgHz = tgHz;
        this.timestamp = timestamp;
    }


    /**
     * Six floats fill the voltages first and then the currents, in that order; power, power factor
     * and frequency stay 0.0f.
     */
    public CurveBean(float tgUa, float tgUb, float tgUc, float tgIa, float tgIb, float tgIc, String timestamp)
    {
        this.tgUa = tgUa;
        this.tgUb = tgUb;
        this.tgUc = tgUc;
        this.tgIa = tgIa;
        this.tgIb = tgIb;
        this.tgIc = tgIc;
        this.timestamp = timestamp;
    }


    /**
     * Same as the six-float form but also stores timeLong, making it the only constructor that
     * sets both time fields.
     */
    public CurveBean(float tgUa, float tgUb, float tgUc, float tgIa, float tgIb, float tgIc, String timestamp,
            long timeLong)
    {
        this.tgUa = tgUa;
        this.tgUb = tgUb;
        this.tgUc = tgUc;
        this.tgIa = tgIa;
        this.tgIb = tgIb;
        this.tgIc = tgIc;
        this.timestamp = timestamp;
        this.timeLong = timeLong;
    }


    /**
     * Every other constructor takes arguments, so this one is the way to create an empty bean
     * whose fields are then filled through setters or direct writes.
     */
    public CurveBean()
    {
    }
}
