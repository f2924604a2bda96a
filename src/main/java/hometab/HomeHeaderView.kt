/*
 * Shows a remote logo image from the string passed to bind and fades the tab bar content as the
 * app bar collapses. bind hides the logo holder when that string is empty and sets its Compose
 * content, then posts to the app bar to install an offset listener. The listener maps each
 * vertical offset to an alpha for the tab bar content. The listener field keeps the current
 * listener so a later install can remove it first.
 */
package hometab

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.di6.AppComponent2
import com.privoza.delta.featureflag.FeatureFlagKey
import app.image.RemoteImage
import app.resources15.ViewIds
import app.theme.AppTheme
import com.privoza.delta.common.ValueHolder
import com.privoza.delta.commonuilib.fxlog.FxLogShareView
import com.privoza.delta.commonuilib.view.ScrollableFillTabLayout
import com.privoza.delta.inject.ApplicationComponentAccess
import com.google.android.material.appbar.AppBarLayout
import compose.provideCommonLocals
import navigation.NavigationProvider

class HomeHeaderView(
    private val view: View,
    private val viewModelFactory: ViewModelProvider.Factory
) : ValueHolder(view) {

    val appBar: AppBarLayout = view.findViewById(ViewIds.appBar)
    val navHeaderTabs: ScrollableFillTabLayout = view.findViewById(ViewIds.homeNavHeaderTabs)
    val contentLayout: ConstraintLayout = view.findViewById(ViewIds.home_content_lyt)
    private val tabBarContent: ConstraintLayout = view.findViewById(ViewIds.tabBarContent)
    private val logoHolder: ComposeView = view.findViewById(ViewIds.homeToolbarLogoHolder)
    /**
     * Holds the installed listener so the next install can remove it; null until the first posted
     * install runs.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    private fun addOffsetListener() {
        val scrollRangeOffset = appBar.totalScrollRange * 0.7f // Start showing content at 70% of available scroll
        val scrollRangeTotal = appBar.totalScrollRange

        // Removing the old listener before adding a new one keeps repeated binds from leaving
        // several listeners updating alpha at once.
        offsetListener?.let { appBar.removeOnOffsetChangedListener(it) }
        val listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateContentAlpha(scrollRangeOffset, scrollRangeTotal, appBarLayout, verticalOffset)
        }
        offsetListener = listener
        appBar.addOnOffsetChangedListener(listener)
    }

    private fun updateContentAlpha(scrollRangeOffset: Float, scrollRangeTotal: Int, appBarLayout: AppBarLayout, verticalOffset: Int) {
        val adjustedScrollRange = appBar.totalScrollRange + verticalOffset
        // Alpha is 1 when fully expanded (offset 0) and reaches 0 after 30% of the collapse. With
        // a range of 100 and an offset of -15, (85 - 70) / 30 gives 0.5. Values below 0 are
        // clamped.
        val alpha = ((adjustedScrollRange - scrollRangeOffset) / (scrollRangeTotal - scrollRangeOffset)).coerceAtLeast(0f)
        tabBarContent.alpha = alpha
    }

    fun bind(what: String) {
        val appConfig = AppComponent2.from(view.context).getAppConfig()
        val featureFlagReader = ApplicationComponentAccess.getAppComponent(view.context).getFeatureFlagReader()
        logoHolder.visibility = if (what.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        logoHolder.setContent {
            provideCommonLocals(appConfig, NavigationProvider.provides(viewModelFactory)) {
                AppTheme {
                    // The flag is read inside the content block, each time it composes.
                    FxLogShareView(enabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.FXLOG_SHARE_ENABLED)) {
                        RemoteImage(contentDescription = "Sample Brand Logo", model = what)
                    }
                }
            }
        }

        // The scroll range is only known after layout, so the listener is added once the view has
        // been laid out. Each bind replaces the previous listener.
        appBar.post {
            addOffsetListener()
        }
    }
}
