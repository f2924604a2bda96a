/*
 * Runtime-kept Dagger scope: a component with it shares one instance of each binding marked with
 * it.
 */
package com.privoza.delta.common.inject

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ActivityScope
