/*
 * Qualifier that separates an injected initial-state value from other bindings of its type.
 */
package com.privoza.delta.common.inject

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class InitialState
