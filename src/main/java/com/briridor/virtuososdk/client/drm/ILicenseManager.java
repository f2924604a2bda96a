package com.briridor.virtuososdk.client.drm;

import android.content.Context;
import android.media.MediaDrm;

import com.briridor.virtuososdk.client.IAsset;

import java.io.IOException;
import java.util.UUID;

/**
 * Contract for fetching, storing and removing DRM licenses and for sending provisioning and key
 * requests. forAsset binds an instance to one asset, and the key-storage calls then use that
 * asset.
 */
public interface ILicenseManager {
    /**
     * Version of this license manager implementation.
     *
     * @return version number of the implementation.
     */
    public int getVersion();

    /**
     * Fetches a previously stored license.
     *
     * @param context   Context to fetch the license from.
     * @param cacheId   cacheId key to use in fetching the license.
     * @return Byte array containing the cached license if a license is found. Method should return null if no license
     *         is found.
     */
    public byte[] fetchKey(Context context, String cacheId);

    /**
     * Stores a license.
     *
     * @param context  Context to store the license in if necessary
     * @param cacheId  cacheId key to use in caching the license.
     * @param response Byte array containing the license.
     * @return boolean indicating if license was successfully stored.
     */

    public boolean saveKey(Context context, String cacheId, byte[] response);

    /**
     * Perform provisioning request
     *
     * @param uuid    uuid associated with scheme
     * @param request ProvisionRequest to execute.
     * @return byte array containing server response.
     * @throws IOException if the request fails
     */
    public byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request) throws IOException;

    /**
     * Perform key request
     *
     * @param uuid    uuid associated with scheme
     * @param request KeyRequest to execute.
     * @return byte array containing server response.
     * @throws IOException if the request fails
     */
    public byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws IOException;

    /**
     * Remove all keys stored by the LicenseManager implementation.
     *
     * @param context Context to use in key removal.
     */
    public void removeAllKeys(Context context);

    /**
     * Assign an asset to the LicenseManager implementation.
     *
     * @param asset IAsset object to use for internal processing.
     */
    public ILicenseManager forAsset(IAsset asset);
}
