/*
 * Holds latitude and longitude in both String and Double fields.
 */
package com.privoza.delta.network

data class UserLocation(
                    val lat: String,
                    val lon: String,
                    val latNum: Double,
                    val lonNum: Double)
