package com.valroto.android.video.playback.poc.delta.utils

import com.valroto.android.video.playback.poc.delta.configuration.DeltaConfigurationProfile
import org.json.JSONException
import org.json.JSONObject

object DeltaViewModelUtils {

    @Throws(JSONException::class)
    @JvmStatic
    fun buildDeltaConfigurationProfileMobile(api: JSONObject): DeltaConfigurationProfile {
        val apiProfile = api.getJSONObject("profile")
        val apiProfileEndpoints = apiProfile?.getJSONObject("endpoints")

        // The phone and tablet keys are read separately, and the login and logout paths come from
        // the nested "endpoints" object.
        return DeltaConfigurationProfile(
            apiKeyPhone = apiProfile?.getString("apiKeyPhone"),
            apiKeyTablet = apiProfile?.getString("apiKeyTablet"),
            baseUrl = apiProfile?.getString("baseUrl"),
            endpointsLogin = apiProfileEndpoints?.getString("login"),
            endpointsLogout = apiProfileEndpoints?.getString("logout")
        )
    }

    @JvmStatic
    fun buildDeltaConfigurationProfileTV(api: JSONObject): DeltaConfigurationProfile {
        val apiProfile = api.getJSONObject("profile")
        val apiKey = api.getString("key")

        return DeltaConfigurationProfile(
            apiKeyPhone = apiKey,
            apiKeyTablet = apiKey,
            baseUrl = "",
            endpointsLogin = apiProfile?.getString("login"),
            endpointsLogout = apiProfile?.getString("logout")
        )
    }
}
