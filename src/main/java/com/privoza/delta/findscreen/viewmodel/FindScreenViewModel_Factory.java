/*
 * Builds FindScreenViewModel instances. get() asks the DataManager and ErrorMetricsEvent providers
 * for one value each and passes them to newInstance, which calls the constructor. Nothing is
 * cached here, so each get() creates a new view model, and create only stores the two providers.
 */
package com.privoza.delta.findscreen.viewmodel;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.datamanager.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FindScreenViewModel_Factory implements Factory<FindScreenViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  public FindScreenViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  @Override
  public FindScreenViewModel get() {
    // The DataManager provider is queried before the error-metrics provider, matching the
    // constructor's parameter order. A failure in the first means the second is never asked.
    return newInstance(dataManagerProvider.get(), errorMetricsEventProvider.get());
  }

  public static FindScreenViewModel_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new FindScreenViewModel_Factory(dataManagerProvider, errorMetricsEventProvider);
  }

  public static FindScreenViewModel newInstance(DataManager dataManager,
      ErrorMetricsEvent errorMetricsEvent) {
    return new FindScreenViewModel(dataManager, errorMetricsEvent);
  }
}
