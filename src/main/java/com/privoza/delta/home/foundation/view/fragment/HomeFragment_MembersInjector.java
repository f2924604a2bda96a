/*
 * Fills the dependency fields of an already constructed HomeFragment through the Dagger
 * MembersInjector contract. The constructor or the static create method stores eight javax.inject
 * providers, one per field. injectMembers later resolves each provider and hands the value to a
 * matching static inject method, which assigns it straight to the fragment's field. Because the
 * static setters take explicit values, a caller can also set a single field without any provider.
 */
package com.privoza.delta.home.foundation.view.fragment;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
@QualifierMetadata
@DaggerGenerated
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * The eight provider fields are final and fixed at construction, so one injector can inject any
   * number of fragments. Each injection asks the providers again rather than reusing values from
   * an earlier fragment.
   */
  private final Provider<HomeViewModel> homeViewModelProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<ReviewPromptPresenter> reviewPromptPresenterProvider;

  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<MaxLifecycleHelper> maxLifecycleHelperProvider;

  private final Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider;

  /**
   * Stores the providers without checking them. A null provider is only noticed when injectMembers
   * calls get on it and throws NullPointerException.
   */
  public HomeFragment_MembersInjector(Provider<HomeViewModel> homeViewModelProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<ReviewPromptPresenter> reviewPromptPresenterProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<MaxLifecycleHelper> maxLifecycleHelperProvider,
      Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider) {
    this.homeViewModelProvider = homeViewModelProvider;
    this.telemetryProvider = telemetryProvider;
    this.reviewPromptPresenterProvider = reviewPromptPresenterProvider;
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.maxLifecycleHelperProvider = maxLifecycleHelperProvider;
    this.homeRedesignABTestManagerProvider = homeRedesignABTestManagerProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor. It adds nothing beyond
   * the new call and returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<ReviewPromptPresenter> reviewPromptPresenterProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<MaxLifecycleHelper> maxLifecycleHelperProvider,
      Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider) {
    return new HomeFragment_MembersInjector(homeViewModelProvider, telemetryProvider, reviewPromptPresenterProvider, reviewPromptInteractorProvider, featureFlagReaderProvider, navigationMetricsFacadeProvider, maxLifecycleHelperProvider, homeRedesignABTestManagerProvider);
  }

  /**
   * Resolves and assigns the eight fields in a fixed order, from homeViewModel through
   * homeRedesignABTestManager. Each provider's get runs just before its assignment, so if one get
   * throws, fields set earlier keep their new values and later ones are left untouched. A null
   * instance fails with NullPointerException at the first assignment, after homeViewModelProvider
   * has already been asked for a value.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectHomeViewModel(instance, homeViewModelProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
    injectReviewPromptPresenter(instance, reviewPromptPresenterProvider.get());
    injectReviewPromptInteractor(instance, reviewPromptInteractorProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
    injectMaxLifecycleHelper(instance, maxLifecycleHelperProvider.get());
    injectHomeRedesignABTestManager(instance, homeRedesignABTestManagerProvider.get());
  }

  /**
   * Each static inject method assigns one field directly, so the fragment's target fields must be
   * visible from this package. The annotation names the exact field that is written. Neither
   * argument is checked, and a null value is stored as it is.
   */
  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.homeViewModel")
  public static void injectHomeViewModel(HomeFragment instance, HomeViewModel homeViewModel) {
    instance.homeViewModel = homeViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.telemetryProvider")
  public static void injectTelemetryProvider(HomeFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }

  /**
   * Like the other setters, this one can be called alone, for example to replace just
   * reviewPromptPresenter on a fragment, and it leaves the other seven fields as they were.
   */
  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.reviewPromptPresenter")
  public static void injectReviewPromptPresenter(HomeFragment instance,
      ReviewPromptPresenter reviewPromptPresenter) {
    instance.reviewPromptPresenter = reviewPromptPresenter;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.reviewPromptInteractor")
  public static void injectReviewPromptInteractor(HomeFragment instance,
      ReviewPromptInteractor reviewPromptInteractor) {
    instance.reviewPromptInteractor = reviewPromptInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.featureFlagReader")
  public static void injectFeatureFlagReader(HomeFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(HomeFragment instance,
      NavigationMetricsFacade navigationMetricsFacade) {
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.maxLifecycleHelper")
  public static void injectMaxLifecycleHelper(HomeFragment instance,
      MaxLifecycleHelper maxLifecycleHelper) {
    instance.maxLifecycleHelper = maxLifecycleHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeFragment.homeRedesignABTestManager")
  public static void injectHomeRedesignABTestManager(HomeFragment instance,
      HomeRedesignABTestManager homeRedesignABTestManager) {
    instance.homeRedesignABTestManager = homeRedesignABTestManager;
  }
}
