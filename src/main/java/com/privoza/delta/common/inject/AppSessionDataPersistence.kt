/*
 * Runtime-kept Dagger qualifier that tells one binding apart from others of the same type.
 */
package com.privoza.delta.common.inject

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppSessionDataPersistence
