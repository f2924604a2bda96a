/*
 * Holds a location both as its text values and as parsed doubles.
 */
package app.network3

data class UserLocation(val lat: String, val lon: String, val latNum: Double, val lonNum: Double)
