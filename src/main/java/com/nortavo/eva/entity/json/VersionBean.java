/*
 * Reply carrying a version number, mode and type together with path, directory and comment strings
 * beside the result code.
 */
package com.nortavo.eva.entity.json;

import java.io.Serializable;

public class VersionBean implements Serializable {
    public int result;
    public String desc;
    public int userData;
    public String path;
    public String comment;
    public String directory;

    public int type;

    public int mode;
    public int version;
}
