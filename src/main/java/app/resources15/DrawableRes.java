/*
 * Maps names to int literals rather than to R.drawable fields. Being compile-time constants, they
 * are copied into the code that uses them, so a changed value reaches callers only once those
 * callers are recompiled.
 */
package app.resources15;

/**
 * Ids of the drawable resources; each number is the one values/public_art.xml pins to its name.
 */
public abstract class DrawableRes {
    /**
     * Entries are sorted by value, ascending, not by name, and no two share a number. A new entry
     * goes where its number falls, and a repeated literal would make two names draw the same
     * drawable.
     */
    public static final int bg_save_button = 2131230735;
    public static final int bg_search = 2131230736;
    public static final int bg_skip_button = 2131230737;
    public static final int collection_item_thumbnail_fallback = 2131230875;
    public static final int collection_item_thumbnail_placeholder = 2131230876;
    public static final int divider = 2131230898;
    public static final int dropdown_arrow = 2131230899;
    public static final int fallback_layer_collection_item = 2131230939;
    public static final int favorites_item_divider = 2131230940;
    public static final int fg_item_listing_feed_selected = 2131230941;
    public static final int ic_action_plus = 2131230945;
    public static final int ic_action_tray_favorite_off = 2131230947;
    public static final int ic_action_tray_favorite_on = 2131230948;
    public static final int ic_action_tray_reminder_off = 2131230949;
    public static final int ic_alert_active_redesign = 2131230951;
    public static final int ic_alert_inactive_redesign = 2131230952;
    public static final int ic_arrow_back_white = 2131230953;
    /**
     * bg_nation_iap sits among the ic_ names because its number falls between theirs.
     */
    public static final int bg_nation_iap = 2131230958;
    public static final int ic_icon_play_redesign = 2131231003;
    public static final int ic_locked = 2131231017;
    /**
     * ic_muted and ic_unmuted lie far apart in value, so the sorted list splits the pair.
     */
    public static final int ic_muted = 2131231207;
    public static final int ic_network_fox = 2131231210;
    public static final int ic_reminder = 2131231226;
    public static final int ic_reminder_filled = 2131231227;
    public static final int ic_reminder_filled_toolbar = 2131231228;
    public static final int ic_resume = 2131231232;
    public static final int ic_showcase_play = 2131231233;
    public static final int ic_unmuted = 2131231239;
    public static final int ic_watchlist_plus = 2131231252;
    public static final int keyart_fallback = 2131231255;
    public static final int ic_device = 2131231392;
    public static final int translucent_placeholder_white = 2131231466;
    /**
     * From here to the end, the numbers run one apart, 2131232050 through 2131232070, one per
     * field.
     */
    public static final int bg_autoplay_mute = 2131232050;
    public static final int bg_circle = 2131232051;
    public static final int bg_circle_gray = 2131232052;
    public static final int bg_rounded_hsr_secondary_button = 2131232053;
    public static final int fox_nation_logo_white = 2131232054;
    public static final int ic_action_tray_reminder_circle_off = 2131232055;
    public static final int ic_action_tray_reminder_circle_on = 2131232056;
    public static final int ic_add_white = 2131232057;
    public static final int ic_baseline_done = 2131232058;
    public static final int ic_delete_account_warning = 2131232059;
    public static final int ic_download_downloaded = 2131232060;
    public static final int ic_download_status_error = 2131232061;
    public static final int ic_download_status_expired = 2131232062;
    public static final int ic_download_status_new = 2131232063;
    /**
     * ic_fav_selected and ic_fav_unselected are a pair separate from the action tray favourite ids
     * above.
     */
    public static final int ic_fav_selected = 2131232064;
    public static final int ic_fav_unselected = 2131232065;
    public static final int ic_nav_download = 2131232066;
    /**
     * The two onboarding button backgrounds have neighbouring numbers.
     */
    public static final int onboarding_action_button_bg = 2131232067;
    public static final int onboarding_continue_button_bg = 2131232068;
    /**
     * The showcase pip pair has the highest numbers, so it stays last under the ascending order.
     */
    public static final int showcase_pip_active = 2131232069;
    public static final int showcase_pip_inactive = 2131232070;
}
