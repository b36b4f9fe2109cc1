/*
 * Holds a message response with status fields, type and total, and data as a list of
 * MessageItemBean entries that each describe one message for a device.
 */
package com.nortavo.eva.entity.json;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    /**
     * Prints data through each item's own toString.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "result=" + result +
                ", desc='" + desc + '\'' +
                ", userData=" + userData +
                ", type=" + type +
                ", total=" + total +
                ", data=" + data +
                '}';
    }

    public int result;
    public String desc;
    public int userData;
    public int type;
    public int total;


    /**
     * MessageItemBean is an inner class, so each item holds its enclosing bean, and that link is
     * what lets itemType read type.
     */
    public class MessageItemBean implements Serializable {
        public String devId;
        public int addr;
        public String name;
        public String time;
        public String comment;
        public int status;
        public String okUser;
        public String okTime;
        public String noteId;
        /**
         * Copies the enclosing MessageBean's type when the item is created with new; changing type
         * afterwards does not update items that already exist.
         */
        public int itemType = type;

        @Override
        public String toString() {
            return "MessageItemBean{" +
                    "devId='" + devId + '\'' +
                    ", addr=" + addr +
                    ", name='" + name + '\'' +
                    ", time='" + time + '\'' +
                    ", comment='" + comment + '\'' +
                    ", status=" + status +
                    ", okUser='" + okUser + '\'' +
                    ", okTime='" + okTime + '\'' +
                    ", noteId='" + noteId + '\'' +
                    ", itemType=" + itemType +
                    '}';
        }
    }

    public List<MessageItemBean> data;

}
