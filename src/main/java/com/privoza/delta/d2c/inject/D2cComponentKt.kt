/*
 * Lets any Context reach the D2C component by casting its application context to the owner.
 */
@file:JvmName("D2cComponentKt")

package com.privoza.delta.d2c.inject

import android.content.Context

import com.privoza.delta.common.util.cast

val Context.d2cComponent: D2cComponent
    get() = this.applicationContext.cast<D2cComponent.Owner>().d2cComponent
