/*
 * Dagger qualifier that keeps the error-code SharedPreferences binding apart from other
 * SharedPreferences bindings.
 */
package com.privoza.delta.network.inject

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DalreRoCache
