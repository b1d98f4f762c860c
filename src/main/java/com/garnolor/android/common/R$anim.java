/*
 * Holds integer handles for view and activity animation resources, one public static final int per
 * resource, which callers pass to resource-loading APIs such as AnimationUtils.loadAnimation
 * instead of file names. The class has no state or methods; each constant is a compile-time
 * constant, so Java inlines its value into every class that reads it, and a changed value only
 * reaches callers once they are recompiled.
 */
package com.garnolor.android.common;

public final class R$anim {
	/**
	 * No two constants in this class share a value, and values rise in the same order as the
	 * names, so each handle selects exactly one animation.
	 */
	public static final int abc_fade_in = 2130771968;
	public static final int abc_fade_out = 2130771969;
	public static final int abc_grow_fade_in_from_bottom = 2130771970;
	public static final int abc_popup_enter = 2130771971;
	public static final int abc_popup_exit = 2130771972;
	public static final int abc_shrink_fade_out_from_bottom = 2130771973;
	public static final int abc_slide_in_bottom = 2130771974;
	public static final int abc_slide_in_top = 2130771975;
	public static final int abc_slide_out_bottom = 2130771976;
	public static final int abc_slide_out_top = 2130771977;
	public static final int abc_tooltip_enter = 2130771978;
	public static final int abc_tooltip_exit = 2130771979;
	public static final int act_enter_scale_up = 2130771980;
	public static final int act_enter_slide_in = 2130771981;
	public static final int act_exit_scale_down = 2130771982;
	public static final int act_exit_slide_out = 2130771983;
	public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
	public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
	public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
	public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
	/**
	 * The to_off and to_on radio entries match name for name (dot group, outer ring, outer ring
	 * path), three per direction.
	 */
	public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
	public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
	public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
	public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
	public static final int design_bottom_sheet_slide_in = 2130771996;
	public static final int design_bottom_sheet_slide_out = 2130771997;
	public static final int design_snackbar_in = 2130771998;
	public static final int design_snackbar_out = 2130771999;
	/**
	 * fade_in and fade_out hold values different from abc_fade_in and abc_fade_out, so the two
	 * prefixes are not interchangeable.
	 */
	public static final int fade_in = 2130772001;
	public static final int fade_out = 2130772002;
	public static final int fragment_fast_out_extra_slow_in = 2130772003;
	public static final int mtrl_bottom_sheet_slide_in = 2130772004;
	public static final int mtrl_bottom_sheet_slide_out = 2130772005;
	public static final int mtrl_card_lowers_interpolator = 2130772006;
	public static final int slide_down_ot = 2130772009;
	public static final int slide_up_ot = 2130772015;
}
