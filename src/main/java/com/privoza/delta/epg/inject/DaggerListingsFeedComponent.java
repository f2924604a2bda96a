/*
 * Assembles the object graph for the listings feed screens from three inputs: a Fragment, an
 * ApplicationComponent and an EpgViewModel. The Builder collects them, rejects nulls as they are
 * set and refuses to build until all three are present. The component wires its providers once in
 * initialize, most of them small adapters that forward to getters on the application component,
 * and uses that graph to fill fields of ListingsFeedFragment and MultiChannelListingsFeedFragment.
 * The view model factory is cached for the life of the component, while a listings feed view model
 * is fetched anew on every injection.
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.epg.feedprovider.EpgFeedProvider;
import com.privoza.delta.epg.feedprovider.EpgFeedProvider_Factory;
import com.privoza.delta.epg.listingsfeed.EgpGridVideoItemProviderImpl;
import com.privoza.delta.epg.listingsfeed.EgpGridVideoItemProviderImpl_Factory;
import com.privoza.delta.epg.listingsfeed.EpgListingsFeedViewModel;
import com.privoza.delta.epg.listingsfeed.EpgListingsFeedViewModel_Factory;
import com.privoza.delta.epg.listingsfeed.EpgListingsFeedViewModel_ViewModelFactory_Factory;
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment;
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment_MembersInjector;
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel;
import com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment;
import com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment_MembersInjector;
import com.privoza.delta.epg.listingsfeed.viewholders.ChannelPickerDialogFragment;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter_Factory;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerListingsFeedComponent {
    private DaggerListingsFeedComponent() {
    }

    /**
     * The only way to get a builder, since the constructor is private; each call returns a fresh
     * builder with no inputs set.
     */
    public static ListingsFeedComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements ListingsFeedComponent.Builder {
        private Fragment fragment;
        private ApplicationComponent applicationComponent;
        private EpgViewModel epgViewModel;

        @Override
        public Builder fragment(Fragment fragment) {
            // checkNotNull throws a NullPointerException at once, so a null fragment fails here
            // rather than at build time; the other two setters behave the same way.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public Builder appComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        @Override
        public Builder epgViewModel(EpgViewModel epgViewModel) {
            this.epgViewModel = Preconditions.checkNotNull(epgViewModel);
            return this;
        }

        @Override
        public ListingsFeedComponent build() {
            // Each check throws IllegalStateException naming the class whose setter was never
            // called; all three inputs are required.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(epgViewModel, EpgViewModel.class);
            // Arguments go in the component constructor's order, application component first,
            // which differs from the order of the setters.
            return new ListingsFeedComponentImpl(applicationComponent, fragment, epgViewModel);
        }
    }

    private static final class ListingsFeedComponentImpl implements ListingsFeedComponent {
        private final ApplicationComponent applicationComponent;
        private final ListingsFeedComponentImpl listingsFeedComponentImpl = this;
        private final Fragment fragment;
        /**
         * The providers below are assigned only in initialize, not at declaration, so they are
         * non-final and stay null until the constructor finishes.
         */
        private Provider<Fragment> fragmentProvider;
        private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;
        private Provider<SchedulerProvider> getSchedulerProvider;
        private Provider<EpgFeedProvider> epgFeedProvider;
        private Provider<EgpGridVideoItemProviderImpl> egpGridVideoItemProviderImplProvider;
        private Provider<StringProvider> getStringProvider;
        private Provider<DateProvider> getDateProvider;
        private Provider<DataManager> getDataManagerProvider;
        private Provider<EpgViewModel> epgViewModelProvider;
        private Provider<Boolean> providesMultiChannelFeatureFlagProvider;
        private Provider<TelemetryProvider> getTelemetryProvider;
        private Provider<ProfileRemindersInteractor> getProfileRemindersInteractorProvider;
        private Provider<NotificationStatusMetricsFacade> getNotificationStatusMetricsFacadeProvider;
        private Provider<MainViewModel> providesMainViewModelProvider;
        private Provider<TorleRioFacade> getTorleRioFacadeProvider;
        private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;
        private Provider<EpgListingsFeedViewModel> epgListingsFeedViewModelProvider;
        private Provider<EpgListingsFeedViewModel.ViewModelFactory> viewModelFactoryProvider;

        private ListingsFeedComponentImpl(ApplicationComponent applicationComponentParam,
                                          Fragment fragmentParam, EpgViewModel epgViewModelParam) {
            this.fragment = fragmentParam;
            this.applicationComponent = applicationComponentParam;
            // fragment and applicationComponent are stored first because listingsFeedViewModel and
            // the inject methods read those fields later, while initialize builds every provider
            // from the parameters.
            initialize(applicationComponentParam, fragmentParam, epgViewModelParam);

        }

        /**
         * Not cached: each call asks the module method for a view model using the fragment and the
         * shared factory from viewModelFactoryProvider, so both fragment types get their view
         * model through the same factory instance.
         */
        private ListingsFeedViewModel listingsFeedViewModel() {
            return
                    ListingsFeedModule_ProvidesListingsFeedViewModelFactory.providesListingsFeedViewModel(fragment,
                            viewModelFactoryProvider.get());
        }

        /**
         * Builds a new HomeAnalytics per call; DoubleCheck.lazy defers fetching the telemetry
         * provider from the application component until the Lazy is first read, then keeps that
         * value.
         */
        private HomeAnalytics homeAnalytics() {
            return new HomeAnalytics(DoubleCheck.lazy(getTelemetryProvider));
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(final ApplicationComponent applicationComponentParam, final Fragment fragmentParam,
                                final EpgViewModel epgViewModelParam) {
            // InstanceFactory wraps an object that already exists, so every get() returns the same
            // fragment that was passed to the builder; the view model provider below works the
            // same way.
            this.fragmentProvider = InstanceFactory.create(fragmentParam);
            this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(applicationComponentParam);
            this.getSchedulerProvider = new GetSchedulerProviderProvider(applicationComponentParam);
            // This factory is unscoped, so each request for an EpgFeedProvider builds a new one
            // from the config repository and scheduler adapters created just above.
            this.epgFeedProvider = EpgFeedProvider_Factory.create(getDcgConfigRepositoryProvider,
                    getSchedulerProvider);
            this.egpGridVideoItemProviderImplProvider =
                    EgpGridVideoItemProviderImpl_Factory.create((Provider) epgFeedProvider, EpgGridVideoItemAdapter_Factory.create());
            this.getStringProvider = new GetStringProviderProvider(applicationComponentParam);
            this.getDateProvider = new GetDateProviderProvider(applicationComponentParam);
            this.getDataManagerProvider = new GetDataManagerProvider(applicationComponentParam);
            this.epgViewModelProvider = InstanceFactory.create(epgViewModelParam);
            this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(applicationComponentParam);
            // Built on getFeatureFlagReaderProvider, so that field has to be assigned before this
            // line; nothing in this component caches the resulting Boolean.
            this.providesMultiChannelFeatureFlagProvider =
                    ListingsFeedModule_ProvidesMultiChannelFeatureFlagFactory.create(getFeatureFlagReaderProvider);
            this.getProfileRemindersInteractorProvider = new GetProfileRemindersInteractorProvider(applicationComponentParam);
            this.getNotificationStatusMetricsFacadeProvider = new GetNotificationStatusMetricsFacadeProvider(applicationComponentParam);
            // SingleCheck keeps the first MainViewModel obtained through the fragment provider and
            // returns it on later calls, without the locking that DoubleCheck uses.
            this.providesMainViewModelProvider =
                    SingleCheck.provider(ListingsFeedModule_ProvidesMainViewModelFactory.create(fragmentProvider));
            this.getTorleRioFacadeProvider = new GetTorleRioFacadeProvider(applicationComponentParam);
            // Thirteen providers are passed in the order the view model factory's create declares;
            // the config repository, scheduler and feature flag reader are shared with other
            // providers built above.
            this.epgListingsFeedViewModelProvider =
                    EpgListingsFeedViewModel_Factory.create((Provider) egpGridVideoItemProviderImplProvider, getStringProvider,
                            getDateProvider, getDataManagerProvider, getDcgConfigRepositoryProvider, getSchedulerProvider,
                            epgViewModelProvider, providesMultiChannelFeatureFlagProvider,
                            getProfileRemindersInteractorProvider, getNotificationStatusMetricsFacadeProvider,
                            providesMainViewModelProvider, getTorleRioFacadeProvider, getFeatureFlagReaderProvider);
            // DoubleCheck makes the ViewModelFactory a single instance per component, created
            // lazily and thread-safely, while the epgListingsFeedViewModelProvider it wraps stays
            // unscoped.
            this.viewModelFactoryProvider =
                    DoubleCheck.provider(EpgListingsFeedViewModel_ViewModelFactory_Factory.create(epgListingsFeedViewModelProvider));
            // Assigned last, yet that is enough, because only homeAnalytics reads it and that runs
            // during injection, after construction has finished.
            this.getTelemetryProvider = new GetTelemetryProviderProvider(applicationComponentParam);
        }

        @Override
        public void inject(ListingsFeedFragment fragment) {
            injectListingsFeedFragment(fragment);
        }

        @Override
        public void inject(ChannelPickerDialogFragment fragment) {
        }

        @Override
        public void inject(MultiChannelListingsFeedFragment fragment) {
            injectMultiChannelListingsFeedFragment(fragment);
        }

        @CanIgnoreReturnValue
        private ListingsFeedFragment injectListingsFeedFragment(ListingsFeedFragment instance) {
            // The view model comes from a fresh listingsFeedViewModel call, while the string
            // provider is read straight from the application component instead of through
            // getStringProvider; checkNotNullFromComponent throws if the component returns null.
            ListingsFeedFragment_MembersInjector.injectViewModel(instance, listingsFeedViewModel());
            ListingsFeedFragment_MembersInjector.injectStringProvider(instance,
                    Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
            return instance;
        }

        @CanIgnoreReturnValue
        private MultiChannelListingsFeedFragment injectMultiChannelListingsFeedFragment(MultiChannelListingsFeedFragment instance) {
            // Same steps as the single-channel path, plus a HomeAnalytics that is built new for
            // each injected fragment.
            MultiChannelListingsFeedFragment_MembersInjector.injectViewModel(instance,
                    listingsFeedViewModel());
            MultiChannelListingsFeedFragment_MembersInjector.injectStringProvider(instance,
                    Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
            MultiChannelListingsFeedFragment_MembersInjector.injectHomeAnalytics(instance,
                    homeAnalytics());
            return instance;
        }

        /**
         * Each of these nested adapters holds the application component and forwards get() to one
         * of its getters on every call, throwing a NullPointerException if that getter returns
         * null; they add no caching of their own.
         */
        private static final class GetDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
            private final ApplicationComponent applicationComponent;

            GetDcgConfigRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public DcgConfigRepository get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository());
            }
        }

        private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
            private final ApplicationComponent applicationComponent;

            GetSchedulerProviderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public SchedulerProvider get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
            }
        }

        private static final class GetStringProviderProvider implements Provider<StringProvider> {
            private final ApplicationComponent applicationComponent;

            GetStringProviderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public StringProvider get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider());
            }
        }

        private static final class GetDateProviderProvider implements Provider<DateProvider> {
            private final ApplicationComponent applicationComponent;

            GetDateProviderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public DateProvider get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getDateProvider());
            }
        }

        private static final class GetDataManagerProvider implements Provider<DataManager> {
            private final ApplicationComponent applicationComponent;

            GetDataManagerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public DataManager get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getDataManager());
            }
        }

        private static final class GetFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
            private final ApplicationComponent applicationComponent;

            GetFeatureFlagReaderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public FeatureFlagReader get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader());
            }
        }

        private static final class GetTelemetryProviderProvider implements Provider<TelemetryProvider> {
            private final ApplicationComponent applicationComponent;

            GetTelemetryProviderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public TelemetryProvider get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryProvider());
            }
        }

        private static final class GetProfileRemindersInteractorProvider implements Provider<ProfileRemindersInteractor> {
            private final ApplicationComponent applicationComponent;

            GetProfileRemindersInteractorProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ProfileRemindersInteractor get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRemindersInteractor());
            }
        }

        private static final class GetNotificationStatusMetricsFacadeProvider implements Provider<NotificationStatusMetricsFacade> {
            private final ApplicationComponent applicationComponent;

            GetNotificationStatusMetricsFacadeProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public NotificationStatusMetricsFacade get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getNotificationStatusMetricsFacade());
            }
        }

        private static final class GetTorleRioFacadeProvider implements Provider<TorleRioFacade> {
            private final ApplicationComponent applicationComponent;

            GetTorleRioFacadeProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public TorleRioFacade get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getTorleRioFacade());
            }
        }
    }
}
