package watchresources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the integer resources, each the number the packaged R.integer gives its name.
 */
public abstract class IntegerIds {
    public static final int expandable_view_anim_duration = R.integer.expandable_view_anim_duration;
}
