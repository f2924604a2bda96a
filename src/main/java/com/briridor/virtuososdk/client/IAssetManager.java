package com.briridor.virtuososdk.client;

import android.database.Cursor;
import android.net.Uri;

import com.briridor.virtuososdk.client.builders.FileAssetBuilder;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;

import java.net.URL;
import java.util.List;

/**
 * Client access to the downloaded, queued and expired assets: creation, lookup, update,
 * expiry and deletion.
 */
public interface IAssetManager {

    Uri CONTENT_URI();

    /**
     * @return the asset with this database id, or null.
     */
    IIdentifier get(int id);

    /**
     * @return the asset with this uuid, or null.
     */
    IIdentifier get(String uuid);

    /**
     * @return every asset with this client asset id (empty if none).
     */
    List<IIdentifier> getByAssetId(String assetId);

    Cursor getCursor();

    Cursor getCursor(String[] projection, String selection, String[] selectionArgs);

    Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder);

    IQueue getQueue();

    IAssetProvider getDownloaded();

    IAssetProvider getExpired();

    IFile createFileAsset(FileAssetBuilder.FileAssetParams params);

    IFile createFileAsset(String url, String assetId, String mimetype, String metadata);

    ISegmentedAsset createSegmentedAsset(String assetId, String metadata);

    /**
     * Parses the manifest on a background thread; the outcome goes to the params' asset observer.
     */
    void createHLSSegmentedAssetAsync(HLSAssetBuilder.HLSAssetParams params);

    void createMPDSegmentedAssetAsync(MPDAssetBuilder.MPDAssetParams params);

    /**
     * Blocks until the manifest is parsed; must not be called on the main thread.
     */
    ISegmentedAsset createHLSSegmentedAsset(HLSAssetBuilder.HLSAssetParams params);

    ISegmentedAsset createMPDSegmentedAsset(MPDAssetBuilder.MPDAssetParams params);

    @Deprecated
    ISegmentedAsset createHLSSegmentedAsset(URL url, int videoBitrate, String assetId, String metadata, boolean downloadEncryptionKeys,
                                            boolean addToQueue, IQueue.IQueuedAssetPermissionObserver permissionObserver);

    @Deprecated
    void createHLSSegmentedAssetAsync(ISegmentedAssetFromParserObserver observer, URL url, int videoBitrate, String assetId, String metadata,
                                      boolean downloadEncryptionKeys, boolean addToQueue, IQueue.IQueuedAssetPermissionObserver permissionObserver);

    @Deprecated
    ISegmentedAsset createMPDSegmentedAsset(URL manifestUrl, int videoBitrate, int audioBitrate, String assetId, String metadata,
                                            boolean addToQueue, IQueue.IQueuedAssetPermissionObserver permissionObserver);

    @Deprecated
    void createMPDSegmentedAssetAsync(ISegmentedAssetFromParserObserver observer, URL manifestUrl, int videoBitrate, int audioBitrate,
                                      String assetId, String metadata, boolean addToQueue, IQueue.IQueuedAssetPermissionObserver permissionObserver);

    boolean addPermissionsObserverForAsset(ISegmentedAsset asset, IQueue.IQueuedAssetPermissionObserver observer);

    boolean update(IAsset asset);

    void expire(IAsset asset);

    void expire(int id);

    void delete(IAsset asset);

    void delete(int id);

    /**
     * @return a uuid tracking the delete request (the asset uuid when one asset is deleted).
     */
    String deleteAssets(List<IAsset> assets);

    void deleteAll();

    void recordOfflinePlay(IAsset asset);

    void recordOfflinePlay(int id);

    void pauseDownload(IAsset asset);

    void pauseDownload(int id);

    void resumeDownload(IAsset asset);

    void resumeDownload(int id);
}
