/*
 * Casts the context's component to ScreenComponent.Provider to reach its screen component.
 */
package app.mpf.di

import android.content.Context
import app.util6.getComponent

internal fun Context.getPlayerComponent(): ScreenComponent =
    (getComponent() as ScreenComponent.Provider).screenComponent
