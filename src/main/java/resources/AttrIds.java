package resources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the attribute resources, each the number the packaged R.attr gives its name.
 */
public abstract class AttrIds {
    public static final int tabStyle = R.attr.tabStyle;
}
