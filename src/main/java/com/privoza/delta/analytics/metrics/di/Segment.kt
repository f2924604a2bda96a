/*
 * Runtime-retained injection qualifier, built like CompositeEventsTracker, naming a separate
 * binding.
 */
package com.privoza.delta.analytics.metrics.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Segment
