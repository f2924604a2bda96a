package app.resources9;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the colour resources, each the number the packaged R.color gives its name.
 */
public abstract class ColorIds {
    public static final int white = R.color.white;
}
