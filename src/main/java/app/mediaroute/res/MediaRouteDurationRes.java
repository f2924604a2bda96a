/*
 * Declares integer constants for media route animation timings and a route update delay; as
 * compile-time constants, their values are inlined into code that reads them.
 */
package app.mediaroute.res;

public abstract class MediaRouteDurationRes {
    public static final int mr_cast_volume_slider_layout_animation_duration_ms = 2131492935;

    public static final int mr_controller_volume_group_list_animation_duration_ms = 2131492936;

    public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131492937;

    public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131492938;

    public static final int mr_update_routes_delay_ms = 2131492939;

}
