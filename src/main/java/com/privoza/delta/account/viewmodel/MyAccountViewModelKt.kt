/*
 * Tuning values for the debug id tap gesture; the time limit is in milliseconds.
 */
@file:JvmName("MyAccountViewModelKt")

package com.privoza.delta.account.viewmodel

const val MAX_TIME_BETWEEN_CLICKS_FOR_DEBUG_ID = 3_000
const val CLICKS_TO_EXPOSE_DEBUG_ID = 5
