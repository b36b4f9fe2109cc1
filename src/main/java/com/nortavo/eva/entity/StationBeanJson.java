/*
 * A Serializable response that holds a result code, counts, a description, user data and the
 * StationBean list under data.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：站点信息
 */
public class StationBeanJson implements Serializable {
    public int result;

    /**
     * 总数量
     */
    public int total;
    public int userData;
    /**
     * 描述
     */
    public String desc;

    /**
     * 数量
     */
    public int num;


    /**
     * 具体内容
     */
    public List<StationBean> data;
}
