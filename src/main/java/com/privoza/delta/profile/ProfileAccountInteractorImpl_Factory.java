/*
 * Builds ProfileAccountInteractorImpl for Dagger from ten providers: account state, device id, the
 * profile API wrapper, token and discovery-login interactors, the Application, feature flags,
 * shared-preferences persistence, zennonex parameters and a CCPA helper. get() resolves two of
 * them straight away, the initial account Single and the Application. It wraps the other eight in
 * DoubleCheck.lazy, so each is created only when the interactor first asks for it. The metadata
 * records application scope and two qualifiers, but this factory caches nothing: each get() calls
 * the constructor again.
 */
package com.privoza.delta.profile;

import android.app.Application;

import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.zennonex.ZennonexParamsProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * The scope and qualifier names are read as metadata only. Nothing in this class enforces a single
 * instance or checks qualifiers.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata({
    "com.privoza.delta.common.inject.InitialState",
    "com.privoza.delta.common.inject.DeviceId"
})
@DaggerGenerated
public final class ProfileAccountInteractorImpl_Factory implements Factory<ProfileAccountInteractorImpl> {
  // get() takes this Single directly rather than through Lazy, so it is obtained whenever an
  // interactor is built.
  private final Provider<Single<ProfileAccount>> initialAccountStateObservableProvider;

  // get() wraps this in Lazy, so the String is produced only on the interactor's first Lazy.get()
  // and then reused by that interactor.
  private final Provider<String> deviceIdProvider;

  private final Provider<VelsaVioProfileApiRxWrapper> profileApiProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  // get() resolves this eagerly, together with the initial account state. Every other provider is
  // deferred.
  private final Provider<Application> contextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ProfileSharedPrefsPersistence> profileSharedPrefsProvider;

  private final Provider<ZennonexParamsProvider> zennonexParamsProvider;

  private final Provider<RemoteCCPAHelper> remoteCCPAHelperProvider;

  // Only stores the providers and calls none of them, so creating the factory creates no
  // dependency.
  public ProfileAccountInteractorImpl_Factory(
      Provider<Single<ProfileAccount>> initialAccountStateObservableProvider,
      Provider<String> deviceIdProvider,
      Provider<VelsaVioProfileApiRxWrapper> profileApiProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<Application> contextProvider, Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileSharedPrefsPersistence> profileSharedPrefsProvider,
      Provider<ZennonexParamsProvider> zennonexParamsProvider,
      Provider<RemoteCCPAHelper> remoteCCPAHelperProvider) {
    this.initialAccountStateObservableProvider = initialAccountStateObservableProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.profileApiProvider = profileApiProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.contextProvider = contextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.profileSharedPrefsProvider = profileSharedPrefsProvider;
    this.zennonexParamsProvider = zennonexParamsProvider;
    this.remoteCCPAHelperProvider = remoteCCPAHelperProvider;
  }

  @Override
  public ProfileAccountInteractorImpl get() {
    // Argument order must match the constructor exactly. Positions one and six take resolved
    // values; positions two to five and seven to ten take Lazy wrappers. If one of the two eager
    // providers throws, construction aborts here. A failure in a lazy provider surfaces later, on
    // its first use inside the interactor.
    return newInstance(initialAccountStateObservableProvider.get(), DoubleCheck.lazy(deviceIdProvider), DoubleCheck.lazy(profileApiProvider), DoubleCheck.lazy(accessTokenInteractorProvider), DoubleCheck.lazy(discoveryLoginStatusInteractorProvider), contextProvider.get(), DoubleCheck.lazy(featureFlagReaderProvider), DoubleCheck.lazy(profileSharedPrefsProvider), DoubleCheck.lazy(zennonexParamsProvider), DoubleCheck.lazy(remoteCCPAHelperProvider));
  }

  // Static entry for wiring code, equivalent to calling the constructor with the same ten
  // providers.
  public static ProfileAccountInteractorImpl_Factory create(
      Provider<Single<ProfileAccount>> initialAccountStateObservableProvider,
      Provider<String> deviceIdProvider, Provider<VelsaVioProfileApiRxWrapper> profileApiProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<Application> contextProvider, Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileSharedPrefsPersistence> profileSharedPrefsProvider,
      Provider<ZennonexParamsProvider> zennonexParamsProvider,
      Provider<RemoteCCPAHelper> remoteCCPAHelperProvider) {
    return new ProfileAccountInteractorImpl_Factory(initialAccountStateObservableProvider, deviceIdProvider, profileApiProvider, accessTokenInteractorProvider, discoveryLoginStatusInteractorProvider, contextProvider, featureFlagReaderProvider, profileSharedPrefsProvider, zennonexParamsProvider, remoteCCPAHelperProvider);
  }

  // Lets a caller that already holds the resolved values and Lazy handles build the interactor
  // without any Provider.
  public static ProfileAccountInteractorImpl newInstance(
      Single<ProfileAccount> initialAccountStateObservable, Lazy<String> deviceIdProvider,
      Lazy<VelsaVioProfileApiRxWrapper> profileApiProvider,
      Lazy<AccessTokenInteractor> accessTokenInteractorProvider,
      Lazy<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Application contextProvider, Lazy<FeatureFlagReader> featureFlagReaderProvider,
      Lazy<ProfileSharedPrefsPersistence> profileSharedPrefsProvider,
      Lazy<ZennonexParamsProvider> zennonexParamsProvider, Lazy<RemoteCCPAHelper> remoteCCPAHelperProvider) {
    return new ProfileAccountInteractorImpl(initialAccountStateObservable, deviceIdProvider, profileApiProvider, accessTokenInteractorProvider, discoveryLoginStatusInteractorProvider, contextProvider, featureFlagReaderProvider, profileSharedPrefsProvider, zennonexParamsProvider, remoteCCPAHelperProvider);
  }
}
