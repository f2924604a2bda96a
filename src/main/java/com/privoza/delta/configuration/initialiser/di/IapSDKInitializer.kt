package com.privoza.delta.configuration.initialiser.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier separating the IAP initializer from other VelsaVioSDKInitializer bindings.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class IapSDKInitializer
