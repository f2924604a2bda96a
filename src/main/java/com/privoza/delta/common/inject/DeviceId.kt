package com.privoza.delta.common.inject

import javax.inject.Qualifier

/**
 * The identifier of this device.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceId
