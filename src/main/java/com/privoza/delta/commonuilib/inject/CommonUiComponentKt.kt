package com.privoza.delta.commonuilib.inject

import android.content.Context
import injection.owner

/**
 * Always resolves through the application context, so every caller shares one component.
 */
fun Context.getCommonUiComponent(): CommonUiComponent = applicationContext.owner<CommonUiComponent.Owner>().commonUiComponent
