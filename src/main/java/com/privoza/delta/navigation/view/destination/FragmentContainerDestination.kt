package com.privoza.delta.navigation.view.destination

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.privoza.delta.navigation.view.navigator.FragmentContainerNavigator
import com.privoza.delta.navigation.view.navigator.TransactionOptions

/**
 * Implementation of [FragmentNavigator.Destination] that allows to navigate with
 * the capability of handling [FragmentContainerNavigator].
 */
class FragmentContainerDestination(
    private val navigator: FragmentContainerNavigator
) : FragmentNavigator.Destination(navigator) {

    fun navigate(args: Bundle?, navOptions: NavOptions?, transactionOptions: TransactionOptions) {
        val defaultArguments = addInDefaultArgs(null) ?: Bundle()
        val finalArgs = Bundle()
        // Default arguments go in first, so caller args with the same key override them.
        finalArgs.putAll(defaultArguments)
        if (args != null) {
            finalArgs.putAll(args)
        }
        // A fresh Bundle is always passed, never null, even when both default and caller args are
        // empty.
        navigator.navigate(this, finalArgs, navOptions, transactionOptions)
    }

    companion object {
        /**
         * Used internally to generate a meaningful display name for a given id
         * @param context context used to look up the resource name
         * @param id to get the name of
         * @return [String] value that represents the display name
         */
        @JvmStatic
        internal fun getDisplayName(context: Context, id: Int): String {
            return try {
                context.resources.getResourceName(id)
            } catch (notFound: Resources.NotFoundException) {
                // Ids with no resource, such as generated ones, fall back to their decimal value
                // instead of throwing.
                id.toString()
            }
        }
    }
}
