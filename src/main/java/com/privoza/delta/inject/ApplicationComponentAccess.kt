package com.privoza.delta.inject

import android.content.Context

/**
 * Reaches the application's [ApplicationComponent] from any Context, for classes that are not
 * injected themselves (activities, fragments, views). It goes through [appComponent], so the
 * Application object must implement ApplicationComponent.Owner.
 */
object ApplicationComponentAccess {
    @JvmStatic
    fun getAppComponent(context: Context): ApplicationComponent = context.appComponent
}

/**
 * Kotlin call forms of the same lookup: getAppComponent(context) and context.getAppComponent().
 */
@JvmName("appComponentOf")
fun getAppComponent(context: Context): ApplicationComponent = context.appComponent

fun Context.getAppComponent(): ApplicationComponent = appComponent
