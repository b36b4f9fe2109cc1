/*
 * Holds a change text and its colour string, each starting from a preset default.
 */
package com.nortavo.eva.entity.json;

import java.io.Serializable;

public class ReturnBean implements Serializable {
	public static final long serialVersionUID = -1978811661202715311L;
	public String change = "↑0%";
	public String changeColor ="#FC0415";

}
