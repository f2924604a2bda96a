/*
 * Sets the dependencies of a HomeCategoryFragment through static methods, each assigning its
 * argument directly to one fragment field. The methods are independent and unordered, and none
 * validates its argument, so null is stored as given. The field names do not determine what is
 * stored; each field receives the type of its own parameter.
 */
package com.privoza.delta.home.foundation.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent;

import screenload.ScreenLoadTracker;

import telemetry.PageLoadTimer;

import app.home.HomeCategoryAdapterFactory;

import app.collection.HomeScreenViewModel;

import app.di6.ViewHost;

import playback.VideoSessionInteractor;

import app.home.collection2.LazyLoadingChangeDetector;

import com.privoza.delta.ui.cms.HomeRedesignABTestManager;

import collection.ui.MembersInjector;

import app.di5.Supplier;

public abstract class BaseHomeFragmentMembersInjector implements MembersInjector<HomeCategoryFragment> {
  public static void injectPresenterFactory(HomeCategoryFragment instance,
      HomeCategoryAdapterFactory.Creator presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  /**
   * Supplier is used raw, so no element type is checked here. The caller must supply the Supplier
   * that the field's readers expect.
   */
  public static void injectAdapterFactory(HomeCategoryFragment instance, Supplier adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  /**
   * The field named viewModelFactory receives a ScreenLoadTracker; the type comes from this
   * parameter.
   */
  public static void injectViewModelFactory(HomeCategoryFragment instance,
      ScreenLoadTracker viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(HomeCategoryFragment instance, HomeScreenViewModel analytics) {
    instance.analytics = analytics;
  }

  public static void injectRouter(HomeCategoryFragment instance, LazyLoadingChangeDetector router) {
    instance.router = router;
  }

  public static void injectImageLoader(HomeCategoryFragment instance,
      HomeRedesignABTestManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSessionManager(HomeCategoryFragment instance,
      SwipingMetricsEvent sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectConfigProvider(HomeCategoryFragment instance,
      PageLoadTimer configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectPreferences(HomeCategoryFragment instance,
      VideoSessionInteractor preferences) {
    instance.preferences = preferences;
  }

  /**
   * This is the androidx ViewModelProvider.Factory, and it goes to the lifecycleFactory field. No
   * other setter in this class writes that field.
   */
  public static void injectLifecycleFactory(HomeCategoryFragment instance,
      ViewModelProvider.Factory lifecycleFactory) {
    instance.lifecycleFactory = lifecycleFactory;
  }

  public static void injectTracker(HomeCategoryFragment instance, ViewHost tracker) {
    instance.tracker = tracker;
  }
}
