package app.resources8;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the colour resources, each the number the packaged R.color gives its name.
 */
public abstract class ColorResources {
    public static final int search_no_results_grey = R.color.search_no_results_grey;
}
