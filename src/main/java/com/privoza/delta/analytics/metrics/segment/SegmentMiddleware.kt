/*
 * Defines the file-private context key for the device name entry.
 */
package com.privoza.delta.analytics.metrics.segment

private const val DEVICE_NAME_KEY = "name"
