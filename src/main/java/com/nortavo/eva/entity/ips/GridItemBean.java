/*
 * Describes one grid cell split into a left half and a right half, each with its own background,
 * name, text colour and text size, plus shared settings such as viewType, gravity, isAlart,
 * backgroundColor and countFlag. Callers pick the constructor that fills the subset they need and
 * leave the rest at zero or null. They then read the values back through the public fields or the
 * accessors. Several constructors take long runs of int parameters, so the argument order must
 * match the chosen constructor exactly; swapping two ints compiles without any warning.
 */
package com.nortavo.eva.entity.ips;

public class GridItemBean {

    /**
     * Every parameterized constructor takes this as its first argument, while the no-argument
     * constructor leaves it 0.
     */
    public int viewType;

    /**
     * backgroundLeft and backgroundRight are set by every parameterized constructor, but
     * bgColorLeft and bgColorRight are filled only by the 11-argument constructor that begins with
     * five ints; anywhere else they stay 0 unless a setter is called.
     */
    public int backgroundLeft;
    public int backgroundRight;

    public int bgColorLeft;
    public int bgColorRight;

    public String nameLeft;
    public String nameRight;

    public int textColorLeft;
    public int textColorRight;

    public int textSizeLeft;
    public int textSizeRight;

    /**
     * Only the 10-argument constructor that ends in gravity fills this; otherwise it is 0 until
     * setGravity is called.
     */
    public int gravity;

    /**
     * Only the two constructors that take it as their second argument, right after viewType, set
     * this.
     */
    public int isAlart;

    public int backgroundColor;

    public int getBgColorLeft() {
        return bgColorLeft;
    }

    public int getBgColorRight() {
        return bgColorRight;
    }

    public void setBgColorLeft(int bgColorLeft) {
        this.bgColorLeft = bgColorLeft;
    }

    public void setBgColorRight(int bgColorRight) {
        this.bgColorRight = bgColorRight;
    }

    public int getCountFlag() {
        return countFlag;
    }

    public void setCountFlag(int countFlag) {
        this.countFlag = countFlag;
    }

    /**
     * This field is declared below its accessors but works like any other field; only the
     * 12-argument constructor sets it.
     */
    public int countFlag;

    public int getGravity() {
        return gravity;
    }

    public int getIsAlart() {
        return isAlart;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setIsAlart(int isAlart) {
        this.isAlart = isAlart;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Leaves every int at 0 and both names null, so values must then be assigned through the
     * setters or the fields.
     */
    public GridItemBean() {

    }

    /**
     * The nine-argument form fills both halves' background, name, text colour and text size, and
     * leaves gravity, isAlart, bgColorLeft, bgColorRight, backgroundColor and countFlag at 0.
     */
    public GridItemBean(int viewType, int backgroundLeft, int backgroundRight, String nameLeft, String nameRight, int textColorLeft, int textColorRight, int textSizeLeft, int textSizeRight) {
        this.viewType = viewType;
        this.backgroundLeft = backgroundLeft;
        this.backgroundRight = backgroundRight;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.textColorLeft = textColorLeft;
        this.textColorRight = textColorRight;
        this.textSizeLeft = textSizeLeft;
        this.textSizeRight = textSizeRight;
    }

    /**
     * Takes isAlart second and backgroundColor last, which shifts every later argument one place
     * compared with the nine-argument form; for example, passing (type, 1, bgL, bgR, ...) sets
     * isAlart to 1, not backgroundLeft.
     */
    public GridItemBean(int viewType, int isAlart, int backgroundLeft, int backgroundRight, String nameLeft, String nameRight, int textColorLeft, int textColorRight, int textSizeLeft, int textSizeRight, int backgroundColor) {
        this.viewType = viewType;
        this.backgroundLeft = backgroundLeft;
        this.backgroundRight = backgroundRight;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.textColorLeft = textColorLeft;
        this.textColorRight = textColorRight;
        this.textSizeLeft = textSizeLeft;
        this.textSizeRight = textSizeRight;
        this.isAlart = isAlart;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Uses the same order as the 11-argument isAlart form, with countFlag added as the twelfth
     * argument.
     */
    public GridItemBean(int viewType, int isAlart, int backgroundLeft, int backgroundRight, String nameLeft, String nameRight, int textColorLeft, int textColorRight, int textSizeLeft, int textSizeRight, int backgroundColor, int countFlag) {
        this.viewType = viewType;
        this.backgroundLeft = backgroundLeft;
        this.backgroundRight = backgroundRight;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.textColorLeft = textColorLeft;
        this.textColorRight = textColorRight;
        this.textSizeLeft = textSizeLeft;
        this.textSizeRight = textSizeRight;
        this.isAlart = isAlart;
        this.backgroundColor = backgroundColor;
        this.countFlag = countFlag;
    }

    /**
     * Differs from the nine-argument form only in the trailing gravity argument.
     */
    public GridItemBean(int viewType, int backgroundLeft, int backgroundRight, String nameLeft, String nameRight, int textColorLeft, int textColorRight, int textSizeLeft, int textSizeRight, int gravity) {
        this.viewType = viewType;
        this.backgroundLeft = backgroundLeft;
        this.backgroundRight = backgroundRight;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.textColorLeft = textColorLeft;
        this.textColorRight = textColorRight;
        this.textSizeLeft = textSizeLeft;
        this.textSizeRight = textSizeRight;
        this.gravity = gravity;
    }

    /**
     * Has the same parameter count as the isAlart form, but here five ints come before the names
     * while the isAlart form has four, so the compiler tells the two apart by where the Strings
     * sit; a call with five leading ints lands here and sets bgColorLeft and bgColorRight.
     */
    public GridItemBean(int viewType, int backgroundLeft, int backgroundRight, int bgColorLeft, int bgColorRight, String nameLeft, String nameRight, int textColorLeft, int textColorRight, int textSizeLeft, int textSizeRight) {
        this.viewType = viewType;
        this.backgroundLeft = backgroundLeft;
        this.backgroundRight = backgroundRight;
        this.bgColorLeft = bgColorLeft;
        this.bgColorRight = bgColorRight;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.textColorLeft = textColorLeft;
        this.textColorRight = textColorRight;
        this.textSizeLeft = textSizeLeft;
        this.textSizeRight = textSizeRight;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getBackgroundLeft() {
        return backgroundLeft;
    }

    public void setBackgroundLeft(int backgroundLeft) {
        this.backgroundLeft = backgroundLeft;
    }

    public int getBackgroundRight() {
        return backgroundRight;
    }

    public void setBackgroundRight(int backgroundRight) {
        this.backgroundRight = backgroundRight;
    }

    public String getNameLeft() {
        return nameLeft;
    }

    public void setNameLeft(String nameLeft) {
        this.nameLeft = nameLeft;
    }

    public String getNameRight() {
        return nameRight;
    }

    public void setNameRight(String nameRight) {
        this.nameRight = nameRight;
    }

    public int getTextColorLeft() {
        return textColorLeft;
    }

    public void setTextColorLeft(int textColorLeft) {
        this.textColorLeft = textColorLeft;
    }

    public int getTextColorRight() {
        return textColorRight;
    }

    public void setTextColorRight(int textColorRight) {
        this.textColorRight = textColorRight;
    }

    public int getTextSizeLeft() {
        return textSizeLeft;
    }

    public void setTextSizeLeft(int textSizeLeft) {
        this.textSizeLeft = textSizeLeft;
    }

    public int getTextSizeRight() {
        return textSizeRight;
    }

    public void setTextSizeRight(int textSizeRight) {
        this.textSizeRight = textSizeRight;
    }
}
