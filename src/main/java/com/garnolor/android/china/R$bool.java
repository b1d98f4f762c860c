/*
 * Holds the IDs of boolean resources, with type byte 0x05. Their true or false values are read at
 * run time through the resource ID and are not stored in this class.
 */
package com.garnolor.android.china;

public final class R$bool {
    /**
     * Entries run contiguously from 0x0000 to 0x000b, one per field, in name order.
     */
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static final int config_materialPreferenceIconSpaceReserved = 0x7f050002;
    public static final int enable_system_alarm_service_default = 0x7f050003;
    public static final int enable_system_foreground_service_default = 0x7f050004;
    public static final int enable_system_job_service_default = 0x7f050005;
    public static final int isDefaultLanguage = 0x7f050006;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050007;
    public static final int spb_default_mirror_mode = 0x7f050008;
    public static final int spb_default_progressiveStart_activated = 0x7f050009;
    public static final int spb_default_reversed = 0x7f05000a;
    public static final int workmanager_test_configuration = 0x7f05000b;
}
