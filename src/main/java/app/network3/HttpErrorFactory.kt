/*
 * Wraps a status code and a plain-text message in a Retrofit HttpException, as if a server had
 * returned that error.
 */
package app.network3

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

fun createHttpException(code: Int, errorString: String): HttpException {
    val mediaType = "text/plain".toMediaTypeOrNull()
    val errorBody = errorString.toResponseBody(mediaType)
    // Retrofit's Response.error rejects codes below 400 with IllegalArgumentException.
    return HttpException(Response.error<Any>(code, errorBody))
}
