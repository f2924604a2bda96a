/*
 * Reads a debug location from latitude and longitude feature flags, and checks whether coarse
 * location permission is granted.
 */
package com.privoza.delta.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.cmsComponent
import timber.log.Timber

object LocationHelper {
    fun getFeatureFlagLocation(context: Context): UserLocation? {
        // Uses the reader from the context's cmsComponent, so the flags come from that component.
        val featureFlagReader = context.cmsComponent.getFeatureFlagReader()
        val latitudeText = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.LATITUDE_DEBUG_VALUE)
        val longitudeText = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.LONGITUDE_DEBUG_VALUE)

        // Both values must be non-blank; if either one is missing, no debug location is returned
        // at all.
        if (latitudeText.isNullOrBlank() || longitudeText.isNullOrBlank()) {
            Timber.tag("GeoLocation").d("No debug location set.")
            return null
        }

        Timber.tag("GeoLocation").d("Debug location set to lat:$latitudeText lon:$longitudeText")
        return UserLocation(
            lat = latitudeText,
            lon = longitudeText,
            latNum = latitudeText.toDouble(),
            lonNum = longitudeText.toDouble()
        )
    }

    /**
     * True when the app holds the coarse location permission that the location gates request; a
     * null context counts as not granted.
     */
    @JvmStatic
    fun isLocationGranted(context: Context?): Boolean = context != null &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
