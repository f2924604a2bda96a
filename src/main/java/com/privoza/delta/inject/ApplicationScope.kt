/*
 * Scope for bindings that a component annotated ApplicationScope creates once and reuses.
 */
package com.privoza.delta.inject

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
