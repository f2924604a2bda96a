/*
 * Builds EpgListingsFeedViewModel objects for Dagger from thirteen providers: the grid item
 * source, strings, dates, data, configuration, schedulers, the EPG and main view models, a
 * multi-channel flag, reminders, notification metrics, the TorleRio facade and feature flags. The
 * constructor and create only store these providers, so no dependency is resolved until get()
 * runs. get() then reads every provider once and hands the values, in constructor order, to
 * newInstance, which calls the view model constructor.
 */
package com.privoza.delta.epg.listingsfeed;

import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.profile.ProfileRemindersInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class EpgListingsFeedViewModel_Factory implements Factory<EpgListingsFeedViewModel> {
  private final Provider<EgpGridVideoItemProvider> epgItemProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The parent EpgViewModel arrives through a provider like any other dependency; this factory
   * adds no scoping or caching of its own.
   */
  private final Provider<EpgViewModel> epgViewModelProvider;

  /**
   * Boxed multi-channel flag. It is unboxed when passed to newInstance, so a provider that
   * returned null would throw NullPointerException inside get().
   */
  private final Provider<Boolean> multiChannelModeProvider;

  private final Provider<ProfileRemindersInteractor> remindersInteractorProvider;

  private final Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Stores the providers without calling any of them, which defers every resolution to get().
   */
  public EpgListingsFeedViewModel_Factory(Provider<EgpGridVideoItemProvider> epgItemProvider,
      Provider<StringProvider> stringProvider, Provider<DateProvider> dateProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<EpgViewModel> epgViewModelProvider,
      Provider<Boolean> multiChannelModeProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.epgItemProvider = epgItemProvider;
    this.stringProvider = stringProvider;
    this.dateProvider = dateProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.epgViewModelProvider = epgViewModelProvider;
    this.multiChannelModeProvider = multiChannelModeProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.notificationStatusMetricsFacadeProvider = notificationStatusMetricsFacadeProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public EpgListingsFeedViewModel get() {
    // Providers are read left to right in constructor order. If one throws, the later ones are not
    // called and no view model is built. Each call creates a new EpgListingsFeedViewModel.
    return newInstance(epgItemProvider.get(), stringProvider.get(), dateProvider.get(), dataManagerProvider.get(), dcgConfigRepositoryProvider.get(), schedulerProvider.get(), epgViewModelProvider.get(), multiChannelModeProvider.get(), remindersInteractorProvider.get(), notificationStatusMetricsFacadeProvider.get(), mainViewModelProvider.get(), torleRioFacadeProvider.get(), featureFlagReaderProvider.get());
  }

  /**
   * Static entry point a component uses to wire the factory; it does the same as calling the
   * constructor.
   */
  public static EpgListingsFeedViewModel_Factory create(
      Provider<EgpGridVideoItemProvider> epgItemProvider, Provider<StringProvider> stringProvider,
      Provider<DateProvider> dateProvider, Provider<DataManager> dataManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<EpgViewModel> epgViewModelProvider,
      Provider<Boolean> multiChannelModeProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new EpgListingsFeedViewModel_Factory(epgItemProvider, stringProvider, dateProvider, dataManagerProvider, dcgConfigRepositoryProvider, schedulerProvider, epgViewModelProvider, multiChannelModeProvider, remindersInteractorProvider, notificationStatusMetricsFacadeProvider, mainViewModelProvider, torleRioFacadeProvider, featureFlagReaderProvider);
  }

  /**
   * Takes values that are already resolved, so code outside Dagger can build the view model
   * directly. multiChannelMode is a primitive here, unlike the Provider<Boolean> field.
   */
  public static EpgListingsFeedViewModel newInstance(EgpGridVideoItemProvider epgItemProvider,
      StringProvider stringProvider, DateProvider dateProvider, DataManager dataManager,
      DcgConfigRepository dcgConfigRepository, SchedulerProvider schedulerProvider,
      EpgViewModel epgViewModel, boolean multiChannelMode,
      ProfileRemindersInteractor remindersInteractor,
      NotificationStatusMetricsFacade notificationStatusMetricsFacade,
      MainViewModel mainViewModel, TorleRioFacade torleRioFacade,
      FeatureFlagReader featureFlagReader) {
    return new EpgListingsFeedViewModel(epgItemProvider, stringProvider, dateProvider, dataManager, dcgConfigRepository, schedulerProvider, epgViewModel, multiChannelMode, remindersInteractor, notificationStatusMetricsFacade, mainViewModel, torleRioFacade, featureFlagReader);
  }
}
