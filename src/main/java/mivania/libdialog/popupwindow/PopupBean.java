/*
 * Holds one row of the list popup: the uId that decides which row is checked, the itemId reported
 * on a tap, the display name and a checked flag. Optional headImg, strId and pId are filled by
 * some constructors or by setters.
 */
package mivania.libdialog.popupwindow;

import java.io.Serializable;

public class PopupBean implements Serializable{

    public String headImg;

    public String strId;

    /**
     * Shown in the list with every colon stripped.
     */
    public String uName;

    /**
     * Compared with checkedUId to decide which row is checked.
     */
    public int uId;

    /**
     * Becomes the popup's itemId when this row is tapped in single-choice mode.
     */
    public int itemId;

    public int pId;

    /**
     * Read and flipped only in multi-choice mode; single-choice rows take their checked state from
     * uId instead.
     */
    public boolean isChecked = false;

    public PopupBean(int id,  int itemId, String name){
        this.uId = id;
        this.uName = name;
        this.itemId = itemId;
    }

    public PopupBean(int id,  int itemId, String strId, String name){
        this.uId = id;
        this.strId = strId;
        this.uName = name;
        this.itemId = itemId;
    }

    /**
     * The only constructor that presets the checked flag; the other four leave it false.
     */
    public PopupBean(int id,  int itemId, String name, boolean isChecked){
        this.uId = id;
        this.itemId = itemId;
        this.uName = name;
        this.isChecked = isChecked;
    }

    public PopupBean(int id,  int itemId, int pId, String name){
        this.uId = id;
        this.uName = name;
        this.pId = pId;
        this.itemId = itemId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getItemId() {
        return itemId;
    }

    public String getStrId() {
        return strId;
    }

    public PopupBean(int id, int itemId, int pId, String strId, String name){
        this.uId = id;
        this.uName = name;
        this.itemId = itemId;
        this.strId = strId;
        this.pId = pId;
    }

    public int getpId() {
        return pId;
    }

    public int getuId() {
        return uId;
    }

    public String getuName() {
        return uName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }
}
