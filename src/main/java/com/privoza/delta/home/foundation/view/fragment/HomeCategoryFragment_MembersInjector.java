/*
 * Fills the twenty injected fields of an existing HomeCategoryFragment, among them its view model,
 * metrics facades, feature flag reader, scheduling source and video session interactor. The
 * constructor or create stores one Provider per field. injectMembers walks them in a fixed order,
 * resolving each provider and handing the value to a static setter that writes exactly one field.
 * The injector never creates the fragment; it only assigns into the instance it is given. Each
 * static setter can also be called alone to set one field.
 */
package com.privoza.delta.home.foundation.view.fragment;

import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.dorranex.DorraNexManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.collection.HomeScreenViewModel;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * There is no scope metadata here. A members injector keeps no object of its own to share; it only
 * assigns into the fragment passed in.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragment_MembersInjector implements MembersInjector<HomeCategoryFragment> {
  // The field order is repeated in the constructor, create, injectMembers and the static setters.
  // Keep all of them in step when adding or removing a dependency.
  private final Provider<HomeScreenViewModel> homeCategoryViewModelProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<StartupMetricsFacade> startupMetricsFacadeProvider;

  // Despite its name, this field is a Provider. Its get returns the StringProvider that is stored
  // in the fragment field of the same name.
  private final Provider<StringProvider> stringProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  private final Provider<ABHelper> abHelperProvider;

  // This is a Provider of SchedulerProvider. The fragment receives the resolved SchedulerProvider,
  // not this provider.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<DorraNexManager> dorraNexManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  private final Provider<ProfileRemindersInteractor> remindersInteractorProvider;

  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  // The ABHelper and the HomeRedesignABTestManager come from separate providers, and each is
  // resolved independently on every injection.
  private final Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider;

  private final Provider<BannerMetricsFacade> bannerMetricsFacadeProvider;

  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  public HomeCategoryFragment_MembersInjector(
      Provider<HomeScreenViewModel> homeCategoryViewModelProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<StartupMetricsFacade> startupMetricsFacadeProvider,
      Provider<StringProvider> stringProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ABHelper> abHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<DorraNexManager> dorraNexManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider,
      Provider<BannerMetricsFacade> bannerMetricsFacadeProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider) {
    // These are plain assignments, and the providers stay unresolved. Nothing is created until
    // injectMembers runs, so one injector can fill many fragments. Null providers are not checked
    // here; they only fail once injectMembers calls get on them.
    this.homeCategoryViewModelProvider = homeCategoryViewModelProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.startupMetricsFacadeProvider = startupMetricsFacadeProvider;
    this.stringProvider = stringProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.abHelperProvider = abHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.dorraNexManagerProvider = dorraNexManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.homeRedesignABTestManagerProvider = homeRedesignABTestManagerProvider;
    this.bannerMetricsFacadeProvider = bannerMetricsFacadeProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
  }

  // This returns the interface type, so callers depend only on injectMembers. All twenty providers
  // are forwarded positionally to the constructor. Each has a distinct type, so a misordered
  // argument is a compile error.
  public static MembersInjector<HomeCategoryFragment> create(
      Provider<HomeScreenViewModel> homeCategoryViewModelProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<StartupMetricsFacade> startupMetricsFacadeProvider,
      Provider<StringProvider> stringProvider, Provider<DateFormatter> dateFormatterProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ABHelper> abHelperProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<DorraNexManager> dorraNexManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider,
      Provider<BannerMetricsFacade> bannerMetricsFacadeProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider) {
    return new HomeCategoryFragment_MembersInjector(homeCategoryViewModelProvider, torleRioFacadeProvider, navigationMetricsFacadeProvider, startupMetricsFacadeProvider, stringProvider, dateFormatterProvider, streamMediaAdapterProvider, abHelperProvider, schedulerProvider, featureFlagReaderProvider, dorraNexManagerProvider, dcgConfigRepositoryProvider, videoSessionInteractorProvider, frontDoorPluginProvider, accessibilityHelperProvider, remindersInteractorProvider, viewTreeNodeProvider, homeRedesignABTestManagerProvider, bannerMetricsFacadeProvider, homeAnalyticsProvider);
  }

  // Each provider's get runs once per call, in the order below. If one get or assignment throws,
  // the fields set earlier keep their new values and the later ones stay as they were; there is no
  // rollback.
  @Override
  public void injectMembers(HomeCategoryFragment instance) {
    // Arguments are evaluated before the setter body runs. With a null instance, the view model
    // provider is therefore still resolved, and only then does the first assignment throw
    // NullPointerException.
    injectHomeCategoryViewModel(instance, homeCategoryViewModelProvider.get());
    injectTorleRioFacade(instance, torleRioFacadeProvider.get());
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
    injectStartupMetricsFacade(instance, startupMetricsFacadeProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectDateFormatter(instance, dateFormatterProvider.get());
    injectStreamMediaAdapter(instance, streamMediaAdapterProvider.get());
    injectAbHelper(instance, abHelperProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectDorraNexManager(instance, dorraNexManagerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    // Whether two injected fragments share an object depends only on what each provider returns.
    // This code does not reuse a resolved value across calls.
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectAccessibilityHelper(instance, accessibilityHelperProvider.get());
    injectRemindersInteractor(instance, remindersInteractorProvider.get());
    injectViewTreeNode(instance, viewTreeNodeProvider.get());
    injectHomeRedesignABTestManager(instance, homeRedesignABTestManagerProvider.get());
    injectBannerMetricsFacade(instance, bannerMetricsFacadeProvider.get());
    // This is the last step. Once it returns, all twenty fields hold values resolved during this
    // call.
    injectHomeAnalytics(instance, homeAnalyticsProvider.get());
  }

  // InjectedFieldSignature records the fully qualified field that this setter writes. The
  // assignment reaches the field directly, so the field must not be private for this class to
  // compile.
  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.homeCategoryViewModel")
  public static void injectHomeCategoryViewModel(HomeCategoryFragment instance,
      HomeScreenViewModel homeCategoryViewModel) {
    // This is a plain assignment. A second injection overwrites the earlier value, and a null
    // returned by a provider is stored as is.
    instance.homeCategoryViewModel = homeCategoryViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.torleRioFacade")
  public static void injectTorleRioFacade(HomeCategoryFragment instance,
      TorleRioFacade torleRioFacade) {
    instance.torleRioFacade = torleRioFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(HomeCategoryFragment instance,
      NavigationMetricsFacade navigationMetricsFacade) {
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.startupMetricsFacade")
  public static void injectStartupMetricsFacade(HomeCategoryFragment instance,
      StartupMetricsFacade startupMetricsFacade) {
    instance.startupMetricsFacade = startupMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.stringProvider")
  public static void injectStringProvider(HomeCategoryFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.dateFormatter")
  public static void injectDateFormatter(HomeCategoryFragment instance,
      DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.streamMediaAdapter")
  public static void injectStreamMediaAdapter(HomeCategoryFragment instance,
      StreamMediaAdapter streamMediaAdapter) {
    instance.streamMediaAdapter = streamMediaAdapter;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.abHelper")
  public static void injectAbHelper(HomeCategoryFragment instance, ABHelper abHelper) {
    instance.abHelper = abHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.schedulerProvider")
  public static void injectSchedulerProvider(HomeCategoryFragment instance,
      SchedulerProvider schedulerProvider) {
    // The fragment field of the same name receives the SchedulerProvider resolved from the
    // provider field, not the Provider wrapper.
    instance.schedulerProvider = schedulerProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.featureFlagReader")
  public static void injectFeatureFlagReader(HomeCategoryFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.dorraNexManager")
  public static void injectDorraNexManager(HomeCategoryFragment instance,
      DorraNexManager dorraNexManager) {
    instance.dorraNexManager = dorraNexManager;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(HomeCategoryFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(HomeCategoryFragment instance,
      VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.frontDoorPlugin")
  public static void injectFrontDoorPlugin(HomeCategoryFragment instance,
      FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.accessibilityHelper")
  public static void injectAccessibilityHelper(HomeCategoryFragment instance,
      AccessibilityHelper accessibilityHelper) {
    instance.accessibilityHelper = accessibilityHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.remindersInteractor")
  public static void injectRemindersInteractor(HomeCategoryFragment instance,
      ProfileRemindersInteractor remindersInteractor) {
    instance.remindersInteractor = remindersInteractor;
  }

  // This setter can be called on its own to replace only the viewTreeNode field, leaving the other
  // nineteen untouched.
  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.viewTreeNode")
  public static void injectViewTreeNode(HomeCategoryFragment instance, ViewTreeNode viewTreeNode) {
    instance.viewTreeNode = viewTreeNode;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.homeRedesignABTestManager")
  public static void injectHomeRedesignABTestManager(HomeCategoryFragment instance,
      HomeRedesignABTestManager homeRedesignABTestManager) {
    instance.homeRedesignABTestManager = homeRedesignABTestManager;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.bannerMetricsFacade")
  public static void injectBannerMetricsFacade(HomeCategoryFragment instance,
      BannerMetricsFacade bannerMetricsFacade) {
    instance.bannerMetricsFacade = bannerMetricsFacade;
  }

  // This is the final setter in the sequence. A new dependency needs another field, constructor
  // and create parameter, injectMembers call, and setter with its own InjectedFieldSignature.
  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.homeAnalytics")
  public static void injectHomeAnalytics(HomeCategoryFragment instance, HomeAnalytics homeAnalytics) {
    instance.homeAnalytics = homeAnalytics;
  }
}
