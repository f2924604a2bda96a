package appresources;

import com.privoza.delta.dcgdelta.R;

/**
 * Attribute arrays and indices of the styleables, as the packaged R.styleable gives them.
 */
public abstract class StyleableIds {
    public static final int[] MyAccountItem = R.styleable.MyAccountItem;
    public static final int MyAccountItem_heading_text = R.styleable.MyAccountItem_heading_text;
    public static final int MyAccountItem_subheading_text = R.styleable.MyAccountItem_subheading_text;
}
