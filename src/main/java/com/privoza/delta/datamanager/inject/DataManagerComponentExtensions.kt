/*
 * Reaches the data-manager component through the application context, which is cast to
 * DataManagerComponent.Owner.
 */
@file:JvmName("DataManagerComponentKt")

package com.privoza.delta.datamanager.inject

import android.content.Context
import com.privoza.delta.common.util.cast

val Context.dataManagerComponent: DataManagerComponent
    get() = applicationContext.cast<DataManagerComponent.Owner>().dataManagerComponent
