/*
 * Qualifier marking an injected value as saved instance state, apart from other bindings.
 */
package com.privoza.delta.common.inject

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SavedInstanceState
