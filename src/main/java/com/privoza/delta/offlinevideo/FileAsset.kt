package com.privoza.delta.offlinevideo

/**
 * Both fields may be null, for instance before a download completes.
 */
interface FileAsset : Asset {
    /**
     * Get the expected mime type.
     *
     * @return String
     */
    val expectedMimeType: String?

    /**
     * Get the file path for completed downloads.
     *
     * @return String
     */
    val filePath: String?
}
