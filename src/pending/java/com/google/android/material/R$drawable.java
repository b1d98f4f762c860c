/*
 * Maps drawable names to fixed integer identifiers, one public static final int field per
 * drawable, which other code passes wherever a drawable id is expected. The class holds no
 * instance state and declares no methods, so reading a field is its only use. Most fields are
 * initialized inline, which makes them compile-time constants that the Java compiler copies into
 * every class reading them. A few are instead assigned inside static blocks, so their values are
 * read from this class at run time, after class initialization has run.
 */
package com.google.android.material;

/**
 * Being final with only static members, the class cannot be subclassed to add or override
 * identifiers, and creating an instance would give an object with no state of its own.
 */
public final class R$drawable {
	/**
	 * Field names run in alphabetical order and their values rise with them. For example,
	 * abc_ab_share_pack_mtrl_alpha is 2131230727 and the next field is 2131230728, a step of one.
	 * Because inline constants are copied into callers when those callers are compiled, changing a
	 * value here does not reach classes that were compiled earlier until they are rebuilt.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public final static int abc_action_bar_item_background_material = 2131230728;
	public final static int abc_btn_borderless_material = 2131230729;
	public final static int abc_btn_check_material = 2131230730;
	public final static int abc_btn_check_material_anim = 2131230731;
	public final static int abc_btn_check_to_on_mtrl_000 = 2131230732;
	public final static int abc_btn_check_to_on_mtrl_015 = 2131230733;
	public final static int abc_btn_colored_material = 2131230734;
	public final static int abc_btn_default_mtrl_shape = 2131230735;
	public final static int abc_btn_radio_material = 2131230736;
	public final static int abc_btn_radio_material_anim = 2131230737;
	public final static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	public final static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public final static int abc_cab_background_internal_bg = 2131230742;
	public final static int abc_cab_background_top_material = 2131230743;
	public final static int abc_cab_background_top_mtrl_alpha = 2131230744;
	public final static int abc_control_background_material = 2131230745;
	public final static int abc_dialog_material_background = 2131230746;
	public final static int abc_edit_text_material = 2131230747;
	public final static int abc_ic_ab_back_material = 2131230748;
	public final static int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	public final static int abc_ic_clear_material = 2131230750;
	public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
	public final static int abc_ic_go_search_api_material = 2131230752;
	public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
	public final static int abc_ic_menu_cut_mtrl_alpha = 2131230754;
	public final static int abc_ic_menu_overflow_material = 2131230755;
	public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
	public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
	public final static int abc_ic_menu_share_mtrl_alpha = 2131230758;
	public final static int abc_ic_search_api_material = 2131230759;
	public final static int abc_ic_voice_search_api_material = 2131230760;
	public final static int abc_item_background_holo_dark = 2131230761;
	public final static int abc_item_background_holo_light = 2131230762;
	public final static int abc_list_divider_material = 2131230763;
	public final static int abc_list_divider_mtrl_alpha = 2131230764;
	public final static int abc_list_focused_holo = 2131230765;
	public final static int abc_list_longpressed_holo = 2131230766;
	public final static int abc_list_pressed_holo_dark = 2131230767;
	public final static int abc_list_pressed_holo_light = 2131230768;
	public final static int abc_list_selector_background_transition_holo_dark = 2131230769;
	public final static int abc_list_selector_background_transition_holo_light = 2131230770;
	public final static int abc_list_selector_disabled_holo_dark = 2131230771;
	public final static int abc_list_selector_disabled_holo_light = 2131230772;
	public final static int abc_list_selector_holo_dark = 2131230773;
	/**
	 * Declared without an initializer and assigned in the static block below, this field is not a
	 * compile-time constant. It cannot appear as a switch case label or an annotation value, and
	 * callers read it from this class instead of holding a copied value.
	 */
	public final static int abc_list_selector_holo_light;
	static {
		// Assigning a blank final in a static initializer is legal only once. Removing this
		// assignment would leave the final field unassigned and fail compilation.
		abc_list_selector_holo_light = 2131230774;
	}
	public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
	public final static int abc_popup_background_mtrl_mult = 2131230776;
	public final static int abc_ratingbar_indicator_material = 2131230777;
	public final static int abc_ratingbar_material = 2131230778;
	public final static int abc_ratingbar_small_material = 2131230779;
	public final static int abc_scrubber_control_off_mtrl_alpha = 2131230780;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
	public final static int abc_scrubber_primary_mtrl_alpha = 2131230783;
	public final static int abc_scrubber_track_mtrl_alpha = 2131230784;
	public final static int abc_seekbar_thumb_material = 2131230785;
	public final static int abc_seekbar_tick_mark_material = 2131230786;
	public final static int abc_seekbar_track_material = 2131230787;
	public final static int abc_spinner_mtrl_am_alpha = 2131230788;
	public final static int abc_spinner_textfield_background_material = 2131230789;
	/**
	 * Values are not contiguous. The previous field is 2131230789 and this one is 2131230792, a
	 * gap of three, so no identifier should be computed by adding an offset to a neighbouring
	 * field.
	 */
	public final static int abc_switch_thumb_material = 2131230792;
	public final static int abc_switch_track_mtrl_alpha = 2131230793;
	public final static int abc_tab_indicator_material = 2131230794;
	public final static int abc_tab_indicator_mtrl_alpha = 2131230795;
	public final static int abc_text_cursor_material = 2131230796;
	/**
	 * Another gap: 2131230796 jumps to 2131230800, so neighbouring names still do not guarantee
	 * neighbouring values.
	 */
	public final static int abc_textfield_activated_mtrl_alpha = 2131230800;
	public final static int abc_textfield_default_mtrl_alpha = 2131230801;
	public final static int abc_textfield_search_activated_mtrl_alpha = 2131230802;
	public final static int abc_textfield_search_default_mtrl_alpha = 2131230803;
	public final static int abc_textfield_search_material = 2131230804;
	public final static int abc_vector_test = 2131230805;
	/**
	 * The run continues after a gap from 2131230805 to 2131230811, and the alphabetical order of
	 * names still holds across the jump.
	 */
	public final static int avd_hide_password = 2131230811;
	public final static int avd_show_password = 2131230812;
	public final static int btn_checkbox_checked_mtrl = 2131230854;
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230855;
	public final static int btn_checkbox_unchecked_mtrl = 2131230856;
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230857;
	public final static int btn_radio_off_mtrl = 2131230858;
	public final static int btn_radio_off_to_on_mtrl_animation = 2131230859;
	public final static int btn_radio_on_mtrl = 2131230860;
	public final static int btn_radio_on_to_off_mtrl_animation = 2131230861;
	public final static int design_fab_background = 2131230906;
	public final static int design_ic_visibility = 2131230907;
	public final static int design_ic_visibility_off = 2131230908;
	/**
	 * Same blank-final pattern as abc_list_selector_holo_light. The value comes from the static
	 * block that follows, so the field is usable only as a run-time value, not in a constant
	 * expression.
	 */
	public final static int design_password_eye;
	static {
		design_password_eye = 2131230909;
	}
	public final static int design_snackbar_background = 2131230910;
	/**
	 * A larger gap follows here, from 2131230910 to 2131230945, and then another to 2131230981 on
	 * the next field.
	 */
	public final static int ic_clock_black_24dp = 2131230945;
	public final static int ic_keyboard_black_24dp = 2131230981;
	public final static int ic_mtrl_checked_circle = 2131230990;
	public final static int ic_mtrl_chip_checked_black = 2131230991;
	public final static int ic_mtrl_chip_checked_circle = 2131230992;
	public final static int ic_mtrl_chip_close_circle = 2131230993;
	/**
	 * The largest jump in this class falls here, from 2131230993 to 2131231252. Code that scans a
	 * numeric range between two of these identifiers would cover many values that no field here
	 * names.
	 */
	public final static int material_cursor_drawable = 2131231252;
	/**
	 * From here to navigation_empty_icon, inline fields and static-block fields are interleaved.
	 * Static initializers run in textual order with the inline initializers, but since every value
	 * is a plain literal, that order does not change any result.
	 */
	public final static int material_ic_calendar_black_24dp;
	static {
		material_ic_calendar_black_24dp = 2131231253;
	}
	public final static int material_ic_clear_black_24dp = 2131231254;
	public final static int material_ic_edit_black_24dp;
	static {
		material_ic_edit_black_24dp = 2131231255;
	}
	public final static int material_ic_keyboard_arrow_left_black_24dp = 2131231256;
	public final static int material_ic_keyboard_arrow_next_black_24dp = 2131231257;
	public final static int material_ic_keyboard_arrow_previous_black_24dp = 2131231258;
	public final static int material_ic_keyboard_arrow_right_black_24dp = 2131231259;
	public final static int material_ic_menu_arrow_down_black_24dp = 2131231260;
	public final static int material_ic_menu_arrow_up_black_24dp = 2131231261;
	public final static int mtrl_dialog_background = 2131231266;
	/**
	 * mtrl_dropdown_arrow and mtrl_ic_arrow_drop_down both get their values in static blocks. The
	 * drop_up variant below stays inline, so only that one of the three can be used in a switch
	 * case label.
	 */
	public final static int mtrl_dropdown_arrow;
	static {
		mtrl_dropdown_arrow = 2131231267;
	}
	public final static int mtrl_ic_arrow_drop_down;
	static {
		mtrl_ic_arrow_drop_down = 2131231268;
	}
	public final static int mtrl_ic_arrow_drop_up = 2131231269;
	public final static int mtrl_ic_cancel;
	static {
		mtrl_ic_cancel = 2131231270;
	}
	public final static int mtrl_ic_error = 2131231271;
	/**
	 * Assigned in a static block like the others, this field holds 2131231272, one above
	 * mtrl_ic_error's 2131231271.
	 */
	public final static int mtrl_navigation_bar_item_background;
	static {
		mtrl_navigation_bar_item_background = 2131231272;
	}
	public final static int mtrl_popupmenu_background = 2131231273;
	public final static int mtrl_popupmenu_background_dark = 2131231274;
	public final static int mtrl_tabs_default_indicator = 2131231275;
	/**
	 * The gap from 2131231275 to 2131231278 skips two values, and this field is again set through
	 * a static initializer.
	 */
	public final static int navigation_empty_icon;
	static {
		navigation_empty_icon = 2131231278;
	}
	/**
	 * The notification-related fields form a contiguous block from 2131231279 to 2131231290, each
	 * one step above the last.
	 */
	public final static int notification_action_background = 2131231279;
	public final static int notification_bg = 2131231280;
	public final static int notification_bg_low = 2131231281;
	public final static int notification_bg_low_normal = 2131231282;
	public final static int notification_bg_low_pressed = 2131231283;
	public final static int notification_bg_normal = 2131231284;
	public final static int notification_bg_normal_pressed = 2131231285;
	public final static int notification_icon_background = 2131231286;
	public final static int notification_template_icon_bg = 2131231287;
	public final static int notification_template_icon_low_bg = 2131231288;
	public final static int notification_tile_bg = 2131231289;
	public final static int notify_panel_notification_icon_bg = 2131231290;
	/**
	 * After a jump from 2131231290 to 2131231384, the two tooltip fields below sit at 2131231386
	 * and 2131231387, skipping one value after this field.
	 */
	public final static int test_custom_background = 2131231384;
	public final static int tooltip_frame_dark = 2131231386;
	public final static int tooltip_frame_light = 2131231387;
}
