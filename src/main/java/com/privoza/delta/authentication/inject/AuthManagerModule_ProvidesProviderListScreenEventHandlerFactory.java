/*
 * Builds ProviderListScreenEventHandler by calling the static
 * AuthManagerModule.providesProviderListScreenEventHandler. On each call, get() reads the
 * IsD2CApp-qualified Boolean and the DalreRoHelper from their providers and passes them to that
 * method. A null result makes checkNotNullFromProvides throw. The Reusable scope metadata only
 * describes the binding: this class keeps no built handler and returns the result of a fresh call
 * each time.
 */
package com.privoza.delta.authentication.inject;

import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.network.dalrero.DalreRoHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.privoza.delta.common.inject.IsD2CApp")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory implements Factory<ProviderListScreenEventHandler> {
  // Unboxed when get() runs, so a null from this provider fails with NullPointerException before
  // the module method is reached.
  private final Provider<Boolean> isD2CAppProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  public AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory(
      Provider<Boolean> isD2CAppProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider) {
    this.isD2CAppProvider = isD2CAppProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
  }

  @Override
  public ProviderListScreenEventHandler get() {
    return providesProviderListScreenEventHandler(isD2CAppProvider.get(), dalreRoHelperProvider.get());
  }

  // Each call wraps the given providers in a new factory; nothing is shared between calls.
  public static AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory create(
      Provider<Boolean> isD2CAppProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider) {
    return new AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory(isD2CAppProvider, dalreRoHelperProvider);
  }

  public static ProviderListScreenEventHandler providesProviderListScreenEventHandler(
      boolean isD2CApp, DalreRoHelper dalreRoHelper) {
    return Preconditions.checkNotNullFromProvides(AuthManagerModule.providesProviderListScreenEventHandler(isD2CApp, dalreRoHelper));
  }
}
