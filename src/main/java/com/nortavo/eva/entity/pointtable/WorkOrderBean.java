/*
 * One class serves as both reply envelope and work-order record. The envelope's data list holds
 * WorkOrderBean items, each with times, approval details, images and a gx list of GroupBean steps.
 * Each step's child list holds ChildBean items. mSelectedChildBean and mClickChildIndex are extra
 * fields kept beside the parsed data.
 */
package com.nortavo.eva.entity.pointtable;

import java.io.Serializable;
import java.util.List;

public class WorkOrderBean implements Serializable {

    public static final long serialVersionUID = -4866649622711730491L;
    public int result;
    public String desc;
    public int userData;

    public int type;
    public int orderStatus;
    public int status;

    public long total;

    //工单加载参数
    public List<WorkOrderBean> data;
    public String id;
    public String pollUser;
    public String stationId;
    public String projName;
    public String areaName;
    public String devName;

    //巡检工单参数集合
    public String name;
    public String admin;
    public String adminName;
    public String creatTime;
    public String startTime;
    public String endTime;
    public String actSTime;
    public String actETime;
    public String assignTime;

    public String approver;
    public int approveStatus;
    public String approverName;
    public String approveTime;

    public int sendOrder;//是否发送报送单

    public List<GroupBean> gx;//工序

    public String content;
    public String image;
    public List<String> imageList;
    public String imageDel;//image del

    public String handleResult;

    public ChildBean mSelectedChildBean;


    /**
     * Static nested step with a sequence number and name, its own images and its ChildBean list.
     */
    public static class GroupBean implements Serializable {

        public static final long serialVersionUID = -7221910370858751759L;

        public int seq;
        public String seqName;
        public String image;
        public String imageDel;
        public List<String> imageList;

        public List<ChildBean> child;

        public String comment;

        public String content;

        public int mClickChildIndex;


    }
}
