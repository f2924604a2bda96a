/*
 * Holds CCPA settings; every field has a default, so CcpaConfiguration() works.
 */
package app.privacy3

data class CcpaConfiguration(
    val url: String = "",
    val showCcpaLink: Boolean = false,
    val showCcpaScreen: Boolean = false,
    val trackingUrl: String = "",
    val shouldSaveLocally: Boolean = true,
    val defaultCcpaValue: String = ""
)
