/*
 * Maps the three boolean resource names to int IDs under type byte 0x05, with indexes 0 to 2.
 */
package com.nortavo.eva;

/** Boolean resources
 */
public final class R$bool {
    public static final int abc_action_bar_embed_tabs=0x7f050000;
    public static final int abc_allow_stacked_button_bar=0x7f050001;
    public static final int abc_config_actionMenuItemAllCaps=0x7f050002;
}
