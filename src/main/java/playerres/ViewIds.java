package playerres;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the view id resources, each the number the packaged R.id gives its name.
 */
public abstract class ViewIds {
    public static final int button = R.id.button;
    public static final int progress_bar = R.id.progress_bar;
    public static final int subtitle_view = R.id.subtitle_view;
    public static final int thumbnail_view = R.id.thumbnail_view;
    public static final int title_view = R.id.title_view;
}
