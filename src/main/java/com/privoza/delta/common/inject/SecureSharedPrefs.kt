package com.privoza.delta.common.inject

import javax.inject.Qualifier

/**
 * Secure shared preferences
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SecureSharedPrefs
