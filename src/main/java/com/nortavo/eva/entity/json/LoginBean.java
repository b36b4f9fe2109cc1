/*
 * Holds a login response with result, sign, auth, key and desc, plain accessors for each, and a
 * toString that prints all five fields.
 */
package com.nortavo.eva.entity.json;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public int result;
    /**
     * Declared long so that values beyond the int range survive intact; the getter and setter use
     * long as well.
     */
    public long sign;
    public int auth;
    public String key;
    public String desc;


    public int getAuth() {
        return auth;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public int getResult() {
        return result;
    }

    public long getSign() {
        return sign;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSign(long sign) {
        this.sign = sign;
    }

    /**
     * Quotes the String fields and prints the numbers bare, in declaration order.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "result=" + result +
                ", sign=" + sign +
                ", auth=" + auth +
                ", key='" + key + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
