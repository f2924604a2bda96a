package app.resources15;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the array resources, each the number the packaged R.array gives its name.
 */
public abstract class ArrayResources {
    public static final int download_quality_entries_display = R.array.download_quality_entries_display;
    public static final int download_quality_entries_drop_down = R.array.download_quality_entries_drop_down;
}
