package app.network2

import android.content.Context
import app.util6.ViewModelUtils

/**
 * Throws ClassCastException if the application's entry point is not an AppComponent.EntryPoint.
 */
fun Context.providePreferenceStore(): AppComponent =
    (ViewModelUtils.getEntryPoint(this.applicationContext) as AppComponent.EntryPoint).component
