/*
 * Defines the tag string for the on-screen error dialog.
 */
@file:JvmName("DalreRoKt")

package com.privoza.delta.network.dalrero

const val TAG_ON_SCREEN_ERROR_DIALOG = "DalreRo"
