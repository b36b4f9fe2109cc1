/*
 * A serializable record of one named item: a uid, a cType, an item type and id, and a name in two
 * forms. Gson fills it from JSON, where the @SerializedName alternates let two different key
 * spellings reach the same field. SubentryNameBeanDao stores it in SQLite, reading rows back
 * through the six-argument constructor or through the setters.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubentryNameBean implements Serializable {
    public static final long serialVersionUID = -763618247875550325L;

    public String uid;
    public int cType;
    /**
     * When Gson reads JSON it takes this value from key "itemType" or, failing that, from "type".
     * It always writes the value back out as "itemType".
     */
    @SerializedName(value = "itemType", alternate = {"type"})
    public int itemType;
    public int itemId;
    /**
     * Gson reads the name from either "name" or "itemName", but it writes it only as "name", so
     * the JSON it produces can differ from the JSON it read.
     */
    @SerializedName(value = "name", alternate = {"itemName"})
    public String itemName;
    public String itemNameEn;

    @Override
    public String toString() {
        return "SubentryNameBean{" +
                "uid='" + uid + '\'' +
                ", cType=" + cType +
                ", itemType=" + itemType +
                ", itemId=" + itemId +
                ", itemName='" + itemName + '\'' +
                ", itemNameEn='" + itemNameEn + '\'' +
                '}';
    }

    /**
     * The parameter order matches the column order 0 to 5 that SubentryNameBeanDao.readEntity
     * reads from a cursor, so the two must change together.
     */
    public SubentryNameBean(String uid, int cType, int itemType, int itemId, String itemName, String itemNameEn) {
        this.uid = uid;
        this.cType = cType;
        this.itemType = itemType;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemNameEn = itemNameEn;
    }

    /**
     * Gson and callers that fill the object through setters create it with this constructor, which
     * leaves the ints at 0 and the strings null.
     */
    public SubentryNameBean() {
    }
    public String getUid() {
        return uid;
    }

    public int getCType() {
        return cType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemNameEn() {
        return itemNameEn;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNameEn(String itemNameEn) {
        this.itemNameEn = itemNameEn;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * This pair reads and writes the same cType field as getCType/setCType, so either spelling of
     * the name sees the same value.
     */
    public int getcType() {
        return cType;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }
}
