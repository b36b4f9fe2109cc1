/*
 * Holds a type code and a list of ImageBean entries, each naming one file by its id, location and
 * name.
 */
package com.nortavo.eva.entity.pointtable;

import java.io.Serializable;
import java.util.List;

public class ImageFileBean implements Serializable {

    public static final long serialVersionUID = -5584650342920451861L;

    public int type;
    public List<ImageBean> data;

    public static class ImageBean implements Serializable {

        public static final long serialVersionUID = -4366858521491773943L;
        public String file_id;
        public String file_location;
        public String file_name;
    }
}
