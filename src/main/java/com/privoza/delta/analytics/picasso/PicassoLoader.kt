/*
 * Declares image-loading entry points that each return a Picasso RequestCreator for a URI, a URL
 * string or a drawable resource.
 */
package com.privoza.delta.analytics.picasso

import android.net.Uri

import androidx.annotation.DrawableRes

import com.squareup.picasso.RequestCreator

import okhttp3.Interceptor

interface PicassoLoader {
    /**
     * An OkHttp interceptor may accompany a remote source; it defaults to null.
     */
    fun load(uri: Uri?, interceptor: Interceptor? = null): RequestCreator
    fun load(url: String?, interceptor: Interceptor? = null): RequestCreator
    fun load(@DrawableRes resId: Int): RequestCreator
}
