/*
 * Implements a NavHost for a host View, which delegates to it, and backs it with a
 * FragmentContainerNavController built from the view's XML attributes. The constructor reads an
 * optional navigator class name and graph id and registers the controller on the view or its
 * parent. Loading the graph waits until the first addNavigator call. View state and controller
 * state are saved and restored through separate method pairs. A navigation listener fails if
 * navigation happens before any navigator was added.
 */
package com.privoza.delta.navigation.view.host

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.NavigationRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHost
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.privoza.delta.navigation.R
import com.privoza.delta.navigation.view.controller.FragmentContainerNavController
import timber.log.Timber

class NavHostViewDecorator(val view: View, context: Context, attributeSet: AttributeSet?) : NavHost {

    /**
     * Becomes true on the first addNavigator call, and the navigation listener reads it to detect
     * navigation before any navigator exists.
     */
    internal var navigatorHasBeenSet = false
    private var graphInitialized = false
    internal var onNavigatedListener: NavController.OnNavigatedListener? = null

    /**
     * Sentinel meaning no graph id, also the default passed to getResourceId when the navGraph
     * attribute is absent.
     */
    private val notSet = -1
    @NavigationRes
    private var graphId: Int = notSet
    private val keyGraphId = "key_graph_id"
    private val keyViewState = "key_view_state"
    private val keyNavControllerState = "key_nav_controller_state"
    override val navController: NavController

    init {
        // Creating the view from code, with a null AttributeSet, throws here, before any state is
        // built.
        if (null == attributeSet) {
            throw Throwable("This layout is only set up to be inflated from an xml layout file and the attributes must be set.")
        }
        navController = FragmentContainerNavController(context)
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.NavHostFitsSystemWindowsFrameLayout)
        // This runs after the navController assignment above, so a non-blank navigator attribute
        // reaches the provider of the created controller.
        instantiateNavigatorFrom(attributes)
        graphId = attributes.getResourceId(R.styleable.NavHostFitsSystemWindowsFrameLayout_navGraph, notSet)
        // A RuntimeException from recycle is only logged, so construction continues.
        try {
            attributes.recycle()
        } catch (e: RuntimeException) {
            Timber.e("This function should only be called once.")
        }

        addNavigatorSetValidator()
        setViewNavController()
        // Puts the controller on the decorated view itself too, because setViewNavController may
        // have put it on the parent instead.
        view.setTag(androidx.navigation.R.id.nav_controller_view_tag, navController)
    }

    private fun setViewNavController() {
        val parent = view.parent
        Navigation.setViewNavController(
            if (parent != null) {
                parent as View
            } else {
                view
            }, navController
        )
    }

    private fun instantiateNavigatorFrom(attributes: TypedArray) {
        val fragmentName = attributes.getString(R.styleable.NavHostFitsSystemWindowsFrameLayout_navigator)
        // A null or blank name adds no navigator here. A non-blank name must name a class with a
        // no-arg constructor, or the reflection exception escapes from the constructor.
        if (null!= fragmentName && fragmentName.isNotBlank()) {
            @Suppress("UNCHECKED_CAST")
            val navigator = Class.forName(fragmentName).getDeclaredConstructor().newInstance() as Navigator<out NavDestination>
            navController.navigatorProvider.addNavigator(navigator)
        }
    }

    /**
     * The graph is set only once, and only after the navigators are created.
     */
    private fun initNavGraph() {
        // The flag is set even when no graph id exists. For example, with no navGraph attribute,
        // the first addNavigator marks the graph as initialized without a graph, and a later
        // setNavGraphId call applies its id at once.
        if (!graphInitialized) {
            graphInitialized = true
            if (graphId != notSet) {
                navController.setGraph(graphId)
            }
        }
    }

    /**
     * Wraps the view's own state together with the graph id, the layout that
     * onRestoreInstanceState expects.
     */
    fun onSaveInstanceState(savedStateOfViewToSave: Parcelable?): Parcelable {
        val bundle = Bundle()
        bundle.putInt(keyGraphId, graphId)
        bundle.putParcelable(keyViewState, savedStateOfViewToSave)
        return bundle
    }

    /**
     * The navigation state is saved separately from the view state.
     */
    fun onSaveNavState(savedState: Bundle?) {
        savedState?.putParcelable(keyNavControllerState, navController.saveState())
    }

    /**
     * Restoring the graph id only stores it and does not call setGraph. A null inner view state
     * skips the callback.
     */
    fun onRestoreInstanceState(savedStateOfViewToRestore: Parcelable, callSuperFunction: (Parcelable) -> Unit) {
        if (savedStateOfViewToRestore is Bundle) {
            if (savedStateOfViewToRestore.containsKey(keyGraphId)) {
                graphId = savedStateOfViewToRestore.getInt(keyGraphId)
            }
            if (savedStateOfViewToRestore.containsKey(keyViewState)) {
                val savedViewState = savedStateOfViewToRestore.getParcelable<Parcelable>(keyViewState)
                savedViewState?.let {
                    callSuperFunction(savedViewState)
                }
            }
        } else {
            //for some reason the parcel is not a bundle
            callSuperFunction(savedStateOfViewToRestore)
        }
    }

    /**
     * Restores the nav controller state, which is kept apart from the view state.
     */
    fun onRestoreNavState(savedState: Bundle?) {
        if (savedState?.containsKey(keyNavControllerState) == true) {
            navController.restoreState(savedState.getParcelable(keyNavControllerState))
        }
    }

    fun addNavigator(navigator: Navigator<out NavDestination>) {
        // Every navigator is added, but only the first call triggers initNavGraph.
        if (navigatorHasBeenSet) {
            navController.navigatorProvider.addNavigator(navigator)
        } else {
            navigatorHasBeenSet = true
            navController.navigatorProvider.addNavigator(navigator)
            initNavGraph()
        }
    }

    /**
     * Alternatively to being set via xml, you can set the graphId during runtime
     */
    fun setNavGraphId(@NavigationRes graphId: Int) {
        this.graphId = graphId
        // Before the graph is initialized, this only stores the id, and initNavGraph applies it
        // later.
        if (graphInitialized) {
            navController.setGraph(graphId)
        }
    }

    private fun addNavigatorSetValidator() {
        // Runs on every navigation. Once a navigator exists, each call removes whatever listener
        // onNavigatedListener holds from the controller.
        navController.addOnNavigatedListener(object : NavController.OnNavigatedListener {
            override fun onNavigated(controller: NavController, destination: NavDestination) {
                if (!navigatorHasBeenSet) {
                    throw IllegalStateException("The rootNavigator has not been set.")
                }
                onNavigatedListener?.let {
                    navController.removeOnNavigatedListener(it)
                }
            }
        })
    }
}
