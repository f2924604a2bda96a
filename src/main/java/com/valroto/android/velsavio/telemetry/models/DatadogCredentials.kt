package com.valroto.android.velsavio.telemetry.models

/**
 * Datadog credentials.
 * @param clientToken A string that uniquely identifies your client application.
 * @param environmentName The Datadog Environment name.
 * @param rumApplicationId The Datadog RUM application ID.
 * @property variant (Optional) The Datadog Variant name. This is the variant of the application.
 * @property serviceName (Optional) The service name for your application.
 */
data class DatadogCredentials(
    val clientToken: String,
    val environmentName: String,
    val rumApplicationId: String,
    val variant: String? = null,
    val serviceName: String? = null
)
