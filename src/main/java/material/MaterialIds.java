package material;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the view id resources, each the number the packaged R.id gives its name.
 */
public abstract class MaterialIds {
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
}
