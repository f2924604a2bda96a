/*
 * Builds a UserLocation from the latitude and longitude debug values in the injected flags
 * repository, and logs whether one was found. Callers get null unless both values are non-blank.
 */
package app.network3

import android.content.Context
import app.features.FeatureKey
import app.flags.StringKeyUtil
import logging.Logger2
import com.privoza.delta.inject.inject

object DebugLocationProvider {

    fun getDebugLocation(context: Context): UserLocation? {
        val featureFlags = context.inject().flagsRepository()
        val latitude = StringKeyUtil.getString(featureFlags, FeatureKey.LATITUDE_DEBUG_VALUE)
        val longitude = StringKeyUtil.getString(featureFlags, FeatureKey.LONGITUDE_DEBUG_VALUE)
        return if (!latitude.isNullOrBlank() && !longitude.isNullOrBlank()) {
            Logger2.tag("GeoLocation").log("Debug location set to lat:$latitude lon:$longitude")
            UserLocation(latitude, longitude, latitude.toDouble(), longitude.toDouble())
        } else {
            Logger2.tag("GeoLocation").log("No debug location set.")
            null
        }
    }
}
