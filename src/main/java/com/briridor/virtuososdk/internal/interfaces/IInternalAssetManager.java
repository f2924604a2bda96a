package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetManager;
import com.briridor.virtuososdk.client.IAssetProvider;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.autodownload.IPlaylistManager;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;

import java.util.List;

/**
 * Engine-only asset manager. It adds database-level deletes, parser and downloader updates,
 * storage totals and segmented asset creation.
 */
public interface IInternalAssetManager extends IAssetManager
{
    /**
     * Returns a list of all identifiers as per the current
     * state of the IDatabaseAsset
     *
     * @return list of identifiers
     */
    List<IIdentifier> getList();

    /**
     * Return the current set of assets that are either assigned download permission codes
     * or have no permission requirement.
     *
     * @param includePending include assets with not permission values.
     */
    List<String> getCurrentAssets(boolean includePending);

    /**
     * Return the current set of assets that have the correct permission status to be downloaded.
     * This method will only return non-zero list if permission is required.
     * invoke getCurrentAssets for the actual content.
     *
     * @param includePending include assets with no permission values.
     * @return list of assets ready to be downloaded. if no permission requires will return an empty list.
     */
    List<String> getPermittedAssets(boolean includePending);

    /**
     * @param id for asset to be deleted from database
     */
    void internalDelete(int id);

    /**
     * Deletes the asset from the database by object rather than by numeric id.
     */
    void internalDelete(IAsset a);

    /**
     * @param assetToUpdate IEngVAsset object to be updated.
     * @param force if true, will force an update.
     */
    boolean updateFromEngine(IEngVAsset assetToUpdate, boolean force);

    /**
     * @return the download queue
     */
    IInternalQueue getDownloadQueue();

    /**
     * @param a - Deletes the given IAsset object
     */
    void remotedelete(IAsset a);

    /**
     * Appends the parse result of an {@link IEngVAsset} to the database.
     * @param asset The asset to be appended.
     * @return {@code false} if asset parsed as empty, otherwise {@code true}
     */
    boolean updateFromParser(IEngVAsset asset);

    /**
     * Returns used storage (bytes) i.e. as recorded on local database.
     * @return Double
     */
    double usedBytesStorage();

    /**
     * Returns used storage (MB) i.e. as recorded on local database.
     * @return Number of MB (rounded down) used.
     */
    long usedMBStorage();

    /**
     * Get the number of assets enqueued for download that have the ability to use pelvara in this session
     * but that have not yet reported the existence of either a TD or VO asset.
     * @return The number of assets still waiting for TD or VO to be found or determined not to exist.
     */
    int pendingPelvaRaDownloadsCount();

    /**
     * @return boolean whether there are any pending ads downloads
     */
    boolean hasPendingAdDownloads();

    /**
     * Create an HLS segmented file asset.
     */
    IEngVSegmentedFile createHLSSegmentedAsset(String url, String localPath,
                                                  String masterPlaylistPath,
                                                  boolean isLazyParse,
                                                  boolean isLive,
                                                  boolean isPelvaRa,
                                                  int networkTimeoutSeconds,
                                                  int maxSegments,
                                                  long expectedSize,
                                                  long duration,
                                                  long startTime,
                                                  long endTime,
                                                  int retryCount)
            throws AssetCreationFailedException;

    /**
     * Create an MPEG-DASH segmented file asset.
     *
     * @throws AssetCreationFailedException
     */
    IEngVSegmentedFile createMPDSegmentedAsset(String url,
                                                  String localPath,
                                                  String manifestPath,
                                                  boolean isLazyParse,
                                                  boolean isLive,
                                                  int networkTimeoutSeconds,
                                                  int retryCount,
                                                  int maxSegments,
                                                  long expectedSize,
                                                  long duration,
                                                  long startTime,
                                                  long endTime,
                                                  int maxTokenLength)
            throws AssetCreationFailedException;

    /**
     * Delete all downloadable assets and optionally purge internal data store.
     */
    void deleteAll(boolean deletePelvaRaAssets, boolean reset);

    /**
     * The assets waiting for their manifest to be parsed.
     */
    IAssetProvider getParserQueue();

    /**
     * The assets whose download is deferred.
     */
    IAssetProvider getDeferred();

    /**
     * Registers an observer for the parse of an asset being created.
     *
     * @return true when the observer was registered
     */
    boolean addParserObserverForAsset(ISegmentedAsset asset, ISegmentedAssetFromParserObserver observer);

    IEngVAdManager getAdManager();

    IPlaylistManager getPlaylistManager();
}
