/*
 * Reads a raw resource fully into a String, decoding it as UTF-8.
 */
package app.util6

import android.content.Context
import androidx.annotation.RawRes
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter

fun readRawResource(context: Context, @RawRes rawRes: Int): String {
    val inputStream = context.resources.openRawResource(rawRes)
    val writer = StringWriter()

    val buffer = CharArray(1024)
    val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
    var n: Int
    // Copies in chunks of up to 1024 chars until read returns -1; for example, 2500 chars arrive
    // as 1024, 1024 and 452.
    while (true) {
        n = reader.read(buffer)
        if (n == -1) {
            break
        }
        writer.write(buffer, 0, n)
    }

    return writer.toString()
}
