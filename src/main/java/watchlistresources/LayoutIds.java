package watchlistresources;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the layout resources, each the number the packaged R.layout gives its name.
 */
public abstract class LayoutIds {
    public static final int fragment_edit_watchlist = R.layout.fragment_edit_watchlist;
}
