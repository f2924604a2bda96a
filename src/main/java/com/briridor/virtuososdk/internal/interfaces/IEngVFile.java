package com.briridor.virtuososdk.internal.interfaces;

import android.content.Context;

import com.briridor.virtuososdk.client.IFile;

/**
 * Engine-side view of a single-file asset: the file path and mime type the downloader sets.
 */
public interface IEngVFile
    extends IEngVAsset,
    IFile
{
    /**
     * @param path the local path of the downloaded file.
     */
    void setFilePath(String path);

    /**
     * @param mimeType the mime type reported by the server.
     */
    void setMimeType(String mimeType);

    /**
     * @return the local path as stored, without resolving it.
     */
    String internalFilePath();

    /**
     * Builds the local path again from the current settings and registry.
     */
    void regenerateFilePath(IInternalSettings settings, IRegistryInstance registry, Context context);

    /**
     * @return the number of download errors of the file.
     */
    int getSegmentErrorCount();

    /**
     * @return the error count after adding one.
     */
    int incrementAndGetSegmentErrorCount();
}
