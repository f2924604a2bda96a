package videoplayer;

import com.privoza.delta.dcgdelta.R;

/**
 * Attribute arrays and indices of the styleables, as the packaged R.styleable gives them.
 */
public abstract class StyleIds {
    public static final int[] VideoControlsView = R.styleable.VideoControlsView;
}
