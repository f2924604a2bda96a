package app.resources3;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the colour resources, each the number the packaged R.color gives its name.
 */
public abstract class DownloadStatusIds {
    public static final int pie_progress = R.color.pie_progress;
}
