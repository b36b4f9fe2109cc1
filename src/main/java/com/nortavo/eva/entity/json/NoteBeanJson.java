/*
 * Holds a note response with result fields and NoteBean lists: data plus four further lists named
 * for house, user, operation and device.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.NoteBean;

import java.io.Serializable;
import java.util.List;

public class NoteBeanJson implements Serializable {


    public int result;
    public String desc;
    public int userData;
    public int type;
    public int total;

    public List<NoteBean> data;
    public List<NoteBean> dataHouse;
    public List<NoteBean> dataUser;
    public List<NoteBean> dataOperation;

    public List<NoteBean> dataDevice;


}
