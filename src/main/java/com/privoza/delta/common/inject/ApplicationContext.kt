/*
 * Qualifier marking a Context binding as the application-level context.
 */
package com.privoza.delta.common.inject

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
