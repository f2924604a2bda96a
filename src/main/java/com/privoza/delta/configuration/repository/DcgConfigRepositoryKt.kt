/*
 * Defines the starting poll interval: 15 minutes, or 900000 ms.
 */
@file:JvmName("DcgConfigRepositoryKt")

package com.privoza.delta.configuration.repository

import java.util.concurrent.TimeUnit

val INITIAL_INTERVAL = TimeUnit.MINUTES.toMillis(15)
