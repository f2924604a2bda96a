/*
 * Copies R.color ids one by one under the same names, so a field here equals the R field it names
 * and either can go to the same resource lookups.
 */
package app.resources15;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the colour resources, each the number the packaged R.color gives its name.
 */
public abstract class ColorResources {
    public static final int black = R.color.black;
    public static final int black0p37 = R.color.black0p37;
    public static final int black0p50 = R.color.black0p50;
    public static final int black_overlay = R.color.black_overlay;
    /**
     * Background and text of the countdown banner CTA each have an active and an inactive id, four
     * in all.
     */
    public static final int countdown_banner_cta_bg_active = R.color.countdown_banner_cta_bg_active;
    public static final int countdown_banner_cta_bg_inactive = R.color.countdown_banner_cta_bg_inactive;
    public static final int countdown_banner_cta_text_active = R.color.countdown_banner_cta_text_active;
    public static final int countdown_banner_cta_text_inactive = R.color.countdown_banner_cta_text_inactive;
    public static final int home_screen_background = R.color.home_screen_background;
    public static final int onboarding_favorite_item_placeholder = R.color.onboarding_favorite_item_placeholder;
    /**
     * app.resources3.DownloadStatusIds also holds a pie_progress field, and both read
     * R.color.pie_progress, so they are the same id.
     */
    public static final int pie_progress = R.color.pie_progress;
    public static final int search_item_bg = R.color.search_item_bg;
    public static final int showcase_cta_bg = R.color.showcase_cta_bg;
    /**
     * The showcase CTA text has active and inactive ids, but its background has a single one.
     */
    public static final int showcase_cta_text_active = R.color.showcase_cta_text_active;
    public static final int showcase_cta_text_inactive = R.color.showcase_cta_text_inactive;
    public static final int showcase_gradient_background = R.color.showcase_gradient_background;
    public static final int snackbar_dismiss_action = R.color.snackbar_dismiss_action;
    public static final int text_color_download_expired = R.color.text_color_download_expired;
    public static final int text_color_download_failed = R.color.text_color_download_failed;
    public static final int text_color_downloading = R.color.text_color_downloading;
    public static final int text_color_queued = R.color.text_color_queued;
    public static final int toolbar_solid_bg = R.color.toolbar_solid_bg;
    /**
     * app.resources13.ColorResources and app.resources9.ColorIds also copy R.color.white, so all
     * three white fields are equal.
     */
    public static final int white = R.color.white;
    /**
     * Six ids share the whiteOp prefix and are listed in ascending order of their numeric suffix.
     */
    public static final int whiteOp05 = R.color.whiteOp05;
    public static final int whiteOp10 = R.color.whiteOp10;
    public static final int whiteOp15 = R.color.whiteOp15;
    public static final int whiteOp25 = R.color.whiteOp25;
    public static final int whiteOp50 = R.color.whiteOp50;
    public static final int whiteOp80 = R.color.whiteOp80;
    public static final int windowBackground = R.color.windowBackground;
}
