/*
 * Reads and writes whole app-private files as UTF-8 text through companion functions, so callers
 * use ConfigFileIo.readFile and ConfigFileIo.writeFile without an instance. Both rethrow any
 * IOException from opening, reading or writing. Both also try to close the stream afterwards, only
 * logging a failed close.
 */
package app.storage2

import android.content.Context
import logging.Logger2
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

/**
 * This class defines wrappers for reading and writing to configuration files. Config files are
 * stored unencrypted in the private directory provided by Context.getFilesDir().
 */
abstract class ConfigFileIo {
    companion object {
        fun readFile(context: Context, fileName: String): String {
            val stringBuilder = StringBuilder()

            var inputStream: FileInputStream? = null
            try {
                // A missing file makes this throw FileNotFoundException, an IOException, which
                // reaches the caller.
                inputStream = context.openFileInput(fileName)
                val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
                val cbuf = CharArray(1000)
                var n: Int
                // Reads up to 1000 chars per pass and ends when read returns -1 at end of stream,
                // so an empty file yields an empty string.
                while (reader.read(cbuf).also { n = it } > 0) {
                    stringBuilder.append(cbuf, 0, n)
                }
            } catch (e: IOException) {
                throw e
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        Logger2.logThrowable(e, "error closing file")
                    }
                }
            }
            return stringBuilder.toString()
        }

        fun writeFile(context: Context, fileName: String, content: String) {
            var outputStream: FileOutputStream? = null
            try {
                // MODE_PRIVATE replaces existing content rather than appending, and creates the
                // file if it is absent.
                outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                outputStream.write(content.toByteArray(Charsets.UTF_8))
            } catch (e: IOException) {
                throw e
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close()
                    } catch (e: IOException) {
                        Logger2.logThrowable(e, "error closing file")
                    }
                }
            }
        }
    }
}
