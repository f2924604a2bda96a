/*
 * Decides whether one navigation to a given destination is intercepted, by handing a
 * bottom-navigation item id to a callback. Only a destination whose id equals destinationId can be
 * intercepted; the callback's Boolean becomes the filter result, and with no callback the result
 * is false.
 */
package com.privoza.delta.navigation.view

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.privoza.delta.navigation.view.filter.NavigationFilter
import com.privoza.delta.navigation.view.navigator.TransactionOptions

/**
 * Navigation filter to handle when the current item in [BottomNavigationView] needs to be changed.
 */
class BottomNavigationViewNavigationFilter(
    @IdRes override val destinationId: Int,
    @IdRes private val bottomNavigationId: Int,
    private val onNavigateFunction: ((Int, Bundle?) -> Boolean)?,
    override val transactionOptions: TransactionOptions = TransactionOptions.NONE
) : NavigationFilter {

    /**
     * Builds a filter with no callback, so onFilterNavigation returns false even when the
     * destination id matches.
     */
    constructor(
        @IdRes destinationId: Int,
        @IdRes bottomNavigationId: Int,
        transactionOptions: TransactionOptions
    ) : this(
        destinationId,
        bottomNavigationId,
        null,
        transactionOptions
    )

    /**
     * Builds a filter with a callback and TransactionOptions.NONE.
     */
    constructor(
        @IdRes destinationId: Int,
        @IdRes bottomNavigationId: Int,
        onNavigateFunction: ((Int, Bundle?) -> Boolean)
    ) : this(
        destinationId,
        bottomNavigationId,
        onNavigateFunction,
        TransactionOptions.NONE
    )

    override fun onFilterNavigation(
        destination: FragmentNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?
    ): Boolean {
        return if (destinationId == destination.id) {
            // The callback gets bottomNavigationId, not the destination id, along with the
            // caller's args; a null callback gives false.
            onNavigateFunction?.invoke(bottomNavigationId, args) ?: false
        } else {
            false
        }
    }
}
