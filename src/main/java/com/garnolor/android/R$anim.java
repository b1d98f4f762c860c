/*
 * Gives each animation resource a fixed int handle that Android resource lookups accept in place
 * of a name. Every value has the same layout: the high byte 0x7f marks the app's own package, the
 * next byte 0x01 is the resource type shared by all entries here, and the low 16 bits are the
 * entry index. The indexes run from 0 to 0x2f without gaps, in alphabetical order of the field
 * names.
 */
package com.garnolor.android;

/**
 * Every field is a static final int with a constant initializer, so it is a compile-time constant.
 * Java copies its value into any class that reads it, which means an edit here does not change
 * callers that are already compiled.
 */
public final class R$anim {
    /**
     * Worked example: 0x7f010000 splits into package 0x7f, type 0x01 and entry 0, the first of the
     * 48 entries in this class.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int act_enter_scale_up = 0x7f01000c;
    public static final int act_enter_slide_in = 0x7f01000d;
    public static final int act_exit_scale_down = 0x7f01000e;
    public static final int act_exit_slide_out = 0x7f01000f;
    /**
     * The checkbox and radio entries keep the same scheme. For 0x7f010010, the low 16 bits give
     * entry 16.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
    public static final int design_bottom_sheet_slide_in = 0x7f01001c;
    public static final int design_bottom_sheet_slide_out = 0x7f01001d;
    public static final int design_snackbar_in = 0x7f01001e;
    public static final int design_snackbar_out = 0x7f01001f;
    /**
     * Entries come in name order, not grouped by feature, so adding a name in the middle shifts
     * every index that follows it.
     */
    public static final int elevation_animation = 0x7f010020;
    public static final int fade_in = 0x7f010021;
    public static final int fade_out = 0x7f010022;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010023;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010024;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010025;
    public static final int mtrl_card_lowers_interpolator = 0x7f010026;
    public static final int rotation = 0x7f010027;
    public static final int slide_down_animation = 0x7f010028;
    public static final int slide_down_ot = 0x7f010029;
    public static final int slide_in_left = 0x7f01002a;
    public static final int slide_in_right = 0x7f01002b;
    public static final int slide_out_left = 0x7f01002c;
    public static final int slide_out_right = 0x7f01002d;
    public static final int slide_up_animation = 0x7f01002e;
    /**
     * The last entry, 0x2f, is index 47, which brings the total to 48 fields in this class.
     */
    public static final int slide_up_ot = 0x7f01002f;
}
