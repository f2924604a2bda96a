package com.privoza.delta.environmentlib

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.JvmStatic

import timber.log.Timber

class FileLoggingTree(rootFilesDirectory: File, private val onLogFileCreated : (File) -> Unit) : Timber.DebugTree() {

    private val logTimestampDateFormatter = SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault())
    private val filenameTimestampDateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    private val TAG = FileLoggingTree::class.java.simpleName
    private val logCount = AtomicInteger()
    private val directory = File("$rootFilesDirectory/logs")
    private val maxLogLengthBytes = 1024 * 1024
    private val logFileList = arrayListOf<File>()
    private val logBuffer = BehaviorSubject.create<String>()
    private val logRequestedSubject = PublishSubject.create<Unit>()
    private val bufferTimer = Observable.timer(10, TimeUnit.SECONDS).repeat()
    private val logErrorReceived = PublishSubject.create<Unit>()
    /**
     * A batch is flushed every ten seconds, on an explicit request, or as soon as an error is
     * logged, whichever comes first.
     */
    private val logBufferBoundary = Observable.merge<Any>(logRequestedSubject, bufferTimer, logErrorReceived)
    private val createDirectory: Single<File> = Single.fromCallable {
        if (directory.exists()) {
            directory.deleteRecursively()
        }
        directory.mkdirs()
        directory
    }

    /**
     * The directory is wiped and recreated before any buffered line is consumed; each flush of the
     * buffer appends its batch to the newest file on the io scheduler.
     */
    private val loggingDisposable = createDirectory.toObservable()
            .flatMap { logBuffer }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .buffer(logBufferBoundary)
            .subscribe {
                if (it.isNotEmpty()) {
                    try {
                        val fileWriter: FileWriter
                        // When the list is empty, a fresh file is created and registered; later
                        // batches reuse the last entry unless it has grown past the size limit.
                        val latestLogFile = getLatestLogFile()?.let { getLogFile(it.absolutePath) } ?: getLogFile(createNextLogFilePath())
                        fileWriter = FileWriter(latestLogFile, true)
                        Log.d(TAG, "Writing ${it.size} log statements to ${latestLogFile.absolutePath}")
                        it.forEach {
                            fileWriter.write(it)
                        }
                        fileWriter.close()
                    } catch (e: Exception) {
                        Log.e(TAG, "Error while logging into file :  $e")
                    }
                }
            }

    private fun getLatestLogFile(): File? {
        return logFileList.lastOrNull()
    }

    private fun getNextLogFileName() = "${filenameTimestampDateFormatter.format(Date())}_${logCount.incrementAndGet()}.txt"

    @Throws(IOException::class)
    private fun getLogFile(path: String): File {
        var logFile = File(path)
        logFile = when {
            !logFile.exists() -> createNewLogFile(logFile)
            // Files over 1 MiB (1024 * 1024 bytes) are never appended to again; a new numbered
            // file is created instead, and the size is checked only before a batch, so one batch
            // may push a file past the limit.
            logFile.length() > maxLogLengthBytes -> { // file has maxed size, create a new one and try again
                getLogFile(createNextLogFilePath())
            }
            else -> { // file exists and doesn't need to be replaced
                logFile
            }
        }
        return logFile
    }

    @Throws(IOException::class)
    private fun createNewLogFile(file: File): File {
        // Every file created here is added to the list and reported through the callback, which is
        // what lets the companion expose the newest file for sharing.
        file.createNewFile()
        logFileList.add(file)
        onLogFileCreated(file)
        return file
    }

    /**
     * Create message that includes a timestamp along with the actual log message, send that to the
     * logging disposable to be asynchronously written to file along with other messages within its
     * buffer window
     * */
    private fun addLogToBuffer(priority: Int, tag: String, message: String) {
        val timestamp = synchronized(logTimestampDateFormatter) { logTimestampDateFormatter.format(Date()) }
        // Only error lines carry the tag prefix; other priorities are written as the bare message.
        val messageFinal = if (priority == Log.ERROR) "E/$tag: $message" else message
        logBuffer.onNext("$timestamp :  $messageFinal\n")
    }

    /**
     * All logs that are deemed loggable (@see @isLoggable) are sent here
     *
     * If the tag is null, "Empty Tag" is used instead. Error logs also trigger
     * a flush of the buffered logs.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)
        addLogToBuffer(priority, tag ?: "Empty Tag", message)
        if (priority == Log.ERROR) {
            logErrorReceived.onNext(Unit)
        }
    }

    @Throws(IOException::class)
    private fun logToNewFileInternal(name: String, message: String?){
        // Shares the counter with rotating log files, so names stay unique within a day even when
        // the same name is reused.
        val fileName = "${name}_${filenameTimestampDateFormatter.format(Date())}_${logCount.incrementAndGet()}.txt"
        val filePath = directory.absolutePath + File.separator + fileName
        val textFile = File(filePath)
        textFile.createNewFile()
        textFile.writeText(message ?: "")
    }

    private fun createNextLogFilePath(): String = directory.absolutePath + File.separator + getNextLogFileName()

    companion object {
        private var tree: FileLoggingTree? = null
        internal var latestLogFile: File? = null

        /**
         * @param rootFilesDirectory The parent directory for the log files to be stored in
         */
        @JvmStatic
        fun createTree(rootFilesDirectory: File): FileLoggingTree {
            // Only the first directory passed is ever used; later calls return the existing tree
            // regardless of their argument.
            if (tree == null) {
                tree = FileLoggingTree(rootFilesDirectory) { newLogFile ->
                    latestLogFile = newLogFile
                }
            }
            return tree!!
        }

        /**
         * Notifies the logging disposable to flush its buffered logs, then creates a Uri
         * for the latest log file, or Uri.EMPTY if there is none
         * */
        @JvmStatic
        fun getUriForLogFile(context: Context): Uri {
            // The flush is asynchronous, so the returned file may not yet contain the most recent
            // buffered lines.
            tree?.logRequestedSubject?.onNext(Unit)
            var uri: Uri? = null
            latestLogFile?.let { latestLogFile ->
                uri = FileProvider.getUriForFile(
                        context,
                        context.packageName.toString() + ".fileprovider",
                        latestLogFile
                )
            }
            return uri ?: Uri.EMPTY
        }

        /**
         * @param fileName The name for the created file (i.e. "error_log")
         * @param message The content that will be findable in the created file
         */
        @JvmStatic
        @Throws(IOException::class)
        fun logToNewFile(fileName: String, message: String?){
            // Does nothing if no tree has been created yet.
            tree?.logToNewFileInternal(fileName, message)
        }
    }
}
