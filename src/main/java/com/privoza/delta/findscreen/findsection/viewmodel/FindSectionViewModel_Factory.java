/*
 * Builds FindSectionViewModel instances from four providers. get() pulls one value from each
 * provider in constructor order and hands them to newInstance, which calls the constructor. create
 * only wraps the providers. newInstance lets a caller that already holds the values build the view
 * model without providers. The factory keeps no view model of its own, so every get() call yields
 * a new one.
 */
package com.privoza.delta.findscreen.findsection.viewmodel;

import android.os.Bundle;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FindSectionViewModel_Factory implements Factory<FindSectionViewModel> {
  private final Provider<Bundle> savedStateBundleProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Holds a provider of the Single itself. Nothing here subscribes to it, so the view model
   * receives an unsubscribed source and decides when the NetworkManager is obtained.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  public FindSectionViewModel_Factory(Provider<Bundle> savedStateBundleProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.savedStateBundleProvider = savedStateBundleProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  @Override
  public FindSectionViewModel get() {
    // Each provider is queried once per call, left to right. If one throws, the later providers
    // are not queried and no view model is built.
    return newInstance(savedStateBundleProvider.get(), dataManagerProvider.get(), networkManagerProvider.get(), errorMetricsEventProvider.get());
  }

  public static FindSectionViewModel_Factory create(
      Provider<Bundle> savedStateBundleProvider, Provider<DataManager> dataManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new FindSectionViewModel_Factory(savedStateBundleProvider, dataManagerProvider, networkManagerProvider, errorMetricsEventProvider);
  }

  public static FindSectionViewModel newInstance(Bundle savedStateBundle, DataManager dataManager,
      Single<NetworkManager> networkManager, ErrorMetricsEvent errorMetricsEvent) {
    return new FindSectionViewModel(savedStateBundle, dataManager, networkManager, errorMetricsEvent);
  }
}
