/*
 * Widens the SDK's IAssetManager with access to the DownloadQueue and factories for live and
 * regular segmented files. It also adds storage and progress queries and per-Asset2 checks. The
 * default methods keep no state: findByAssetId and findAssets both forward to getByAssetId, so
 * they give the same result unless an implementation overrides one.
 */
package app.virtuoso.bridge;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetManager;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.List;

import app.session.Asset2;

public interface ExtendedAssetManager extends IAssetManager {

    DownloadQueue getDownloadQueue();

    /**
     * Both segmented-file factories declare AssetCreationFailedException, so callers must handle
     * failed creation. The live variant takes start and end offsets plus a timeout in
     * milliseconds; the other takes a segment index and a segment count.
     */
    VirtuosoSegmentedFile createLiveSegmentedFile(
            final String url,
            final String mediaType,
            final String language,
            final boolean autoDownload,
            final boolean hlsAudio,
            final int duration,
            final long size,
            final long qualityBits,
            final long originId,
            final long contentLength,
            final long startOffset,
            final long endOffset,
            final int timeoutMs) throws AssetCreationFailedException;

    VirtuosoSegmentedFile createSegmentedFile(
            final String fileName,
            final String originUrl,
            final String contentType,
            final boolean isPrivate,
            final boolean isHlsAudio,
            final boolean isAudio,
            final int bitrate,
            final long width,
            final long height,
            final long length,
            final long duration,
            final long segmentIndex,
            final int segmentCount) throws AssetCreationFailedException;

    double getDownloadProgress();

    List getAssetList(boolean mediaFiles);

    List getAssetsByType(boolean audioOnly);

    long getStorageUsed();

    int getAssetCount();

    boolean isAssetDownloaded(Asset2 assetModel);

    boolean isStorageAvailable();

    boolean isAssetExpired(Asset2 assetModel);

    boolean setAssetFlag(Asset2 assetModel, boolean flagged);

    void removeAsset(IAsset asset);

    void setStorageLimits(boolean enabled, boolean fromSettings);

    /** The stored assets with this asset id (IAssetManager.getByAssetId). */
    default List findByAssetId(String assetId) {
        // The implementation's getByAssetId alone decides the result; the asset id is passed on
        // without any null check.
        return getByAssetId(assetId);
    }

    /** The stored assets with this asset id (IAssetManager.getByAssetId). */
    default List findAssets(String assetId) {
        return getByAssetId(assetId);
    }

    /** The current asset ids (the SDK asset manager's IInternalAssetManager.getCurrentAssets). */
    default List<String> getCurrentAssets(boolean includePending) {
        // Reaches the asset manager through CommonUtil's static DI asset helper rather than
        // through this object. Overriding other methods here does not change the result; only
        // overriding this one does.
        return CommonUtil.getDIAssetHelper().getAssetManager().getCurrentAssets(includePending);
    }

    /** The asset ids permitted to download (the SDK asset manager's IInternalAssetManager.getPermittedAssets). */
    default List<String> getPermittedAssets(boolean includePending) {
        return CommonUtil.getDIAssetHelper().getAssetManager().getPermittedAssets(includePending);
    }
}
