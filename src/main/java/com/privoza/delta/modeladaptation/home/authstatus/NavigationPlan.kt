/*
 * Immutable navigation step holding the destination action id, its argument bundle, a popup flag
 * and optional transaction options.
 */
package com.privoza.delta.modeladaptation.home.authstatus

import android.os.Bundle

import androidx.annotation.IdRes

import com.privoza.delta.navigation.view.navigator.TransactionOptions

data class NavigationPlan(
    @IdRes val navigationAction: Int,
    val arguments: Bundle,
    val asPopup: Boolean = false,
    val transactionOptions: TransactionOptions? = null
)
