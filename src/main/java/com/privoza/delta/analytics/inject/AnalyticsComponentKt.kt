/*
 * Looks up the AnalyticsComponent held by the application context, through a Context property for
 * Kotlin and a static function for Java.
 */
@file:JvmName("AnalyticsComponentKt")

package com.privoza.delta.analytics.inject

import android.content.Context

import com.privoza.delta.common.util.cast

val Context.analyticsComponent: AnalyticsComponent
  get() = applicationContext.cast<AnalyticsComponent.Owner>().analyticsComponent

/**
 * Kotlin call form of the same lookup: getAnalyticsComponent(context).
 */
@JvmName("analyticsComponentOf")
fun getAnalyticsComponent(context: Context): AnalyticsComponent = context.analyticsComponent
