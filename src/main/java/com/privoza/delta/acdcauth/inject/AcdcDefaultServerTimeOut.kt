/*
 * Dagger qualifier, retained at runtime, that separates bindings of the same type.
 */
package com.privoza.delta.acdcauth.inject

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AcdcDefaultServerTimeOut
