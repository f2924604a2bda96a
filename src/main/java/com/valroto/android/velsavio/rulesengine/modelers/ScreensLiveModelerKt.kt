/*
 * Holds one top-level constant, exposed to Java through ScreensLiveModelerKt.
 */
@file:JvmName("ScreensLiveModelerKt")

package com.valroto.android.velsavio.rulesengine.modelers

const val BONUS_FEED_TYPE = 4
