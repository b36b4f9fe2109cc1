/*
 * Maps five integer resource names to int IDs under type byte 0x0a, indexes 0 to 4; each field
 * holds the resource ID, not the integer value that is read through it.
 */
package com.nortavo.eva;

/** Define integer constants
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur=0x7f0a0000;
    public static final int abc_config_activityShortDur=0x7f0a0001;
    public static final int cancel_button_image_alpha=0x7f0a0002;
    public static final int config_tooltipAnimTime=0x7f0a0003;
    public static final int status_bar_notification_info_maxnum=0x7f0a0004;
}
