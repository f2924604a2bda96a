package com.privoza.delta.configuration.models

/**
 * Interface marker to detect the config items.
 */
interface ConfigItem
