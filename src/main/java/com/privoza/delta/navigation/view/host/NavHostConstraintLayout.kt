package com.privoza.delta.navigation.view.host

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.annotation.NavigationRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHost
import androidx.navigation.Navigator

/**
 * ConstraintLayout acting as a [NavHost]; navigation handling and state
 * saving are delegated to a [NavHostViewDecorator].
 */
class NavHostConstraintLayout : ConstraintLayout, NavHost {

    /**
     * Assigned in every constructor, since all navigation and state work goes through it.
     */
    private val navHostViewDecorator: NavHostViewDecorator

    /**
     * Called when the view is created from code.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context) {
        // No attributes here, so the decorator gets null attrs when the view is built in code.
        navHostViewDecorator = NavHostViewDecorator(this, context, null)
    }

    /**
     * Called when a view is inflated from XML.  This is called when a view is
     * being constructed from an XML file, supplying attributes that were
     * specified in the XML file.  This version uses a default style of 0, so
     * the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        navHostViewDecorator = NavHostViewDecorator(this, context, attrs)
    }

    /**
     * Called when a view is inflated from XML and a style is specified.  This is called when a view is
     * being constructed from an XML file, supplying attributes that were
     * specified in the XML file.  This version is used when the style is specified in the view's xml element.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr The id of the attribute in the current theme that contains a reference to the default style for this view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // defStyleAttr goes only to the superclass; the decorator reads just the attrs.
        navHostViewDecorator = NavHostViewDecorator(this, context, attrs)
    }

    // Passes super's result so the decorator can work with the protected call
    override fun onSaveInstanceState(): Parcelable =
        navHostViewDecorator.onSaveInstanceState(super.onSaveInstanceState())

    // Passes super's call as a function so the decorator can reach the protected method
    override fun onRestoreInstanceState(state: Parcelable) =
        navHostViewDecorator.onRestoreInstanceState(state) { stateToRestore -> super.onRestoreInstanceState(stateToRestore) }

    /**
     * Lookups such as findNavController that walk up the view tree reach this controller.
     */
    override val navController: NavController
        get() = navHostViewDecorator.navController

    /**
     * Navigation state is saved into the caller's Bundle, separately from the view's own saved
     * state above, so the host must call both this and onRestoreNavState.
     */
    fun onSaveNavState(outState: Bundle?) = navHostViewDecorator.onSaveNavState(outState)
    fun onRestoreNavState(savedInstanceState: Bundle?) =
        navHostViewDecorator.onRestoreNavState(savedInstanceState)

    /**
     * Registers a custom [Navigator] implementation
     *
     * @param navigator an instance of the [Navigator] to be registered to the [getNavController]
     */
    fun addNavigator(navigator: Navigator<out NavDestination>) =
        navHostViewDecorator.addNavigator(navigator)

    /**
     * Sets a navigation graph to be used for this host
     *
     * @param graphId the resource id of the navigation graph
     */
    fun setNavGraphId(@NavigationRes graphId: Int) = navHostViewDecorator.setNavGraphId(graphId)
}
