/*
 * Groups two click handlers and three nullable drawables into one immutable data class, so equal
 * field values make equal instances.
 */
package app.collection2

import android.graphics.drawable.Drawable
import app.detail.preview.ViewInjector
import com.privoza.delta.home.video.VideoCollectionItemClickListener

data class CollectionItemConfiguration(
    val videoClickListener: VideoCollectionItemClickListener,
    val previewClickListener: ViewInjector,
    val placeholderDrawable: Drawable?,
    val fallbackDrawable: Drawable?,
    val previewFallbackDrawable: Drawable?,
)
