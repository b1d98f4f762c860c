/*
 * Holds int constants that identify drawable resources, one public static final field per drawable
 * name, for passing wherever Android expects a drawable resource ID, such as setting a background
 * or loading an image. There are no methods and no mutable state, so no call order applies: code
 * reads a field and hands its value to a resource lookup. Field names run in alphabetical order,
 * and their values rise in the same order but often skip numbers. Java treats each field as a
 * compile-time constant, so classes that read one carry its value and see a change here only once
 * they are rebuilt.
 */
package com.garnolor.android.common_ui;

/**
 * Java supplies a public no-argument constructor because the class is final and declares none, but
 * an instance carries no state, so all use goes through the static fields. Since names and values
 * are sorted the same way, the name for a value can be found by comparing it against neighbouring
 * values.
 */
public final class R$drawable {
    /**
     * The abc_ fields run up to abc_vector_test and start at 2131230727. Their values are not
     * contiguous, so code must use each field by name rather than deriving one ID from another by
     * adding an offset.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * This field does not follow abc_btn_check_material by one. The earlier field is 2131230730
     * and this one is 2131230732, a step of 2, so adding 1 to the earlier ID yields a value that
     * no field here holds.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The numeric suffixes in these two names differ by 11 (00001 and 00012), yet the values are
     * 2131230740 and 2131230741, one apart. A suffix in a name says nothing about the distance
     * between IDs.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    /**
     * These two are also adjacent, 2131230781 and 2131230782, even though their suffixes are 000
     * and 005.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The step from abc_spinner_textfield_background_material (2131230789) to this field
     * (2131230792) is 3. That is another gap showing that the list cannot be indexed
     * arithmetically.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * The values jump from 2131230796 to 2131230800 here, a gap of 4 between
     * abc_text_cursor_material and this field.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * After the abc_ run ends at 2131230805, the unprefixed names resume at 2131230807.
     */
    public static final int active_blue_background_selector = 2131230807;
    public static final int app_icon = 2131230810;
    public static final int avd_hide_password = 2131230811;
    public static final int avd_show_password = 2131230812;
    public static final int background_list_item_white = 2131230814;
    public static final int bg_border_blue = 2131230815;
    public static final int bg_border_bottom_blue = 2131230816;
    public static final int bg_border_bottom_red = 2131230817;
    /**
     * The largest gap in this stretch is here: bg_border_bottom_red is 2131230817 and this field
     * is 2131230839, 22 apart.
     */
    public static final int blue_button_rounded_selector_jolo = 2131230839;
    public static final int blue_button_selector_jolo = 2131230840;
    public static final int blue_rounded_button_selector_jolo = 2131230841;
    public static final int blue_top_rounded_button_selector_jolo = 2131230842;
    public static final int bottom_divider_background = 2131230843;
    public static final int bpp_list_selector = 2131230848;
    public static final int btn_check_off_disabled_holo_light = 2131230851;
    public static final int btn_check_off_holo_light = 2131230852;
    public static final int btn_check_on_disabled_holo_light = 2131230853;
    /**
     * The button_rounded_corners_ fields run from 2131230863 to 2131230870 with no gaps. The three
     * plain colours come first, then the shadow variants. Only blue and red have a _pressed shadow
     * field; grey has none, so code that picks a pressed variant by colour has no grey value to
     * choose.
     */
    public static final int button_rounded_corners_blue = 2131230863;
    public static final int button_rounded_corners_grey = 2131230864;
    public static final int button_rounded_corners_red = 2131230865;
    public static final int button_rounded_corners_shadow_blue = 2131230866;
    public static final int button_rounded_corners_shadow_blue_pressed = 2131230867;
    public static final int button_rounded_corners_shadow_grey = 2131230868;
    public static final int button_rounded_corners_shadow_red = 2131230869;
    public static final int button_rounded_corners_shadow_red_pressed = 2131230870;
    public static final int custom_toast = 2131230904;
    public static final int default_hotel_shortcut_icon = 2131230905;
    /**
     * The five design_ fields are consecutive, 2131230906 through 2131230910.
     */
    public static final int design_fab_background = 2131230906;
    public static final int design_ic_visibility = 2131230907;
    public static final int design_ic_visibility_off = 2131230908;
    public static final int design_password_eye = 2131230909;
    public static final int design_snackbar_background = 2131230910;
    public static final int full_screen_card_background = 2131230915;
    public static final int full_screen_card_background_transparent = 2131230916;
    public static final int green_button_rounded_selector_jolo = 2131230919;
    public static final int green_top_rounded_button_selector_jolo = 2131230920;
    public static final int hrs_brand_logo_theme = 2131230922;
    public static final int hrs_logo_launch_window_background = 2131230923;
    /**
     * The ic_ values are widely spread. For example, ic_arrow_down_24dp is 2131230928 and
     * ic_bed_icon is 2131230932, and later neighbours differ by much more.
     */
    public static final int ic_arrow_down_24dp = 2131230928;
    public static final int ic_bed_icon = 2131230932;
    public static final int ic_delete_account = 2131230956;
    public static final int ic_down = 2131230958;
    public static final int ic_edit = 2131230959;
    public static final int ic_edit_compat = 2131230960;
    public static final int ic_edit_text_cancel = 2131230961;
    public static final int ic_exclamation_circle = 2131230964;
    public static final int ic_hrs_brand_logo_white = 2131230976;
    public static final int ic_info = 2131230980;
    public static final int ic_left = 2131230985;
    /**
     * The three ic_mtrl_chip_ fields are consecutive: 2131230991, 2131230992 and 2131230993.
     */
    public static final int ic_mtrl_chip_checked_black = 2131230991;
    public static final int ic_mtrl_chip_checked_circle = 2131230992;
    public static final int ic_mtrl_chip_close_circle = 2131230993;
    public static final int ic_overflow_holo_light = 2131231001;
    public static final int ic_reservation_notification = 2131231029;
    public static final int ic_right = 2131231030;
    public static final int ic_search_center_marker = 2131231035;
    public static final int ic_smarthotel = 2131231041;
    public static final int ic_up = 2131231049;
    public static final int ico_filter_overlay = 2131231059;
    public static final int ico_info = 2131231060;
    /**
     * The two arrow icon fields stand next to each other in the listing but differ by 2
     * (2131231069 and 2131231071).
     */
    public static final int icon_arrow_down = 2131231069;
    public static final int icon_arrow_up = 2131231071;
    public static final int icon_check = 2131231074;
    public static final int icon_corporate = 2131231079;
    public static final int icon_map_poi = 2131231096;
    public static final int icon_map_poi_smaller = 2131231097;
    public static final int icon_schloss = 2131231103;
    /**
     * icon_star (2131231115), icon_star_light (2131231116) and the later unprefixed star
     * (2131231381) are three separate IDs. Swapping one for another loads a different resource.
     */
    public static final int icon_star = 2131231115;
    public static final int icon_star_light = 2131231116;
    /**
     * The jolo_ fields run from 2131231123 to 2131231233. The run breaks after jolo_card_bg
     * (2131231166 to 2131231170), after jolo_list_selector_with_white_background_holo_light
     * (2131231186 to 2131231188) and after jolo_ratingbar_small_holo_light (2131231211 to
     * 2131231213).
     */
    public static final int jolo_activated_background_holo_light = 2131231123;
    /**
     * jolo_btn_check_holo_light is followed by seven state-named variants, three off and four on.
     * There is no jolo_ field for plain off or for off while disabled without focus; the similarly
     * named btn_check_off_holo_light and btn_check_off_disabled_holo_light carry no jolo_ prefix.
     */
    public static final int jolo_btn_check_holo_light = 2131231124;
    public static final int jolo_btn_check_off_disabled_focused_holo_light = 2131231125;
    public static final int jolo_btn_check_off_focused_holo_light = 2131231126;
    public static final int jolo_btn_check_off_pressed_holo_light = 2131231127;
    public static final int jolo_btn_check_on_disabled_focused_holo_light = 2131231128;
    public static final int jolo_btn_check_on_focused_holo_light = 2131231129;
    public static final int jolo_btn_check_on_holo_light = 2131231130;
    public static final int jolo_btn_check_on_pressed_holo_light = 2131231131;
    /**
     * The six jolo_btn_default_ fields are consecutive, 2131231132 through 2131231137, and cover
     * disabled, focused, normal and pressed names.
     */
    public static final int jolo_btn_default_disabled_focused_holo_light = 2131231132;
    public static final int jolo_btn_default_disabled_holo_light = 2131231133;
    public static final int jolo_btn_default_focused_holo_light = 2131231134;
    public static final int jolo_btn_default_holo_light = 2131231135;
    public static final int jolo_btn_default_normal_holo_light = 2131231136;
    public static final int jolo_btn_default_pressed_holo_light = 2131231137;
    /**
     * jolo_btn_radio_holo_light is followed by five off and five on variants with matching
     * suffixes (disabled_focused, disabled, focused, none, pressed), eleven consecutive values
     * from 2131231138 to 2131231148.
     */
    public static final int jolo_btn_radio_holo_light = 2131231138;
    public static final int jolo_btn_radio_off_disabled_focused_holo_light = 2131231139;
    public static final int jolo_btn_radio_off_disabled_holo_light = 2131231140;
    public static final int jolo_btn_radio_off_focused_holo_light = 2131231141;
    public static final int jolo_btn_radio_off_holo_light = 2131231142;
    public static final int jolo_btn_radio_off_pressed_holo_light = 2131231143;
    public static final int jolo_btn_radio_on_disabled_focused_holo_light = 2131231144;
    public static final int jolo_btn_radio_on_disabled_holo_light = 2131231145;
    public static final int jolo_btn_radio_on_focused_holo_light = 2131231146;
    public static final int jolo_btn_radio_on_holo_light = 2131231147;
    public static final int jolo_btn_radio_on_pressed_holo_light = 2131231148;
    /**
     * The rating star fields pair off and on with focused, normal and pressed, six consecutive
     * values from 2131231149 to 2131231154.
     */
    public static final int jolo_btn_rating_star_off_focused_holo_light = 2131231149;
    public static final int jolo_btn_rating_star_off_normal_holo_light = 2131231150;
    public static final int jolo_btn_rating_star_off_pressed_holo_light = 2131231151;
    public static final int jolo_btn_rating_star_on_focused_holo_light = 2131231152;
    public static final int jolo_btn_rating_star_on_normal_holo_light = 2131231153;
    public static final int jolo_btn_rating_star_on_pressed_holo_light = 2131231154;
    /**
     * The toggle group mirrors the radio group: one base field, then five off and five on
     * variants, 2131231155 through 2131231165. Here the plain state is named normal rather than
     * left without a suffix.
     */
    public static final int jolo_btn_toggle_holo_light = 2131231155;
    public static final int jolo_btn_toggle_off_disabled_focused_holo_light = 2131231156;
    public static final int jolo_btn_toggle_off_disabled_holo_light = 2131231157;
    public static final int jolo_btn_toggle_off_focused_holo_light = 2131231158;
    public static final int jolo_btn_toggle_off_normal_holo_light = 2131231159;
    public static final int jolo_btn_toggle_off_pressed_holo_light = 2131231160;
    public static final int jolo_btn_toggle_on_disabled_focused_holo_light = 2131231161;
    public static final int jolo_btn_toggle_on_disabled_holo_light = 2131231162;
    public static final int jolo_btn_toggle_on_focused_holo_light = 2131231163;
    public static final int jolo_btn_toggle_on_normal_holo_light = 2131231164;
    public static final int jolo_btn_toggle_on_pressed_holo_light = 2131231165;
    public static final int jolo_card_bg = 2131231166;
    public static final int jolo_dialog_button_selector = 2131231170;
    public static final int jolo_dialog_title_bg = 2131231171;
    public static final int jolo_edit_text_cursor_drawable = 2131231172;
    public static final int jolo_edit_text_holo_light = 2131231173;
    /**
     * The three fastscroll thumb fields are consecutive, 2131231174 to 2131231176.
     */
    public static final int jolo_fastscroll_thumb_default_holo = 2131231174;
    public static final int jolo_fastscroll_thumb_holo = 2131231175;
    public static final int jolo_fastscroll_thumb_pressed_holo = 2131231176;
    public static final int jolo_green_button_selector = 2131231177;
    public static final int jolo_green_button_selector_no_disabled_state = 2131231178;
    public static final int jolo_grey_button_selector = 2131231179;
    public static final int jolo_list_activated_holo = 2131231180;
    public static final int jolo_list_focused_holo = 2131231181;
    public static final int jolo_list_longpressed_holo = 2131231182;
    public static final int jolo_list_pressed_holo_light = 2131231183;
    public static final int jolo_list_selector_background_transition_holo_light = 2131231184;
    public static final int jolo_list_selector_holo_light = 2131231185;
    public static final int jolo_list_selector_with_white_background_holo_light = 2131231186;
    /**
     * The jolo_progress_ fields are 2131231188 to 2131231192. They sort before jolo_progressbar_
     * because the underscore compares lower than the letter b.
     */
    public static final int jolo_progress_bg_holo_light = 2131231188;
    public static final int jolo_progress_horizontal_holo_light = 2131231189;
    public static final int jolo_progress_indeterminate_horizontal_holo_light = 2131231190;
    public static final int jolo_progress_primary_holo_light = 2131231191;
    public static final int jolo_progress_secondary_holo_light = 2131231192;
    /**
     * The eight numbered jolo_progressbar_indeterminate_holo fields are consecutive here. holoN
     * equals holo1 plus N minus 1; for example, holo5 is 2131231193 + 4 = 2131231197. This holds
     * only within this listing, so an array of the fields is safer than arithmetic.
     */
    public static final int jolo_progressbar_indeterminate_holo1 = 2131231193;
    public static final int jolo_progressbar_indeterminate_holo2 = 2131231194;
    public static final int jolo_progressbar_indeterminate_holo3 = 2131231195;
    public static final int jolo_progressbar_indeterminate_holo4 = 2131231196;
    public static final int jolo_progressbar_indeterminate_holo5 = 2131231197;
    public static final int jolo_progressbar_indeterminate_holo6 = 2131231198;
    public static final int jolo_progressbar_indeterminate_holo7 = 2131231199;
    public static final int jolo_progressbar_indeterminate_holo8 = 2131231200;
    /**
     * The big and small rate star fields each come in half, off and on, 2131231201 to 2131231203
     * and 2131231204 to 2131231206.
     */
    public static final int jolo_rate_star_big_half_holo_light = 2131231201;
    public static final int jolo_rate_star_big_off_holo_light = 2131231202;
    public static final int jolo_rate_star_big_on_holo_light = 2131231203;
    public static final int jolo_rate_star_small_half_holo_light = 2131231204;
    public static final int jolo_rate_star_small_off_holo_light = 2131231205;
    public static final int jolo_rate_star_small_on_holo_light = 2131231206;
    /**
     * The five jolo_ratingbar_ fields are consecutive, 2131231207 to 2131231211. After them the
     * values skip to 2131231213.
     */
    public static final int jolo_ratingbar_full_empty_holo_light = 2131231207;
    public static final int jolo_ratingbar_full_filled_holo_light = 2131231208;
    public static final int jolo_ratingbar_full_holo_light = 2131231209;
    public static final int jolo_ratingbar_holo_light = 2131231210;
    public static final int jolo_ratingbar_small_holo_light = 2131231211;
    /**
     * The jolo_scrubber_ fields hold the consecutive values 2131231213 through 2131231222.
     */
    public static final int jolo_scrubber_control_disabled_holo = 2131231213;
    public static final int jolo_scrubber_control_focused_holo = 2131231214;
    public static final int jolo_scrubber_control_normal_holo = 2131231215;
    public static final int jolo_scrubber_control_pressed_holo = 2131231216;
    public static final int jolo_scrubber_control_selector_holo_light = 2131231217;
    public static final int jolo_scrubber_primary_holo = 2131231218;
    public static final int jolo_scrubber_primary_holo_grey = 2131231219;
    public static final int jolo_scrubber_progress_horizontal_holo_light = 2131231220;
    public static final int jolo_scrubber_progress_horizontal_holo_light_inverted = 2131231221;
    public static final int jolo_scrubber_secondary_holo = 2131231222;
    public static final int jolo_spinner_background_holo_light = 2131231223;
    public static final int jolo_spinner_default_holo_light = 2131231224;
    public static final int jolo_spinner_disabled_holo_light = 2131231225;
    public static final int jolo_spinner_focused_holo_light = 2131231226;
    public static final int jolo_spinner_pressed_holo_light = 2131231227;
    /**
     * The three text select handle fields, left, middle and right, are consecutive: 2131231228,
     * 2131231229 and 2131231230.
     */
    public static final int jolo_text_select_handle_left = 2131231228;
    public static final int jolo_text_select_handle_middle = 2131231229;
    public static final int jolo_text_select_handle_right = 2131231230;
    public static final int jolo_textfield_activated_holo_light = 2131231231;
    public static final int jolo_textfield_default_holo_light = 2131231232;
    public static final int jolo_textfield_disabled_holo_light = 2131231233;
    /**
     * These unprefixed list_ fields are distinct from their jolo_ and abc_ look-alikes.
     * list_focused_holo is 2131231237, jolo_list_focused_holo is 2131231181 and
     * abc_list_focused_holo is 2131230765, so the prefix decides which resource loads.
     */
    public static final int list_activated_holo = 2131231236;
    public static final int list_focused_holo = 2131231237;
    public static final int list_pressed_holo_light = 2131231238;
    public static final int list_selector_background_transition_holo_light = 2131231239;
    public static final int list_selector_disabled_holo_light = 2131231240;
    public static final int list_selector_holo_light = 2131231241;
    public static final int loading_loadbar_red = 2131231242;
    public static final int menu_dropdown_panel_hrs = 2131231262;
    public static final int mtrl_tabs_default_indicator = 2131231275;
    public static final int navigation_empty_icon = 2131231278;
    /**
     * The notification_ fields are consecutive from 2131231279 to 2131231290, ending with
     * notify_panel_notification_icon_bg. The bg fields come in low and normal forms, with pressed
     * variants for each.
     */
    public static final int notification_action_background = 2131231279;
    public static final int notification_bg = 2131231280;
    public static final int notification_bg_low = 2131231281;
    public static final int notification_bg_low_normal = 2131231282;
    public static final int notification_bg_low_pressed = 2131231283;
    public static final int notification_bg_normal = 2131231284;
    public static final int notification_bg_normal_pressed = 2131231285;
    public static final int notification_icon_background = 2131231286;
    public static final int notification_template_icon_bg = 2131231287;
    public static final int notification_template_icon_low_bg = 2131231288;
    public static final int notification_tile_bg = 2131231289;
    public static final int notify_panel_notification_icon_bg = 2131231290;
    /**
     * The two placeholder fields are consecutive, 2131231318 and 2131231319.
     */
    public static final int placeholder_hotel_shortcut_icon = 2131231318;
    public static final int placeholder_image = 2131231319;
    public static final int preference_list_divider_material = 2131231321;
    public static final int red_button_selector_jolo = 2131231324;
    public static final int red_rounded_button_selector_jolo = 2131231325;
    public static final int ripple_text_background_transparent = 2131231327;
    public static final int ripple_text_background_white = 2131231328;
    /**
     * scrubber_primary_mtrl_alpha (2131231357) and abc_scrubber_primary_mtrl_alpha (2131230783)
     * differ only by prefix. The same holds for the track pair, so code must use the prefix it
     * means.
     */
    public static final int scrubber_primary_mtrl_alpha = 2131231357;
    public static final int scrubber_progress_double_ended = 2131231358;
    public static final int scrubber_progress_horizontal_material = 2131231359;
    public static final int scrubber_progress_horizontal_material_inverted = 2131231360;
    public static final int scrubber_track_mtrl_alpha = 2131231361;
    public static final int smarthotel_benefit_1 = 2131231376;
    public static final int smarthotel_benefit_2 = 2131231377;
    public static final int smarthotel_benefit_3 = 2131231378;
    public static final int star = 2131231381;
    /**
     * The two tooltip frame fields, dark and light, are consecutive. tooltip_frame_light, at
     * 2131231387, is the largest value in the class. Every value lies between 2131230727 and this
     * one, all positive and below Integer.MAX_VALUE, so none is zero.
     */
    public static final int tooltip_frame_dark = 2131231386;
    public static final int tooltip_frame_light = 2131231387;
}
