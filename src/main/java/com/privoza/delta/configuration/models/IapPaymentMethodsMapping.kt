/*
 * A string-to-string lookup filled by IapPaymentMethodsMappingConverter from a JSON object.
 */
package com.privoza.delta.configuration.models

data class IapPaymentMethodsMapping(
        val map: Map<String, String>
)
