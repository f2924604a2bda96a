/*
 * Holds a single time tracker labelled "FoxApplication", created when this file class loads.
 */
@file:JvmName("FoxApplicationKt")

package com.privoza.delta

import com.privoza.delta.time.TimeTrackerImpl

val foxNationTimeTracker = TimeTrackerImpl("FoxApplication")
