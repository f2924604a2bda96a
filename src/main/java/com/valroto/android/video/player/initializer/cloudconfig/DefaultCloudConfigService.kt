/*
 * Fetches a CloudConfigBody from one of two remote endpoints through Retrofit, returning a
 * default-constructed body when the request fails or yields no body. Both API services share one
 * Moshi instance and one OkHttpClient, which has no response cache and takes its timeouts from
 * CloudConfigTimeOutValue; all of these are built lazily on the first fetch. Each fetch runs on
 * Dispatchers.IO and stamps lastTimeLoadedSuccess only on a parsed body. Exceptions from the
 * request go to handleCloudConfigException for logging and are not rethrown.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import android.util.Log
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class DefaultCloudConfigService : CloudConfigService {

    /**
     * The timeout values are read only once, when the lazy client is first built.
     */
    private val cloudConfigTimeOutValue = CloudConfigTimeOutValue()

    private val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }

    /**
     * With no response cache, every fetch goes to the network instead of reusing an earlier
     * response.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cache(null)
            .connectTimeout(cloudConfigTimeOutValue.connectTimeOutMs, TimeUnit.MILLISECONDS)
            .readTimeout(cloudConfigTimeOutValue.readTimeOutMs, TimeUnit.MILLISECONDS)
            .build()
    }

    internal val retrofit: CloudConfigAPI by lazy {
        Retrofit.Builder()
            .baseUrl("https://config.example/shared/player/afp/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build().create(CloudConfigAPI::class.java)
    }

    internal val venuCloudConfigService: CloudConfigAPI by lazy {
        Retrofit.Builder()
            .baseUrl("https://prod.player.streaming.example/apf/stream/conf/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build().create(CloudConfigAPI::class.java)
    }

    override suspend fun getCloudConfigBody(): CloudConfigBody = withContext(Dispatchers.IO) {
        // Starting from the default means every failure path below returns this value unchanged.
        var cloudConfigBody = CloudConfigBody()
        try {
            val response: Response<CloudConfigBody> = retrofit.getCloudConfig()
            // These checks only log and do not return early; the null check on the body further
            // down decides the result.
            if (!response.isSuccessful) {
                Log.e("DEBUG_APF_CLOUD_CONFIG", "Get cloud config failed: response is not successful, apply defaultCloudConfigBody")
            }
            if (response.body() == null) {
                Log.e("DEBUG_APF_CLOUD_CONFIG", "Get cloud config failed: response body is null, apply defaultCloudConfigBody")
            }
            val returedCloudConfigBody: CloudConfigBody? = response.body()
            // Retrofit's body() is null for non-2xx responses, so only a successful, parsed
            // response replaces the default.
            returedCloudConfigBody?.let {
                cloudConfigBody = it
                Log.d("DEBUG_APF_CLOUD_CONFIG", "Get cloud config successfully: update lastTimeLoadedSuccess")
                // The timestamp, in epoch milliseconds, is written onto the returned object
                // itself, so a default body keeps its own value.
                cloudConfigBody.lastTimeLoadedSuccess = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            handleCloudConfigException(e)
            Log.d("DEBUG_APF_CLOUD_CONFIG", "Get cloud config failed, apply defaultCloudConfigBody")
        }

        return@withContext cloudConfigBody
    }

    /**
     * Follows the same flow and fallback as getCloudConfigBody but calls the venu endpoint.
     */
    override suspend fun getVenuCloudConfig(): CloudConfigBody = withContext(Dispatchers.IO) {
        var cloudConfigBody = CloudConfigBody()
        try {
            val response: Response<CloudConfigBody> = venuCloudConfigService.getVenuCloudConfig()
            if (!response.isSuccessful) {
                Log.e("DEBUG_APF_CLOUD_CONFIG", "Get cloud config failed: response is not successful, apply defaultCloudConfigBody")
            }
            if (response.body() == null) {
                Log.e("DEBUG_APF_CLOUD_CONFIG", "Get cloud config failed: response body is null, apply defaultCloudConfigBody")
            }
            val returedCloudConfigBody: CloudConfigBody? = response.body()
            returedCloudConfigBody?.let {
                cloudConfigBody = it
                Log.d("DEBUG_APF_CLOUD_CONFIG", "Get cloud config successfully: update lastTimeLoadedSuccess")
                cloudConfigBody.lastTimeLoadedSuccess = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            handleCloudConfigException(e)
            Log.d("DEBUG_APF_CLOUD_CONFIG", "Get cloud config failed, apply defaultCloudConfigBody")
        }

        return@withContext cloudConfigBody
    }

    /**
     * The first matching type picks the label, and the method returns Log.e's result. A
     * SocketTimeoutException from either the connect or the read timeout is labeled CONNECT.
     */
    internal fun handleCloudConfigException(e: Exception): Int {
        var msg = "UNKNOWN EXCEPTION; Details: $e"
        if (e is HttpException) {
            msg = "HTTP EXCEPTION; Details: $e"
        } else if (e is JSONException) {
            msg = "PARSING EXCEPTION; Details: $e"
        } else if (e is SocketTimeoutException) {
            msg = "CONNECT EXCEPTION; Details: $e"
        }

        return Log.e("DEBUG_APF_CLOUD_CONFIG", msg)
    }
}
