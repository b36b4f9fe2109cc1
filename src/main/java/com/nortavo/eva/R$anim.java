/*
 * Maps each animation resource name to the int ID that resource lookups take, one public static
 * final int per animation. Each value reads as 0x7f in the top byte, then the type byte 0x01
 * shared by every entry here, then a 16-bit entry index. The indexes run from 0x0000 to 0x002e
 * without gaps, in ASCII order of the names. Because the fields are compile-time constants, Java
 * copies their values into every class that reads them, so a changed number only takes effect
 * there once those classes are recompiled.
 */
package com.nortavo.eva;

/** Animation resources
 */
public final class R$anim {
    /**
     * Index 0 of the animation type: 0x7f010000 splits into 0x7f, then type 0x01, then entry
     * 0x0000.
     */
    public static final int abc_fade_in=0x7f010000;
    public static final int abc_fade_out=0x7f010001;
    public static final int abc_grow_fade_in_from_bottom=0x7f010002;
    public static final int abc_popup_enter=0x7f010003;
    public static final int abc_popup_exit=0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom=0x7f010005;
    public static final int abc_slide_in_bottom=0x7f010006;
    public static final int abc_slide_in_top=0x7f010007;
    public static final int abc_slide_out_bottom=0x7f010008;
    public static final int abc_slide_out_top=0x7f010009;
    public static final int abc_tooltip_enter=0x7f01000a;
    public static final int abc_tooltip_exit=0x7f01000b;
    public static final int cycleinterpolator=0x7f01000c;
    public static final int dialog_enter=0x7f01000d;
    public static final int dialog_exit=0x7f01000e;
    public static final int dialog_menu_in=0x7f01000f;
    public static final int dialog_menu_out=0x7f010010;
    public static final int layout_anim=0x7f010011;
    public static final int layout_fade=0x7f010012;
    public static final int layout_fade_short=0x7f010013;
    /**
     * popu_enter sorts before popup_enter_anim because the underscore (0x5F) comes before the
     * letter p (0x70) in ASCII, which is why the four popu_ entries take indexes 0x14 to 0x17
     * ahead of the popup_ entries at 0x18 and 0x19.
     */
    public static final int popu_enter=0x7f010014;
    public static final int popu_exit=0x7f010015;
    public static final int popu_menu_in=0x7f010016;
    public static final int popu_menu_out=0x7f010017;
    public static final int popup_enter_anim=0x7f010018;
    public static final int popup_exit_anim=0x7f010019;
    public static final int push_bottom_in=0x7f01001a;
    public static final int push_bottom_out=0x7f01001b;
    public static final int push_down_out=0x7f01001c;
    public static final int push_down_out2=0x7f01001d;
    public static final int push_up_in=0x7f01001e;
    public static final int push_up_in2=0x7f01001f;
    public static final int reverse_anim=0x7f010020;
    public static final int rotating=0x7f010021;
    public static final int slide_in_from_bottom=0x7f010022;
    public static final int slide_in_from_left=0x7f010023;
    public static final int slide_in_from_right=0x7f010024;
    public static final int slide_in_from_top=0x7f010025;
    public static final int slide_out_to_bottom=0x7f010026;
    public static final int slide_out_to_left=0x7f010027;
    public static final int slide_out_to_right=0x7f010028;
    public static final int slide_out_to_top=0x7f010029;
    public static final int surfaceview_enlarge_enter=0x7f01002a;
    public static final int surfaceview_fade_exit=0x7f01002b;
    public static final int surfaceview_zoom_enter=0x7f01002c;
    public static final int surfaceview_zoom_exit=0x7f01002d;
    /**
     * This is the last entry, at index 0x2e, so this type holds 47 animations numbered 0 through
     * 46.
     */
    public static final int topdownshake=0x7f01002e;
}
