/*
 * Dagger factory for RelayingCastEventSource, which MpfModule.Companion.provideCastEventSource
 * builds with no inputs. Because the factory has no dependencies, create() returns one shared
 * factory instead of building a new one. The ApplicationScope in @ScopeMetadata is only metadata
 * for the component, and get() itself calls the module method on every call.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideCastEventSourceFactory implements Factory<RelayingCastEventSource> {
  @Override
  public RelayingCastEventSource get() {
    return provideCastEventSource();
  }

  public static MpfModule_Companion_ProvideCastEventSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RelayingCastEventSource provideCastEventSource() {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideCastEventSource());
  }

  // The JVM initializes this holder class once, on the first call to create(), so INSTANCE is
  // built lazily and shared by every caller.
  private static final class InstanceHolder {
    private static final MpfModule_Companion_ProvideCastEventSourceFactory INSTANCE = new MpfModule_Companion_ProvideCastEventSourceFactory();
  }
}
