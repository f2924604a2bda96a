/*
 * Treats one fixed file as the only file and creates its parent directories before handing it out.
 */
package persistence.file

import diagnostics.InternalLogger
import storage.FileOrchestrationStrategy
import storage.mkdirsSafe
import java.io.File

internal class FileOrchestrator(
    private val file: File,
    private val internalLogger: InternalLogger
) : FileOrchestrationStrategy {

    // region FileOrchestrationStrategy

    override fun getWritableFile(allowOverwrite: Boolean): File {
        file.parentFile?.mkdirsSafe(internalLogger)
        return file
    }

    /**
     * No alternative or previous file exists here, so both of these lookups always return null.
     */
    override fun getFileForWrite(file: File): File? {
        return null
    }

    override fun getPreviousFile(): File? {
        return null
    }

    override fun getFileExcluding(excludeFiles: Set<File?>): File? {
        file.parentFile?.mkdirsSafe(internalLogger)
        // Checks equality against the single file: if excludeFiles holds it, there is nothing else
        // to offer, so the result is null.
        return if (excludeFiles.contains(file)) {
            null
        } else {
            file
        }
    }

    override fun getAllFiles(): List<File> {
        file.parentFile?.mkdirsSafe(internalLogger)
        // Always a one-element list, whether or not the file exists yet.
        return listOf(file)
    }

    // endregion
}
