package com.privoza.delta.analytics.data

import android.net.Uri
import android.util.ArrayMap
import com.privoza.delta.analytics.utilities.AnalyticsLogger

data class DeepLinkData(private val deeplinkUri: Uri?) {

    /**
     * Parsed once at construction, so changes to the query are not seen later.
     */
    private var universalLinkCmpValues: ArrayMap<String, String>? = parseUniversalTrackingCodeMap(deeplinkUri)

    fun getQueryParameterValue(query: String) = deeplinkUri?.getQueryParameter(query)

    /**
     * Parse Universal Link Tracking Code Marketing Variables
     *
     * Expected format: key=value pairs separated by "::"
     *
     * @param deepLink The uri
     * @return A Map that contains all the universal link marketing campaign variables (mc,ag,src ect...),
     * or null when there is no uri or no campaign id parameter
     */
    private fun parseUniversalTrackingCodeMap(deepLink: Uri?): ArrayMap<String, String>? {
        var cmpValueMap: ArrayMap<String, String>? = null
        if (deepLink != null) {
            // With no cmpid parameter the map stays null, so lookups return null rather than
            // reading an empty map.
            deepLink.getQueryParameter(QUERY_PARAM_CMP_ID)?.let {
                cmpValueMap = ArrayMap()
                // For example, "mc=email::ag=x::" gives ["mc=email", "ag=x"], because the trailing
                // empty piece is dropped.
                val trackPairs = it.split("::".toRegex())
                        .dropLastWhile({ string -> string.isEmpty() })
                        .toTypedArray()

                for (value in trackPairs) {
                    val valuePair = value.split("=".toRegex())
                            .dropLastWhile({ string -> string.isEmpty() })
                            .toTypedArray()
                    // A pair such as "a=b=c" or a bare "a" is logged and skipped instead of
                    // failing the whole parse; a value that itself contains "=" is lost.
                    if (valuePair.size == 2) {
                        //If a specific index is needed, we do it here. EJ: valuePair[0] contains the key
                        cmpValueMap!!.put(valuePair[0], valuePair[1])
                    } else {
                        AnalyticsLogger.e("There was an error parsing Universal Link Tracking Code Campaign Variables")
                        AnalyticsLogger.w("String %s: is not properly formatted", value)
                    }
                }
            }
        }

        return cmpValueMap
    }

    fun getUniversalLinkValue(key: String): String? {
        return universalLinkCmpValues?.get(key)
    }
}
