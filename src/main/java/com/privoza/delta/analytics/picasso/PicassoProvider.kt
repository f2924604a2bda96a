/*
 * Keeps one lazily built Picasso instance whose OkHttp client carries a shared DynamicInterceptor,
 * and serves it through PicassoLoader. with() or getPicasso() must run before any load call,
 * because load dereferences the instance with !!. Interceptors passed to load are registered on
 * that DynamicInterceptor under the source's string form.
 */
package com.privoza.delta.analytics.picasso

import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes

import com.privoza.delta.common.network.DynamicInterceptor
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient

object PicassoProvider : PicassoLoader {

    /**
     * Null until the first with() or getPicasso() call; the same instance is reused after that.
     */
    private var picasso: Picasso? = null

    /**
     * Created once and attached to the OkHttp client, so interceptors that load adds later reach
     * the same object.
     */
    private val dynamicInterceptor: DynamicInterceptor by lazy { DynamicInterceptor() }

    @JvmStatic
    fun with(context: Context?): PicassoLoader {
        createPicassoInstanceIfNeeded(context)
        return PicassoProvider
    }

    @JvmStatic
    fun getPicasso(context: Context?): Picasso {
        createPicassoInstanceIfNeeded(context)
        return picasso!!
    }

    override fun load(uri: Uri?, interceptor: Interceptor?): RequestCreator {
        if (interceptor != null && uri != null) {
            dynamicInterceptor.addInterceptor(uri.toString(), interceptor)
        }
        return picasso!!.load(uri)
    }

    override fun load(url: String?, interceptor: Interceptor?): RequestCreator {
        if (interceptor != null && url != null) {
            dynamicInterceptor.addInterceptor(url, interceptor)
        }
        return picasso!!.load(url)
    }

    override fun load(@DrawableRes resId: Int): RequestCreator {
        return picasso!!.load(resId)
    }

    private fun createPicassoInstanceIfNeeded(context: Context?) {
        // Only the first call builds the instance; later contexts are ignored, and a null context
        // on that first call throws.
        if (picasso != null) return
        val okHttpClient = OkHttpClient.Builder().addInterceptor(dynamicInterceptor).build()
        val builder = Picasso.Builder(context!!)
        builder.downloader(OkHttp3Downloader(okHttpClient))
        picasso = builder.build()
    }

}
