package app.resources13;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawable resources, each the number the packaged R.drawable gives its name.
 */
public abstract class DrawableIds {
    public static final int ic_locked = R.drawable.ic_locked;
}
