/*
 * Holds a generic result response with error and message fields, plus devId, addr, status, attrId
 * and mask for device replies.
 */
package com.nortavo.eva.entity.json;

import java.io.Serializable;

public class ResultJsonBean implements Serializable {
    public static final long serialVersionUID = -3624121686769002449L;
    public int error_code;
    public String msg;
    public int newsNum;
    public int result;
    public int userData;
    public String desc;


    public String devId;
    public int addr;
    public int status;
    public int attrId;
    public int mask;
}
