/*
 * Runtime-kept Dagger qualifier that tells its File binding apart from other File bindings.
 */
package com.privoza.delta.common.inject

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppCacheDir
