package com.privoza.delta.common.inject

import javax.inject.Qualifier

/**
 * Annotation for items at the [Application] level.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
