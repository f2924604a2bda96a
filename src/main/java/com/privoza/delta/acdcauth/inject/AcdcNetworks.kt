/*
 * Dagger qualifier that separates the acdc network map from the unqualified premium map of the
 * same type.
 */
package com.privoza.delta.acdcauth.inject

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AcdcNetworks
