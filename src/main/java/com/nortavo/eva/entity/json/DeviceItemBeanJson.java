/*
 * Holds a response that pairs result, desc and userData with num, type, total and a list of
 * SubentryNameBean entries.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.SubentryNameBean;

import java.io.Serializable;
import java.util.List;

public class DeviceItemBeanJson implements Serializable {
    public int result;
    public String desc;
    public int userData;
    public int num;

    public int type;
    public int total;

    public List<SubentryNameBean> data;

}
