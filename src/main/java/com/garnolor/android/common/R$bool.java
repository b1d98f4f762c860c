/*
 * Provides int handles for boolean resources, read through calls such as Resources.getBoolean; the
 * class holds only public static final int constants, inlined by Java wherever they are used.
 */
package com.garnolor.android.common;

public final class R$bool {
	/**
	 * The twelve values run without gaps from abc_action_bar_embed_tabs to
	 * workmanager_test_configuration, in name order.
	 */
	public static final int abc_action_bar_embed_tabs = 2131034112;
	public static final int abc_config_actionMenuItemAllCaps = 2131034113;
	public static final int config_materialPreferenceIconSpaceReserved = 2131034114;
	public static final int enable_system_alarm_service_default = 2131034115;
	public static final int enable_system_foreground_service_default = 2131034116;
	public static final int enable_system_job_service_default = 2131034117;
	public static final int isDefaultLanguage = 2131034118;
	public static final int mtrl_btn_textappearance_all_caps = 2131034119;
	public static final int spb_default_mirror_mode = 2131034120;
	public static final int spb_default_progressiveStart_activated = 2131034121;
	public static final int spb_default_reversed = 2131034122;
	public static final int workmanager_test_configuration = 2131034123;
}
