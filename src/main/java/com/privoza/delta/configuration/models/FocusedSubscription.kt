package com.privoza.delta.configuration.models

import jk0.Key

/**
 * Both fields lack defaults, so each must be passed explicitly, even as null.
 */
data class FocusedSubscription(

    @Key("enabled")
    val isEnabled: Boolean?,
    @Key("index")
    val focusIndex: Int?
)
