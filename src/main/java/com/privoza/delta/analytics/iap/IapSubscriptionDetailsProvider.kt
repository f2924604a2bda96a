/*
 * Supplies the subscription user id from the stored IapOrderId preference, and returns an empty
 * string when that key is absent.
 */
package com.privoza.delta.analytics.iap

import android.content.SharedPreferences
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.provider.SubscriptionDetailsProvider
import javax.inject.Inject

@ApplicationScope
class IapSubscriptionDetailsProvider @Inject constructor(private val sharedPreferences: SharedPreferences) :
    SubscriptionDetailsProvider {

    override fun getUserId(): String =
        sharedPreferences.getString("IapOrderId", "") ?: ""
}
