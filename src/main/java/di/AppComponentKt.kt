/*
 * Gets the AppComponent from the application context, whose self() result must be an
 * AppComponent.Holder.
 */
package di

import android.content.Context
import app.ext.self

internal val Context.appComponent: AppComponent get() {
    return (applicationContext.self() as AppComponent.Holder).appComponent()
}
