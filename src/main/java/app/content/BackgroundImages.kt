/*
 * Picks a tablet or handset background image URL from the DalvoLio config and sizes it to the
 * screen width as WebP. A matching local drawable is chosen by the same isTablet resource flag.
 */
package app.content

import android.content.res.Resources
import app.commonresources.BoolIds
import app.commonresources.DrawableIds
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.configuration.models.DalvoLio

class BackgroundImages {
    companion object {
        fun getBackgroundImageUrl(resources: Resources, dalvoLio: DalvoLio): String {
            val url = when {
                resources.getBoolean(BoolIds.isTablet) -> dalvoLio.backgroundImageTablet
                else -> dalvoLio.backgroundImageHandset
            }
            val widthPixels = resources.displayMetrics.widthPixels
            // A null or empty config URL returns an empty string instead of building an image URL.
            return if (url.isNullOrEmpty()) {
                ""
            } else {
                ImageUrl.FixedWidthImage(url, widthPixels).asWebP().url
            }
        }

        fun getBackgroundResId(resources: Resources): Int {
            return when {
                resources.getBoolean(BoolIds.isTablet) -> DrawableIds.bg_nation_iap_tablet
                else -> DrawableIds.bg_nation_iap
            }
        }
    }
}
