/*
 * Gets an AppComponent by calling create on the ComponentFactory obtained from the application
 * context.
 */
package app.di6

import android.content.Context
import app.util6.nonNullSelf

object AppComponent2 {
    fun getAppComponent(context: Context): AppComponent {
        return context.applicationContext.nonNullSelf<AppComponent.ComponentFactory>()
            .create()
    }
}
