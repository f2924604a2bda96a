/*
 * A record pairing a string key with a nullable value, keyed by an integer id.
 */
package app.backplane.settings

data class RegistrySetting(
    val id: Int = 0,

    val key: String,

    val value: String?,
) {
    companion object {}
}
