/*
 * Dagger qualifier that tags the AcdcApiEndpoints binding and is retained at runtime.
 */
package com.privoza.delta.acdcauth.inject

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AcdcApiEndPoint
