/*
 * Runtime-retained injection qualifier that tells apart bindings sharing one type.
 */
package com.privoza.delta.analytics.metrics.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CompositeEventsTracker
