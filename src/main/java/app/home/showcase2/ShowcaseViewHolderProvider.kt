/*
 * Creates showcase view holders by delegating to one of two ShowcaseViewHolderFactory instances,
 * chosen by the home redesign A/B variation. Both delegates are built lazily from the same
 * constructor arguments and differ only in the hero image aspect ratio. Only a delegate that is
 * actually asked for gets created, and it is then reused for later calls. The variation is checked
 * again on each createViewHolder call.
 */
package app.home.showcase2

import android.view.LayoutInflater
import android.view.ViewGroup
import analytics.hero.CompositeHeroReporter
import androidx.lifecycle.Lifecycle
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import app.callback.NavControllerProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.network3.UserAgentProvider2
import app.profile.ShowRemindersStore
import app.showcase.ShowcaseViewHolder
import app.showcase.ShowcaseViewHolderFactory
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks

class ShowcaseViewHolderProvider(
    disposable: io.reactivex.disposables.CompositeDisposable,
    inflater: LayoutInflater,
    userAgentProvider: UserAgentProvider2,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    navControllerProvider: NavControllerProvider,
    heroImageAspectRatio: String,
    lifecycle: Lifecycle,
    featureFlagReader: FeatureFlagReader,
    remindersInteractor: ShowRemindersStore,
    stringProvider: StringProvider,
    homeRedesignABTestManager : HomeRedesignABTestManager,
    eventHandler: CompositeHeroReporter
) {
    /**
     * Kept as a property because createViewHolder reads it. Plain constructor parameters are
     * visible only in initializers, such as the lazy lambdas.
     */
    private val abTestManager: HomeRedesignABTestManager = homeRedesignABTestManager
    /**
     * Created on the first call that sees the "original" variation. It uses the caller's
     * heroImageAspectRatio.
     */
    private val originalDelegate by lazy {
        ShowcaseViewHolderFactory(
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
            stringProvider,
            eventHandler
        )
    }
    /**
     * Created on the first call that sees any other variation. The named argument stays in its own
     * position, so the positional arguments after it still line up.
     */
    private val redesignDelegate by
    lazy {
        //uses a fixed square aspect ratio instead of heroImageAspectRatio
        ShowcaseViewHolderFactory(
            disposable,
            inflater,
            userAgentProvider,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            navControllerProvider,
            heroImageAspectRatio = "H,1:1",
            lifecycle,
            featureFlagReader,
            remindersInteractor,
            stringProvider,
            eventHandler
        )
    }

    /**
     * Any variation value other than "original" routes to the redesign delegate. All three
     * parameters are passed through unchanged.
     */
    fun createViewHolder(parent: ViewGroup, isLocalStation: Boolean, loadFirst: Boolean): ShowcaseViewHolder {
        return if(abTestManager.getVariation(ABVariationKey.HOME_REDESIGN).value == "original") {
            originalDelegate.createViewHolder(parent, isLocalStation, loadFirst)
        } else {
            redesignDelegate.createViewHolder(parent, isLocalStation, loadFirst)
        }
    }
}
