/*
 * Lets any Context reach the network component. It expects the application context to be a
 * NetworkComponent.Owner.
 */
@file:JvmName("NetworkComponentKt")

package com.privoza.delta.network.inject

import android.content.Context

import com.privoza.delta.common.util.cast

fun Context.getNetworkComponent(): NetworkComponent =
        applicationContext.cast<NetworkComponent.Owner>().networkComponent
