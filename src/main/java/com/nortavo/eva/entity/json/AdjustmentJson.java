/*
 * Pairs an integer number with a double value, both set by its only constructor.
 */
package com.nortavo.eva.entity.json;

import java.io.Serializable;

public class AdjustmentJson implements Serializable {
    public int number;
    public double value;

    public AdjustmentJson(int number, double value) {
        this.number = number;
        this.value = value;
    }
}
