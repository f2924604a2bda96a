/*
 * Collects log files into one zip archive for export. exportLogs runs on the default dispatcher
 * and prepares every storage. It then deletes earlier zip archives in the log directory and zips
 * the non-empty .logs files with the password key into a new archive. That archive is named with
 * the password version and the current time. The storages are finished in finally, so finish runs
 * even when zipping throws.
 */
package logexport

import android.content.Context
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import credentials.Password
import kotlinx.coroutines.withContext
import logfiles.FileUtils
import logfiles.LogFiles
import logfiles.zip
import logging.LogStorage
import java.io.File
import java.io.FileFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogZipper(
    private val password: Password,
    private val dispatcher: CoroutineDispatchers,
    private val storages: List<LogStorage>
) {

    suspend fun exportLogs(context: Context): File {
        return withContext(dispatcher.defaultDispatcher) {
            try {
                storages.forEach {
                    it.prepare()
                }

                val logDirectory = LogFiles.create(context)
                // Deleting old archives first leaves only the new export's zip in the directory
                // after each run.
                logDirectory.clearOldZips()

                logDirectory.createArchiveFile(password.version).zip(password.key, FileUtils.listFiles(logDirectory, LogFileFilter))
            } finally {
                storages.forEach {
                    it.finish()
                }
            }
        }
    }

    companion object {

        /**
         * Accepts only non-empty files with the "logs" extension.
         */
        private object LogFileFilter : FileFilter {
            override fun accept(pathname: File): Boolean {
                return pathname.extension == "logs" && pathname.length() > 0
            }
        }

        private object ZipFileFilter: FileFilter {
            override fun accept(pathname: File): Boolean {
                return pathname.extension == "zip"
            }
        }

        private fun File.clearOldZips() {
            FileUtils.delete(FileUtils.listFiles(this, ZipFileFilter))
        }

        private fun File.createArchiveFile(version: String): File {
            return FileUtils.newFile(this, archiveName(version))
        }

        private fun archiveName(version: String): String {
            // The name uses the current time in the default locale at second precision, so two
            // exports within the same second get the same name.
            return "FX-LogZip-$version-${SimpleDateFormat("HH:mm:ss yyyy-MM-dd", Locale.getDefault()).format(Date())}.zip"
        }
    }
}
