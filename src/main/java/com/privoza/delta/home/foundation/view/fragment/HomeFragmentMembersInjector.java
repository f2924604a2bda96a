/*
 * Sets a HomeFragment's dependencies through static methods that each assign one argument directly
 * to one field. The methods need no order, share no state and do no null checks, so a later call
 * for the same field replaces the earlier value.
 */
package com.privoza.delta.home.foundation.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import collection.ui.MembersInjector;

import app.di5.Supplier;

import com.privoza.delta.ui.cms.HomeRedesignABTestManager;

public abstract class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  public static void injectPresenter(HomeFragment instance, Supplier presenter) {
    instance.presenter = presenter;
  }

  /**
   * Seven of these setters take a raw Supplier, so the compiler cannot tell them apart. The method
   * chosen alone decides which field receives which Supplier.
   */
  public static void injectAdapter(HomeFragment instance, Supplier adapter) {
    instance.adapter = adapter;
  }

  public static void injectRowBinder(HomeFragment instance, Supplier rowBinder) {
    instance.rowBinder = rowBinder;
  }

  public static void injectImageLoader(HomeFragment instance, HomeRedesignABTestManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectScrollState(HomeFragment instance, Supplier scrollState) {
    instance.scrollState = scrollState;
  }

  public static void injectNavigator(HomeFragment instance, Supplier navigator) {
    instance.navigator = navigator;
  }

  public static void injectTracker(HomeFragment instance, Supplier tracker) {
    instance.tracker = tracker;
  }

  public static void injectSessionManager(HomeFragment instance, Supplier sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectLifecycleFactory(HomeFragment instance, ViewModelProvider.Factory lifecycleFactory) {
    instance.lifecycleFactory = lifecycleFactory;
  }

  /**
   * lifecycleFactory and viewModelFactory both take ViewModelProvider.Factory. Each setter writes
   * only its own field, so passing the same object to both is possible but not required.
   */
  public static void injectViewModelFactory(HomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
