/*
 * Declares two compile-time integer constants named after interpolator curves.
 */
package app.mediaroute.res;

public abstract class MediaRouteInterpolatorRes {
    public static final int mr_fast_out_slow_in = 2131558414;

    public static final int mr_linear_out_slow_in = 2131558415;

}
