/*
 * Dagger factory that derives the player's ClientConfiguration from an MpfConfiguration through
 * MpfModule.Companion.provideClientConfiguration. The bookmark, concurrency monitor, film strip
 * and media loader factories in this package take ClientConfiguration as input, so this factory
 * sits between the MpfConfiguration factory and them. The binding is unscoped: each get() reads
 * the MpfConfiguration provider and calls the module again.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideClientConfigurationFactory implements Factory<ClientConfiguration> {
  private final Provider<MpfConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideClientConfigurationFactory(
      Provider<MpfConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ClientConfiguration get() {
    // Nothing is cached here; whether callers share one ClientConfiguration depends on how the
    // component wraps this factory.
    return provideClientConfiguration(configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideClientConfigurationFactory create(
      Provider<MpfConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideClientConfigurationFactory(configurationProvider);
  }

  public static ClientConfiguration provideClientConfiguration(MpfConfiguration mpfConfiguration) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideClientConfiguration(mpfConfiguration));
  }
}
