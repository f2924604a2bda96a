/*
 * Maps the current resource configuration to a ScreenLayout. A tablet flag read from resources
 * picks tablet or phone, and for tablets the orientation picks landscape or portrait.
 */
package screenlayout

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Resources
import com.privoza.delta.common.ResourceFlags
import screenlayout.ScreenLayout.Phone
import screenlayout.ScreenLayout.TabletLandscape
import screenlayout.ScreenLayout.TabletPortrait

class ScreenLayoutResolver(
    private val resources: Resources
) : ScreenLayoutProvider {

    private fun isLandscape() = resources.configuration.orientation == ORIENTATION_LANDSCAPE

    override fun getScreenLayout(): ScreenLayout {
        // Phones get Phone in every orientation. For example, a tablet in landscape gives
        // TabletLandscape. This resolver never returns LargeScreen.
        return if (resources.getBoolean(ResourceFlags.isTablet)) {
            if (isLandscape()) TabletLandscape else TabletPortrait
        } else {
            Phone
        }
    }

}
