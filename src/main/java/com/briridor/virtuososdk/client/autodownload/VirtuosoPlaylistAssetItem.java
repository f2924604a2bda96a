package com.briridor.virtuososdk.client.autodownload;

import com.briridor.virtuososdk.client.builders.AssetParams;

/**
 * Answer of an {@link IPlaylistAssetProvider} for one asset: download it with the given
 * parameters, ask again later, or stop auto-downloading the playlist.
 */
public class VirtuosoPlaylistAssetItem {

    public enum PlaylistAssetOption {
        DOWNLOAD,
        TRY_AGAIN_LATER,
        CANCEL_DOWNLOADING
    }

    public final PlaylistAssetOption option;

    /**
     * Parameters of the asset to download; only used with {@link PlaylistAssetOption#DOWNLOAD}.
     */
    public final AssetParams assetParams;

    public VirtuosoPlaylistAssetItem(PlaylistAssetOption option, AssetParams assetParams) {
        this.option = option;
        this.assetParams = assetParams;
    }

}
