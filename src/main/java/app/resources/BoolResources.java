package app.resources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the bool resources, each the number the packaged R.bool gives its name.
 */
public abstract class BoolResources {
    public static final int isDebugBuild = R.bool.isDebugBuild;
}
