package watchresources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the layout resources, each the number the packaged R.layout gives its name.
 */
public abstract class LayoutIds {
    public static final int fragment_video_info = R.layout.fragment_video_info;
}
