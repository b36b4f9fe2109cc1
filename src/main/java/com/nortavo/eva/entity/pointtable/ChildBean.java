/*
 * One check item within a work-order step, with its standard, comment, images, status and process;
 * groupBean can refer to a WorkOrderBean.GroupBean.
 */
package com.nortavo.eva.entity.pointtable;

import java.io.Serializable;

public class ChildBean implements Serializable {

    public static final long serialVersionUID = 1419449477841874896L;
    public String itemImage;
    public String standard;
    public String comment;
    public String image;
    public String timeId;
    public int status;
    public int process;
    public boolean isSelected;
    public WorkOrderBean.GroupBean groupBean;
}
