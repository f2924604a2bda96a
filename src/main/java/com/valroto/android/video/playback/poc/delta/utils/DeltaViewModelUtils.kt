/*
 * Builds a DeltaConfigurationProfile from an org.json config object in one of two layouts. The
 * mobile layout takes the phone and tablet keys, the base URL and the endpoints from under
 * "profile". The TV layout reuses one top-level key for both key slots.
 */
package com.valroto.android.video.playback.poc.delta.utils

import com.valroto.android.video.playback.poc.delta.configuration.DeltaConfigurationProfile
import org.json.JSONException
import org.json.JSONObject

object DeltaViewModelUtils {

    /**
     * Any missing object or string key throws JSONException from org.json.
     */
    @Throws(JSONException::class)
    @JvmStatic
    fun buildDeltaConfigurationProfileMobile(api: JSONObject): DeltaConfigurationProfile {
        val apiProfile = api.getJSONObject("profile")
        val apiProfileEndpoints = apiProfile?.getJSONObject("endpoints")

        return DeltaConfigurationProfile(
            apiProfile?.getString("apiKeyPhone"),
            apiProfile?.getString("apiKeyTablet"),
            apiProfile?.getString("baseUrl"),
            apiProfileEndpoints?.getString("login"),
            apiProfileEndpoints?.getString("logout")
        )
    }

    @JvmStatic
    fun buildDeltaConfigurationProfileTV(api: JSONObject): DeltaConfigurationProfile {
        val apiProfile = api.getJSONObject("profile")
        // The key sits beside "profile", not inside it, and the TV profile gets an empty base URL.
        val apiKey = api.getString("key")

        return DeltaConfigurationProfile(
            apiKey,
            apiKey,
            "",
            apiProfile?.getString("login"),
            apiProfile?.getString("logout")
        )
    }
}
