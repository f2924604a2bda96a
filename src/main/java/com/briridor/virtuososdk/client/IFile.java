package com.briridor.virtuososdk.client;

/**
 * Client view of a single-file (progressive) download asset.
 */
public interface IFile
    extends IAsset
{
    /**
     * @return the mime type the downloaded file is expected to have, or null when none was set.
     */
    String getExpectedMimeType();

    /**
     * @return the local path of the downloaded file, or null before the download completed.
     */
    String getFilePath();
}
