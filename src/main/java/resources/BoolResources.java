package resources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the bool resources, each the number the packaged R.bool gives its name.
 */
public abstract class BoolResources {
    public static final int isD2CBuild = R.bool.isD2CBuild;
    public static final int isTablet = R.bool.isTablet;
}
