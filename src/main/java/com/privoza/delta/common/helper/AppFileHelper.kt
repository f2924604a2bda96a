/*
 * Reads and writes whole text files in the app's private internal storage as UTF-8 strings. Both
 * are JvmStatic companion functions that let open, read and write IOExceptions reach the caller
 * and only log failures raised while closing the stream.
 */
package com.privoza.delta.common.helper

import android.content.Context

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

import timber.log.Timber

class AppFileHelper {
    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun readFromFile(context: Context, fileName: String): String {

            val stringBuilder = StringBuilder()
            var inputStream: FileInputStream? = null
            try {
                // A missing file throws FileNotFoundException here, leaving inputStream null so
                // the finally block skips close.
                inputStream = context.openFileInput(fileName)
                val inputStreamReader = InputStreamReader(inputStream, Charsets.UTF_8)
                val bufferedReader = BufferedReader(inputStreamReader)
                val buff = CharArray(1000)
                var len: Int
                // Reads 1000-char chunks until read returns -1; a 2500-char file takes 1000, 1000,
                // then 500, then stops, and an empty file yields an empty string.
                while (bufferedReader.read(buff).also { len = it } > 0) {
                    stringBuilder.append(buff, 0, len)
                }
            } catch (e: IOException) {
                throw e
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    Timber.e(e, "error closing file")
                }
            }

            return stringBuilder.toString()

        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeToFile(context: Context, fileName: String, content: String) {
            var outputStream: FileOutputStream? = null

            try {
                // MODE_PRIVATE replaces any existing content; toByteArray encodes UTF-8, matching
                // the decoding in readFromFile.
                outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                outputStream.write(content.toByteArray())
            } catch (e: IOException) {
                throw e
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    Timber.e(e, "error closing file")
                }
            }
        }
    }
}
