/*
 * Mutable holder for a nullable logo URL and a highlight flag.
 */
package app.logo

data class NetworkLogoViewModel(var logoUrl: String?, var shouldHighlight: Boolean)
