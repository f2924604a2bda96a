/*
 * Gets the common UI component from the application context, which must implement
 * CommonUiComponent.Owner.
 */
@file:JvmName("CommonUiComponentKt")

package com.privoza.delta.commonuilib.inject

import android.content.Context
import com.privoza.delta.common.util.cast

fun Context.getCommonUiComponent(): CommonUiComponent = applicationContext.cast<CommonUiComponent.Owner>().commonUiComponent
