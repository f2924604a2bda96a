package com.briridor.common.utility

import android.content.Context
import java.io.File

/**
 * Helper singleton to retrieve paths.
 */
object CommonDirectories {

    /**
     * Sets StoragePaths.rootPath and keystorePath, creating both directories if needed. A failure
     * returns early, so keystorePath may stay unset even when rootPath was set.
     */
    @JvmStatic
    fun initCommonDirectories(context: Context) : StoragePaths.StorageInitResult {
        // check if the file system is available by attempting to get external file dir.
        var storePath : File?
        try {
            // This can return null, which is handled below
            storePath = context.getExternalFilesDir(null)
        } catch (th: Throwable) {
            Logger2.error("Exception raised initializing common directories : " + th.message)
            return StoragePaths.StorageInitResult.FILE_SYSTEM_UNAVAILABLE
        }
        if (storePath != null)
        {
            // store references to the root and keystore folders for later use.
            val storageRoot = File(storePath.absolutePath)
            // The keystore lives under "<root>/virtuoso/ks"; ensureDirectory creates the
            // "virtuoso" parent as well.
            val storageKeystore = File(storePath.absolutePath + "/virtuoso/ks")
            val rootExists = storageRoot.exists() || StoragePaths.ensureDirectory(storageRoot)
            if (rootExists) {
                StoragePaths.rootPath = storageRoot.absolutePath
            }
            else
            {
                Logger2.error("Failed to create common root directory: $storageRoot")
                return StoragePaths.StorageInitResult.ROOT_CREATION_FAILED

            }
            val keyExists = storageKeystore.exists() || StoragePaths.ensureDirectory(storageKeystore)
            if (keyExists) {
                StoragePaths.keystorePath = storageKeystore.absolutePath
            }
            else {
                Logger2.error("Failed to create keystore root directory: $storageKeystore")
                return StoragePaths.StorageInitResult.ROOT_CREATION_FAILED
            }
        } else {
            Logger2.error("External storage directory is null.")
            return StoragePaths.StorageInitResult.ROOT_DIRECTORY_UNAVAILABLE
        }
        return StoragePaths.StorageInitResult.SUCCESS
    }

}
