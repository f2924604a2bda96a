/*
 * Context extension that finds the shared component through the application context's Owner.
 */
@file:JvmName("CommonComponentKt")

package com.privoza.delta.common.inject

import android.content.Context

import com.privoza.delta.common.util.cast

val Context.commonComponent: CommonComponent
    get() = applicationContext.cast<CommonComponent.Owner>().commonComponent
