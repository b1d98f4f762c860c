/*
 * Gives each drawable resource a named int constant, so other code can refer to an image, shape or
 * selector by a compile-time name instead of a raw number. Every value follows the Android
 * resource ID layout. The top byte is 0x7f, the next byte is 0x08 for every constant here, and the
 * low 16 bits hold an entry index. The names appear in ASCII order, and the values rise by exactly
 * one from each constant to the next, from 0x7f080007 on the first to 0x7f08029e on the last.
 * There are no methods, and code only reads these fields, so there is no shared mutable state and
 * no call order to keep.
 */
package com.garnolor.android;

/**
 * Every member is static, so no instance is needed to read a value. Because the class is final, no
 * subclass can add members under its name. It declares no instance state at all.
 */
public final class R$drawable {
	/**
	 * Each field is a primitive static final initialised with a constant expression, so the Java
	 * compiler copies its value into every class that reads it. Changing a number here therefore
	 * has no effect on callers that are already compiled until they are rebuilt too. As a worked
	 * number, 0x7f080007 is 2131230727 in decimal (127 × 16777216 + 8 × 65536 + 7), which is how
	 * this ID looks when printed as a plain int.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

	public static final int abc_action_bar_item_background_material = 0x7f080008;

	public static final int abc_btn_borderless_material = 0x7f080009;

	public static final int abc_btn_check_material = 0x7f08000a;

	/**
	 * This name and the one above differ only by the _anim suffix and hold neighbouring values,
	 * 0x7f08000a and 0x7f08000b. A lookup must use the exact name, because no constant here is
	 * derived from another.
	 */
	public static final int abc_btn_check_material_anim = 0x7f08000b;

	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

	public static final int abc_btn_colored_material = 0x7f08000e;

	public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

	public static final int abc_btn_radio_material = 0x7f080010;

	public static final int abc_btn_radio_material_anim = 0x7f080011;

	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

	/**
	 * The digits inside this name and the next (00001 and 00012) have no link to the values, which
	 * are 0x7f080014 and 0x7f080015. Positions follow the ASCII order of the full names, not any
	 * number written inside them.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

	public static final int abc_cab_background_internal_bg = 0x7f080016;

	public static final int abc_cab_background_top_material = 0x7f080017;

	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

	public static final int abc_control_background_material = 0x7f080019;

	public static final int abc_dialog_material_background = 0x7f08001a;

	public static final int abc_edit_text_material = 0x7f08001b;

	/**
	 * Splitting 0x7f08001c into its parts: id >>> 24 gives 0x7f, (id >> 16) & 0xff gives 0x08, and
	 * id & 0xffff gives 0x1c, which is entry 28. The same arithmetic applies to every constant
	 * below, and only the low 16 bits differ between them.
	 */
	public static final int abc_ic_ab_back_material = 0x7f08001c;

	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

	public static final int abc_ic_clear_material = 0x7f08001e;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

	public static final int abc_ic_go_search_api_material = 0x7f080020;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

	public static final int abc_ic_menu_overflow_material = 0x7f080023;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

	public static final int abc_ic_search_api_material = 0x7f080027;

	public static final int abc_ic_voice_search_api_material = 0x7f080028;

	public static final int abc_item_background_holo_dark = 0x7f080029;

	public static final int abc_item_background_holo_light = 0x7f08002a;

	public static final int abc_list_divider_material = 0x7f08002b;

	public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

	public static final int abc_list_focused_holo = 0x7f08002d;

	public static final int abc_list_longpressed_holo = 0x7f08002e;

	public static final int abc_list_pressed_holo_dark = 0x7f08002f;

	public static final int abc_list_pressed_holo_light = 0x7f080030;

	/**
	 * The _dark and _light variants of the same drawable are separate constants one apart,
	 * 0x7f080031 and 0x7f080032. Nothing in this class picks between them by theme; the caller has
	 * to name the one it wants.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

	public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

	public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

	public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

	public static final int abc_list_selector_holo_dark = 0x7f080035;

	public static final int abc_list_selector_holo_light = 0x7f080036;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

	public static final int abc_popup_background_mtrl_mult = 0x7f080038;

	public static final int abc_ratingbar_indicator_material = 0x7f080039;

	public static final int abc_ratingbar_material = 0x7f08003a;

	public static final int abc_ratingbar_small_material = 0x7f08003b;

	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

	public static final int abc_seekbar_thumb_material = 0x7f080041;

	public static final int abc_seekbar_tick_mark_material = 0x7f080042;

	public static final int abc_seekbar_track_material = 0x7f080043;

	public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

	public static final int abc_spinner_textfield_background_material = 0x7f080045;

	public static final int abc_star_black_48dp = 0x7f080046;

	public static final int abc_star_half_black_48dp = 0x7f080047;

	public static final int abc_switch_thumb_material = 0x7f080048;

	public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

	public static final int abc_tab_indicator_material = 0x7f08004a;

	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

	public static final int abc_text_cursor_material = 0x7f08004c;

	public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

	public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

	public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

	public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

	public static final int abc_textfield_search_material = 0x7f080054;

	public static final int abc_vector_test = 0x7f080055;

	/**
	 * Starting with this name, the entries without the abc_ prefix continue the same sequence with
	 * no gap: 0x7f080055 is followed by 0x7f080056. The numbering is therefore one unbroken run
	 * across all prefixes.
	 */
	public static final int activated_drawer_item_background_white = 0x7f080056;

	public static final int active_blue_background_selector = 0x7f080057;

	public static final int amu_bubble_mask = 0x7f080058;

	public static final int amu_bubble_shadow = 0x7f080059;

	/**
	 * Here 0x7f08005a gives entry index 0x5a, which is 90, and 2131230810 in decimal. Searching
	 * for either form in logs or crash output leads back to this name.
	 */
	public static final int app_icon = 0x7f08005a;

	/**
	 * The hide and show variants are two distinct resources, 0x7f08005b and 0x7f08005c. Switching
	 * a view from one state to the other means passing the other constant; no flag or offset
	 * inside this class does it.
	 */
	public static final int avd_hide_password = 0x7f08005b;

	public static final int avd_show_password = 0x7f08005c;

	public static final int back_blue = 0x7f08005d;

	public static final int background_list_item_white = 0x7f08005e;

	public static final int bg_border_blue = 0x7f08005f;

	public static final int bg_border_bottom_blue = 0x7f080060;

	public static final int bg_border_bottom_red = 0x7f080061;

	public static final int bg_error_red = 0x7f080062;

	public static final int bg_expert_inspected = 0x7f080063;

	public static final int bg_green_stay = 0x7f080064;

	public static final int bg_grey_half_circle_gray = 0x7f080065;

	public static final int bg_icon_circle_white = 0x7f080066;

	public static final int bg_positive_green = 0x7f080067;

	public static final int bg_positive_green_no_top_border = 0x7f080068;

	public static final int bg_price_guarantee_box = 0x7f080069;

	/**
	 * Three related names take three consecutive values, 0x7f080069 to 0x7f08006b. Each is its own
	 * resource, so a reference to the _pressed or _selector form never resolves to the plain box,
	 * and the reverse holds too.
	 */
	public static final int bg_price_guarantee_box_pressed = 0x7f08006a;

	public static final int bg_price_guarantee_box_selector = 0x7f08006b;

	public static final int bg_rate_label_blue = 0x7f08006c;

	/**
	 * The _bpp and _bpp_no_rounded names sort together because a shorter name that is a prefix of
	 * a longer one comes first in ASCII order. That puts 0x7f08006d directly before 0x7f08006e.
	 */
	public static final int bg_rate_label_bpp = 0x7f08006d;

	public static final int bg_rate_label_bpp_no_rounded = 0x7f08006e;

	public static final int bg_rate_label_green = 0x7f08006f;

	public static final int bg_rate_label_orange = 0x7f080070;

	public static final int bg_rate_label_red = 0x7f080071;

	public static final int bg_rate_label_yellow = 0x7f080072;

	public static final int bg_self_inspected = 0x7f080073;

	public static final int bg_shadow_bottom_to_top = 0x7f080074;

	public static final int bg_shadow_left_to_right = 0x7f080075;

	public static final int bg_shadow_right_to_left = 0x7f080076;

	/**
	 * Watch the word order in the selector names near here. blue_button_rounded_selector_jolo
	 * (0x7f080077) and blue_rounded_button_selector_jolo (0x7f080079) are different constants with
	 * different values, and swapping one for the other still compiles.
	 */
	public static final int blue_button_rounded_selector_jolo = 0x7f080077;

	public static final int blue_button_selector_jolo = 0x7f080078;

	public static final int blue_rounded_button_selector_jolo = 0x7f080079;

	public static final int blue_top_rounded_button_selector_jolo = 0x7f08007a;

	public static final int bottom_divider_background = 0x7f08007b;

	/**
	 * The four bpp_label_ sides take 0x7f08007c to 0x7f08007f in the ASCII order bottom, left,
	 * right, top. That order is not the usual clockwise one, so code that loops over sides must
	 * name each constant rather than add 0 to 3 to a base.
	 */
	public static final int bpp_label_bottom = 0x7f08007c;

	public static final int bpp_label_left = 0x7f08007d;

	public static final int bpp_label_right = 0x7f08007e;

	public static final int bpp_label_top = 0x7f08007f;

	public static final int bpp_list_selector = 0x7f080080;

	public static final int btn_back_normal = 0x7f080081;

	public static final int btn_back_press = 0x7f080082;

	public static final int btn_check_off_disabled_holo_light = 0x7f080083;

	public static final int btn_check_off_holo_light = 0x7f080084;

	public static final int btn_check_on_disabled_holo_light = 0x7f080085;

	/**
	 * The checked and unchecked checkbox drawables, and the animations between them, are four
	 * separate entries from 0x7f080086 to 0x7f080089. The radio entries after them follow the same
	 * pattern from 0x7f08008a to 0x7f08008d.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f080086;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080087;

	public static final int btn_checkbox_unchecked_mtrl = 0x7f080088;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080089;

	public static final int btn_radio_off_mtrl = 0x7f08008a;

	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08008b;

	public static final int btn_radio_on_mtrl = 0x7f08008c;

	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08008d;

	public static final int button_icon_share = 0x7f08008e;

	public static final int button_rounded_corners_blue = 0x7f08008f;

	public static final int button_rounded_corners_grey = 0x7f080090;

	public static final int button_rounded_corners_red = 0x7f080091;

	/**
	 * Each rounded_corners_shadow colour that has a _pressed partner gets the next value up: blue
	 * is 0x7f080092 and blue_pressed is 0x7f080093. The grey entry, 0x7f080094, has no _pressed
	 * partner in this class.
	 */
	public static final int button_rounded_corners_shadow_blue = 0x7f080092;

	public static final int button_rounded_corners_shadow_blue_pressed = 0x7f080093;

	public static final int button_rounded_corners_shadow_grey = 0x7f080094;

	public static final int button_rounded_corners_shadow_red = 0x7f080095;

	public static final int button_rounded_corners_shadow_red_pressed = 0x7f080096;

	/**
	 * The cal_ entries run from 0x7f080097 to 0x7f08009e, and the single calendar entry sits right
	 * after them at 0x7f08009f. In ASCII order "cal_" comes before "calendar" because '_' (0x5f)
	 * is less than 'e' (0x65).
	 */
	public static final int cal_between_bg_end = 0x7f080097;

	public static final int cal_between_bg_start = 0x7f080098;

	public static final int cal_dayview_between = 0x7f080099;

	public static final int cal_dayview_end = 0x7f08009a;

	public static final int cal_dayview_start = 0x7f08009b;

	public static final int cal_dayview_start_single = 0x7f08009c;

	public static final int cal_drag_circle_single = 0x7f08009d;

	public static final int cal_overlay_top = 0x7f08009e;

	public static final int calendar = 0x7f08009f;

	public static final int circle_background = 0x7f0800a0;

	public static final int circular_shadow_drawable = 0x7f0800a1;

	public static final int color_progressbar = 0x7f0800a2;

	/**
	 * The common_ entries from here up to 0x7f0800b5 come in icon and text forms, each with dark
	 * and light, focused, normal and normal_background variants, plus one disabled entry per form.
	 * Icon-dark (0x7f0800a4) and icon-light (0x7f0800a9) are five apart. Nothing in this class
	 * declares that spacing, so code should name each constant rather than add an offset.
	 */
	public static final int common_full_open_on_phone = 0x7f0800a3;

	public static final int common_google_signin_btn_icon_dark = 0x7f0800a4;

	public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800a5;

	public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800a6;

	public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800a7;

	public static final int common_google_signin_btn_icon_disabled = 0x7f0800a8;

	public static final int common_google_signin_btn_icon_light = 0x7f0800a9;

	public static final int common_google_signin_btn_icon_light_focused = 0x7f0800aa;

	public static final int common_google_signin_btn_icon_light_normal = 0x7f0800ab;

	public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800ac;

	public static final int common_google_signin_btn_text_dark = 0x7f0800ad;

	public static final int common_google_signin_btn_text_dark_focused = 0x7f0800ae;

	public static final int common_google_signin_btn_text_dark_normal = 0x7f0800af;

	public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800b0;

	public static final int common_google_signin_btn_text_disabled = 0x7f0800b1;

	public static final int common_google_signin_btn_text_light = 0x7f0800b2;

	public static final int common_google_signin_btn_text_light_focused = 0x7f0800b3;

	public static final int common_google_signin_btn_text_light_normal = 0x7f0800b4;

	public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800b5;

	public static final int concur_logo = 0x7f0800b6;

	public static final int concur_logo_white = 0x7f0800b7;

	public static final int custom_toast = 0x7f0800b8;

	public static final int default_hotel_shortcut_icon = 0x7f0800b9;

	public static final int design_fab_background = 0x7f0800ba;

	public static final int design_ic_visibility = 0x7f0800bb;

	public static final int design_ic_visibility_off = 0x7f0800bc;

	public static final int design_password_eye = 0x7f0800bd;

	public static final int design_snackbar_background = 0x7f0800be;

	/**
	 * Among the entries from here on are ones used by map, list and dialog code, but their meaning
	 * lies only in the resources they point to. The int itself carries nothing beyond package
	 * byte, type byte and entry index.
	 */
	public static final int district_nodata_icon = 0x7f0800bf;

	public static final int double_ended_thumb_bkg = 0x7f0800c0;

	public static final int drawer_shadow = 0x7f0800c1;

	public static final int favorites_help = 0x7f0800c2;

	public static final int full_screen_card_background = 0x7f0800c3;

	public static final int full_screen_card_background_transparent = 0x7f0800c4;

	public static final int googleg_disabled_color_18 = 0x7f0800c5;

	public static final int googleg_standard_color_18 = 0x7f0800c6;

	public static final int green_button_rounded_selector_jolo = 0x7f0800c7;

	public static final int green_top_rounded_button_selector_jolo = 0x7f0800c8;

	public static final int handelsblatt_logo = 0x7f0800c9;

	public static final int hrs_brand_logo_theme = 0x7f0800ca;

	public static final int hrs_logo_launch_window_background = 0x7f0800cb;

	public static final int ic_action_layer = 0x7f0800cc;

	/**
	 * Size suffixes such as _24dp or _48dp belong only to the name. The int holds just the entry
	 * index, 0xcd here, so no dimension can be read back from a value in this class.
	 */
	public static final int ic_add_white_24dp = 0x7f0800cd;

	public static final int ic_ag = 0x7f0800ce;

	public static final int ic_arrow_children = 0x7f0800cf;

	public static final int ic_arrow_down_24dp = 0x7f0800d0;

	public static final int ic_arrow_down_grey = 0x7f0800d1;

	public static final int ic_arrow_right_grey = 0x7f0800d2;

	public static final int ic_arrow_up_grey = 0x7f0800d3;

	/**
	 * ic_bed_icon (0x7f0800d4) and icon_bed (0x7f080160) are unrelated constants despite the
	 * similar names. Their values are 140 entries apart because "ic_" and "icon_" sort into
	 * different regions.
	 */
	public static final int ic_bed_icon = 0x7f0800d4;

	public static final int ic_biodiversity = 0x7f0800d5;

	public static final int ic_biodiversity_large = 0x7f0800d6;

	public static final int ic_bonus_program = 0x7f0800d7;

	public static final int ic_booking_hook = 0x7f0800d8;

	public static final int ic_booking_profile = 0x7f0800d9;

	public static final int ic_bookings = 0x7f0800da;

	/**
	 * Several near-identical check names exist: ic_check (0x7f0800db), ic_check_black_48dp,
	 * ic_check_green, ic_check_green_big and, further on, icon_check (0x7f080162). Each is a
	 * separate int, and choosing the wrong one still compiles, so a changed name must be checked
	 * against the resource it should show.
	 */
	public static final int ic_check = 0x7f0800db;

	public static final int ic_check_black_48dp = 0x7f0800dc;

	public static final int ic_check_green = 0x7f0800dd;

	public static final int ic_check_green_big = 0x7f0800de;

	public static final int ic_clean_safe_expert_large = 0x7f0800df;

	public static final int ic_clean_safe_self_large = 0x7f0800e0;

	public static final int ic_clock_black_24dp = 0x7f0800e1;

	public static final int ic_company_code = 0x7f0800e2;

	public static final int ic_conichi = 0x7f0800e3;

	public static final int ic_conichi_detail = 0x7f0800e4;

	public static final int ic_conichi_detail_compat = 0x7f0800e5;

	public static final int ic_corporate_location_icon = 0x7f0800e6;

	public static final int ic_cross_red_big = 0x7f0800e7;

	public static final int ic_cross_white = 0x7f0800e8;

	public static final int ic_current_location = 0x7f0800e9;

	public static final int ic_db = 0x7f0800ea;

	public static final int ic_deals = 0x7f0800eb;

	public static final int ic_delete_account = 0x7f0800ec;

	public static final int ic_directions_for_gear = 0x7f0800ed;

	public static final int ic_down = 0x7f0800ee;

	/**
	 * ic_edit (0x7f0800ef), ic_edit_compat (0x7f0800f0) and ico_edit (0x7f080151) are three
	 * distinct resources. Replacing one with another in a caller changes which image appears, even
	 * though the code compiles either way.
	 */
	public static final int ic_edit = 0x7f0800ef;

	public static final int ic_edit_compat = 0x7f0800f0;

	public static final int ic_edit_text_cancel = 0x7f0800f1;

	public static final int ic_energy_management = 0x7f0800f2;

	public static final int ic_energy_management_large = 0x7f0800f3;

	public static final int ic_exclamation_circle = 0x7f0800f4;

	public static final int ic_expert_inspected_small = 0x7f0800f5;

	public static final int ic_favourites = 0x7f0800f6;

	/**
	 * The sustainability-style names in this part come in a small and a _large form with adjacent
	 * values, for example 0x7f0800f7 and 0x7f0800f8. The two are independent resources, not one
	 * resource at two scales.
	 */
	public static final int ic_green_housekeeping = 0x7f0800f7;

	public static final int ic_green_housekeeping_large = 0x7f0800f8;

	public static final int ic_green_mobility = 0x7f0800f9;

	public static final int ic_green_mobility_large = 0x7f0800fa;

	public static final int ic_green_purchasing = 0x7f0800fb;

	public static final int ic_green_purchasing_large = 0x7f0800fc;

	public static final int ic_green_stay_details = 0x7f0800fd;

	public static final int ic_green_stay_large = 0x7f0800fe;

	public static final int ic_green_stay_small = 0x7f0800ff;

	public static final int ic_hrs_brand_logo_white = 0x7f080100;

	public static final int ic_hrs_deals_logo_white = 0x7f080101;

	public static final int ic_hrs_holidays = 0x7f080102;

	public static final int ic_hrs_logo_corporate_white = 0x7f080103;

	public static final int ic_info = 0x7f080104;

	public static final int ic_keyboard_black_24dp = 0x7f080105;

	public static final int ic_launcher = 0x7f080106;

	public static final int ic_launcher_background = 0x7f080107;

	public static final int ic_launcher_foreground = 0x7f080108;

	public static final int ic_left = 0x7f080109;

	public static final int ic_loaction = 0x7f08010a;

	public static final int ic_login_details = 0x7f08010b;

	/**
	 * The _xmas variants sit directly after their plain counterparts, 0x7f08010c then 0x7f08010d.
	 * Switching between the two is a choice of constant made by the caller.
	 */
	public static final int ic_more_label_percentage = 0x7f08010c;

	public static final int ic_more_label_percentage_xmas = 0x7f08010d;

	public static final int ic_mtrl_checked_circle = 0x7f08010e;

	public static final int ic_mtrl_chip_checked_black = 0x7f08010f;

	public static final int ic_mtrl_chip_checked_circle = 0x7f080110;

	public static final int ic_mtrl_chip_close_circle = 0x7f080111;

	public static final int ic_my_hrs_login = 0x7f080112;

	public static final int ic_myhrs = 0x7f080113;

	public static final int ic_navigate = 0x7f080114;

	/**
	 * Here the digits in the names do follow the values: onboarding 1, 2 and 3 map to 0x7f080115,
	 * 0x7f080116 and 0x7f080117. That happens only because single digits sort in numeric order.
	 */
	public static final int ic_onboarding_1 = 0x7f080115;

	public static final int ic_onboarding_2 = 0x7f080116;

	public static final int ic_onboarding_3 = 0x7f080117;

	public static final int ic_ot = 0x7f080118;

	public static final int ic_overflow_holo_light = 0x7f080119;

	public static final int ic_personal_details = 0x7f08011a;

	public static final int ic_phone_white = 0x7f08011b;

	public static final int ic_pin_more = 0x7f08011c;

	public static final int ic_pin_more_xmas = 0x7f08011d;

	public static final int ic_play_button = 0x7f08011e;

	public static final int ic_play_circle_outline_translucent = 0x7f08011f;

	/**
	 * The ic_poi_ group holds twenty entries, from 0x7f080120 to 0x7f080133 (0x133 − 0x120 + 1 =
	 * 20), in ASCII order of their suffixes. A caller that maps point-of-interest kinds to icons
	 * has to map each kind to a name; an index into this range would break whenever the ordering
	 * differs from its own.
	 */
	public static final int ic_poi_airport = 0x7f080120;

	public static final int ic_poi_airport_bus = 0x7f080121;

	public static final int ic_poi_attraction = 0x7f080122;

	public static final int ic_poi_brand = 0x7f080123;

	public static final int ic_poi_bus_station = 0x7f080124;

	public static final int ic_poi_cbd = 0x7f080125;

	public static final int ic_poi_commercial_area = 0x7f080126;

	public static final int ic_poi_conference_center = 0x7f080127;

	public static final int ic_poi_convenience_store = 0x7f080128;

	public static final int ic_poi_district = 0x7f080129;

	public static final int ic_poi_hospital = 0x7f08012a;

	public static final int ic_poi_office = 0x7f08012b;

	public static final int ic_poi_others = 0x7f08012c;

	public static final int ic_poi_rest_area = 0x7f08012d;

	public static final int ic_poi_restaurant = 0x7f08012e;

	public static final int ic_poi_shopping = 0x7f08012f;

	public static final int ic_poi_subway = 0x7f080130;

	public static final int ic_poi_top_search = 0x7f080131;

	public static final int ic_poi_train_station = 0x7f080132;

	public static final int ic_poi_university = 0x7f080133;

	public static final int ic_qrcode_scanner = 0x7f080134;

	public static final int ic_reservation_notification = 0x7f080135;

	public static final int ic_right = 0x7f080136;

	/**
	 * ic_row_seal_topquality (0x7f080137) and ic_seal_topquality (0x7f080139) are separate
	 * entries, with ic_seal_price_guarantee sorted between them.
	 */
	public static final int ic_row_seal_topquality = 0x7f080137;

	public static final int ic_seal_price_guarantee = 0x7f080138;

	public static final int ic_seal_topquality = 0x7f080139;

	public static final int ic_search = 0x7f08013a;

	public static final int ic_search_center_marker = 0x7f08013b;

	public static final int ic_self_inspected_small = 0x7f08013c;

	public static final int ic_sentiment_dissatisfied_white = 0x7f08013d;

	public static final int ic_sentiment_neutral_white = 0x7f08013e;

	public static final int ic_sentiment_satisfied_white = 0x7f08013f;

	public static final int ic_sign_out = 0x7f080140;

	public static final int ic_smarthotel = 0x7f080141;

	public static final int ic_staff_education = 0x7f080142;

	public static final int ic_staff_education_large = 0x7f080143;

	public static final int ic_survey = 0x7f080144;

	public static final int ic_sustainability_policy = 0x7f080145;

	public static final int ic_sustainability_policy_large = 0x7f080146;

	public static final int ic_sync = 0x7f080147;

	public static final int ic_sync_rotate = 0x7f080148;

	public static final int ic_up = 0x7f080149;

	public static final int ic_waste_management = 0x7f08014a;

	public static final int ic_waste_management_large = 0x7f08014b;

	public static final int ic_water_management = 0x7f08014c;

	public static final int ic_water_management_large = 0x7f08014d;

	/**
	 * The ico_ group has twelve entries, from 0x7f08014e to 0x7f080159, and sorts after every ic_
	 * name because "ico" follows "ic_" ('o' is 0x6f, '_' is 0x5f). ico_edit, ico_info and
	 * ico_myhrs here are separate from ic_edit, ic_info and ic_myhrs earlier on.
	 */
	public static final int ico_american_express = 0x7f08014e;

	public static final int ico_diners = 0x7f08014f;

	public static final int ico_ec = 0x7f080150;

	public static final int ico_edit = 0x7f080151;

	public static final int ico_filter = 0x7f080152;

	public static final int ico_filter_overlay = 0x7f080153;

	public static final int ico_info = 0x7f080154;

	public static final int ico_jcb = 0x7f080155;

	public static final int ico_mastercard = 0x7f080156;

	public static final int ico_myhrs = 0x7f080157;

	public static final int ico_unionpay = 0x7f080158;

	public static final int ico_visa = 0x7f080159;

	public static final int icon_ab_trash = 0x7f08015a;

	public static final int icon_addcontact_blue = 0x7f08015b;

	public static final int icon_airport = 0x7f08015c;

	public static final int icon_arrow_down = 0x7f08015d;

	public static final int icon_arrow_right = 0x7f08015e;

	public static final int icon_arrow_up = 0x7f08015f;

	public static final int icon_bed = 0x7f080160;

	public static final int icon_calendar_blue = 0x7f080161;

	public static final int icon_check = 0x7f080162;

	public static final int icon_check_account_view_green = 0x7f080163;

	public static final int icon_checked_rounded = 0x7f080164;

	public static final int icon_city = 0x7f080165;

	public static final int icon_city_center = 0x7f080166;

	public static final int icon_corporate = 0x7f080167;

	public static final int icon_default = 0x7f080168;

	public static final int icon_fair = 0x7f080169;

	/**
	 * Four favourite names sit side by side. icon_favorit_active is 0x7f08016a,
	 * icon_favorit_inactive is 0x7f08016b, icon_favorite_active is 0x7f08016c and
	 * icon_favorite_inactive is 0x7f08016d. The "favorit_" pair sorts first because '_' (0x5f) is
	 * less than 'e' (0x65). Each of the four is its own resource, so the names must be matched
	 * letter for letter.
	 */
	public static final int icon_favorit_active = 0x7f08016a;

	public static final int icon_favorit_inactive = 0x7f08016b;

	public static final int icon_favorite_active = 0x7f08016c;

	public static final int icon_favorite_inactive = 0x7f08016d;

	public static final int icon_favorite_red = 0x7f08016e;

	public static final int icon_gallery = 0x7f08016f;

	public static final int icon_heart_active_small = 0x7f080170;

	public static final int icon_heart_opaque_red = 0x7f080171;

	public static final int icon_highway = 0x7f080172;

	/**
	 * The _small variant sits right after its base name, 0x7f080173 then 0x7f080174, and the same
	 * holds for icon_map_poi and icon_map_poi_smaller further down.
	 */
	public static final int icon_location_target = 0x7f080173;

	public static final int icon_location_target_small = 0x7f080174;

	public static final int icon_mail_blue = 0x7f080175;

	public static final int icon_map = 0x7f080176;

	public static final int icon_map_blue = 0x7f080177;

	public static final int icon_map_poi = 0x7f080178;

	public static final int icon_map_poi_smaller = 0x7f080179;

	public static final int icon_myhrs_blue = 0x7f08017a;

	public static final int icon_phone_blue = 0x7f08017b;

	public static final int icon_poi = 0x7f08017c;

	public static final int icon_profile_large = 0x7f08017d;

	public static final int icon_routeplanner_blue = 0x7f08017e;

	public static final int icon_schloss = 0x7f08017f;

	public static final int icon_search = 0x7f080180;

	public static final int icon_search_bright = 0x7f080181;

	public static final int icon_sendsms_blue = 0x7f080182;

	/**
	 * The seven icon_shortcut_ entries run from 0x7f080183 to 0x7f080189 in ASCII order of their
	 * last word: business, company, heart, holiday, person, star, world.
	 */
	public static final int icon_shortcut_business = 0x7f080183;

	public static final int icon_shortcut_company = 0x7f080184;

	public static final int icon_shortcut_heart = 0x7f080185;

	public static final int icon_shortcut_holiday = 0x7f080186;

	public static final int icon_shortcut_person = 0x7f080187;

	public static final int icon_shortcut_star = 0x7f080188;

	public static final int icon_shortcut_world = 0x7f080189;

	public static final int icon_sign = 0x7f08018a;

	public static final int icon_star = 0x7f08018b;

	public static final int icon_star_light = 0x7f08018c;

	public static final int icon_trade_fair = 0x7f08018d;

	public static final int icon_trainstation = 0x7f08018e;

	public static final int icon_triangular_warning_signal = 0x7f08018f;

	public static final int icon_unchecked_rounded = 0x7f080190;

	public static final int icon_undo = 0x7f080191;

	public static final int info_bubble = 0x7f080192;

	/**
	 * The jolo_ block holds 111 entries, from 0x7f080193 to 0x7f080201 (0x201 − 0x193 + 1 = 111).
	 * It follows the same strictly rising numbering as the rest of the class.
	 */
	public static final int jolo_activated_background_holo_light = 0x7f080193;

	public static final int jolo_btn_check_holo_light = 0x7f080194;

	public static final int jolo_btn_check_off_disabled_focused_holo_light = 0x7f080195;

	public static final int jolo_btn_check_off_focused_holo_light = 0x7f080196;

	public static final int jolo_btn_check_off_pressed_holo_light = 0x7f080197;

	public static final int jolo_btn_check_on_disabled_focused_holo_light = 0x7f080198;

	public static final int jolo_btn_check_on_focused_holo_light = 0x7f080199;

	public static final int jolo_btn_check_on_holo_light = 0x7f08019a;

	public static final int jolo_btn_check_on_pressed_holo_light = 0x7f08019b;

	/**
	 * The button, radio, rating-star and toggle state names in this run put every state in the
	 * name (off or on, disabled, focused, normal, pressed). Each combination is its own constant,
	 * so no state can be turned into an ID by arithmetic.
	 */
	public static final int jolo_btn_default_disabled_focused_holo_light = 0x7f08019c;

	public static final int jolo_btn_default_disabled_holo_light = 0x7f08019d;

	public static final int jolo_btn_default_focused_holo_light = 0x7f08019e;

	public static final int jolo_btn_default_holo_light = 0x7f08019f;

	public static final int jolo_btn_default_normal_holo_light = 0x7f0801a0;

	public static final int jolo_btn_default_pressed_holo_light = 0x7f0801a1;

	public static final int jolo_btn_radio_holo_light = 0x7f0801a2;

	public static final int jolo_btn_radio_off_disabled_focused_holo_light = 0x7f0801a3;

	public static final int jolo_btn_radio_off_disabled_holo_light = 0x7f0801a4;

	public static final int jolo_btn_radio_off_focused_holo_light = 0x7f0801a5;

	public static final int jolo_btn_radio_off_holo_light = 0x7f0801a6;

	public static final int jolo_btn_radio_off_pressed_holo_light = 0x7f0801a7;

	public static final int jolo_btn_radio_on_disabled_focused_holo_light = 0x7f0801a8;

	public static final int jolo_btn_radio_on_disabled_holo_light = 0x7f0801a9;

	public static final int jolo_btn_radio_on_focused_holo_light = 0x7f0801aa;

	public static final int jolo_btn_radio_on_holo_light = 0x7f0801ab;

	public static final int jolo_btn_radio_on_pressed_holo_light = 0x7f0801ac;

	public static final int jolo_btn_rating_star_off_focused_holo_light = 0x7f0801ad;

	public static final int jolo_btn_rating_star_off_normal_holo_light = 0x7f0801ae;

	public static final int jolo_btn_rating_star_off_pressed_holo_light = 0x7f0801af;

	public static final int jolo_btn_rating_star_on_focused_holo_light = 0x7f0801b0;

	public static final int jolo_btn_rating_star_on_normal_holo_light = 0x7f0801b1;

	public static final int jolo_btn_rating_star_on_pressed_holo_light = 0x7f0801b2;

	public static final int jolo_btn_toggle_holo_light = 0x7f0801b3;

	public static final int jolo_btn_toggle_off_disabled_focused_holo_light = 0x7f0801b4;

	public static final int jolo_btn_toggle_off_disabled_holo_light = 0x7f0801b5;

	public static final int jolo_btn_toggle_off_focused_holo_light = 0x7f0801b6;

	public static final int jolo_btn_toggle_off_normal_holo_light = 0x7f0801b7;

	public static final int jolo_btn_toggle_off_pressed_holo_light = 0x7f0801b8;

	public static final int jolo_btn_toggle_on_disabled_focused_holo_light = 0x7f0801b9;

	public static final int jolo_btn_toggle_on_disabled_holo_light = 0x7f0801ba;

	public static final int jolo_btn_toggle_on_focused_holo_light = 0x7f0801bb;

	public static final int jolo_btn_toggle_on_normal_holo_light = 0x7f0801bc;

	public static final int jolo_btn_toggle_on_pressed_holo_light = 0x7f0801bd;

	public static final int jolo_card_bg = 0x7f0801be;

	public static final int jolo_card_raw_bg = 0x7f0801bf;

	public static final int jolo_card_raw_white_bg = 0x7f0801c0;

	public static final int jolo_card_right_bg = 0x7f0801c1;

	public static final int jolo_dialog_button_selector = 0x7f0801c2;

	public static final int jolo_dialog_title_bg = 0x7f0801c3;

	public static final int jolo_edit_text_cursor_drawable = 0x7f0801c4;

	public static final int jolo_edit_text_holo_light = 0x7f0801c5;

	public static final int jolo_fastscroll_thumb_default_holo = 0x7f0801c6;

	public static final int jolo_fastscroll_thumb_holo = 0x7f0801c7;

	public static final int jolo_fastscroll_thumb_pressed_holo = 0x7f0801c8;

	public static final int jolo_green_button_selector = 0x7f0801c9;

	public static final int jolo_green_button_selector_no_disabled_state = 0x7f0801ca;

	public static final int jolo_grey_button_selector = 0x7f0801cb;

	public static final int jolo_list_activated_holo = 0x7f0801cc;

	public static final int jolo_list_focused_holo = 0x7f0801cd;

	public static final int jolo_list_longpressed_holo = 0x7f0801ce;

	public static final int jolo_list_pressed_holo_light = 0x7f0801cf;

	public static final int jolo_list_selector_background_transition_holo_light = 0x7f0801d0;

	public static final int jolo_list_selector_holo_light = 0x7f0801d1;

	public static final int jolo_list_selector_with_white_background_holo_light = 0x7f0801d2;

	public static final int jolo_matchmaker_divider = 0x7f0801d3;

	public static final int jolo_progress_bg_holo_light = 0x7f0801d4;

	public static final int jolo_progress_horizontal_holo_light = 0x7f0801d5;

	public static final int jolo_progress_indeterminate_horizontal_holo_light = 0x7f0801d6;

	public static final int jolo_progress_primary_holo_light = 0x7f0801d7;

	public static final int jolo_progress_secondary_holo_light = 0x7f0801d8;

	/**
	 * The eight indeterminate progress frames take 0x7f0801d9 to 0x7f0801e0 in frame-number order,
	 * which matches value order because the frame digits are single characters.
	 */
	public static final int jolo_progressbar_indeterminate_holo1 = 0x7f0801d9;

	public static final int jolo_progressbar_indeterminate_holo2 = 0x7f0801da;

	public static final int jolo_progressbar_indeterminate_holo3 = 0x7f0801db;

	public static final int jolo_progressbar_indeterminate_holo4 = 0x7f0801dc;

	public static final int jolo_progressbar_indeterminate_holo5 = 0x7f0801dd;

	public static final int jolo_progressbar_indeterminate_holo6 = 0x7f0801de;

	public static final int jolo_progressbar_indeterminate_holo7 = 0x7f0801df;

	public static final int jolo_progressbar_indeterminate_holo8 = 0x7f0801e0;

	/**
	 * The big and small rating stars each come in half, off and on forms, six constants from
	 * 0x7f0801e1 to 0x7f0801e6. Big sorts before small and half before off before on.
	 */
	public static final int jolo_rate_star_big_half_holo_light = 0x7f0801e1;

	public static final int jolo_rate_star_big_off_holo_light = 0x7f0801e2;

	public static final int jolo_rate_star_big_on_holo_light = 0x7f0801e3;

	public static final int jolo_rate_star_small_half_holo_light = 0x7f0801e4;

	public static final int jolo_rate_star_small_off_holo_light = 0x7f0801e5;

	public static final int jolo_rate_star_small_on_holo_light = 0x7f0801e6;

	public static final int jolo_ratingbar_full_empty_holo_light = 0x7f0801e7;

	public static final int jolo_ratingbar_full_filled_holo_light = 0x7f0801e8;

	public static final int jolo_ratingbar_full_holo_light = 0x7f0801e9;

	public static final int jolo_ratingbar_holo_light = 0x7f0801ea;

	public static final int jolo_ratingbar_small_holo_light = 0x7f0801eb;

	public static final int jolo_reservation_status_view_card_bg = 0x7f0801ec;

	public static final int jolo_scrubber_control_disabled_holo = 0x7f0801ed;

	public static final int jolo_scrubber_control_focused_holo = 0x7f0801ee;

	public static final int jolo_scrubber_control_normal_holo = 0x7f0801ef;

	public static final int jolo_scrubber_control_pressed_holo = 0x7f0801f0;

	public static final int jolo_scrubber_control_selector_holo_light = 0x7f0801f1;

	public static final int jolo_scrubber_primary_holo = 0x7f0801f2;

	public static final int jolo_scrubber_primary_holo_grey = 0x7f0801f3;

	public static final int jolo_scrubber_progress_horizontal_holo_light = 0x7f0801f4;

	public static final int jolo_scrubber_progress_horizontal_holo_light_inverted = 0x7f0801f5;

	public static final int jolo_scrubber_secondary_holo = 0x7f0801f6;

	public static final int jolo_spinner_background_holo_light = 0x7f0801f7;

	public static final int jolo_spinner_default_holo_light = 0x7f0801f8;

	public static final int jolo_spinner_disabled_holo_light = 0x7f0801f9;

	public static final int jolo_spinner_focused_holo_light = 0x7f0801fa;

	public static final int jolo_spinner_pressed_holo_light = 0x7f0801fb;

	public static final int jolo_text_select_handle_left = 0x7f0801fc;

	public static final int jolo_text_select_handle_middle = 0x7f0801fd;

	public static final int jolo_text_select_handle_right = 0x7f0801fe;

	public static final int jolo_textfield_activated_holo_light = 0x7f0801ff;

	public static final int jolo_textfield_default_holo_light = 0x7f080200;

	public static final int jolo_textfield_disabled_holo_light = 0x7f080201;

	/**
	 * The entries here keep their names as spelled. 0x7f080202 and 0x7f080203 continue the
	 * sequence directly after the last jolo_ value, 0x7f080201.
	 */
	public static final int kartenansicht = 0x7f080202;

	public static final int kommentar = 0x7f080203;

	/**
	 * These list_ names match abc_list_ and jolo_list_ names seen earlier but are separate
	 * entries; for example list_focused_holo is 0x7f080205 and jolo_list_focused_holo is
	 * 0x7f0801cd. A caller switching prefixes changes which resource it receives.
	 */
	public static final int list_activated_holo = 0x7f080204;

	public static final int list_focused_holo = 0x7f080205;

	public static final int list_pressed_holo_light = 0x7f080206;

	public static final int list_selector_background_transition_holo_light = 0x7f080207;

	public static final int list_selector_disabled_holo_light = 0x7f080208;

	public static final int list_selector_holo_light = 0x7f080209;

	public static final int loading_loadbar_red = 0x7f08020a;

	public static final int logo_bahnbonus = 0x7f08020b;

	public static final int logo_milesandmore = 0x7f08020c;

	public static final int loyalty_background_with_bottom_divider = 0x7f08020d;

	/**
	 * Each map marker and its _active form are adjacent, for example 0x7f080211 and 0x7f080212 for
	 * the hotel marker. Toggling a marker's look means swapping between the two named constants.
	 */
	public static final int map_cluster_marker = 0x7f08020e;

	public static final int map_corporate_location_marker = 0x7f08020f;

	public static final int map_corporate_location_marker_active = 0x7f080210;

	public static final int map_hotel_marker = 0x7f080211;

	public static final int map_hotel_marker_active = 0x7f080212;

	public static final int map_icon = 0x7f080213;

	public static final int material_cursor_drawable = 0x7f080214;

	/**
	 * The material_ic_ arrows and icons run from 0x7f080215 to 0x7f08021d and are distinct from
	 * the mtrl_ names a little further on.
	 */
	public static final int material_ic_calendar_black_24dp = 0x7f080215;

	public static final int material_ic_clear_black_24dp = 0x7f080216;

	public static final int material_ic_edit_black_24dp = 0x7f080217;

	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080218;

	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080219;

	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08021a;

	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08021b;

	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08021c;

	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08021d;

	public static final int menu_dropdown_panel_hrs = 0x7f08021e;

	public static final int mood_banner = 0x7f08021f;

	public static final int mood_banner_blurry = 0x7f080220;

	public static final int movement_banner_picture = 0x7f080221;

	public static final int mtrl_dialog_background = 0x7f080222;

	public static final int mtrl_dropdown_arrow = 0x7f080223;

	public static final int mtrl_ic_arrow_drop_down = 0x7f080224;

	public static final int mtrl_ic_arrow_drop_up = 0x7f080225;

	public static final int mtrl_ic_cancel = 0x7f080226;

	public static final int mtrl_ic_error = 0x7f080227;

	public static final int mtrl_navigation_bar_item_background = 0x7f080228;

	public static final int mtrl_popupmenu_background = 0x7f080229;

	public static final int mtrl_popupmenu_background_dark = 0x7f08022a;

	public static final int mtrl_tabs_default_indicator = 0x7f08022b;

	public static final int my_hrs_login_activity_background_land = 0x7f08022c;

	public static final int my_hrs_login_activity_background_port = 0x7f08022d;

	public static final int navigation_empty_icon = 0x7f08022e;

	/**
	 * The notification_ entries cover 0x7f08022f to 0x7f080239. notify_panel_notification_icon_bg
	 * follows at 0x7f08023a because "notify" sorts after "notification", with 'y' greater than
	 * 'i'.
	 */
	public static final int notification_action_background = 0x7f08022f;

	public static final int notification_bg = 0x7f080230;

	public static final int notification_bg_low = 0x7f080231;

	public static final int notification_bg_low_normal = 0x7f080232;

	public static final int notification_bg_low_pressed = 0x7f080233;

	public static final int notification_bg_normal = 0x7f080234;

	public static final int notification_bg_normal_pressed = 0x7f080235;

	public static final int notification_icon_background = 0x7f080236;

	public static final int notification_template_icon_bg = 0x7f080237;

	public static final int notification_template_icon_low_bg = 0x7f080238;

	public static final int notification_tile_bg = 0x7f080239;

	public static final int notify_panel_notification_icon_bg = 0x7f08023a;

	/**
	 * The ot_ group runs from 0x7f08023b to 0x7f080250. ottv_layout_bg comes after the whole group
	 * at 0x7f080251 because the '_' after "ot" sorts before 't'.
	 */
	public static final int ot_back_arrow = 0x7f08023b;

	public static final int ot_back_tvarrow = 0x7f08023c;

	public static final int ot_banner_round_bg = 0x7f08023d;

	public static final int ot_filter_icon_search = 0x7f08023e;

	public static final int ot_filter_list_grayed_out = 0x7f08023f;

	public static final int ot_forward_arrow = 0x7f080240;

	public static final int ot_forward_tvarrow = 0x7f080241;

	public static final int ot_group_item_bg_style = 0x7f080242;

	public static final int ot_ic_close = 0x7f080243;

	public static final int ot_ic_close_dark = 0x7f080244;

	public static final int ot_ic_copy = 0x7f080245;

	public static final int ot_ic_filter_selected = 0x7f080246;

	public static final int ot_list_bullet = 0x7f080247;

	public static final int ot_search_border = 0x7f080248;

	public static final int ot_tv_close = 0x7f080249;

	public static final int ot_tv_round_bg = 0x7f08024a;

	public static final int ot_tv_round_bg_selected = 0x7f08024b;

	public static final int ot_tv_scrollbar = 0x7f08024c;

	public static final int ot_tv_tickmark = 0x7f08024d;

	public static final int ot_tv_tickmark_white = 0x7f08024e;

	public static final int ot_vendor_filter_bg = 0x7f08024f;

	public static final int ot_vl_alphabet_button_bg = 0x7f080250;

	public static final int ottv_layout_bg = 0x7f080251;

	public static final int oval_background = 0x7f080252;

	/**
	 * The three password checkmark colours take 0x7f080253 to 0x7f080255 in the order green, grey,
	 * red. "green" comes before "grey" because 'e' precedes 'y' at the fourth letter.
	 */
	public static final int password_checkmark_green = 0x7f080253;

	public static final int password_checkmark_grey = 0x7f080254;

	public static final int password_checkmark_red = 0x7f080255;

	public static final int placeholder_hotel_shortcut_icon = 0x7f080256;

	public static final int placeholder_image = 0x7f080257;

	public static final int powered_by_ot = 0x7f080258;

	public static final int preference_list_divider_material = 0x7f080259;

	public static final int qr_code_bg = 0x7f08025a;

	public static final int recommendation_rate = 0x7f08025b;

	public static final int red_button_selector_jolo = 0x7f08025c;

	public static final int red_rounded_button_selector_jolo = 0x7f08025d;

	public static final int registration_mood = 0x7f08025e;

	public static final int ripple_text_background_transparent = 0x7f08025f;

	public static final int ripple_text_background_white = 0x7f080260;

	public static final int rounded_background_white = 0x7f080261;

	/**
	 * Outline and solid rounded buttons each have a plain, a _pressed and a _selector constant on
	 * three consecutive values, 0x7f080262 to 0x7f080264 and 0x7f080265 to 0x7f080267.
	 */
	public static final int rounded_button_outline = 0x7f080262;

	public static final int rounded_button_outline_pressed = 0x7f080263;

	public static final int rounded_button_outline_selector = 0x7f080264;

	public static final int rounded_button_solid = 0x7f080265;

	public static final int rounded_button_solid_pressed = 0x7f080266;

	public static final int rounded_button_solid_selector = 0x7f080267;

	public static final int scan_line = 0x7f080268;

	/**
	 * The twenty entries sharing this prefix run from 0x7f080269 to 0x7f08027c. The _on and _off
	 * pairs within them sort "off" before "on".
	 */
	public static final int scankit_appbar_pressed_selected = 0x7f080269;

	public static final int scankit_appbar_pressed_shape = 0x7f08026a;

	public static final int scankit_back = 0x7f08026b;

	public static final int scankit_dialog_bg = 0x7f08026c;

	public static final int scankit_divider_h = 0x7f08026d;

	public static final int scankit_flash_selected_selector2 = 0x7f08026e;

	public static final int scankit_flash_selector = 0x7f08026f;

	public static final int scankit_flashlight_layer_off = 0x7f080270;

	public static final int scankit_flashlight_layer_on = 0x7f080271;

	public static final int scankit_flashlight_off = 0x7f080272;

	public static final int scankit_flashlight_on = 0x7f080273;

	public static final int scankit_hivision_light = 0x7f080274;

	public static final int scankit_ic_back = 0x7f080275;

	public static final int scankit_ic_back_mirroring = 0x7f080276;

	public static final int scankit_ic_light_off = 0x7f080277;

	public static final int scankit_ic_light_on = 0x7f080278;

	public static final int scankit_ic_photo = 0x7f080279;

	public static final int scankit_photo = 0x7f08027a;

	public static final int scankit_scan_light = 0x7f08027b;

	public static final int scankit_scan_tail = 0x7f08027c;

	/**
	 * scrubber_primary_mtrl_alpha (0x7f08027d) and abc_scrubber_primary_mtrl_alpha (0x7f08003f)
	 * share a suffix but are different constants. The same goes for scrubber_track_mtrl_alpha
	 * below and its abc_ counterpart.
	 */
	public static final int scrubber_primary_mtrl_alpha = 0x7f08027d;

	public static final int scrubber_progress_double_ended = 0x7f08027e;

	public static final int scrubber_progress_horizontal_material = 0x7f08027f;

	public static final int scrubber_progress_horizontal_material_inverted = 0x7f080280;

	public static final int scrubber_track_mtrl_alpha = 0x7f080281;

	public static final int search = 0x7f080282;

	public static final int search_field = 0x7f080283;

	public static final int selector_capture_back = 0x7f080284;

	public static final int selector_grey_bg_white_selected = 0x7f080285;

	public static final int sephiroth_control_background_32dp_material = 0x7f080286;

	public static final int sephiroth_rsb_range_progress_material = 0x7f080287;

	public static final int sephiroth_rsb_range_progress_material_inverted = 0x7f080288;

	public static final int sephiroth_rsb_tick_mark_material = 0x7f080289;

	public static final int shadow = 0x7f08028a;

	public static final int shape_blue_small_label = 0x7f08028b;

	public static final int shape_small_label = 0x7f08028c;

	public static final int shortcut_checkbox_selector = 0x7f08028d;

	public static final int shortcut_divider = 0x7f08028e;

	public static final int smarthotel_banner = 0x7f08028f;

	public static final int smarthotel_benefit_1 = 0x7f080290;

	public static final int smarthotel_benefit_2 = 0x7f080291;

	public static final int smarthotel_benefit_3 = 0x7f080292;

	/**
	 * Only this numbered form of the name is declared here, at 0x7f080293. A reference without the
	 * digit would not compile.
	 */
	public static final int snowflake2 = 0x7f080293;

	public static final int spinner_background = 0x7f080294;

	public static final int star = 0x7f080295;

	public static final int sync_icon = 0x7f080296;

	public static final int teaser_img = 0x7f080297;

	/**
	 * The test_ entries are ordinary constants like all the others, at 0x7f080298 and 0x7f080299.
	 * Nothing in this class sets them apart from the rest.
	 */
	public static final int test_custom_background = 0x7f080298;

	public static final int test_level_drawable = 0x7f080299;

	public static final int tooltip_frame_dark = 0x7f08029a;

	public static final int tooltip_frame_light = 0x7f08029b;

	public static final int transparent_dummy_resource = 0x7f08029c;

	public static final int transparent_horizontal_divider_small = 0x7f08029d;

	/**
	 * The last constant is 0x7f08029e, which is entry 670 and 2131231390 in decimal. With the
	 * first at entry 7, the class holds 664 constants in all (670 − 7 + 1).
	 */
	public static final int transparent_vertical_divider_small = 0x7f08029e;
}
