/*
 * Gson envelope for a project response: status fields, counts, and ProjectBean items in data.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;
import java.util.List;

public class ProjectBeanJson implements Serializable {
    public int result;
    public List<ProjectBean> data;
    public int total;
    public int userData;
    public int num;
    public String desc;
}
