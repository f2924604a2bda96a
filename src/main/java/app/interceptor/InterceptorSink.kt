package app.interceptor

import android.net.Uri
import okhttp3.Interceptor

/**
 * Takes interceptors to run for the next request to a given path or uri.
 */
interface InterceptorSink {

    fun addInterceptor(path: String?, interceptor: Interceptor?)

    fun addInterceptor(uri: Uri?, interceptor: Interceptor?)
}
