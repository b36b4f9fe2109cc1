/*
 * Holds an order executor response that lists ExecutorsBean entries, each with a user id and a
 * name.
 */
package com.nortavo.eva.entity.json;

import java.io.Serializable;
import java.util.List;

/**
 * 工单执行人
 */
public class OrderExecutorsBeanJson implements Serializable {
    public int result;
    public String desc;
    public int userData;

    public int total;


    public class ExecutorsBean implements Serializable {
        public String userId;
        public String name;

        /**
         * Starts false until a caller sets it.
         */
        public boolean isSelected;
    }

    public List<ExecutorsBean> data;


}
