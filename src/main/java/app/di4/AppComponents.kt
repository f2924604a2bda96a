/*
 * Going through the application context lets any Context reach the app-level graph factory.
 */
package app.di4

import android.content.Context
import app.util6.ViewModelUtils

fun Context.getAppComponent(): AppGraph {
    val applicationContext: Context = this.applicationContext
    // Throws ClassCastException if the returned component is not an AppGraph.GraphFactory.
    return (ViewModelUtils.getComponent(applicationContext) as AppGraph.GraphFactory).create4()
}
