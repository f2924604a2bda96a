package com.privoza.delta.common.inject

import javax.inject.Scope

/**
 * Identifies a type that the injector only instantiates once. Not inherited.
 *
 * @see Singleton
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
