package app.image

import android.content.Context
import coil.ImageLoader

/**
 * Builds the application's image loader; BaseApplication hands it to Coil as the singleton
 * through ImageLoaderFactory.newImageLoader.
 */
class ImageLoaderProvider {

    /**
     * Built on the application context, so the loader does not hold on to an activity.
     */
    fun create(context: Context): ImageLoader = ImageLoader.Builder(context.applicationContext).build()
}
