package app.commonresources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the bool resources, each the number the packaged R.bool gives its name.
 */
public abstract class BoolIds {
    public static final int isTablet = R.bool.isTablet;
}
