package search.resources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawable resources, each the number the packaged R.drawable gives its name.
 */
public abstract class DrawableResources {
    public static final int search_item_placeholder = R.drawable.search_item_placeholder;
}
