package resources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the bool resources, each the number the packaged R.bool gives its name.
 */
public abstract class BoolIds {
    public static final int mvpd_tablet_has_landscape = R.bool.mvpd_tablet_has_landscape;
}
