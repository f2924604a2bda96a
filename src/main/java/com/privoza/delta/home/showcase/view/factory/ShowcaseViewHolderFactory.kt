/*
 * Decides on each view-holder request which of two showcase view-holder creators builds the
 * holder, based on the home-redesign A/B variation. Both creators receive the same dependencies
 * passed to this constructor. They differ only in hero image aspect ratio: the original creator
 * uses the caller's value and the redesigned one uses a fixed value. Each creator is built lazily,
 * so a session that only ever gets one variation never constructs the other. The variation is read
 * again on every call rather than cached, so a change in its value affects later holders.
 */
package com.privoza.delta.home.showcase.view.factory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.StringProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.showcase.ViewHolderFactory
import com.privoza.delta.home.showcase.experiment.viewholder.factory.RedesignedShowCaseViewHolderCreator
import com.privoza.delta.home.showcase.view.OriginalShowCaseViewHolderCreator
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager

import io.reactivex.disposables.CompositeDisposable

class ShowcaseViewHolderFactory(
    disposable: CompositeDisposable,
    inflater: LayoutInflater,
    userAgentProvider: UserAgentProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    navControllerProvider: NavControllerProvider,

    heroImageAspectRatio: String,
    lifecycle: Lifecycle,
    featureFlagReader: FeatureFlagReader,
    remindersInteractor: ProfileRemindersInteractor,
    stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager
) :
    ViewHolderFactory<ShowcaseViewHolder> {

    /**
     * Built only the first time the "original" variation is served. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still share a single instance.
     */
    private val originalShowCaseViewHolderCreator by lazy {
        OriginalShowCaseViewHolderCreator(
            disposable,
            inflater,
            userAgentProvider,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            navControllerProvider,

            heroImageAspectRatio,
            lifecycle,
            featureFlagReader,
            remindersInteractor,
            stringProvider
        )
    }

    /**
     * Gets the same dependencies as the original creator except the aspect ratio, so the
     * heroImageAspectRatio constructor argument has no effect on redesigned holders.
     */
    private val redesignedShowCaseViewHolderCreator by lazy {
        RedesignedShowCaseViewHolderCreator(
            disposable,
            inflater,
            userAgentProvider,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            navControllerProvider,

            // The redesigned layout always uses a square hero image
            "H,1:1",
            lifecycle,
            featureFlagReader,
            remindersInteractor,
            stringProvider
        )
    }

    /**
     * Only the exact value "original" selects the original creator. Any other value, including an
     * unknown or differently cased one, falls through to the redesigned creator. Both branches
     * pass parent, isLocalStation and isInCarousel through unchanged.
     */
    override fun createViewHolder(parent: ViewGroup, isLocalStation: Boolean, isInCarousel: Boolean) =
        if (homeRedesignABTestManager.getVariation(ABVariationKey.HOME_REDESIGN).value == "original")
            originalShowCaseViewHolderCreator.createViewHolder(parent, isLocalStation, isInCarousel)
        else
            redesignedShowCaseViewHolderCreator.createViewHolder(parent, isLocalStation, isInCarousel)
}
