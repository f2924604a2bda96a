/*
 * Extension that finds PlayerInjector.Factory in the application context and creates a new
 * PlayerInjector from it.
 */
package app.player.di

import android.content.Context
import app.util.findComponent

fun Context.provideAppStorage():PlayerInjector{
    return (applicationContext.findComponent<PlayerInjector.Factory>()).create()
}
