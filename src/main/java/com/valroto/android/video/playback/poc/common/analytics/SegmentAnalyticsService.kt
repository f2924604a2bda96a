/*
 * Sends each analytics event two ways: through the Segment SDK singleton and as a Retrofit POST to
 * the Segment API. initSegment must run before trackEvent, because trackEvent reads the singleton
 * it installs. Each trackEvent call copies the map into Properties, tracks it, then posts the same
 * properties asynchronously.
 */
package com.valroto.android.video.playback.poc.common.analytics

import android.content.Context
import android.util.Log
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import java.util.Locale
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class SegmentAnalyticsService {

    private interface FakeSegmentProperties {
        /**
         * The eventName path value fills the last URL segment, and Gson serializes the properties
         * as the request body.
         */
        @POST("batch/{eventName}")
        fun segmentProps(@Path("eventName") eventName: String, @Body properties: Properties): Call<String>
    }

    companion object {

        @JvmStatic
        fun initSegment(context: Context) {
            val analytics = Analytics.Builder(context, "YOUR_SEGMENT_WRITE_KEY").build()
            Analytics.setSingletonInstance(analytics)
        }

        @JvmStatic
        fun trackEvent(context: Context, eventName: String, propertiesMap: Map<String, Any>) {
            val properties = Properties()
            properties.putAll(propertiesMap.map { Pair(it.key, it.value) })

            Analytics.with(context.applicationContext).track(eventName, properties)

            trackFakeEvent(eventName, properties)
        }

        @JvmStatic
        private fun trackFakeEvent(eventName: String, properties: Properties) {
            // Spaces are removed and the result is lowercased, so "Video Started" becomes
            // "videostarted".
            val formattedEventName = eventName.replace(" ", "").lowercase(Locale.ROOT)

            try {
                val fakeSegmentProperties = Retrofit.Builder()
                        .baseUrl("https://api.segment.io/")
                        .client(OkHttpClient.Builder().build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(FakeSegmentProperties::class.java)

                // The request is queued off the calling thread, so this method returns before any
                // response arrives.
                fakeSegmentProperties.segmentProps(formattedEventName, properties).enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        // DO NOTHING
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {

                    }
                })
            } catch (e: Exception) {
                // Only errors raised while building the client or queuing the call reach this
                // handler; network failures go to onFailure instead.
                Log.e("SegmentAltEventRequests", "Error!!!", e)
            }
        }

    }

}
