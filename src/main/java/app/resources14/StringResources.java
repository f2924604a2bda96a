package app.resources14;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the string resources, each the number the packaged R.string gives its name.
 */
public abstract class StringResources {
    public static final int app_name = R.string.app_name;
}
