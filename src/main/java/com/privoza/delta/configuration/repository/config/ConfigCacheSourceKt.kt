/*
 * Names the file that the config cache writes, reads and deletes; it is visible only inside this
 * module.
 */
@file:JvmName("ConfigCacheSourceKt")

package com.privoza.delta.configuration.repository.config

internal const val SAVED_CONFIG_FILE_NAME = "saved_config.json"
