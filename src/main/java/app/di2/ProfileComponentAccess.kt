/*
 * Looks up the application's component and builds a new profile subcomponent from it on every
 * call.
 */
package app.di2

import android.content.Context
import app.util6.ViewModelUtils

internal fun Context.getProfileComponent(): AppGraph {
    // Throws ClassCastException if the found component is not a SubcomponentFactory.
    val appComponent = ViewModelUtils.findComponent(applicationContext) as AppGraph.SubcomponentFactory

    return appComponent.createSubcomponent()
}
