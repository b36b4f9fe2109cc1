/*
 * Parses a three-level menu: root holds MenuBean items, each with Child entries in second, and
 * each Child has Grandson entries in third. getType returns 0, 1 or 2 by level, so code that
 * handles mixed items can tell the levels apart. mChildList, mList and the mParentMenuBean and
 * mChild back links are not filled by this class; callers must set them.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;

import java.io.Serializable;
import java.util.List;

/**
 * 接收菜单的Bean 对象
 */
public class MenuBean implements Serializable {

    public List<Child> getmChildList() {
        return mChildList;
    }

    public void setmChildList(List<Child> mChildList) {
        this.mChildList = mChildList;
    }

    public List<Child> mChildList;

    public UserBean mUserBean;
    public WorkOrderAmountBean mWorkOrderAmountBean;
    public static final long serialVersionUID = -2624234402052178498L;

    public long code;
    public long enable;
    public long parent;
    public String nickName;
    public String name;


    public int result;
    public String desc;
    public int userData;
    /**
     * Top-level entries reuse MenuBean itself, so each one carries its own second list and a
     * getType of 0.
     */
    public List<MenuBean> root;


    public List<Child> second;
    public String secondNickName;

    /**
     * Child is an inner class, so each Child also holds an implicit reference to its enclosing
     * MenuBean, separate from mParentMenuBean.
     */
    public class Child implements Serializable {


        public List<Child.Grandson> getmList() {
            return mList;
        }

        public void setmList(List<Child.Grandson> mList) {
            this.mList = mList;
        }

        public List<Grandson> third;
        public List<Grandson> mList;

        public long code;
        public long enable;
        public long parent;
        public String nickName;
        public String name;

        public MenuBean getmParentMenuBean() {
            return mParentMenuBean;
        }

        public void setmParentMenuBean(MenuBean mParentMenuBean) {
            this.mParentMenuBean = mParentMenuBean;
        }

        /**
         * This is a back link to a parent menu; Java serialization follows it and writes that
         * parent as well, resolving the cycle through shared references.
         */
        public MenuBean mParentMenuBean;

        public class Grandson implements Serializable {

            public Child getmChild() {
                return mChild;
            }

            public void setmChild(Child mChild) {
                this.mChild = mChild;
            }

            public long code;
            public long enable;
            public long parent;
            public String nickName;
            public String name;

            public Child mChild;

            public int getType() {
                return 2;
            }

        }

        public int getType() {
            return 1;
        }

    }

    public int getType() {
        return 0;
    }


}
