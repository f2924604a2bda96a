package com.privoza.delta.common.inject

import javax.inject.Qualifier

/**
 * The UUID of this device.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceIdUUID
