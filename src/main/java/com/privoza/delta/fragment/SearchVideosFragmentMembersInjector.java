/*
 * Sets a SearchVideosFragment's dependencies by assigning each argument directly to the fragment
 * field of the same name. The fields must be visible from this package. The static methods share
 * no state and need no call order, and each call overwrites whatever that field held before.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.common.StringProvider;
import com.google.gson.Gson;

import config.mapping.ConfigRepository;

import app.content2.DataManager;

import searchdata.SearchRepository;

import collection.ui.MembersInjector;

import app.tracking3.SearchEventHandler;

import playback.VideoSessionInteractor;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import app.click.CompositeAnalyticsReporter;

import garsanor.SearchPerformanceLogger;

public abstract class SearchVideosFragmentMembersInjector implements MembersInjector<SearchVideosFragment> {
  /**
   * The parameter type decides what is stored: the field named trackingService receives a
   * DataManager, so callers pass a DataManager here.
   */
  public static void injectTrackingService(SearchVideosFragment instance, DataManager trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectNavigator(SearchVideosFragment instance, ConfigRepository navigator) {
    instance.navigator = navigator;
  }

  public static void injectConfigProvider(SearchVideosFragment instance, FeatureFlagReader configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectGson(SearchVideosFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectImageLoader(SearchVideosFragment instance, CompositeAnalyticsReporter imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSearchRepository(SearchVideosFragment instance, SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectSessionManager(SearchVideosFragment instance, SearchEventHandler sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * No null check is made, so passing null stores null in the field.
   */
  public static void injectDispatcherProvider(SearchVideosFragment instance, SearchPerformanceLogger dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectPreferences(SearchVideosFragment instance, StringProvider preferences) {
    instance.preferences = preferences;
  }

  /**
   * The field named viewModelFactory is typed by this parameter and receives a
   * VideoSessionInteractor.
   */
  public static void injectViewModelFactory(SearchVideosFragment instance, VideoSessionInteractor viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
