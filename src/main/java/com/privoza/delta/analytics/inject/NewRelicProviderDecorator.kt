/*
 * javax.inject qualifier, kept at runtime, that tells apart injected bindings of one type.
 */
package com.privoza.delta.analytics.inject

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class NewRelicProviderDecorator
