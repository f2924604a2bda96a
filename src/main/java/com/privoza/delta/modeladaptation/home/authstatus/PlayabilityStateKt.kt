/*
 * Two percent-watched limits, 5 and 90, named as resumable bounds.
 */
@file:JvmName("PlayabilityStateKt")

package com.privoza.delta.modeladaptation.home.authstatus

const val MIN_RESUMABLE_PERCENT_WATCHED = 5

const val MAX_RESUMABLE_PERCENT_WATCHED = 90
