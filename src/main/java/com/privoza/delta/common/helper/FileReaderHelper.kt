package com.privoza.delta.common.helper

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class FileReaderHelper {

    companion object {

        @Throws(IOException::class)
        fun getDataFromFile(context: Context, fileName: String): String {
            val buffReader =
                BufferedReader(InputStreamReader(context.assets.open(fileName, Context.MODE_PRIVATE), Charsets.UTF_8))
            val buff = CharArray(1080)
            var len: Int
            val sb = StringBuilder()
            // read returns -1 only at end of stream, so zero-length reads keep looping.
            buffReader.use { _ ->
                while (buffReader.read(buff).also { len = it } != -1) {
                    sb.append(String(buff, 0, len))
                }
            }
            return sb.toString()
        }
    }
}
