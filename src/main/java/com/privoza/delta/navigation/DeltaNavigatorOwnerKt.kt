@file:JvmName("DeltaNavigatorOwnerKt")

package com.privoza.delta.navigation

import android.content.Context

// Get Navigator from a context if the context has dependency on DeltaNavigator
fun Context.getDeltaNavigator(): DeltaNavigator? = (this as? DeltaNavigatorOwner)?.getDeltaNavigator()
