/*
 * Builds AnalyticsRecordViewModel objects, giving each one a Lazy over the database provider so
 * that the database is looked up only when the view model first reads it.
 */
package com.valroto.analytics.debug.ui.record;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsRecordViewModel_Factory implements Factory<AnalyticsRecordViewModel> {
  private final Provider roomDataBaseProvider;

  public AnalyticsRecordViewModel_Factory(
          Provider roomDataBaseProvider) {
    this.roomDataBaseProvider = roomDataBaseProvider;
  }

  @Override
  public AnalyticsRecordViewModel get() {
    // DoubleCheck.lazy defers the database lookup until the Lazy's first get, and every later read
    // returns that same value.
    return newInstance(DoubleCheck.lazy(roomDataBaseProvider));
  }

  public static AnalyticsRecordViewModel_Factory create(
          Provider roomDataBaseProvider) {
    return new AnalyticsRecordViewModel_Factory(roomDataBaseProvider);
  }

  public static AnalyticsRecordViewModel newInstance(Lazy roomDataBase) {
    return new AnalyticsRecordViewModel(roomDataBase);
  }
}
