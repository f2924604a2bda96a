/*
 * Turns the MpfConfiguration from its provider into a ReceiverConfiguration through
 * MpfModule.Companion.provideReceiverConfiguration, with a non-null check on the result. get()
 * resolves the configuration on each call and then defers to the static method. That method can
 * also be called directly with a configuration already in hand.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MpfModule_Companion_ProvideReceiverConfigurationFactory implements Factory<ReceiverConfiguration> {
  /**
   * Read only inside get(), so the MpfConfiguration is not resolved until a ReceiverConfiguration
   * is actually requested.
   */
  private final Provider<MpfConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideReceiverConfigurationFactory(
      Provider<MpfConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ReceiverConfiguration get() {
    return provideReceiverConfiguration(configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideReceiverConfigurationFactory create(
      Provider<MpfConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideReceiverConfigurationFactory(configurationProvider);
  }

  public static ReceiverConfiguration provideReceiverConfiguration(
      MpfConfiguration configuration) {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideReceiverConfiguration(configuration));
  }
}
