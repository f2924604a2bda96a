/*
 * Resolves a navigation id, which may be an action on the current destination or a destination id,
 * into a target destination, arguments and options, then does any back-stack popping and hands off
 * to that destination. The navigate method resolves, validates, pops, then dispatches, and
 * findDestination supplies the lookup. When transaction options are given and the target is a
 * FragmentContainerDestination, that destination's transaction-options overload is used; otherwise
 * the standard extras path runs.
 */
package com.privoza.delta.navigation.view.controller

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.privoza.delta.navigation.extension.isSafeToNavigate
import com.privoza.delta.navigation.view.destination.FragmentContainerDestination
import com.privoza.delta.navigation.view.navigator.TransactionOptions

/**
 * [NavController] implementation that allows to navigate to [FragmentContainerDestination].
 */
class FragmentContainerNavController(private val context: Context) : NavController(context) {

    fun navigate(
        @IdRes resId: Int,
        args: Bundle?,
        navOptions: NavOptions?,
        transactionOptions: TransactionOptions?,
        navigatorExtras: Navigator.Extras? = null
    ) {
        // An id rejected by this check is dropped silently, with no exception.
        if (!isSafeToNavigate(resId)) {
            return
        }

        // Before any destination is shown, actions are looked up on the graph itself.
        val currentNode = currentDestination ?: graph

        val finalNavOptions: NavOptions?
        val finalDestId: Int
        val finalArgs: Bundle?

        val navAction = currentNode.getAction(resId)

        if (navAction != null) {
            // Options passed by the caller replace the action's options as a whole, field by field
            // merging does not happen.
            finalNavOptions = navOptions ?: navAction.navOptions

            finalDestId = navAction.destinationId
            // The action's default arguments go in first, so passed args with the same key win.
            finalArgs = navAction.defaultArguments?.let { defaults ->
                Bundle(defaults).apply { args?.let { putAll(it) } }
            } ?: args
        } else {
            finalNavOptions = navOptions
            finalDestId = resId
            finalArgs = args
        }

        // A zero destination with popUpTo set acts as a pop-only action: the stack is popped to
        // popUpTo and nothing new is shown.
        if (finalDestId == 0 && finalNavOptions != null && finalNavOptions.popUpTo != 0) {
            popBackStack(
                finalNavOptions.popUpTo,
                finalNavOptions.isPopUpToInclusive
            )
            return
        }

        if (finalDestId == 0) {
            throw IllegalArgumentException(
                "Destination id == 0 can only be used in conjunction with navOptions.popUpTo != 0"
            )
        }

        // A destination id that cannot be found throws, naming the action as well when the id came
        // from one.
        val finalDestination = findDestination(finalDestId)
        if (finalDestination == null) {
            val dest = FragmentContainerDestination.getDisplayName(context, finalDestId)
            throw IllegalArgumentException(
                "navigation destination " + dest
                        + (if (navAction != null)
                    " referenced from action " +
                            FragmentContainerDestination.getDisplayName(context, resId) else "")
                        + " is unknown to this NavController"
            )
        }

        // Popping runs before the new destination is added, so the new entry sits on the trimmed
        // stack; clearTask wins over popUpTo and pops the whole graph inclusively.
        finalNavOptions?.let { navOptions ->
            when {
                navOptions.shouldClearTask() ->
                    popBackStack(
                        graph.id, true
                    )

                navOptions.popUpTo != 0 ->
                    popBackStack(
                        navOptions.popUpTo, navOptions.isPopUpToInclusive
                    )
            }
        }
        // Without transaction options, navigatorExtras are passed even to a
        // FragmentContainerDestination.
        if (transactionOptions != null && finalDestination is FragmentContainerDestination) {
            finalDestination.navigate(finalArgs, finalNavOptions, transactionOptions)
        } else {
            finalDestination.navigate(finalArgs, finalNavOptions, navigatorExtras)
        }
    }

    private fun findDestination(@IdRes destinationId: Int): NavDestination? {
        val currentGraph = graph
        // The root graph is matched by its own id first, so navigating to it by id resolves.
        if (currentGraph.id == destinationId) {
            return currentGraph
        }
        val currentNode = currentDestination ?: graph
        // The search starts from the graph that holds the current node, or from the node itself
        // when it is a graph.
        val currentParent = if (currentNode is NavGraph) currentNode else currentNode.parent
        return currentParent?.findNode(destinationId)
    }
}
