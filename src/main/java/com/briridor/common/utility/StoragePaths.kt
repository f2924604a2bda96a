package com.briridor.common.utility

import android.content.Context
import android.text.TextUtils
import com.briridor.virtuososdk.monitor.ExternalStorageInfo
import java.io.File
import java.io.IOException

/**
 * Helper util to retrieve sdcard and virtuoso paths.
 */
object StoragePaths {
    // Set by CommonDirectories.initCommonDirectories
    var rootPath: String? = null

    // Set by CommonDirectories.initCommonDirectories
    var keystorePath: String? = null

    /**
     * Returns null when the media is unmounted or not writable; otherwise the result of
     * resolveExternalDirectory, which may still be null.
     */
    private fun resolveStorageDirectory(context: Context, rootPath: String, isAbsolute: Boolean, childPath: String?): File?
    {
        // check if storage available
        if (isAbsolute)
        {
            // The monitor is pointed at an absolute root before refresh, so the mounted and
            // writable checks apply to that path.
            ExternalStorageInfo.getInstance().setBasePath(rootPath)
        }
        ExternalStorageInfo.getInstance().update()
        if (!ExternalStorageInfo.getInstance().isMounted())
        {
            Logger2.warn("Issue Retrieving ROOT path . media not mounted. ")
            return null
        }
        if (!ExternalStorageInfo.getInstance().isWritable())
        {
            Logger2.warn("Issue Retrieving ROOT path . media not writable. ")
            return null
        }
        Logger2.debug("Storage is okay")

        return resolveExternalDirectory(context, rootPath, isAbsolute, childPath)
    }

    /**
     * Builds "<root>/<childPath>/". An absolute root is used as given, with a trailing slash
     * added; otherwise the app's external files directory is the root. The directory is not
     * checked for existence or created here.
     */
    private fun resolveExternalDirectory(context: Context?, rootPath: String, isAbsolute: Boolean, childPath: String?): File? {

        var storagePath: File?
        val builder = StringBuilder()

        // determine the root path for the storage area
        if (isAbsolute)
        {
            // use the known path
            storagePath = if (!TextUtils.isEmpty(rootPath))
            {
                val rootPath2 = if (rootPath.endsWith("/")) rootPath else "$rootPath/"
                File(rootPath2)
            } else
            {
                Logger2.error("getExternalPath set for absolute path but is null")
                null
            }
        } else
        {
            if(context != null) {
                Logger2.debug("Trying to use external cache")

                try {
                    // Both a null result and a thrown error mean external storage is unavailable,
                    // and null is returned.
                    storagePath = context.getExternalFilesDir(null)
                    if (storagePath == null) {
                        Logger2.debug("getExternalFilesDir no access to root..")
                        return null
                    }
                } catch (th: Throwable) {
                    Logger2.error("getExternalFilesDir no access to root..", th)
                    return null
                }
            } else
            {
                Logger2.error("getExternalPath: context is null")
                storagePath = null
            }
        }

        // add the supplied directory
        if (storagePath != null) {
            // For example, root "/sdcard/x" with childPath "virtuoso" gives "/sdcard/x/virtuoso/".
            builder.append(storagePath.absolutePath + "/")
            if (childPath != null) builder.append("$childPath/")
            val path = builder.toString()
            Logger2.debug("Attempt to use path $path")
            storagePath = File(path)
        } else {
            Logger2.debug("External Storage not available will return null")
        }

        return storagePath
    }

    /**
     * Calculates the size of the file specified.
     * A debug message is displayed if any problem occurs.
     *
     * @param file the file
     * @return the file size or 0 if the file does not exist or an exception occurs
     */
    @JvmStatic
    fun getFileSize(file: File): Long {
        try {
            // A missing file counts as size 0, so callers cannot tell it apart from an empty file.
            return if (file.exists()) file.length() else 0
        } catch (ex: IOException) {
            Logger2.debug("getFileSize failed with exception: " + ex.message)
        }

        return 0
    }

    /**
     * A utility function that calculates the size of the file. If the path does not
     * start with the root path, it is treated as relative to the root path.
     * @param path the path to the file
     * @return the file size, or 0 if the root path is not set or an exception occurs.
     */
    @JvmStatic
    fun getFileSizeAt(path : String) : Long {
        // Returns 0 until initCommonDirectories has set rootPath. A path not starting with the
        // root is joined to it, so "a.mp4" becomes "<root>/a.mp4".
        val rootPath = rootPath ?: return 0
        return getFileSize(File(if (path.startsWith(rootPath)) path else "$rootPath/$path"))
    }

    /**
     * Creates the missing parents recursively before the directory itself. Returns false for null,
     * or when a parent cannot be created.
     */
    @JvmStatic
    fun ensureDirectory(dir: File?): Boolean {
        if (dir != null) {
            val exists = dir.exists()
            if (!exists && ensureDirectory(dir.parentFile)) {
                return dir.mkdir()
            }
            return exists
        } else
            return false
    }


    /**
     * Create the .nomedia file
     * @param settingsPath base virtuoso path
     * @param isAbsolute when true, settingsPath is already an absolute path
     * @return true if the file exists or was created
     */
    fun createNoMediaFile(context: Context, settingsPath: String, isAbsolute: Boolean): Boolean {
        val pathBuilder = StringBuilder()
        val path = getVirtuosoPath(context, settingsPath, isAbsolute)
        // Fails when storage cannot be resolved, since getVirtuosoPath returns "" then.
        if (TextUtils.isEmpty(path))
            return false

        pathBuilder.append(path).append("/").append(".nomedia")
        val no_media = File(pathBuilder.toString())
        var success = true
        // An existing .nomedia file counts as success; an IOException while creating it gives
        // false.
        if (!no_media.exists()) {
            try {
                success = no_media.createNewFile()
            } catch (e: IOException) {
                success = false
            }

        }
        return success
    }

    fun getAdMediaPath(context: Context, settingsPath: String, isAbsolute: Boolean): String {
        val adMediaStore = resolveStorageDirectory(context, settingsPath, isAbsolute, "virtuoso/media/admedia")
        // Returns "" unless the directory already exists; these lookups never create it.
        return if (adMediaStore != null && adMediaStore.exists()) adMediaStore.absolutePath else ""
    }

    fun getMediaPath(context: Context, settingsPath: String, isAbsolute: Boolean): String {
        val mediaStore = resolveStorageDirectory(context, settingsPath, isAbsolute, "virtuoso/media")
        return if (mediaStore != null && mediaStore.exists()) mediaStore.absolutePath else ""
    }

    fun getVirtuosoPath(context: Context, settingsPath: String, isAbsolute: Boolean): String {
        val virtuosoStore = resolveStorageDirectory(context, settingsPath, isAbsolute, "virtuoso")
        // Unlike the media lookups, this returns the path even when the directory does not exist
        // yet.
        return if (virtuosoStore != null) virtuosoStore.absolutePath else ""
    }

    enum class StorageInitResult {
        SUCCESS, FILE_SYSTEM_UNAVAILABLE, ROOT_DIRECTORY_UNAVAILABLE, ROOT_CREATION_FAILED
    }
}
