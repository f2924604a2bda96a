package com.privoza.delta.configuration.models

import json.JsonKey

/**
 * Has no default, so enabled must be present whenever Criteria is built.
 */
data class Criteria(@JsonKey("enabled") val enabled: Boolean)
