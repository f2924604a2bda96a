/*
 * Builds EpgProgressTimerImpl objects for Dagger. get() asks the DateProvider provider for a value
 * at call time and hands it to newInstance, which runs the constructor, so each call returns a new
 * timer.
 */
package com.privoza.delta.epg.channels;

import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgProgressTimerImpl_Factory implements Factory<EpgProgressTimerImpl> {
  private final Provider<DateProvider> dateProvider;

  public EpgProgressTimerImpl_Factory(Provider<DateProvider> dateProvider) {
    this.dateProvider = dateProvider;
  }

  @Override
  public EpgProgressTimerImpl get() {
    // The DateProvider is fetched on every call rather than held, so each timer gets whatever that
    // binding yields at that moment.
    return newInstance(dateProvider.get());
  }

  public static EpgProgressTimerImpl_Factory create(Provider<DateProvider> dateProvider) {
    return new EpgProgressTimerImpl_Factory(dateProvider);
  }

  public static EpgProgressTimerImpl newInstance(DateProvider dateProvider) {
    return new EpgProgressTimerImpl(dateProvider);
  }
}
