/*
 * Builds the EPG dependency graph with Dagger. The Builder collects six upstream components, and
 * build() creates an EpgComponentImpl whose initialize wires javax.inject Providers that read from
 * those components. The root graph exposes a cached EpgSessionManager and three factories. Each
 * factory's create call yields a new child component (channels, listings feed or details) that
 * reads the parent's provider fields and adds its own DoubleCheck-scoped providers. So one child
 * returns the same presenter on repeated calls, while separate children get separate presenters.
 * Children are only created from a finished parent, because they read fields that the parent's
 * initialize assigns.
 */
package epg.injection;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;
import app.analytics.AnalyticsApi;
import app.auth3.AuthRetryService;
import app.bookmarks.BookmarkRepository;
import app.cache.Cache;
import app.config.ConfigRepository;
import app.data.DataComponent;
import app.di.AppComponent;
import app.di6.FragmentPresenterFactory;
import app.epg.ChannelMapperProvider;
import app.epg.ChannelsProviderFactory;
import app.epg.ChannelsViewModelFactory;
import app.epg.EpgChannelsFragment;
import app.epg5.EpgApiProvider;
import app.epg5.EpgSessionManager;
import app.epgdata.di.EpgDataComponent;
import app.profile.FavoritesRepository;
import app.listings.DetailsComponent;
import app.listings.DetailsPresenterModule;
import app.listings.DetailsRepositoryFactory;
import app.listings.DetailsViewModelProvider;
import app.listings.ListingsFeedComponent;
import app.listings.ListingsFeedPresenterModule;
import app.listings.ListingsFeedRepositoryFactory;
import app.listings.ListingsFeedViewModelProvider;
import app.navigation.AppGraph;
import app.network.CustomResponseInterceptor;
import app.preferences.Preferences;
import app.profile.ProfileStore;
import app.programdetail.DetailsModule;
import app.programdetail.ListingsFeedModule;
import app.programdetail.ProgramViewModel;
import app.programdetail.UseCaseModule;
import app.programdetail.ViewModelModule;
import app.profile.ShowRemindersStore;
import app.reporting.DataReporterDispatcher;
import app.routing.EpgRouter;
import app.routing.ImageLoader;
import app.tracking.ChannelFilterProvider;
import auth.injection.AuthSubcomponent;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter_Factory;
import com.privoza.delta.epg.channels.ChannelsPresenter;
import com.privoza.delta.epg.channels.EpgChannelsFactory;
import com.privoza.delta.inject.ComponentBase;
import com.google.common.collect.ImmutableSet;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.util.Set;
import javax.inject.Provider;
import notifications.EpgFilterFactory;

/**
 * Holds the static builder() entry point, which returns a fresh Builder on each call.
 */
public abstract class DaggerEpgComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters can be called in any order and repeated, with the last value winning. Each setter
   * rejects null at once with a NullPointerException, so an unset value only surfaces when build()
   * runs.
   */
  public static final class Builder {
    private EpgDataComponent epgModule;

    private AppGraph navigationModule;

    private DataComponent dataModule;

    private AuthSubcomponent networkModule;

    private ComponentBase appModule;

    private AppComponent appComponent;

    public Builder setDataModule(DataComponent dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder setNetworkModule(AuthSubcomponent networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Checks all six fields in the order written, so if both appComponent and epgModule are unset,
     * the IllegalStateException names AppComponent. Each call builds a separate graph with its own
     * cached API client and repository.
     */
    public EpgRootComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(epgModule, EpgDataComponent.class);
      Preconditions.checkBuilderRequirement(navigationModule, AppGraph.class);
      Preconditions.checkBuilderRequirement(dataModule, DataComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, AuthSubcomponent.class);
      Preconditions.checkBuilderRequirement(appModule, ComponentBase.class);
      return new EpgComponentImpl(appComponent, epgModule, navigationModule, dataModule, networkModule, appModule);
    }

    public Builder setAppModule(ComponentBase appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setEpgModule(EpgDataComponent epgModule) {
      this.epgModule = Preconditions.checkNotNull(epgModule);
      return this;
    }

    public Builder setNavigationModule(AppGraph navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {}
  }

  /**
   * Root graph. Its provider fields are read directly by the child components through the
   * component reference that the factories pass them.
   */
  private static final class EpgComponentImpl implements EpgRootComponent {
    /**
     * Self reference handed to each child factory so children can read this instance's provider
     * fields.
     */
    private final EpgComponentImpl component = this;

    /**
     * Fields use raw Provider types, so values are cast at the use sites, as epgRepository() does
     * for EpgSessionManager.
     */
    private Provider applicationProvider;

    private Provider serviceProvider;

    private Provider analyticsProvider;

    private Provider sessionProvider;

    private Provider epgApiProvider;

    private Provider epgRepositoryFactory;

    private Provider epgRepositoryProvider;

    private Provider reminderProvider;

    private Provider trackerProvider;

    private Provider configProvider;

    private Provider clockProvider;

    private Provider preferencesProvider;

    private Provider profileProvider;

    private Provider navigationProvider;

    private Provider imageLoaderProvider;

    private Provider commonProvider;

    private Provider dataSourceProvider;

    private Provider experimentProvider;

    /**
     * All provider fields are assigned inside initialize before the constructor returns, so a
     * child created afterwards never sees a null field.
     */
    private EpgComponentImpl(
        AppComponent appComponent, EpgDataComponent epgModuleParam,
        AppGraph navigationModuleParam, DataComponent dataModuleParam,
        AuthSubcomponent networkModuleParam, ComponentBase appModuleParam) {

      initialize(appComponent, epgModuleParam, navigationModuleParam, dataModuleParam, networkModuleParam, appModuleParam);

    }

    private void initialize(final AppComponent appComponent,
        final EpgDataComponent epgModuleParam,
        final AppGraph navigationModuleParam, final DataComponent dataModuleParam,
        final AuthSubcomponent networkModuleParam, final ComponentBase appModuleParam) {
      // Adapters over upstream components: each get() calls the upstream accessor anew, so none of
      // these caches anything, and a null from an accessor becomes a NullPointerException.
      this.applicationProvider = new ApplicationProvider(appComponent);
      this.serviceProvider = new ServiceProvider(appComponent);
      this.analyticsProvider = new AnalyticsProvider(appComponent);
      this.sessionProvider = new SessionProvider(appComponent);
      // DoubleCheck memoizes with locking: the first get() builds the API client from the
      // Application, and every later get() returns that same client for this graph's lifetime.
      this.epgApiProvider = DoubleCheck.provider(EpgApiFactory.create(applicationProvider));
      // Must come after epgApiProvider is assigned, because create captures the field's current
      // value, which is null before assignment.
      this.epgRepositoryFactory = EpgApiProvider.create(epgApiProvider, applicationProvider, serviceProvider, analyticsProvider, sessionProvider);
      // SingleCheck caches the first result without locking, so epgRepository() normally returns
      // one EpgSessionManager, though concurrent first calls may each build one.
      this.epgRepositoryProvider = SingleCheck.provider(epgRepositoryFactory);
      // Of these adapters, only reminderProvider reads the EPG data component, and only
      // trackerProvider reads the auth subcomponent.
      this.reminderProvider = new ReminderProvider(epgModuleParam);
      this.trackerProvider = new TrackerProvider(networkModuleParam);
      // The data component backs four adapters: config, favorites, show reminders and preferences.
      this.configProvider = new ConfigProvider(dataModuleParam);
      this.clockProvider = new ClockProvider(dataModuleParam);
      this.preferencesProvider = new PreferencesProvider(dataModuleParam);
      this.profileProvider = new ProfileProvider(appComponent);
      this.navigationProvider = new NavigationProvider(navigationModuleParam);
      this.imageLoaderProvider = new ImageLoaderProvider(navigationModuleParam);
      this.commonProvider = new CommonProvider(appComponent);
      this.dataSourceProvider = new DataSourceProvider(appComponent);
      this.experimentProvider = new ExperimentProvider(dataModuleParam);
    }

    @Override
    public EpgSessionManager epgRepository() {
      // The first call triggers creation of the repository and, through it, the API client.
      return (EpgSessionManager) epgRepositoryProvider.get();
    }

    /**
     * Each call returns a new factory bound to this graph. The factory holds no other state, so
     * repeated calls are interchangeable.
     */
    @Override
    public FeatureSetProvider.Factory channelsComponentFactory() {
      return new ChannelsComponentFactory(component);
    }

    @Override
    public ListingsFeedComponent.Factory feedComponentFactory() {
      return new ListingsFeedComponentFactory(component);
    }

    @Override
    public DetailsComponent.Factory detailsComponentFactory() {
      return new DetailsComponentFactory(component);
    }

    /**
     * Feeds only the EPG API factory.
     */
    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
      }
    }

    /**
     * Cache adapter shared by the repository factory, channel mapper, channels provider factory,
     * channels view model and both date formatters.
     */
    private static final class ServiceProvider implements Provider<Cache> {
      private final AppComponent appComponent;

      ServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Cache get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCache());
      }
    }

    /**
     * Read only by the EPG repository factory.
     */
    private static final class AnalyticsProvider implements Provider<AnalyticsApi> {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsApi get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsApi());
      }
    }

    /**
     * Supplies AuthRetryService, read only by the EPG repository factory.
     */
    private static final class SessionProvider implements Provider<AuthRetryService> {
      private final AppComponent appComponent;

      SessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetryService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRetryService());
      }
    }

    /**
     * BookmarkRepository from the EPG data component, passed into the channels use case.
     */
    private static final class ReminderProvider implements Provider<BookmarkRepository> {
      private final EpgDataComponent epgModule;

      ReminderProvider(EpgDataComponent epgModule) {
        this.epgModule = epgModule;
      }

      @Override
      public BookmarkRepository get() {
        return Preconditions.checkNotNullFromComponent(epgModule.bookmarkRepo());
      }
    }

    /**
     * CustomResponseInterceptor from the auth subcomponent, passed into the channels use case.
     */
    private static final class TrackerProvider implements Provider<CustomResponseInterceptor> {
      private final AuthSubcomponent networkModule;

      TrackerProvider(AuthSubcomponent networkModule) {
        this.networkModule = networkModule;
      }

      @Override
      public CustomResponseInterceptor get() {
        return Preconditions.checkNotNullFromComponent(networkModule.getTracker());
      }
    }

    /**
     * Read only by ChannelFilterProvider in the channels child.
     */
    private static final class ConfigProvider implements Provider<ConfigRepository> {
      private final DataComponent dataModule;

      ConfigProvider(DataComponent dataModule) {
        this.dataModule = dataModule;
      }

      @Override
      public ConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(dataModule.getConfigRepository());
      }
    }

    /**
     * Supplies FavoritesRepository to the channels use case.
     */
    private static final class ClockProvider implements Provider<FavoritesRepository> {
      private final DataComponent dataModule;

      ClockProvider(DataComponent dataModule) {
        this.dataModule = dataModule;
      }

      @Override
      public FavoritesRepository get() {
        return Preconditions.checkNotNullFromComponent(dataModule.getFavoritesRepository());
      }
    }

    /**
     * Supplies ShowRemindersStore to the channels use case.
     */
    private static final class PreferencesProvider implements Provider<ShowRemindersStore> {
      private final DataComponent dataModule;

      PreferencesProvider(DataComponent dataModule) {
        this.dataModule = dataModule;
      }

      @Override
      public ShowRemindersStore get() {
        return Preconditions.checkNotNullFromComponent(dataModule.getShowRemindersStore());
      }
    }

    /**
     * ProfileStore for the channels view model and both ViewModelModule calls.
     */
    private static final class ProfileProvider implements Provider<ProfileStore> {
      private final AppComponent appComponent;

      ProfileProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProfileStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileStore());
      }
    }

    /**
     * EpgRouter for the listings feed and details use cases.
     */
    private static final class NavigationProvider implements Provider<EpgRouter> {
      private final AppGraph navigationModule;

      NavigationProvider(AppGraph navigationModule) {
        this.navigationModule = navigationModule;
      }

      @Override
      public EpgRouter get() {
        return Preconditions.checkNotNullFromComponent(navigationModule.epgRouter());
      }
    }

    /**
     * ImageLoader for the listings feed and details use cases.
     */
    private static final class ImageLoaderProvider implements Provider<ImageLoader> {
      private final AppGraph navigationModule;

      ImageLoaderProvider(AppGraph navigationModule) {
        this.navigationModule = navigationModule;
      }

      @Override
      public ImageLoader get() {
        return Preconditions.checkNotNullFromComponent(navigationModule.imageLoader());
      }
    }

    /**
     * StringProvider for the date formatters, use cases and view model modules of the listings
     * feed and details children.
     */
    private static final class CommonProvider implements Provider<StringProvider> {
      private final AppComponent appComponent;

      CommonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StringProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStringProvider());
      }
    }

    /**
     * DataReporterDispatcher, consumed only through EpgFilterFactory.
     */
    private static final class DataSourceProvider implements Provider<DataReporterDispatcher> {
      private final AppComponent appComponent;

      DataSourceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DataReporterDispatcher get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDataReporterDispatcher());
      }
    }

    /**
     * Supplies Preferences to the listings feed and details use cases.
     */
    private static final class ExperimentProvider implements Provider<Preferences> {
      private final DataComponent dataModule;

      ExperimentProvider(DataComponent dataModule) {
        this.dataModule = dataModule;
      }

      @Override
      public Preferences get() {
        return Preconditions.checkNotNullFromComponent(dataModule.getPreferences());
      }
    }
  }

  /**
   * Creates one channels child per create call, each with its own cached use case and presenter.
   */
  private static final class ChannelsComponentFactory implements FeatureSetProvider.Factory {
    private final EpgComponentImpl component;

    @Override
    public FeatureSetProvider create(EpgChannelsFragment fragment) {
      // A null fragment fails here with a NullPointerException before any wiring starts.
      Preconditions.checkNotNull(fragment);
      return new ChannelsComponentImpl(component, fragment);
    }

    private ChannelsComponentFactory(EpgComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Creates a new listings feed child per call, bound to the given module.
   */
  private static final class ListingsFeedComponentFactory implements ListingsFeedComponent.Factory {
    private final EpgComponentImpl component;

    @Override
    public ListingsFeedComponent create(ListingsFeedModule feedModule) {
      Preconditions.checkNotNull(feedModule);
      return new ListingsFeedComponentImpl(component, feedModule);
    }

    private ListingsFeedComponentFactory(EpgComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Creates a new details child per call. A null module is rejected before construction.
   */
  private static final class DetailsComponentFactory implements DetailsComponent.Factory {
    private final EpgComponentImpl component;

    @Override
    public DetailsComponent create(DetailsModule detailsModule) {
      Preconditions.checkNotNull(detailsModule);
      return new DetailsComponentImpl(component, detailsModule);
    }

    private DetailsComponentFactory(EpgComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Child graph for one channels fragment: it binds the fragment as an instance, combines it with
   * the parent's providers, and exposes one lifecycle-observer feature.
   */
  private static final class ChannelsComponentImpl implements FeatureSetProvider {
    private final ChannelsComponentImpl channelsComponentImpl = this;

    private final EpgComponentImpl component;

    private Provider moduleProvider;

    private Provider channelsRepositoryProvider;

    private Provider channelMapperProvider;

    private Provider channelFilterProvider;

    private Provider channelUseCaseProvider;

    private Provider channelSourceProvider;

    private Provider schedulersProvider;

    private Provider channelsProviderFactory;

    private Provider channelsViewModelProvider;

    private ChannelsComponentImpl(EpgComponentImpl component,
        EpgChannelsFragment epgChannelsFragmentParam) {
      this.component = component;
      initialize(epgChannelsFragmentParam);
    }

    /**
     * Order matters: each create call captures fields already assigned above it. For example, the
     * use case needs the repository, mapper and filter providers set first, or it would capture
     * null.
     */
    private void initialize(final EpgChannelsFragment epgChannelFragmentParam) {
      // InstanceFactory returns this same fragment on every get().
      this.moduleProvider = InstanceFactory.create(epgChannelFragmentParam);
      // Derives the channels repository from the bound fragment, so it is specific to this child.
      this.channelsRepositoryProvider = FragmentComponentProvider.create(moduleProvider);
      this.channelMapperProvider = ChannelMapperProvider.create(component.serviceProvider);
      this.channelFilterProvider = ChannelFilterProvider.create(component.configProvider);
      // DoubleCheck gives one use case per child. It combines the parent's EpgSessionManager,
      // BookmarkRepository, CustomResponseInterceptor, FavoritesRepository and ShowRemindersStore
      // providers with this child's mapper, filter and fragment.
      this.channelUseCaseProvider = DoubleCheck.provider(EpgChannelsFactory.create(component.epgRepositoryProvider, channelsRepositoryProvider, component.reminderProvider, component.trackerProvider, channelMapperProvider, channelFilterProvider, moduleProvider, component.clockProvider, component.preferencesProvider));
      // Unscoped, but read only by the DoubleCheck view model below, so it resolves once per
      // child.
      this.channelSourceProvider = ChannelsViewModelProvider.create(moduleProvider, channelUseCaseProvider);
      this.schedulersProvider = FragmentPresenterFactory.create(moduleProvider);
      this.channelsProviderFactory = ChannelsProviderFactory.create(component.serviceProvider);
      // Also DoubleCheck, so channelsViewModel() wraps the same ChannelsPresenter on every call
      // within this child.
      this.channelsViewModelProvider = DoubleCheck.provider(ChannelsViewModelFactory.create(channelSourceProvider, channelsRepositoryProvider, schedulersProvider, component.profileProvider, channelsProviderFactory, component.serviceProvider));
    }

    @Override
    public Set getFeatures() {
      // Builds a new one-element immutable set on each call. Only the set is new; the presenter it
      // wraps is the cached one.
      return ImmutableSet.of(channelsViewModel());
    }

    private LifecycleObserver channelsViewModel() {
      // The cast follows from the raw provider type. The presenter is adapted to a
      // LifecycleObserver before it enters the set.
      return LifecycleOwnerProvider.provideLifecycleOwner((ChannelsPresenter) channelsViewModelProvider.get());
    }
  }

  /**
   * Child graph bound to one ListingsFeedModule. Its wiring matches DetailsComponentImpl except
   * for the repository factory and the presenter module.
   */
  private static final class ListingsFeedComponentImpl implements ListingsFeedComponent {
    private final ListingsFeedComponentImpl listingsFeedComponentImpl = this;

    private final EpgComponentImpl component;

    private Provider moduleProvider;

    private Provider schedulersProvider;

    private Provider repositoryFactory;

    private Provider dateFormatter;

    private Provider epgFilterProvider;

    private Provider useCaseProvider;

    private Provider presenterModule;

    private Provider viewModelProvider;

    private ListingsFeedComponentImpl(EpgComponentImpl component,
        ListingsFeedModule feedModuleParam) {
      this.component = component;
      initialize(feedModuleParam);
    }

    /**
     * As in the channels child, each line depends on fields assigned above it, so the order can't
     * be rearranged freely.
     */
    private void initialize(final ListingsFeedModule feedModuleParam) {
      this.moduleProvider = InstanceFactory.create(feedModuleParam);
      this.schedulersProvider = FragmentPresenterFactory.create(moduleProvider);
      this.repositoryFactory = ListingsFeedRepositoryFactory.create(moduleProvider);
      // Unscoped, but read only through the DoubleCheck use case provider, so one formatter is
      // built per child.
      this.dateFormatter = DateFormatter_Factory.create(component.serviceProvider, component.commonProvider);
      this.epgFilterProvider = EpgFilterFactory.create(component.dataSourceProvider);
      // One use case per child, mixing the module-derived repository with the parent's router,
      // image loader, strings, filter source and preferences.
      this.useCaseProvider = DoubleCheck.provider(UseCaseModule.create(repositoryFactory, component.navigationProvider, component.imageLoaderProvider, dateFormatter, component.commonProvider, epgFilterProvider, component.experimentProvider));
      this.presenterModule = ListingsFeedPresenterModule.create(moduleProvider, useCaseProvider);
      // Cached, so getViewModels() always wraps the same ProgramViewModel for this child.
      this.viewModelProvider = DoubleCheck.provider(ViewModelModule.create(schedulersProvider, presenterModule, component.profileProvider, component.commonProvider));
    }

    @Override
    public void inject(ListingsFeedModule listingFeedModule) {

    }

    @Override
    public Set getViewModels() {
      // Returns a new single-element set per call around the cached view model.
      return ImmutableSet.of(listingsFeedViewModel());
    }

    private LifecycleObserver listingsFeedViewModel() {
      // ListingsFeedViewModelProvider.create turns the cast ProgramViewModel into the
      // LifecycleObserver placed in the set.
      return ListingsFeedViewModelProvider.create((ProgramViewModel) viewModelProvider.get());
    }
  }

  /**
   * Child graph bound to one DetailsModule, shaped like the listings feed child.
   */
  private static final class DetailsComponentImpl implements DetailsComponent {
    private final DetailsComponentImpl detailsComponentImpl = this;

    private final EpgComponentImpl component;

    private Provider moduleProvider;

    private Provider schedulersProvider;

    private Provider repositoryFactory;

    private Provider dateFormatter;

    private Provider epgFilterProvider;

    private Provider useCaseProvider;

    private Provider presenterModule;

    private Provider viewModelProvider;

    private DetailsComponentImpl(EpgComponentImpl component, DetailsModule detailsModuleParam) {
      this.component = component;
      initialize(detailsModuleParam);
    }

    private void initialize(final DetailsModule detailsModuleParam) {
      this.moduleProvider = InstanceFactory.create(detailsModuleParam);
      this.schedulersProvider = FragmentPresenterFactory.create(moduleProvider);
      // Only this repository factory and DetailsPresenterModule differ from the listings feed
      // child's wiring.
      this.repositoryFactory = DetailsRepositoryFactory.create(moduleProvider);
      this.dateFormatter = DateFormatter_Factory.create(component.serviceProvider, component.commonProvider);
      this.epgFilterProvider = EpgFilterFactory.create(component.dataSourceProvider);
      this.useCaseProvider = DoubleCheck.provider(UseCaseModule.create(repositoryFactory, component.navigationProvider, component.imageLoaderProvider, dateFormatter, component.commonProvider, epgFilterProvider, component.experimentProvider));
      this.presenterModule = DetailsPresenterModule.create(moduleProvider, useCaseProvider);
      // DoubleCheck keeps one ProgramViewModel per details child across getViewModels() calls.
      this.viewModelProvider = DoubleCheck.provider(ViewModelModule.create(schedulersProvider, presenterModule, component.profileProvider, component.commonProvider));
    }

    @Override
    public void inject(DetailsModule detailsModuleParam) {

    }

    @Override
    public Set getViewModels() {
      return ImmutableSet.of(detailsViewModel());
    }

    private LifecycleObserver detailsViewModel() {
      // DetailsViewModelProvider.create adapts the cached ProgramViewModel into the returned
      // LifecycleObserver.
      return DetailsViewModelProvider.create((ProgramViewModel) viewModelProvider.get());
    }
  }
}
