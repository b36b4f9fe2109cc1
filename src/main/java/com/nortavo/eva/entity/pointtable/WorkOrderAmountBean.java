/*
 * Counts for work-order charts: bar-chart counts, pie-chart values and counts per order kind.
 */
package com.nortavo.eva.entity.pointtable;

import java.io.Serializable;

/**
 * 工单 周期 统计 节点
 */
public class WorkOrderAmountBean implements Serializable {

    public static final long serialVersionUID = -1900831167164569743L;

    public int result;
    public String desc;
    public int userData;

    //条线图参数
    public int pendingNum;//待处理
    public int approvingNum;//待审核
    public int fixedNum;//处理完
    public int openNum;//打开
    //圆饼图参数
    public int pieNumer1 = 20;
    public int pieNumer2 = 18;
    public int pieNumer3 = 42;
    public int pieNumer4 = 20;

    public int type;
    public int orderStatus;

    public int xjNum = 0;
    public int gzNum = 0;
    public int alarmNum = 0;//告警单
    public int jjNum = 0;
    public int zyNum = 0;
    public int ptNum = 0;
    public int offNum = 0;
    public int onNum = 0;

}
