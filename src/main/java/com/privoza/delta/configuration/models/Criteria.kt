/*
 * Wraps one required enabled flag read from JSON.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Criteria(@SerializedName("enabled") val enabled: Boolean)
