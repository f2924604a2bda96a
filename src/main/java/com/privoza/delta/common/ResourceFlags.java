/*
 * Holds integer resource identifiers as public static final int constants in an abstract class
 * with no other members. Because they are compile-time constants, callers inline the values.
 * Changing one here therefore has no effect on already compiled users until they are rebuilt, and
 * a value that does not match a real resource id makes a lookup hit a different resource or fail.
 */
package com.privoza.delta.common;

public abstract class ResourceFlags {
    /**
     * The values rise but skip some numbers, so these are a subset of ids and none can be derived
     * by counting from the first.
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int com_braze_device_in_app_message_accessibility_exclusive_mode_enabled = 2131034115;
    public static final int com_braze_enable_location_collection = 2131034116;
    public static final int com_braze_firebase_cloud_messaging_registration_enabled = 2131034117;
    public static final int com_braze_handle_push_deep_links_automatically = 2131034118;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034119;
    public static final int enable_gcm_scheduler_default = 2131034121;
    public static final int enable_system_alarm_service_default = 2131034122;
    public static final int enable_system_foreground_service_default = 2131034123;
    public static final int enable_system_job_service_default = 2131034124;
    public static final int isD2CBuild = 2131034125;
    public static final int isDebugBuild = 2131034126;
    public static final int isFNI = 2131034127;
    public static final int isLandscape = 2131034128;
    public static final int isTablet = 2131034129;
    public static final int mtrl_btn_textappearance_all_caps = 2131034132;
    public static final int workmanager_test_configuration = 2131034137;
}
