/*
 * Makes a CoordinatorLayout act as a NavHost by handing every navigation concern to a
 * NavHostViewDecorator built in each constructor. When view state is saved, the decorator wraps
 * the superclass state together with the graph id in a Bundle, and restoring unwraps it before the
 * superclass sees it. Controller state travels separately, through onSaveNavState and
 * onRestoreNavState, which callers must invoke with their own Bundle. A graph set in xml or
 * through setNavGraphId is loaded only once the first navigator arrives through addNavigator.
 */
package com.privoza.delta.navigation.view.host

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.annotation.NavigationRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHost
import androidx.navigation.Navigator

/**
 * Allows for a Coordinator Layout to be a NavHost
 *
 * @see @navGraph
 * @see @addNavigator
 */

class NavHostCoordinatorLayout : CoordinatorLayout, NavHost {

    private val navHostViewDecorator: NavHostViewDecorator

    constructor(context: Context) : super(context) {
        navHostViewDecorator = NavHostViewDecorator(this, context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        navHostViewDecorator = NavHostViewDecorator(this, context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        navHostViewDecorator = NavHostViewDecorator(this, context, attributeSet)
    }

    override fun onSaveInstanceState(): Parcelable {
        return navHostViewDecorator.onSaveInstanceState(super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The lambda lets the decorator pass the unwrapped view state to the superclass restore,
        // which it cannot call itself.
        navHostViewDecorator.onRestoreInstanceState(state) { stateToRestore -> super.onRestoreInstanceState(stateToRestore) }
    }

    override val navController: NavController
        get() = navHostViewDecorator.navController

    fun onSaveNavState(state: Bundle?) {
        navHostViewDecorator.onSaveNavState(state)
    }

    fun onRestoreNavState(state: Bundle?) {
        navHostViewDecorator.onRestoreNavState(state)
    }

    fun addNavigator(navigator: Navigator<out NavDestination>) {
        navHostViewDecorator.addNavigator(navigator)
    }

    /**
     * Set this variable in xml
     */
    fun setNavGraphId(@NavigationRes graphId: Int) {
        navHostViewDecorator.setNavGraphId(graphId)
    }

}
