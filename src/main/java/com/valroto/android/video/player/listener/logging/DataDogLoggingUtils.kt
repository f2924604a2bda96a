package com.valroto.android.video.player.listener.logging

import java.util.HashMap

/**
 * Helper class wrapping string constants which are needed to integrate any DataDog logging.
 */
object DataDogLoggingUtils {

    const val DATADOG_LOG_TAG: String = "DataDog"

    @JvmStatic
    fun getDataDogLoggingData(data: HashMap<String, String>?, keyToFind: String): String {

        // A missing map or key yields the literal text "null", so log fields are never empty.
        return data?.get(keyToFind) ?: "null"
    }
}
