/*
 * Gives a FitsSystemWindowsFrameLayout NavHost behaviour by forwarding navigation work to a
 * NavHostViewDecorator that each constructor builds with this view and its attributes. On save,
 * the decorator wraps the superclass state in a Bundle along with the graph id; on restore, it
 * hands the unwrapped state back through a lambda that calls the superclass. Controller state is
 * saved and restored only when a caller passes a Bundle to onSaveNavState and onRestoreNavState.
 * The first navigator passed to addNavigator makes the decorator load the graph from xml or from
 * setNavGraphId.
 */
package com.privoza.delta.navigation.view.host

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.annotation.NavigationRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHost
import androidx.navigation.Navigator
import com.privoza.delta.commonuilib.FitsSystemWindowsFrameLayout

/**
 * Allows for a [FitsSystemWindowsFrameLayout] to be a nav host
 *
 * @see @navGraph
 * @see @addNavigator
 */
class NavHostFitsSystemWindowsFrameLayout : FitsSystemWindowsFrameLayout, NavHost {

    private val navHostViewDecorator: NavHostViewDecorator

    /**
     * The one- and two-argument constructors pass explicit null and 0 defaults to the superclass.
     */
    constructor(context: Context) : super(context, null) {
        navHostViewDecorator = NavHostViewDecorator(this, context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        navHostViewDecorator = NavHostViewDecorator(this, context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        navHostViewDecorator = NavHostViewDecorator(this, context, attributeSet)
    }

    override fun onSaveInstanceState(): Parcelable {
        return navHostViewDecorator.onSaveInstanceState(super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable) {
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
