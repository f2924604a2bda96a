package app.resources13;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawable resources, each the number the packaged R.drawable gives its name.
 */
public abstract class DrawableResources {
    public static final int gray_divider = R.drawable.gray_divider;
    public static final int ic_cancel = R.drawable.ic_cancel;
}
