/*
 * Applies navigation-bar styling to an optional Window. It passes lightStyle to the insets
 * controller, sets contrast enforcement on API 29 and up, and sets the bar colour. When window is
 * null the insets controller is null too, and each of these steps does nothing.
 */
package ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import h1.c2_2
import h1.e2_2

class SystemBarsController(
    private val view: View,
    private val window: Window?
): SystemBars {

    private val insetsController = window?.let { WindowCompat.getInsetsController(it, view) }

    override fun applyNavigationBarStyle(
        color: Long,
        lightStyle: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (c2_2) -> c2_2
    ) {
        setAppearanceLightNavigationBars(lightStyle)
        setContrastEnforced(enforceContrast)

        window?.let {
            val backgroundColorLightStyle = lightStyle
            // Transform the color when light content could not be applied to the navigation bar
            val backgroundColor = if (backgroundColorLightStyle && insetsController?.b() != true) {
                transformColorForLightContent.invoke(c2_2.k(color)).y()
            } else {
                color
            }
            it.navigationBarColor = e2_2.i(backgroundColor)
        }
    }

    fun setContrastEnforced(enforce: Boolean) {
        // The property exists from API 29 (Q); on older versions the request is dropped.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = enforce
        }
    }

    fun setAppearanceLightNavigationBars(lightStyle: Boolean) {
            insetsController?.d(lightStyle)
    }
}
