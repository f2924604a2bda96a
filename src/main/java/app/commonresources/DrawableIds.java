package app.commonresources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawable resources, each the number the packaged R.drawable gives its name.
 */
public abstract class DrawableIds {
    public static final int bg_nation_iap = R.drawable.bg_nation_iap;
    public static final int bg_nation_iap_tablet = R.drawable.bg_nation_iap_tablet;
}
