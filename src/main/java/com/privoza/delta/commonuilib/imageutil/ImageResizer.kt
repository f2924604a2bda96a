package com.privoza.delta.commonuilib.imageutil

import android.net.Uri

private const val PARAM_KEY_OUTPUT_FORMAT = "output-format"
private const val OUTPUT_FORMAT_WEBP = "webp"
private const val PARAM_KEY_DOWNSIZE = "downsize"
private const val DOWNSIZE_FORMAT_WIDTH = "%dpx:*"
private const val DOWNSIZE_FORMAT_HEIGHT = "*:%dpx"
private const val DOWNSIZE_FORMAT_WIDTH_HEIGHT = "%dpx:%dpx"
private const val UNKNOWN_DIMENSION_SIZE = 0

class ImageResizer {
    /**
     * @param sourceUrl a url u want to resize
     * @param width width of the newly constructed image, ignored if less than 1
     * @param height height of the newly constructed image, ignored if less than 1
     * @param useWebP whether to include url param to specify whether to use *.webp image or not
     * @param params a collection of additional url params to add to result
     */
    fun createUrl(
        sourceUrl: String?,
        width: Int = UNKNOWN_DIMENSION_SIZE,
        height: Int = UNKNOWN_DIMENSION_SIZE,
        useWebP: Boolean = true,
        params: Map<String, String>? = null
    ): String? {
        // Needs at least one positive dimension; with both 0 or less, or a null or empty url, no
        // url is built.
        if (sourceUrl.isNullOrEmpty() || width <= 0 && height <= 0) return null
        return Uri.parse(sourceUrl)?.buildUpon()?.also { builder ->
            when {
                // Both sizes set, e.g. 300 and 200, give downsize=300px:200px; one side alone
                // gives 300px:* or *:200px.
                width > 0 && height > 0 -> {
                    String.format(DOWNSIZE_FORMAT_WIDTH_HEIGHT, width, height)
                }
                width > 0 -> {
                    String.format(DOWNSIZE_FORMAT_WIDTH, width)
                }
                height > 0 -> {
                    String.format(DOWNSIZE_FORMAT_HEIGHT, height)
                }
                else -> {
                    // Unreachable given the early return, but keeps the when exhaustive.
                    null
                }
            }?.also {
                builder.appendQueryParameter(PARAM_KEY_DOWNSIZE, it)
            }

            if (useWebP) {
                builder.appendQueryParameter(PARAM_KEY_OUTPUT_FORMAT, OUTPUT_FORMAT_WEBP)
            }

            // Added after downsize and output-format; appendQueryParameter does not replace
            // existing keys, so a repeated key appears twice.
            params?.forEach {
                builder.appendQueryParameter(it.key, it.value)
            }
        }?.build()?.toString()
    }

    /**
     * @param sourceUrl @see [createUrl]
     * @param height @see [createUrl]
     * @param useWebP @see [createUrl]
     * @param params @see [createUrl]
     */
    fun createUrlByHeight(
        sourceUrl: String?,
        height: Int,
        useWebP: Boolean = true,
        params: Map<String, String>? = null
    ): String? = createUrl(sourceUrl, height = height, useWebP = useWebP, params = params)

    /**
     * @param sourceUrl @see [createUrl]
     * @param width @see [createUrl]
     * @param useWebP @see [createUrl]
     * @param params @see [createUrl]
     */
    fun createUrlByWidth(
        sourceUrl: String?,
        width: Int,
        useWebP: Boolean = true,
        params: Map<String, String>? = null
    ): String? = createUrl(sourceUrl, width = width, useWebP = useWebP, params = params)
}
