package resources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the animation resources, each the number the packaged R.anim gives its name.
 */
public abstract class AnimResources {
    public static final int fast_fade_in = R.anim.fast_fade_in;
    public static final int fast_fade_out = R.anim.fast_fade_out;
}
