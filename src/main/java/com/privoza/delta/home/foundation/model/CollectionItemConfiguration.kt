/*
 * Groups the video and preview click listeners with the drawables that collection item holders
 * need, so one value can be passed when creating them. All three drawables are nullable.
 */
package com.privoza.delta.home.foundation.model

import android.graphics.drawable.Drawable
import com.privoza.delta.home.previews.PreviewCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemClickListener

data class CollectionItemConfiguration(
    val videoClickListener: VideoCollectionItemClickListener,
    val previewClickListener: PreviewCollectionItemClickListener,
    val placeholderDrawable: Drawable?,
    val fallbackDrawable: Drawable?,
    val previewFallbackDrawable: Drawable?
)
