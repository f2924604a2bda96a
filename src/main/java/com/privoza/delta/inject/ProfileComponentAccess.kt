/*
 * Reads cmsComponent from the application context seen as a CMSComponent.Owner; Java calls
 * ProfileComponentAccess.getProfileComponent(context).
 */
@file:JvmName("ProfileComponentAccess")

package com.privoza.delta.inject

import android.content.Context
import ext.self

@get:JvmName("getProfileComponent")
val Context.profileComponent: CMSComponent
    get() = applicationContext.self<CMSComponent.Owner>().cmsComponent
