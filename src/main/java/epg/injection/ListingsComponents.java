/*
 * Builds and injects the listings-feed screens. A caller gets a builder from builder(), supplies
 * an AppComponent, a Fragment and an EpgViewModel, and builds a ListingsComponentImpl. That
 * constructor wires a graph of providers that read dependencies from the AppComponent and pass
 * them up through layers of factories to one memoized ListingsFeedViewModelImpl.Factory.
 * injectFragment and injectListings then fill ListingsGridFragment and ListingsFeedFragment
 * fields, and they read strings, swiping metrics and other services straight from the
 * AppComponent. The graph is built once, in the constructor.
 */
package epg.injection;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.analytics3.ScreenLoadTracker;
import app.analytics6.AnalyticsTracker;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.epg.items.Clock2;
import app.epg3.ListingsFeedFragmentInjector;
import app.epg3.ListingsFeedViewModelImplFactory;
import app.epg3.ListingsGridFragment;
import app.epg3.ListingsGridFragmentInjector;
import app.epg3.VideoItemStateDeterminerFactory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.playback2.EpgViewModel;
import app.profile.ShowRemindersStore;
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent;
import channelpolling.RefreshChannelsUseCaseFactory;
import channelpolling.ShowChannelPollerFactory;
import channelsusecase.GetEpgChannelsUseCaseFactory;
import config.mapping.ConfigRepository;
import epgprefs.EpgPreferencesFactory;
import feedcache.CachedEpgFeedMapperFactory;
import feedmapping.EpgFeedMapperFactory;
import gridstate.SchedulingStateDeterminerFactory;
import itemstate.ItemStateResolverFactory;
import listingslogic.ListingsFeedBusLogicFactory;
import listingslogic.ListingsFeedEventHandlerFactory;
import listingslogic.ListingsFeedInteractorFactory;
import listingslogic.ListingsFeedStateBinderFactory;
import listingslogic.ListingsFeedUiMediatorFactory;
import listingslogic.RestrictedDialogBehaviourFactory;
import playbacktracking.PlaybackTracker;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import previewstate.PreviewPassStateFactory;
import reminders.RemindersRepositoryFactory;
import restrictions.ChannelRestrictionsDeterminerFactory;
import telemetry.TelemetryProvider;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.epg.listingsfeed.ListingsFeedFactory;
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment;
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel;
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModelImpl;
import com.privoza.delta.inject.AppComponent;
import com.privoza.delta.modeladaptation.epg.adapter.EpgFeedItemMapperImpl_Factory;
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter_Factory;

public abstract class ListingsComponents {

    /**
     * Returns a new, empty builder on each call, so values set on one builder never reach another.
     */
    public static ListingsFeedSubcomponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the three inputs a ListingsComponentImpl needs; each setter rejects its argument
     * through Preconditions.checkNotNull before storing it.
     */
    private static final class Builder implements ListingsFeedSubcomponent.Builder {
        /**
         * Each field stays null until its setter runs; the setters return this, so they can be
         * chained in any order before build.
         */
        private AppComponent appComponent;
        private Fragment fragment;
        /**
         * Holds the EpgViewModel given to setModule, its only setter.
         */
        private EpgViewModel interactorsModule;

        @Override
        public ListingsFeedSubcomponent build() {
            // All three inputs must have been set before build; the Preconditions.checkBuilderRequirement calls run before the
            // component is constructed, so a missing one stops the build.
            dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.interactorsModule, EpgViewModel.class);
            // The constructor's argument order differs from the check order: appComponent comes
            // first, then fragment, then the EpgViewModel.
            return new ListingsComponentImpl(appComponent, fragment, interactorsModule);
        }

        @Override
        public Builder setAppComponent(AppComponent appComponent) {
            // A null argument fails here with NullPointerException, earlier than the
            // IllegalStateException that build raises for an unset field; calling a setter twice
            // replaces the stored value.
            this.appComponent = (AppComponent) dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder setModule(EpgViewModel interactorsModule) {
            this.interactorsModule = (EpgViewModel) dagger.internal.Preconditions.checkNotNull(interactorsModule);
            return this;
        }

        @Override
        public Builder setFragment(Fragment fragment) {
            this.fragment = (Fragment) dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * The component instance for one fragment; its providers are kept as fields so that the
     * injection methods and createViewModel can reach them after construction.
     */
    private static final class ListingsComponentImpl implements ListingsFeedSubcomponent {
        private final ListingsComponentImpl self = this;
        /**
         * createViewModel passes this fragment to ListingsFeedViewModelFactory.provideViewModel,
         * together with the memoized factory.
         */
        private final Fragment fragment;
        /**
         * Used for every direct lookup in the injection methods, and by the nested provider
         * classes, each of which calls one getter on it.
         */
        private final AppComponent injectComponent;
        /**
         * Go by the nested class types: trackerProvider yields a PlaybackTracker, settingsProvider
         * a ConfigRepository, configProvider a SchedulerProvider, schedulerProvider a
         * ShowRemindersStore, accountProvider a Clock2 and commonProvider a StringProvider.
         */
        private javax.inject.Provider trackerProvider;
        private javax.inject.Provider settingsProvider;
        private javax.inject.Provider configProvider;
        private javax.inject.Provider schedulingStateProvider;
        private javax.inject.Provider videoItemStateProvider;
        private javax.inject.Provider featureFlagProvider;
        private javax.inject.Provider itemsProvider;
        private javax.inject.Provider schedulerProvider;
        private javax.inject.Provider remindersProvider;
        private javax.inject.Provider commonProvider;
        private javax.inject.Provider mapperFactory;
        private javax.inject.Provider mapperProvider;
        private javax.inject.Provider cachedMapperProvider;
        private javax.inject.Provider accountProvider;
        private javax.inject.Provider channelPollerProvider;
        private javax.inject.Provider refreshUseCaseProvider;
        private javax.inject.Provider preferencesProvider;
        private javax.inject.Provider epgPreferencesProvider;
        private javax.inject.Provider useCaseProvider;
        private javax.inject.Provider eventProvider;
        private javax.inject.Provider stateProvider;
        private javax.inject.Provider torleRioProvider;
        private javax.inject.Provider previewStateProvider;
        private javax.inject.Provider channelsProvider;
        private javax.inject.Provider restrictedDialogProvider;
        private javax.inject.Provider mediatorProvider;
        private javax.inject.Provider builderProvider;
        private javax.inject.Provider interactorFactory;
        private javax.inject.Provider presenterFactory;
        /**
         * Holds a DoubleCheck wrapper, which returns the value from its first get on every later
         * call for this component.
         */
        private javax.inject.Provider viewModelProvider;
        private javax.inject.Provider analyticsProvider;
        private javax.inject.Provider gatewayProvider;

        /**
         * initComponents must run before any injection method, because those methods read
         * providers that stay null until it assigns them.
         */
        private ListingsComponentImpl(AppComponent appComponent, Fragment fragment, EpgViewModel interactorsModule) {
            this.fragment = fragment;
            this.injectComponent = appComponent;
            initComponents(appComponent, fragment, interactorsModule);
        }

        // Builds the provider graph that backs the listings feed view model.
        private void initComponents(AppComponent appComponent, Fragment fragment, EpgViewModel interactorsModule) {
            // Leaf providers come first: each create call takes the provider objects passed to it,
            // so a field must be assigned before it is used as an argument, or that call receives
            // null.
            this.trackerProvider = new TrackerFactory(appComponent);
            this.settingsProvider = new SettingsFactory(appComponent);
            this.configProvider = new ConfigFactory(appComponent);
            // The scheduling state determiner gets the ConfigRepository and SchedulerProvider
            // sources; its output feeds the video item state, together with a new
            // EpgGridVideoItemAdapter factory.
            this.schedulingStateProvider = SchedulingStateDeterminerFactory.create(settingsProvider, configProvider);
            this.videoItemStateProvider = VideoItemStateDeterminerFactory.create(schedulingStateProvider, EpgGridVideoItemAdapter_Factory.create());
            this.featureFlagProvider = new FeatureFlagFactory(appComponent);
            // The item state resolver combines the video item state with the FeatureFlagReader;
            // both the feed mapper and the channels use case reuse it.
            this.itemsProvider = ItemStateResolverFactory.create(videoItemStateProvider, featureFlagProvider);
            this.schedulerProvider = new SchedulerFactory(appComponent);
            // The reminders repository is built over the ShowRemindersStore source, and both the
            // feed mapper and the channels use case share it.
            this.remindersProvider = RemindersRepositoryFactory.create(schedulerProvider);
            this.commonProvider = new CommonFactory(appComponent);
            this.mapperFactory = EpgFeedItemMapperImpl_Factory.create(commonProvider);
            // The feed mapper joins the reminders, the PlaybackTracker, the item mapper built on
            // StringProvider, and the item state; the cached mapper and the channel poller both
            // wrap this same provider.
            this.mapperProvider = EpgFeedMapperFactory.create(remindersProvider, trackerProvider, mapperFactory, itemsProvider);
            this.cachedMapperProvider = CachedEpgFeedMapperFactory.create(mapperProvider);
            this.accountProvider = new AccountFactory(appComponent);
            // The poller pairs the feed mapper with the Clock2 source, and the refresh use case
            // adds the ConfigRepository source to it.
            this.channelPollerProvider = ShowChannelPollerFactory.create(mapperProvider, accountProvider);
            this.refreshUseCaseProvider = RefreshChannelsUseCaseFactory.create(settingsProvider, channelPollerProvider);
            this.preferencesProvider = new PreferencesFactory(appComponent);
            // The EPG preferences are built over the SharedPreferences source.
            this.epgPreferencesProvider = EpgPreferencesFactory.create(preferencesProvider);
            // The hub of the graph: seven inputs meet here, and the event handler, state binder,
            // mediator, bus logic and interactor are all created from this one provider.
            this.useCaseProvider = GetEpgChannelsUseCaseFactory.create(trackerProvider, itemsProvider, cachedMapperProvider,
                    channelPollerProvider, refreshUseCaseProvider, epgPreferencesProvider, remindersProvider);
            this.eventProvider = ListingsFeedEventHandlerFactory.create(useCaseProvider);
            this.stateProvider = ListingsFeedStateBinderFactory.create(useCaseProvider);
            // A separate chain handles restrictions: the TorleRioFacade feeds the preview pass
            // state, then the channel restrictions, then the restricted dialog behaviour.
            this.torleRioProvider = new RepositoryFactory(appComponent);
            this.previewStateProvider = PreviewPassStateFactory.create(torleRioProvider);
            this.channelsProvider = ChannelRestrictionsDeterminerFactory.create(previewStateProvider);
            this.restrictedDialogProvider = RestrictedDialogBehaviourFactory.create(channelsProvider);
            this.mediatorProvider = ListingsFeedUiMediatorFactory.create(useCaseProvider);
            this.builderProvider = ListingsFeedBusLogicFactory.create(useCaseProvider);
            this.interactorFactory = ListingsFeedInteractorFactory.create(useCaseProvider);
            // Takes the six providers in this order: event handler, state binder, restricted
            // dialog, mediator, bus logic, interactor.
            this.presenterFactory = ListingsFeedViewModelImplFactory.create(eventProvider, stateProvider,
                    restrictedDialogProvider, mediatorProvider, builderProvider, interactorFactory);
            // Wrapped by DoubleCheck.provider, unlike the other providers, so every get on viewModelProvider
            // goes through that wrapper around the same factory provider.
            this.viewModelProvider = dagger.internal.DoubleCheck.provider(ListingsFeedFactory.create(this.presenterFactory));
            // The analytics and telemetry providers feed only ScreenLoadTracker, through lazy
            // handles in createFeedPresenterDependencies.
            this.analyticsProvider = new AnalyticsFactory(appComponent);
            this.gatewayProvider = new GatewayFactory(appComponent);
        }

        /**
         * Fills a ListingsGridFragment with the view model from createViewModel first, then with
         * the StringProvider and SwipingMetricsEvent read directly from the AppComponent.
         */
        private ListingsGridFragment injectFeed(ListingsGridFragment instance) {
            ListingsGridFragmentInjector.injectViewModel(instance, createViewModel());
            // checkNotNullFromComponent throws NullPointerException if the AppComponent getter
            // returns null, so a missing value fails during injection rather than later in the
            // fragment.
            ListingsGridFragmentInjector.injectStringProvider(instance, (StringProvider) dagger.internal.Preconditions.checkNotNullFromComponent(this.injectComponent.getStringProvider()));
            ListingsGridFragmentInjector.injectSwipingMetricsEvent(instance, (SwipingMetricsEvent) dagger.internal.Preconditions.checkNotNullFromComponent(this.injectComponent.getSwipingMetricsEvent()));
            return instance;
        }

        /**
         * Fills a ListingsFeedFragment, which gets no view model directly: it receives a
         * ViewModelProvider.Factory from the AppComponent, plus a new ScreenLoadTracker on each
         * call.
         */
        private ListingsFeedFragment injectListingsFeed(ListingsFeedFragment instance) {
            ListingsFeedFragmentInjector.injectStringProvider(instance, (StringProvider) dagger.internal.Preconditions.checkNotNullFromComponent(this.injectComponent.getStringProvider()));
            ListingsFeedFragmentInjector.injectScreenLoadTracker(instance, createFeedPresenterDependencies());
            ListingsFeedFragmentInjector.injectSwipingMetricsEvent(instance, (SwipingMetricsEvent) dagger.internal.Preconditions.checkNotNullFromComponent(this.injectComponent.getSwipingMetricsEvent()));
            ListingsFeedFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) dagger.internal.Preconditions.checkNotNullFromComponent(this.injectComponent.getLifecycleViewModelFactory()));
            return instance;
        }

        /**
         * Builds a new ScreenLoadTracker on each call; only the CoroutineDispatchers are resolved
         * at once, and each DoubleCheck.lazy handle resolves its provider at most once, on its
         * first get.
         */
        private ScreenLoadTracker createFeedPresenterDependencies() {
            // analyticsProvider and gatewayProvider are passed through DoubleCheck.lazy instead of being
            // called with get here, so the tracker gets wrappers around them rather than resolved
            // values.
            return new ScreenLoadTracker(dagger.internal.DoubleCheck.lazy(this.analyticsProvider), dagger.internal.DoubleCheck.lazy(this.gatewayProvider), (CoroutineDispatchers) dagger.internal.Preconditions.checkNotNullFromComponent(this.injectComponent.getCoroutineDispatchers()));
        }

        /**
         * Because viewModelProvider is memoized, every call in this component passes the same
         * ListingsFeedViewModelImpl.Factory to provideViewModel.
         */
        private ListingsFeedViewModel createViewModel() {
            return ListingsFeedViewModelFactory.provideViewModel(this.fragment, (ListingsFeedViewModelImpl.Factory) this.viewModelProvider.get());
        }

        /**
         * Both public entry points delegate to the private injectors; the returned instance is
         * discarded because the fields are set in place.
         */
        @Override
        public void injectFragment(ListingsGridFragment instance) {
            injectFeed(instance);
        }

        @Override
        public void injectListings(ListingsFeedFragment fragment) {
            injectListingsFeed(fragment);
        }

        /**
         * Each nested factory reads one dependency from the AppComponent on every get and passes
         * it through Preconditions.checkNotNullFromComponent before the cast.
         */
        private static final class TrackerFactory implements javax.inject.Provider {
            private final AppComponent component;

            TrackerFactory(AppComponent component) {
                this.component = component;
            }

            /**
             * Nothing is cached here: each get calls getPlaybackTracker2 again, so the
             * AppComponent alone decides whether the tracker is shared.
             */
            @Override
            public PlaybackTracker get() {
                return (PlaybackTracker) dagger.internal.Preconditions.checkNotNullFromComponent(component.getPlaybackTracker2());
            }
        }

        private static final class SettingsFactory implements javax.inject.Provider {
            private final AppComponent component;

            SettingsFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public ConfigRepository get() {
                // Both the scheduling state determiner and the refresh use case receive this
                // provider.
                return (ConfigRepository) dagger.internal.Preconditions.checkNotNullFromComponent(component.getConfigRepository());
            }
        }

        private static final class ConfigFactory implements javax.inject.Provider {
            private final AppComponent component;

            ConfigFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public SchedulerProvider get() {
                // In this graph, only the scheduling state determiner uses it.
                return (SchedulerProvider) dagger.internal.Preconditions.checkNotNullFromComponent(component.getSchedulerProvider());
            }
        }

        private static final class SchedulerFactory implements javax.inject.Provider {
            private final AppComponent component;

            SchedulerFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public ShowRemindersStore get() {
                // Backs the reminders repository, which reaches both the feed mapper and the
                // channels use case.
                return (ShowRemindersStore) dagger.internal.Preconditions.checkNotNullFromComponent(component.getShowRemindersStore());
            }
        }

        private static final class AnalyticsFactory implements javax.inject.Provider {
            private final AppComponent component;

            AnalyticsFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public AnalyticsTracker get() {
                // Handed only to ScreenLoadTracker, wrapped in DoubleCheck.lazy.
                return (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(component.getAnalyticsTracker());
            }
        }

        private static final class AccountFactory implements javax.inject.Provider {
            private final AppComponent component;

            AccountFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public Clock2 get() {
                // Supplies the Clock2 that the channel poller uses.
                return (Clock2) dagger.internal.Preconditions.checkNotNullFromComponent(component.getClock());
            }
        }

        private static final class PreferencesFactory implements javax.inject.Provider {
            private final AppComponent component;

            PreferencesFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public SharedPreferences get() {
                // Feeds EpgPreferencesFactory; the AppComponent decides which preferences store
                // this is.
                return (SharedPreferences) dagger.internal.Preconditions.checkNotNullFromComponent(component.getSharedPreferences());
            }
        }

        private static final class CommonFactory implements javax.inject.Provider {
            private final AppComponent component;

            CommonFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public StringProvider get() {
                // Used by the item mapper factory; the injection methods call getStringProvider
                // directly instead of using this provider.
                return (StringProvider) dagger.internal.Preconditions.checkNotNullFromComponent(component.getStringProvider());
            }
        }

        private static final class GatewayFactory implements javax.inject.Provider {
            private final AppComponent component;

            GatewayFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public TelemetryProvider get() {
                // Like AnalyticsFactory, reached only through the lazy handle given to
                // ScreenLoadTracker.
                return (TelemetryProvider) dagger.internal.Preconditions.checkNotNullFromComponent(component.getTelemetryProvider());
            }
        }

        private static final class RepositoryFactory implements javax.inject.Provider {
            private final AppComponent component;

            RepositoryFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public TorleRioFacade get() {
                // Starts the restriction chain that ends in the restricted dialog behaviour.
                return (TorleRioFacade) dagger.internal.Preconditions.checkNotNullFromComponent(component.getTorleRioFacade());
            }
        }

        private static final class FeatureFlagFactory implements javax.inject.Provider {
            private final AppComponent component;

            FeatureFlagFactory(AppComponent component) {
                this.component = component;
            }

            @Override
            public FeatureFlagReader get() {
                // Combined with the video item state inside ItemStateResolverFactory.
                return (FeatureFlagReader) dagger.internal.Preconditions.checkNotNullFromComponent(component.getFeatureFlagReader());
            }
        }
    }
}
