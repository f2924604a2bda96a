package app.resources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawable resources, each the number the packaged R.drawable gives its name.
 */
public abstract class DrawableResources {
    public static final int bg_browse_badge_dark = R.drawable.bg_browse_badge_dark;
    public static final int bg_browse_live_badge = R.drawable.bg_browse_live_badge;
}
