package auth.injection

import android.content.Context
import injectionutil.getDaggerComponent

/**
 * Assumes the application context's Dagger component implements SubcomponentFactory; otherwise the
 * cast throws ClassCastException.
 */
fun Context.getAppComponent(): AuthSubcomponent =
    (applicationContext.getDaggerComponent() as AuthSubcomponent.SubcomponentFactory)
        .create()
