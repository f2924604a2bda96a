package resources;

import com.privoza.delta.dcgdelta.R;

/**
 * Attribute arrays and indices of the styleables, as the packaged R.styleable gives them.
 */
public abstract class StyleableIds {
    public static final int[] CenterAlignedTabLayoutWithCompoundDrawables = R.styleable.CenterAlignedTabLayoutWithCompoundDrawables;
}
