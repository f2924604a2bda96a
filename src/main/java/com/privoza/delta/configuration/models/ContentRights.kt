package com.privoza.delta.configuration.models

/**
 * @property network network code
 * @property zipcode zipcode
 */
data class ContentRights(
    val network: String,
    val zipcode: String,
) : ConfigItem
