package com.valroto.analytics.impl.segment.core

/**
 * Key of the device name in the payload context
 */

private const val DEVICE_NAME_KEY = "name"
