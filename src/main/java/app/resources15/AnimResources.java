package app.resources15;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the animation resources, each the number the packaged R.anim gives its name.
 */
public abstract class AnimResources {
    public static final int pulse = R.anim.pulse;
    public static final int pulse_fade_out = R.anim.pulse_fade_out;
}
