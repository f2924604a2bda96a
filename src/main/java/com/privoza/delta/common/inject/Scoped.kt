package com.privoza.delta.common.inject

import javax.inject.Qualifier

/**
 * An annotation for non-qualified items that require being scoped.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Scoped
