/*
 * Turns a list of strings, each holding Base64 image data after its first comma, into bitmaps. It
 * can save each bitmap as a JPEG file in a given directory, or collect them in a shared sparse
 * array keyed by list position. Both load methods launch one coroutine on the Default dispatcher,
 * which starts an async job per entry and waits each time 16 jobs are pending. After waiting for
 * the rest, it hands the array to the listener. The disk path adds nothing to that array.
 */
package com.valroto.android.video.player.api.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class FilmStripBitmapHelper {

    companion object {
        /**
         * With 40 strings, the loop waits after the 16th and 32nd jobs, and the final join covers
         * the last 8.
         */
        private const val MAX_BATCH_SIZE = 16
        private const val BITMAP_FILE_NAME_PREFIX = "mpf.filmstrip."
    }

    private val bitmapScope = CoroutineScope(Dispatchers.Default)
    /**
     * Jobs of the batch in progress, shared by both load methods and cleared after each full
     * batch.
     */
    private val runningJobs = arrayListOf<Deferred<Unit>>()
    /**
     * Keyed by each string's index in the list, and written only under a lock on itself.
     */
    private val thumbnails = SparseArray<Bitmap>()

    private fun writeBitmapToFile(
        fileCacheDirectory: File,
        index: Int,
        encodedThumbnailImageString: String,
    ) {
        var outputStream: FileOutputStream? = null
        try {
            // For "data:image/jpeg;base64,AAAA" this keeps "AAAA". A string without a comma throws
            // here, and that entry is only logged.
            val encodedString = encodedThumbnailImageString.split(",")[1]
            val decodedString: ByteArray = Base64.decode(encodedString, Base64.DEFAULT)
            // A null result from undecodable bytes makes compress throw below, which is caught.
            val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            // Index 3 gives the name "mpf.filmstrip.3", so a later write with the same index
            // replaces the file.
            val file = File(fileCacheDirectory, String.format("%s%s", BITMAP_FILE_NAME_PREFIX, index))
            outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("writeBitmapToFile", e.message ?: "Error writing bitmap to file")
        } finally {
            // Closing in finally releases the stream even when compress fails.
            try {
                outputStream?.close()
            } catch (e: Exception) {
                Log.e("writeBitmapToFile", e.message ?: "Error closing file")
            }
        }
    }

    private fun writeBitmapToMemory(
        index: Int,
        encodedThumbnailImageString: String,
    ) {
        try {
            val encodedString = encodedThumbnailImageString.split(",")[1]
            val decodedString: ByteArray = Base64.decode(encodedString, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            synchronized(thumbnails) {
                // Jobs may finish out of index order, and append still places out-of-order keys
                // correctly. A null bitmap is stored as is.
                thumbnails.append(index, bitmap)
            }
        } catch (e: Exception) {
            Log.e("writeBitmapToMemory", e.message ?: "Error writing bitmap to memory")
        }
    }

    fun cancelBitmapLoading() {
        try {
            // A cancelled scope stays cancelled, so later load calls on this instance start no
            // work.
            bitmapScope.cancel()
        } catch (e: Exception) {
            Log.e("cancelBitmapLoading", e.message ?: "Error canceling bitmap loading")
        }
    }

    fun loadBitmapsToDisk(
        dir: File,
        thumbnailList: List<String>,
        onBitmapsReadyListener: OnBitmapsReadyListener,
    ) {
        bitmapScope.launch {
            thumbnailList.forEachIndexed { index, encodedString ->
                val bitmapJob = async {
                    writeBitmapToFile(
                        dir,
                        index,
                        encodedThumbnailImageString = encodedString
                    )
                }
                runningJobs.add(bitmapJob)
                // Waiting here caps how many decodes are in flight at once.
                if (runningJobs.size >= MAX_BATCH_SIZE) {
                    runningJobs.joinAll()
                    runningJobs.clear()
                }
            }

            //wait for bitmapImages to write to file
            runningJobs.joinAll()

            //listener for complete async bitmap images save
            onBitmapsReadyListener.onBitmapsReady(bitmaps = thumbnails)
        }
    }

    fun loadBitmapsToMemory(
        thumbnailList: List<String>,
        onBitmapsReadyListener: OnBitmapsReadyListener,
    ) {
        bitmapScope.launch {
            thumbnailList.forEachIndexed { index, encodedString ->
                val bitmapJob = async {
                    writeBitmapToMemory(
                        index,
                        encodedThumbnailImageString = encodedString
                    )
                }
                runningJobs.add(bitmapJob)
                if (runningJobs.size >= MAX_BATCH_SIZE) {
                    runningJobs.joinAll()
                    runningJobs.clear()
                }
            }

            //wait for bitmapImages to write to memory
            runningJobs.joinAll()

            //listener for complete async bitmap images save
            onBitmapsReadyListener.onBitmapsReady(bitmaps = thumbnails)
        }
    }

    interface OnBitmapsReadyListener {
        /**
         * Called on a Default dispatcher thread, not the main thread.
         */
        fun onBitmapsReady(bitmaps: SparseArray<Bitmap>)
    }
}
