/*
 * Supplies an ICastGateway for Dagger by passing the Application from its provider to
 * ChromecastModule.Companion.provideCastGateway on each get(). Nothing is cached in this class.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;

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
    "rawtypes"
})
public final class ChromecastModule_Companion_ProvideCastGatewayFactory implements Factory<ICastGateway> {
  // Application supplier, read once per get().
  private final Provider<Application> contextProvider;

  public ChromecastModule_Companion_ProvideCastGatewayFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ICastGateway get() {
    return provideCastGateway(contextProvider.get());
  }

  public static ChromecastModule_Companion_ProvideCastGatewayFactory create(
      Provider<Application> contextProvider) {
    return new ChromecastModule_Companion_ProvideCastGatewayFactory(contextProvider);
  }

  public static ICastGateway provideCastGateway(Application context) {
    // Static form for callers already holding the Application; a null from the module method makes
    // checkNotNullFromProvides throw instead of returning it.
    return Preconditions.checkNotNullFromProvides(ChromecastModule.Companion.provideCastGateway(context));
  }
}
