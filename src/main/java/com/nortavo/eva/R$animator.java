/*
 * Holds the ID of the single animator resource, with type byte 0x02 and entry index 0.
 */
package com.nortavo.eva;

/** Animator resources
 */
public final class R$animator {
    public static final int scale_with_alpha=0x7f020000;
}
