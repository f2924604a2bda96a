package resources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the animation resources, each the number the packaged R.anim gives its name.
 */
public abstract class AnimIds {
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
    public static final int fast_fade_in = R.anim.fast_fade_in;
    public static final int fast_fade_out = R.anim.fast_fade_out;
}
