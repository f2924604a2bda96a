/*
 * Builds a Coil ImageLoader that crossfades loaded images. It registers ImageUriMapper, so
 * ImageData values can be passed to image requests as data.
 */
package clientfactory

import android.content.Context
import app.image2.ImageUriMapper
import app.startup6.ImageData
import coil.ComponentRegistry
import coil.ImageLoader

class ClientFactory {
    fun buildClient(context: Context): ImageLoader =
        ImageLoader
            .Builder(context)
            .crossfade(
                true,
            ).components(
                ComponentRegistry
                    .Builder()
                    .add(
                        ImageUriMapper(),
                        ImageData::class.java,
                    ).build(),
            ).build()
}
