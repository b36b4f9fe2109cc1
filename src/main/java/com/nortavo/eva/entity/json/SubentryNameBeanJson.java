/*
 * Reply carrying SubentryNameBean items in data, with result, desc, userData and a type code
 * alongside.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.SubentryNameBean;

import java.io.Serializable;
import java.util.List;

public class SubentryNameBeanJson implements Serializable {

    public int result;
    public String desc;
    public int userData;
    public List<SubentryNameBean> data;
    public int type;
}
