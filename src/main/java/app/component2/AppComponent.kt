/*
 * Casts the application context's factory to OnboardingComponent.ComponentFactory and calls
 * create() on each call.
 */
package app.component2

import android.content.Context
import app.util.getFactory

fun Context.getAppComponent() : OnboardingComponent {
    return (applicationContext.getFactory() as OnboardingComponent.ComponentFactory).create()
}
