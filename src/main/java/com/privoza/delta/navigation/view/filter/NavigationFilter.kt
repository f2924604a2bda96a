/*
 * Declares a per-destination hook pairing a destination id and transaction options with a Boolean
 * check run on each fragment navigation request.
 */
package com.privoza.delta.navigation.view.filter

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.privoza.delta.navigation.view.navigator.TransactionOptions

interface NavigationFilter {
    val destinationId: Int
    val transactionOptions: TransactionOptions
    fun onFilterNavigation(destination: FragmentNavigator.Destination, args: Bundle?, navOptions: NavOptions?): Boolean
}
