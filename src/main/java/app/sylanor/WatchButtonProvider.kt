/*
 * Builds the showcase watch button. The label comes from the live and resume flags, and the icon
 * and fade come from the current playability state. getButtonState reads the stats again on each
 * call. The default navigation target uses stats read once, at construction.
 */
package app.sylanor

import app.callback.StatsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import resources.R

/**
 * The default target is built from provideStats() when the object is made, so later state changes
 * don't alter it.
 */
class WatchButtonProvider(private val stringProvider: StringProvider,
                          private val resumable: ResumableDelegate,
                          private val live: DefaultPlaybackPolicy,
                          private val playability: StatsProvider,
                          private val navigationDelegate: NavigationTarget = NavigationTarget.PlayabilityTarget(
                                  playability.provideStats())) : FallbackImage {

    override fun getButtonState(): ShowcaseCta? {
        val atIsLive = live.isLive()
        val resumeWatching = resumable.isResumable
        val cs = playability.provideStats()
        // Live wins over resume, which wins over the plain label: live and resumable both true
        // gives btn_watch_live.
        val cta = stringProvider.getString(if (atIsLive) R.string.btn_watch_live else if (resumeWatching) R.string.btn_watch_resume else R.string.btn_watch_now)
        return when (cs) {
            is PlayabilityState.Locked -> {
                ShowcaseCta(
                        navigationTarget = navigationDelegate,
                        text = cta,
                        icon = ShowcaseCta.ShowcaseIcon.Lock)
            }
            is PlayabilityState.Unlocked -> {
                ShowcaseCta(
                        navigationTarget = navigationDelegate,
                        text = cta,
                        icon = ShowcaseCta.ShowcaseIcon.Play)
            }
            is PlayabilityState.Limited -> {
                // Limited keeps the Play icon but sets faded.
                ShowcaseCta(
                        navigationTarget = navigationDelegate,
                        text = cta,
                        icon = ShowcaseCta.ShowcaseIcon.Play,
                        faded = true)
            }
            else -> {
                // Any other state gives no button, so callers must handle null.
                null
            }
        }
    }
}
