/*
 * Holds the event show type that the bonus feed filter compares listings against.
 */
@file:JvmName("ScreensLiveModelerKt")

package com.valroto.android.velsavio.rulesengine.evaluator.modelers

const val BONUS_FEED_TYPE = 4
