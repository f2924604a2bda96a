/*
 * Writes Timber log lines to text files in a logs directory beneath the given root. Each log call
 * stamps the message with the time and pushes it into a subject. A chain started at construction
 * first empties and recreates that directory. It then gathers lines until a flush event arrives,
 * which is the repeating 10-second timer, flushSubject or an error-priority log. Each gathered
 * batch is appended to the newest file, and each newly created file is passed to the callback.
 */
package com.privoza.delta.environmentlib

import android.util.Log
import io.reactivex.disposables.Disposable
import kotlin.io.deleteRecursively
import logging.Logger2
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class FileLogTree(rootFilesDirectory: File, private val onLogFileCreated: (File) -> Unit) :
    Timber.Tree() {

    /**
     * Only used inside the synchronized block in log, so calls that format through it are
     * serialized.
     */
    private val timeFormat = SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    private val tag = FileLogTree::class.java.simpleName
    /**
     * incrementAndGet makes the first generated name end in "_1.txt", the next "_2.txt".
     */
    private val fileCounter = AtomicInteger()

    private val logsDirectory = File("$rootFilesDirectory/logs")
    /**
     * 1024 * 1024 = 1,048,576 bytes, checked only inside resolveLogFile.
     */
    private val maxFileSize = 1024 * 1024
    /**
     * Files in creation order; the last one is the current write target.
     */
    private val logFiles = ArrayList<File>()

    private val logSubject = BehaviorSubject.create<String>()

    private val flushSubject = PublishSubject.create<Unit>()
    private val flushTimer = Observable.timer(10, TimeUnit.SECONDS).repeat()
    private val errorSubject = PublishSubject.create<Unit>()

    private val flushEvents = Observable.merge(
        flushSubject,
        flushTimer,
        errorSubject
    )

    // Starts every session with an empty logs directory.
    private val createDirectory = Single.fromCallable {
        if (logsDirectory.exists()) {
            logsDirectory.deleteRecursively()
        }

        logsDirectory.mkdirs()
        logsDirectory
    }

    // Log statements are collected and appended to the file on each flush event.
    private val subscription: Disposable =
        createDirectory
            .toObservable()
            .flatMap { logSubject }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .buffer(flushEvents)
            .subscribe {
                if (it.isNotEmpty()) {
                    try {
                        // Once a file has been created, it is reused for every later batch without
                        // going through resolveLogFile.
                        var logFile: File? = getLatestLogFile()
                        if (logFile == null) {
                            logFile = resolveLogFile(buildFilePath())
                        }

                        // Opened in append mode so each batch lands after earlier ones.
                        FileWriter(logFile, true).use { writer ->
                            Logger2.tag(tag).debug("Writing ${it.size} log statements to ${logFile.absolutePath}")
                            it.forEach { statement ->
                                writer.write(statement)
                            }
                        }
                    } catch (e: Exception) {
                        // Catching here keeps the subscription alive for later batches; the failed
                        // batch is not retried.
                        Logger2.tag(tag).error("Error while logging into file :  $e")
                    }
                }
            }

    private fun createLogFile(logFile: File): File {
        logFile.createNewFile()
        logFiles.add(logFile)

        onLogFileCreated(logFile)
        return logFile
    }

    private fun buildFilePath(): String {
        return logsDirectory.absolutePath + File.separator + buildFileName()
    }

    private fun getLatestLogFile(): File? {
        return logFiles.asReversed().firstOrNull()
    }

    /**
     * A missing path is created and registered. An existing file over maxFileSize makes it try the
     * next counter name recursively, so "_1" at 1.2 MB leads to "_2". Otherwise the existing file
     * is returned as is.
     */
    private fun resolveLogFile(filePath: String): File {
        var logFile = File(filePath)
        when {
            !logFile.exists() -> {
                logFile = createLogFile(logFile)
            }
            logFile.length() > maxFileSize -> {
                logFile = resolveLogFile(buildFilePath())
            }
        }

        return logFile
    }

    private fun buildFileName(): String {
        return "${dateFormat.format(Date())}_${fileCounter.incrementAndGet()}.txt"
    }

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        var logMessage = message

        if (priority == Log.ERROR) {
            // For example, tag "Net" and message "timeout" become "E/Net: timeout".
            logMessage = "E/${tag ?: "Empty Tag"}: $message"
        }

        synchronized(logSubject) {
            // Produces "<time> :  <message>" plus a newline, so the writer needs no separator.
            logSubject.onNext(
                String.format("%s :  %s\n", timeFormat.format(Date()), logMessage)
            )
        }

        // Errors trigger an immediate flush.
        if (priority == Log.ERROR) {
            errorSubject.onNext(Unit)
        }
    }

    companion object {

        private var instance: FileLogTree? = null
        private var lastLogFile: File? = null

        /**
         * rootFilesDirectory only matters on the first call; later calls return the stored
         * instance.
         */
        fun getOrCreate(rootFilesDirectory: File): FileLogTree {
            var fileLogTree = instance
            if (fileLogTree == null) {
                // The callback keeps the most recently created log file in lastLogFile.
                fileLogTree = FileLogTree(rootFilesDirectory) { logFile -> lastLogFile = logFile }
                instance = fileLogTree
            }

            return fileLogTree
        }
    }
}
