package com.privoza.delta.inject

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * The Application [Context]
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
