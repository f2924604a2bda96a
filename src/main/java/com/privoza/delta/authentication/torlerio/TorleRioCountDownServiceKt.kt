/*
 * These string keys serve both as Bundle keys in messages and as IPCSharedPreferences keys, so
 * renaming one orphans stored values.
 */
@file:JvmName("TorleRioCountDownServiceKt")

package com.privoza.delta.authentication.torlerio

const val KEY_VALID_TIME_PERIOD_IN_SECONDS = "key valid time period in seconds"
const val KEY_TIME_SECONDS = "key time seconds"
const val KEY_ONE_TIME_PASS_EXPIRED = "key one time pass expired"
const val KEY_DAILY_PASS_EXPIRED = "key daily pass expired"
const val KEY_START_TIME_IN_MILLIS = "key start time millis"
