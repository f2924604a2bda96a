/*
 * Serializes a CloudConfigBody to JSON once, at construction. writeToFile then writes that text to
 * api/cloudConfigFile/cloudConfig.json under the working directory.
 */
package com.valroto.android.video.player.api.cloudconfig

import android.os.Build
import androidx.annotation.RequiresApi
import com.valroto.android.video.player.cloudconfig.CloudConfigBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Generates cloudConfig.json from a [CloudConfigBody].
 */
class GenerateConfig(CloudConfigBodyObject: CloudConfigBody) {
    private val moshi = Moshi.Builder().build()
    /**
     * serializeNulls writes null properties as JSON null instead of dropping them.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val jsonAdapter: JsonAdapter<CloudConfigBody> =
        moshi.adapter<CloudConfigBody>().serializeNulls()
    private val json = jsonAdapter.toJson(CloudConfigBodyObject)

    /**
     * java.nio.file needs API 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun writeToFile() {
        val dirPath = Paths.get("api/cloudConfigFile")
        val path = dirPath.toAbsolutePath().toString()

        // Creates any missing parent directories and does nothing if they already exist.
        Files.createDirectories(Paths.get(path))

        // Replaces any existing file; use closes the writer even when writing fails.
        File(Paths.get("api/cloudConfigFile/cloudConfig.json").toAbsolutePath().toString())
            .printWriter().use {
                it.println(json)
            }
    }
}
