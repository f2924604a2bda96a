package playerres;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the layout resources, each the number the packaged R.layout gives its name.
 */
public abstract class LayoutIds {
    public static final int layout_belsario_mini_controller = R.layout.layout_belsario_mini_controller;
}
