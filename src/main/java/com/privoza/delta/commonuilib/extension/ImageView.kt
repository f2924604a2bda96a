/*
 * Loads a URL into an ImageView with Coil, falling back to a drawable.
 */
package com.privoza.delta.commonuilib.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest

fun ImageView.loadImageWithFallback(imageUrl: String, fallbackDrawable: Drawable?) {
   // An empty URL skips the request and shows the fallback at once.
   if (imageUrl.isNotEmpty()) {
       val imageLoader = context.imageLoader
       val request = ImageRequest.Builder(context)
               .data(imageUrl)
               .target(this)
               .placeholder(fallbackDrawable)
               .build()
       // The load runs asynchronously, and the result is set on this view.
       imageLoader.enqueue(request)
   } else {
       setImageDrawable(fallbackDrawable)
   }
}

fun ImageView.loadImageWithFallback(imageUrl: String, @DrawableRes fallbackResId: Int) {
   // The resource is resolved with the view's context, then the drawable overload is used.
   loadImageWithFallback(imageUrl, ContextCompat.getDrawable(context, fallbackResId))
}
