/*
 * Scope annotation giving one shared instance per component carrying it.
 */
package com.privoza.delta.common.inject

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
