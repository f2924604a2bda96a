/*
 * Static holder of a single int resource id constant.
 */
package ui.recyclerview.res;

public abstract class ItemTouchHelperAttrs {

    /**
     * Id resource item_touch_helper_previous_elevation.
     */
    public final static int item_touch_helper_previous_elevation = 2131428562;

}
