package app.resources3;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawables the download-state and detail-screen composables paint, each the number
 * the packaged R.drawable gives its name.
 */
public abstract class DownloadStatusDrawables {
    public static final int ic_download_downloaded = R.drawable.ic_download_downloaded;
    public static final int ic_download_status_error = R.drawable.ic_download_status_error;
    public static final int ic_download_status_expired = R.drawable.ic_download_status_expired;
    public static final int ic_arrow_back_white = R.drawable.ic_arrow_back_white;
    public static final int ic_showcase_play = R.drawable.ic_showcase_play;
    public static final int ic_action_tray_favorite_on = R.drawable.ic_action_tray_favorite_on;
    public static final int ic_action_tray_favorite_off = R.drawable.ic_action_tray_favorite_off;
}
