/*
 * Finds the component from any Context by way of its application context.
 */
package com.privoza.delta.modeladaptation.inject

import android.content.Context
import com.privoza.delta.common.util.cast

fun Context.getModelAdaptationComponent(): ModelAdaptationComponent =
    applicationContext.cast<ModelAdaptationComponent.Owner>().modelAdaptationComponent
