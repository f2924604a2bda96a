/*
 * Picks the onboarding screen background for the device class: a remote image URL sized to the
 * screen width in WebP form, or a bundled drawable to show instead. Both methods read the same
 * isTablet boolean resource, so the URL and the drawable always match the device class.
 */
package com.privoza.delta.d2c.util

import android.content.res.Resources

import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.d2c.R

class OnboardingImagesHelper {
    companion object {
        fun getOnboardingScreenBackgroundImageUrl(resources: Resources, dalvoLio: DalvoLio): String {
            val imageUrl = if (resources.getBoolean(R.bool.isTablet)) {
                dalvoLio.backgroundImageTablet
            } else {
                dalvoLio.backgroundImageHandset
            }

            // A null or empty configured URL gives an empty string, and no sizing or WebP
            // conversion is applied.
            return if (imageUrl.isNullOrEmpty()) {
                ""
            } else {
                ImageUrl.FixedWidthImage(imageUrl, resources.displayMetrics.widthPixels)
                        .asWebP()
                        .url
            }
        }

        fun getOnboardingScreenFallbackBackgroundImage(resources: Resources): Int {
            return if (resources.getBoolean(R.bool.isTablet)) {
                R.drawable.bg_nation_iap_tablet
            } else {
                R.drawable.bg_nation_iap
            }
        }
    }
}
