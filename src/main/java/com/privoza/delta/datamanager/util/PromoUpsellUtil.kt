/*
 * Records when a promo upsell was dismissed and reads that record back, using a SharedPreferences
 * file named by screenTag. Each value is the dismissal time in milliseconds, stored as a string.
 * Before a write, a file holding at least the limit drops the entry with the smallest timestamp.
 */
package com.privoza.delta.datamanager.util

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.JvmStatic

object PromoUpsellUtil {

    const val WATCH_SCREEN = "watch"
    const val WATCH_SCREEN_TAG = "WATCH_SCREEN_TAG"

    const val DISMISSED_UPSELL_CACHE_LIMIT = 20

    @JvmStatic
    fun storeDismissedUpsell(context: Context,
                             promoId: String,
                             panelId: String,
                             screen: String,
                             screenTag: String,
                             dismissPromoLocalCacheLimit: Int) {
        val sharedPreferences = context.getSharedPreferences(screenTag, 0)
        // With a limit of 20 and 20 stored entries, one entry is removed, leaving 19 before the
        // new key is written.
        if (sharedPreferences.all.size >= dismissPromoLocalCacheLimit) {
            removeOldestRecord(sharedPreferences)
        }

        sharedPreferences.edit().apply {
            val prefKey = promoId + panelId + screen
            val value = System.currentTimeMillis().toString()
            putString(prefKey, value)
            // commit writes synchronously, so a later retrieve sees the value.
            commit()
        }
    }

    @JvmStatic
    fun retrieveDismissedUpsell(context: Context?, promoId: String, panelId: String, screen: String, screenTag: String): String? {
        return context?.getSharedPreferences(screenTag, 0)?.let {
            val prefKey = promoId + panelId + screen
            it.getString(prefKey, null)
        }
    }

    private fun removeOldestRecord(sharedPreferences: SharedPreferences) {
        var oldestTimestamp = Long.MAX_VALUE
        var oldestKey: String? = null
        for (entry in sharedPreferences.all.entries) {
            val key = entry.key
            // The cast requires every value in this file to be a string timestamp.
            val timestamp = entry.value as String

            // Using <= means that among equal timestamps, the entry iterated last is the one
            // removed.
            if (timestamp.toLong() <= oldestTimestamp) {
                oldestTimestamp = timestamp.toLong()
                oldestKey = key
            }
        }
        if (oldestKey != null) {
            sharedPreferences.edit().remove(oldestKey).commit()
        }
    }
}
