package app.ui.strings;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the colour resources, each the number the packaged R.color gives its name.
 */
public abstract class ColorResources {
    public static final int whiteOp25 = R.color.whiteOp25;
    public static final int whiteOp50 = R.color.whiteOp50;
}
