package app.network2

import android.content.Context

/**
 * Throws ClassCastException if the application is not an AppComponent.ComponentOwner.
 */
fun Context.providePreferenceStore(): AppComponent =
    (this.applicationContext as AppComponent.ComponentOwner).component
