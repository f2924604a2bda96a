/*
 * Looks up the component factory from the application context rather than the receiver, and calls
 * create() on every call.
 */
package app.component

import android.content.Context
import app.util6.ViewModelUtils

fun Context.getAppComponent(): AppComponent {
    return ViewModelUtils.entryPoint<AppComponent.ComponentFactory>(applicationContext).create()
}
