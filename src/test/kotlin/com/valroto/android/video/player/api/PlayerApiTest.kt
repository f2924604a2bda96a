/*
 * One test sends a call through ConvivaErrorInterceptor, ahead of an interceptor that answers 500
 * with the body busy, and expects the caller still to read busy. An OkHttp body can be read only
 * once, so the error interceptor must not consume it. The other test expects both VPAID filters to
 * keep a break whose only ad is VPAID, with its ad list emptied.
 */
package com.valroto.android.video.player.api

import com.valroto.android.video.player.api.models.ConvivaErrorInterceptor
import com.valroto.android.video.player.api.models.PrePlayResponse
import com.valroto.android.video.player.api.services.LoaderUtils
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils
import com.valroto.android.video.player.epg.delta.Ad
import com.valroto.android.video.player.epg.delta.Ads
import com.valroto.android.video.player.epg.delta.Break
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's api calls: a failed call's error body, and the pre-play answer's ad breaks without VPAID ads. */
@RunWith(RobolectricTestRunner::class)
class PlayerApiTest {

    @Test
    fun aFailedCallsBodyStillReachesItsCaller() {
        val client = OkHttpClient.Builder()
            .addInterceptor(ConvivaErrorInterceptor("") { _, _, _ -> })
            .addInterceptor {
                Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                    .body("busy".toResponseBody()).build()
            }
            .build()

        assertEquals("busy", client.newCall(Request.Builder().url("https://api.example/watch").build()).execute().body!!.string())
    }

    @Test
    fun aBreakOfVpaidAdsAloneKeepsNoAd() {
        // answer() builds a new response for each call, so the second filter does not receive the
        // list the first one already filtered.
        fun answer() = PrePlayResponse().apply {
            ads = Ads(listOf(Break().apply {
                ads = listOf(Ad().apply { apiFramework = "VPAID"; duration = 15.0 })
                duration = 15.0
            }))
        }

        assertEquals(listOf<Ad>(), LoaderUtils.filterVpaidAds(answer()).ads.breaks.single().ads)
        assertEquals(listOf<Ad>(), MediaLoaderUtils.filterVpaidAds(answer(), null)!!.ads.breaks.single().ads)
    }
}
