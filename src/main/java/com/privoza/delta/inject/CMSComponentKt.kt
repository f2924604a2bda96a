/*
 * Finds the CMSComponent via the application context, which must implement CMSComponent.Owner.
 */
@file:JvmName("CMSComponentKt")

package com.privoza.delta.inject

import android.content.Context
import com.privoza.delta.extensions.cast

val Context.cmsComponent: CMSComponent
    get() = applicationContext.cast<CMSComponent.Owner>().cmsComponent
