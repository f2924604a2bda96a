/*
 * Lets any Context reach the app-wide graph through its application context; Java callers see this
 * as ApplicationComponentKt.getAppComponent.
 */
@file:JvmName("ApplicationComponentKt")

package com.privoza.delta.inject

import android.content.Context

import com.privoza.delta.common.util.cast

val Context.appComponent: ApplicationComponent
    get() = applicationContext.cast<ApplicationComponent.Owner>().appComponent
