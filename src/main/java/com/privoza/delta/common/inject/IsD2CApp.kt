package com.privoza.delta.common.inject

import javax.inject.Qualifier

/**
 * Qualifies the Boolean binding that tells whether the app is the direct-to-consumer build.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsD2CApp
