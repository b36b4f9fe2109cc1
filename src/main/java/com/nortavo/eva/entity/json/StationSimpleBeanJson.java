/*
 * Gson target for a reply whose data array holds StationSimpleBean items, next to the usual
 * result, desc and userData fields.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.StationSimpleBean;

import java.io.Serializable;
import java.util.List;

public class StationSimpleBeanJson implements Serializable {

    public int result;
    public String desc;
    public int userData;
    public List<StationSimpleBean> data;

    public static final long serialVersionUID = -5779561796256496149L;

}
