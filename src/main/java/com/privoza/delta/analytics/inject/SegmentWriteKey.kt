/*
 * Qualifier marking the injected String that holds the Segment write key.
 */
package com.privoza.delta.analytics.inject

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SegmentWriteKey
