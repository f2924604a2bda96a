/*
 * Holds an optional string-to-string device family map, null by default.
 */
package com.privoza.delta.result.mlp

data class DeviceFamilyMappingResult(val deviceFamilyMapping: Map<String, String>? = null)
