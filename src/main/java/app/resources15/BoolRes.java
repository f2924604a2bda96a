/*
 * Integer identifiers for boolean resources, one static final int per name, rising by one per
 * field from 2131034112 up to show_updated_mvpd_selection at 2131034135. The constants are keys,
 * not the boolean values themselves.
 */
package app.resources15;

public abstract class BoolRes {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int always_show_onboarding = 2131034114;
    public static final int com_braze_device_in_app_message_accessibility_exclusive_mode_enabled = 2131034115;
    public static final int com_braze_enable_location_collection = 2131034116;
    public static final int com_braze_firebase_cloud_messaging_registration_enabled = 2131034117;
    public static final int com_braze_handle_push_deep_links_automatically = 2131034118;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034119;
    public static final int convivaTouchstoneEnable = 2131034120;
    public static final int enable_gcm_scheduler_default = 2131034121;
    public static final int enable_system_alarm_service_default = 2131034122;
    public static final int enable_system_foreground_service_default = 2131034123;
    public static final int enable_system_job_service_default = 2131034124;
    public static final int isD2CBuild = 2131034125;
    public static final int isDebugBuild = 2131034126;
    public static final int isFNI = 2131034127;
    public static final int isLandscape = 2131034128;
    /**
     * isTablet and is_tablet are two different identifiers, 2131034129 and 2131034130, so code
     * using one does not read the other.
     */
    public static final int isTablet = 2131034129;
    public static final int is_tablet = 2131034130;
    public static final int logo_has_opacity = 2131034131;
    public static final int mtrl_btn_textappearance_all_caps = 2131034132;
    public static final int mvpd_tablet_has_landscape = 2131034133;
    public static final int player_playlist_mvpd_logo_enabled = 2131034134;
    public static final int show_updated_mvpd_selection = 2131034135;
    /**
     * This value is two above the previous field, so no field holds 2131034136 and the set is not
     * contiguous.
     */
    public static final int workmanager_test_configuration = 2131034137;
}
