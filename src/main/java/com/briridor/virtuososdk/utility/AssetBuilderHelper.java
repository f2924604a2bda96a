package com.briridor.virtuososdk.utility;

import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.builders.FileAssetBuilder;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;

/**
 * Makes changed copies of asset parameters through their builders; the parameters passed in are
 * never modified. The asset uuid is not carried over.
 */
public final class AssetBuilderHelper {

    private AssetBuilderHelper() {
    }

    /**
     * Copy of the parameters with the given parser and permission observers. File parameters have
     * no manifest to parse and no observers, so they are copied unchanged.
     */
    public static AssetParams cloneWithObserver(AssetParams params, ISegmentedAssetFromParserObserver observer,
                                                IQueue.IQueuedAssetPermissionObserver permissionObserver) {
        switch (params.getAssetType()) {
            case HLS:
                return new HLSAssetBuilder((HLSAssetBuilder.HLSAssetParams) params).assetObserver(observer)
                        .withPermissionObserver(permissionObserver).build();
            case MPD:
                return new MPDAssetBuilder((MPDAssetBuilder.MPDAssetParams) params).assetObserver(observer)
                        .withPermissionObserver(permissionObserver).build();
            case FILE:
                return new FileAssetBuilder((FileAssetBuilder.FileAssetParams) params).build();
            default:
                throw new IllegalArgumentException("Unrecognised asset params type");
        }
    }

    /**
     * Copy of the parameters an application supplied for a playlist item, filed under the playlist.
     */
    public static AssetParams cloneforAutodownload(AssetParams params, String playlistName) {
        switch (params.getAssetType()) {
            case HLS:
                return new HLSAssetBuilder((HLSAssetBuilder.HLSAssetParams) params).withPlaylistName(playlistName).build();
            case MPD:
                return new MPDAssetBuilder((MPDAssetBuilder.MPDAssetParams) params).withPlaylistName(playlistName).build();
            case FILE:
                return new FileAssetBuilder((FileAssetBuilder.FileAssetParams) params).withPlaylistName(playlistName).build();
            default:
                throw new IllegalArgumentException("Unrecognised asset params type");
        }
    }
}
