/*
 * Builds the RecyclerView adapters for one home category page. It combines values bound to that
 * page through Dagger assisted injection with app-wide injected services. The fields read the
 * fragment's context and lifecycle and a config snapshot while the factory is being built, so the
 * factory must be created while the fragment is attached. Each create method builds its own
 * TorleRioAdapterCallbacks, ShowcaseViewHolderProvider and CollectionItemConfiguration. It then
 * hands them, together with the shared disposable, listener, tracker and view model cache, to the
 * adapter constructor. The two methods differ only in whether the callbacks get a refresh lambda
 * and in the adapter type they return.
 */
package app.home

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.profile.ShowRemindersStore
import analytics.tracking.OncePerSessionTracker
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import app.network3.UserAgentProvider
import config.mapping.ConfigRepository
import app.home.showcase2.ShowcaseViewHolderProvider
import app.collection.HomeScreenViewModel
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import app.callback.NavControllerProvider
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import app.component2.getAppComponent
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.collection2.CollectionItemConfiguration
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import app.click.CompositeAnalyticsReporter
import app.torlerio.TorleRioAdapterCallbacks
import app.home.collection5.HomeCollectionAdapter
import homecollection.ShowcaseCollectionAdapter
import app.resources15.DrawableRes

/**
 * Factory to create a HomeCollectionAdapter or ShowcaseCollectionAdapter with injected objects
 */
internal class HomeCategoryAdapterFactory @AssistedInject constructor(
    private val torleRioFacade: TorleRioFacade,
    private val navigationMetricsFacade: CompositeAnalyticsReporter,
    private val featureFlagReader: FeatureFlagReader,
    private val remindersInteractor: ShowRemindersStore,
    private val stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val homeAnalytics: ScreenLoadTracker,
    private val schedulerProvider: SchedulerProvider,
    private val accessibilityHelper: AccessibilityHelper,
    private val frontDoorPlugin: EnvironmentSettings,
    private val dcgConfigRepository: ConfigRepository,
    @Assisted("categoryListener") private val categoryListener: PageSelectionListener?,
    @Assisted("disposable") private val disposable: io.reactivex.disposables.CompositeDisposable,
    @Assisted("swipeAnalyticsManager") private val swipeAnalyticsManager: OncePerSessionTracker,
    @Assisted("sectionName") private val sectionName: String,
    @Assisted("homeCategoryViewModel") private val homeCategoryViewModel: HomeScreenViewModel,
    @Assisted("homeCategoryFragment") private val homeCategoryFragment: HomeCategoryFragment,
) {

    /**
     * requireContext throws if the fragment is not attached, and this runs during construction.
     * The same context later supplies the inflater, the user agent provider, the drawables and the
     * app component.
     */
    private val context = homeCategoryFragment.requireContext()
    /**
     * The store is read once here, so every adapter made by this factory instance receives the
     * same frontDoorState object.
     */
    private val frontDoorState = frontDoorPlugin.store
    private val lifecycle = homeCategoryFragment.lifecycle
    /**
     * This is a val set once when the factory is built, so a config change after that is not seen
     * by adapters from this instance.
     */
    private val showcaseAutoscroll = dcgConfigRepository.getConfigSync().showcaseAutoscroll

    @AssistedFactory
    interface HomeCategoryAdapterCreator {
        /**
         * Each call returns a new factory bound to one fragment. A null categoryListener is passed
         * through to the adapters unchanged.
         */
        fun create(
            @Assisted("categoryListener") categoryListener: PageSelectionListener?,
            @Assisted("disposable") disposable: io.reactivex.disposables.CompositeDisposable,
            @Assisted("swipeAnalyticsManager") swipeAnalyticsManager: OncePerSessionTracker,
            @Assisted("sectionName") sectionName: String,
            @Assisted("homeCategoryViewModel") homeCategoryViewModel: HomeScreenViewModel,
            @Assisted("homeCategoryFragment") homeCategoryFragment: HomeCategoryFragment,
        ): HomeCategoryAdapterFactory
    }

    fun createAdapter(): HomeCollectionAdapter {
        // These callbacks are built without a refresh lambda. The same instance goes to both the
        // view holder provider and the adapter, so clicks from showcase rows and other rows reach
        // the same callbacks.
        val torleRioCallbacks = TorleRioAdapterCallbacks(torleRioFacade, navigationMetricsFacade)
        val inflater = LayoutInflater.from(context)
        val userAgentProvider = UserAgentProvider(context)
        // The hero reporter is looked up from the app component through the application context on
        // each call, not kept in a field.
        val showcaseViewHolderProvider = ShowcaseViewHolderProvider(
            disposable = disposable,
            inflater = inflater,
            userAgentProvider = userAgentProvider,
            videoCollectionItemClickListener = homeCategoryFragment,
            collectionItemsAdapterCallbacks = torleRioCallbacks,
            navControllerProvider = NavControllerProvider.create(homeCategoryFragment),
            heroImageAspectRatio = "H,16:9",
            lifecycle = lifecycle,
            featureFlagReader = featureFlagReader,
            remindersInteractor = remindersInteractor,
            stringProvider = stringProvider,
            homeRedesignABTestManager = homeRedesignABTestManager,
            eventHandler = context.applicationContext.getAppComponent().getCompositeHeroReporter()
        )
        // The fragment fills both of the first two roles. The drawables are, in order, the
        // thumbnail placeholder, the fallback layer and the thumbnail fallback, and they are
        // resolved again for each adapter.
        val collectionItemConfiguration = CollectionItemConfiguration(
            homeCategoryFragment,
            homeCategoryFragment,
            ContextCompat.getDrawable(context, DrawableRes.collection_item_thumbnail_placeholder),
            ContextCompat.getDrawable(context, DrawableRes.fallback_layer_collection_item),
            ContextCompat.getDrawable(context, DrawableRes.collection_item_thumbnail_fallback)
        )
        // NavControllerProvider.create is called a second time, so the adapter and the view holder
        // provider each hold their own provider. Scroll states come from the view model's
        // collectionsCache and are therefore kept outside the adapter.
        return HomeCollectionAdapter(
            disposable,
            NavControllerProvider.create(homeCategoryFragment),
            showcaseViewHolderProvider,
            collectionItemConfiguration,
            homeCategoryFragment,
            homeCategoryFragment,
            categoryListener,
            torleRioCallbacks,
            swipeAnalyticsManager,
            lifecycle,
            sectionName,
            featureFlagReader,
            showcaseAutoscroll,
            frontDoor = frontDoorState,
            accessibilityHelper = accessibilityHelper,
            remindersInteractor = remindersInteractor,
            schedulerProvider = schedulerProvider,
            stringProvider = stringProvider,
            homeRedesignABTestManager = homeRedesignABTestManager,
            homeAnalytics = homeAnalytics,
            scrollStates = homeCategoryViewModel.collectionsCache,
        ).apply {
            // With PREVENT_WHEN_EMPTY, RecyclerView waits to restore saved layout state until the
            // adapter has items. A scroll position saved before a rotation is then applied after
            // the data arrives, instead of being applied to an empty list and lost.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    /**
     * This builds the same wiring as createAdapter, but refreshScreen is handed to
     * TorleRioAdapterCallbacks, and the adapter returned is a ShowcaseCollectionAdapter.
     */
    fun createRefreshableAdapter(refreshScreen: () -> Unit): ShowcaseCollectionAdapter {
        val torleRioCallbacks =
            TorleRioAdapterCallbacks(torleRioFacade, navigationMetricsFacade, refreshScreen)
        val inflater = LayoutInflater.from(context)
        val userAgentProvider = UserAgentProvider(context)
        val showcaseViewHolderProvider = ShowcaseViewHolderProvider(
            disposable = disposable,
            inflater = inflater,
            userAgentProvider = userAgentProvider,
            videoCollectionItemClickListener = homeCategoryFragment,
            collectionItemsAdapterCallbacks = torleRioCallbacks,
            navControllerProvider = NavControllerProvider.create(homeCategoryFragment),
            heroImageAspectRatio = "H,16:9",
            lifecycle = lifecycle,
            featureFlagReader = featureFlagReader,
            remindersInteractor = remindersInteractor,
            stringProvider = stringProvider,
            homeRedesignABTestManager = homeRedesignABTestManager,
            eventHandler = context.applicationContext.getAppComponent().getCompositeHeroReporter()
        )
        val collectionItemConfiguration = CollectionItemConfiguration(
            homeCategoryFragment,
            homeCategoryFragment,
            ContextCompat.getDrawable(context, DrawableRes.collection_item_thumbnail_placeholder),
            ContextCompat.getDrawable(context, DrawableRes.fallback_layer_collection_item),
            ContextCompat.getDrawable(context, DrawableRes.collection_item_thumbnail_fallback)
        )
        // The argument list and order match createAdapter, so a change to one constructor call
        // usually has to be made in both methods.
        return ShowcaseCollectionAdapter(
            disposable,
            NavControllerProvider.create(homeCategoryFragment),
            showcaseViewHolderProvider,
            collectionItemConfiguration,
            homeCategoryFragment,
            homeCategoryFragment,
            categoryListener,
            torleRioCallbacks,
            swipeAnalyticsManager,
            lifecycle,
            sectionName,
            featureFlagReader,
            showcaseAutoscroll,
            frontDoor = frontDoorState,
            accessibilityHelper = accessibilityHelper,
            remindersInteractor = remindersInteractor,
            schedulerProvider = schedulerProvider,
            stringProvider = stringProvider,
            homeRedesignABTestManager = homeRedesignABTestManager,
            homeAnalytics = homeAnalytics,
            scrollStates = homeCategoryViewModel.collectionsCache,
        ).apply {
            // This uses the same restoration policy for the same reason: saved scroll state waits
            // until the list has items.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }
}
