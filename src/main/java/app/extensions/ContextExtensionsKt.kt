/*
 * Casts the application to AppComponent.Provider to obtain its component.
 */
package app.extensions

import android.content.Context
import app.util6.ViewModelUtils

fun Context.getAppComponent() =
    (ViewModelUtils.getApplication(applicationContext) as AppComponent.Provider).appComponent()
