/*
 * Single-method hook deciding how a Localytics campaign deep link URL is handled.
 */
package com.privoza.delta.analytics.metrics.localytics

import com.localytics.androidx.Campaign

interface LocalyticsDeeplinkHandler {
    fun handleDeeplink(url: String, campaign: Campaign): Boolean
}
