/*
 * Builds a Coil image loader with crossfade on and registers a mapper. Requests whose data is a
 * FoxUnModImage are turned into size-specific image URIs before fetching.
 */
package com.privoza.delta.application.coil.loader

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import com.privoza.delta.application.coil.entity.FoxUnModImage
import com.privoza.delta.application.coil.mappers.FoxImageDownSizeMapper

class FoxCoilImageLoader {

    fun invoke(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .crossfade(true)
            .components(ComponentRegistry.Builder().apply {
                add(
                    FoxImageDownSizeMapper(),
                    FoxUnModImage::class.java
                )
            }.build()).build()
    }
}
