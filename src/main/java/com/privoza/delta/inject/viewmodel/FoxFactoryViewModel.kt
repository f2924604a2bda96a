package com.privoza.delta.inject.viewmodel

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Defines an annotation that qualifies a [ViewModelProvider.Factory]
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
public annotation class FoxFactoryViewModel
