/*
 * Bundles an activity, a sku and an add-subscription flag that defaults to true.
 */
package com.privoza.delta.common.iap.model.requests

import android.app.Activity

data class LaunchFlowRequest(
    val activity: Activity,
    val sku: String,
    val shouldCallAddSubscription: Boolean = true
)
