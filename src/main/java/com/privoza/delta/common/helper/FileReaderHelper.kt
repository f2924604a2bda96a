/*
 * Reads a bundled asset file as UTF-8 text and returns its contents as one string.
 */
package com.privoza.delta.common.helper

import android.content.Context

import com.privoza.delta.common.util.getString

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class FileReaderHelper {

    companion object {

        @Throws(IOException::class)
        fun getDataFromFile(context: Context, fileName: String): String {
            return BufferedReader(InputStreamReader(context.assets.open(fileName, Context.MODE_PRIVATE), Charsets.UTF_8))
                .getString()
        }
    }
}
