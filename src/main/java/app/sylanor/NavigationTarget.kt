package app.sylanor

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

/**
 * Describes where to navigate to.
 */
sealed class NavigationTarget {
    /**
     * A detail screen, opened with its navigation bundle.
     */
    class DetailScreen2(private val url: String, val navBundle: Bundle) : NavigationTarget()

    /**
     * A dialog.
     */
    class DialogTarget(val dialogFragment: DialogFragment, val tag: String) : NavigationTarget()

    /**
     * Navigation driven only by a prepared bundle.
     */
    class BundleTarget(private val navBundle: Bundle) : NavigationTarget()

    /**
     * A direct deep link.
     *
     * @param url Url of the item to navigate into
     */
    class DeepLink2(val url: String) : NavigationTarget()

    /**
     * No navigation required.
     */
    object NoNavigation : NavigationTarget()

    /**
     * @param url URL to display.
     */
    class WebUrl(val url: String) : NavigationTarget()

    /**
     * Navigation based on a [PlayabilityState].
     */
    class PlayabilityTarget(private val playabilityState: PlayabilityState) : NavigationTarget()
}
