/*
 * Resolves the app launch component from any Context by treating its application context as an
 * AppLaunchComponent.Owner.
 */
@file:JvmName("AppLaunchComponentKt")

package com.privoza.delta.launch.inject

import android.content.Context
import com.privoza.delta.common.util.cast

val Context.appLaunchComponent: AppLaunchComponent
    get() = applicationContext.cast<AppLaunchComponent.Owner>().appLaunchComponent
