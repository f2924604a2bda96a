package com.valroto.android.velsavio.common.newrelic

import java.util.HashMap

/**
 * Factory class for the creation of the required headers for the http post requests made to New Relic.
 * Module: Common
 */
internal class NewRelicHeaderFactory {

    /**
     * The API key is sent as the X-Insert-Key header, and it is the only header added here.
     */
    fun createRequiredNewRelicHeaders(apiKey: String): HashMap<String, String> {
        return hashMapOf(
            "X-Insert-Key" to apiKey
        )
    }
}
