package com.briridor.virtuososdk.client.autodownload;

import com.briridor.virtuososdk.client.AssetNoLongerAvailableException;
import com.briridor.virtuososdk.client.IAsset;

/**
 * Application side of playlist auto-download: asked for the parameters of the next asset of a
 * playlist, and told when an asset has been processed for a playlist.
 */
public interface IPlaylistAssetProvider {

    /**
     * @param assetId id of the next asset in a playlist
     * @return what to do with the asset, and its parameters when it is to be downloaded
     */
    VirtuosoPlaylistAssetItem getAssetParamsForAssetId(String assetId) throws AssetNoLongerAvailableException;

    /**
     * Called after the asset has been created for the named playlist.
     */
    void didProcessAssetForPlaylist(IAsset asset, String playlistName);
}
