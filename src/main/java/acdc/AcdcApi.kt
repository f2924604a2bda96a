/*
 * Groups device details, base URL, API key, auth settings and endpoints; every field is nullable.
 */
package acdc

data class AcdcApi(
        val deviceId: String?,
        val deviceModel: String?,
        val deviceOsName: String?,
        val baseUrl: String?,
        val apiKey: String?,
        val auth: AcdcAuth?,
        val endpoints: AcdcApiEndpoints?
)
