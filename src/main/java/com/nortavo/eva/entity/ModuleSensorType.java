/*
 * Splits an int into two flags: bit 0 sets NLine, bit 1 sets residue, and higher bits are ignored.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

/**
 * 模块环境量接入类型
 */

public class ModuleSensorType implements Serializable {
    public boolean NLine = false;
    public boolean residue = false;

    /**
     * For example, tem=2 gives 2%2=0, so NLine is false, then 2>>1=1, so residue is true. For a
     * negative odd value, % yields -1, so that flag stays false.
     */
    public ModuleSensorType(int tem) {
        if (tem % 2 == 1) {
            this.NLine = true;
        } else {
            this.NLine = false;
        }
        tem = tem >> 1;
        if (tem % 2 == 1) {
            this.residue = true;
        } else {
            this.residue = false;
        }
    }

    public boolean isNLine() {
        return NLine;
    }

    public boolean isResidue() {
        return residue;
    }

    /**
     * When isSet is 0, decoding is skipped and both flags keep their false initialisers.
     */
    public ModuleSensorType(int isSet, int tem) {
        if (isSet != 0) {
            if (tem % 2 == 1) {
                this.NLine = true;
            } else {
                this.NLine = false;
            }
            tem = tem >> 1;
            if (tem % 2 == 1) {
                this.residue = true;
            } else {
                this.residue = false;
            }
        }
    }


}
