package app.resources9;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawable resources, each the number the packaged R.drawable gives its name.
 */
public abstract class DrawableIds {
    public static final int background_free_trial = R.drawable.background_free_trial;
    public static final int bg_plan_banner = R.drawable.bg_plan_banner;
    public static final int inset_drawable_tablet = R.drawable.inset_drawable_tablet;
}
