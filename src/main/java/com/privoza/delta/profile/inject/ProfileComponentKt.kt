@file:JvmName("ProfileComponentKt")

package com.privoza.delta.profile.inject

import android.content.Context

import com.privoza.delta.common.util.cast

/**
 * Obtains an instance of [ProfileComponent] from the context.
 */
val Context.profileComponent: ProfileComponent
    get() = this.applicationContext.cast<ProfileComponent.Owner>().profileComponent
