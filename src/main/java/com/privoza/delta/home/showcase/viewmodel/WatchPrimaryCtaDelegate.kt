/*
 * Builds a watch button whose label follows the live state, then the resumable state, and whose
 * icon follows playability. It is rebuilt from the injected delegates on every read.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

/**
 * The default navigation captures the playability state once at construction, while primaryCta
 * reads it again on each access.
 */
class WatchPrimaryCtaDelegate(
    private val stringProvider: StringProvider,
    private val resumable: ResumableDelegate,
    private val live: LiveDelegate,
    private val playability: PlayabilityDelegate,
    private val navigationDelegate: NavigationDelegate = NavigationDelegate.Playable(playability.playabilityState)
) : PrimaryCtaDelegate {
    override val primaryCta: ShowcaseCta?
        get() {
            val isLive = live.isLive
            val isResumable = resumable.isResumable
            val playabilityState = playability.playabilityState

            // Live wins over resumable, so an item that is both shows the live label.
            val watchText = when {
                isLive -> R.string.btn_watch_live
                isResumable -> R.string.btn_watch_resume
                else -> R.string.btn_watch_now
            }.let(stringProvider::getString)

            // Limited keeps the play icon but fades the button. Any other state gives no CTA, so
            // the default frameNavigation is null too.
            return when (playabilityState) {
                is PlayabilityState.Locked -> ShowcaseCta(navigationDelegate, watchText, icon = ShowcaseCta.Icon.Lock)
                is PlayabilityState.Unlocked -> ShowcaseCta(navigationDelegate, watchText, icon = ShowcaseCta.Icon.Play)
                is PlayabilityState.Limited -> ShowcaseCta(navigationDelegate, watchText, icon = ShowcaseCta.Icon.Play, faded = true)
                else -> null
            }
        }
}
