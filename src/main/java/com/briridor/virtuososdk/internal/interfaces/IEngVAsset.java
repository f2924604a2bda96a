package com.briridor.virtuososdk.internal.interfaces;

import android.content.ContentValues;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetPermission;

/**
 * Engine-side view of an asset. It adds setters and persistence state to the client IAsset,
 * identifier and downloadable contracts.
 */
public interface IEngVAsset
    extends IAsset,
    IEngVIdentifier,
    IDownloadable
{
    /**
     * Marks a permission code that has not yet been assigned, as distinct from any real code.
     */
    int DOWNLOAD_PERMISSION_NOT_SET = -1;

    /**
     * Call to set the parse status of a manifest asset after a
     * successful parse.
     *
     * @param status the current manifest parse status
     */
    void setContentState(int status);

    /**
     * @return retry count.
     */
    int retryCount();

    /**
     * sets the retry count.
     */
    void setRetryCount(int count);

    /**
     * @return the creation time in milliseconds as reported by currentTimeMillis.
     */
    long getCreationTime();

    /**
     * A ContentValues object representation of this asset.
     *
     * @return a ContentValues object.
     */
    ContentValues getContentValues();

    /**
     * Set the asset manifest URL when a new server manifest override is applied.
     *
     * @param uri type String the remote URL for the manifest.
     */
    void setAssetId(String uri);

    /**
     * Returns the percent weighting of the asset download.
     *
     * @return the current download progress weighting
     */
    double percentWeighting();

    /**
     * Redeclared here so the engine can change the status. internalUpdateDownloadStatus is the
     * internal path for updating it.
     */
    @Override
    void setDownloadStatus(int state);

    /**
     * Updates the download status internally.
     *
     * @param state the download status.
     */
    void internalUpdateDownloadStatus(int state);

    @Override
    void setContentLength(double cl);

    @Override
    void setCurrentSize(double cs);

    @Override
    void setExpectedSize(double es);

    @Override
    void setStatusCode(int code);

    /**
     * Pending state tracks outstanding fast play segments, as isPending reports.
     */
    void setPending(boolean pending);

    /**
     * Holds DOWNLOAD_PERMISSION_NOT_SET until a permission result is applied.
     */
    void setDownloadPermissionCode(int code);

    /**
     * Associate an asset permission object with this asset
     * @param permission object
     */
    void setPermissionResponse(IAssetPermission permission);

    int getDownloadPermissionCode();

    /**
     * True if any fast play segments are pending download.
     *
     * @return true if any fast play segments are in the PENDING or WORKING state.
     */
    boolean isPending();

    /**
     * @return the ad support value of the asset
     */
    @Override
    int adSupport();

    /**
     * Sets the ad support value of the asset.
     *
     * @param support the ad support value.
     */
    void setAdSupport(int support);

    /**
     * When true, the asset must hold a permission code before it can be downloaded.
     */
    boolean requiresPermissions();

    void setPelvaRaReady(boolean b);

    /**
     * Returns the permission response string associated with
     * this asset if available.
     *
     * @return the json string or null if none exists
     */
    String getPermissionResponseString();

    /**
     * @return boolean whether the asset is subscribed
     */
    boolean subscribed();
    /**
     * Sets asset archival status. An asset is subscribed if it was created as the result of a rest api call to backplane.
     *
     * @param subscribed boolean representing the archival status of the asset.
     */
    void setSubscribed(boolean subscribed);
    /**
     * @param cause set the error count
     */
    void setErrorCount(long cause);
    /**
     * First playback time, kept alongside the creation and completion times.
     */
    void setFirstPlayTime(long firstPlayTime);
    /**
     * set the completion/failed time.
     */
    void setCompletionTime(long value);
    /**
     Return the base64 encoded asset permission for this asset.
     @return a base64 encoded string of the underlying asset permission
     */
    String getBase64AssetPermission();
    /**
     * Set the asset manifest Signature so that the asset can be identified after a server swap.
     *
     * @param manifestKey String the signature for the manifest.
     */
    void setManifestHash(String manifestKey);
    /**
     * return the manifest signature.
     */
    String getManifestHash();

    /**
     * @param assset set to true if created by the system.
     */
    void setAutoCreated(boolean assset);

    /**
     * Returns true if the asset was created automatically by system functionality
     *
     * @return true if the asset was created by the system
     */
    boolean autoCreated();

    /**
     * @return an int value corresponding to a value from the {@link AssetProcessingState} enumeration
     */
    int getContentState();

    /**
     * Sets whether or not to use fast play with this asset. Only changeable if no segments have yet been added
     * @param filter <code>true</code> to use fast play, <code>false</code> otherwise
     */
    void setUsePelvaRa(boolean filter);

    /**
     * @return the custom http header string set on this asset.
     */
    String customHeaderString();

    /**
     *
     * @return <code>true</code> if this asset should be attempted for download.
     */
    boolean addToQueue ();
}
