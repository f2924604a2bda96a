/*
 * Reports each finished Picasso image load on the search grid to ImageLoadInstrumentation, tagged
 * with fixed search labels and the Collection location, along with the URL, elapsed time and a
 * size that may be null.
 */
package com.privoza.delta.findscreen

import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.common.network.PicassoImageLoadInterceptor

class FindImageLoadInterceptor(private val imageLoadInstrumentation: ImageLoadInstrumentation) : PicassoImageLoadInterceptor() {

    override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
        imageLoadInstrumentation
                .onLoadImage("search_performance",
                        "search_grid_result",
                        ImageLoadInstrumentation.Location.Collection,
                        url,
                        elapsedTime,
                        sizeKb)
    }
}
