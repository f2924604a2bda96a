/*
 * Holds home screen settings; the countdown defaults to zero.
 */
package com.privoza.delta.datamanager.repository.home

data class HomeScreenConfig(
    val countdownTillLiveTimeMillis: Long = 0
)
