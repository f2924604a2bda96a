/*
 * Assembles the billing object graph. A Builder collects four parent components, and build()
 * checks each one before creating GoogleBillingComponentImpl, whose initialize wires a chain of
 * providers once. Small adapter providers reach the parent components on demand; those feed
 * IapRepositoryImpl, which is cached in a DoubleCheck, and the repository feeds IapInteractorImpl
 * together with error metrics and shared preferences, also cached. getIapInteractor returns that
 * single cached interactor, while getIapConnectionManager wraps it in a new IapConnectionManager
 * on each call. The repository and interactor are built only when a getter first asks for them.
 */
package com.privoza.delta.googlebilling.inject;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.googlebilling.helper.IAPHelper;
import com.privoza.delta.googlebilling.helper.IAPHelper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.FoxBillingStatusCodeMapper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.IApSkuDetailsMapper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper;
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper_Factory_Impl;
import com.privoza.delta.googlebilling.integration.mapper.IapPurchaseDetailsMapper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.PurchaseSubscriptionStatusMapper_Factory;
import com.privoza.delta.googlebilling.integration.repository.IapInteractorImpl;
import com.privoza.delta.googlebilling.integration.repository.IapInteractorImpl_Factory;
import com.privoza.delta.googlebilling.integration.repository.IapRepositoryImpl;
import com.privoza.delta.googlebilling.integration.repository.IapRepositoryImpl_Factory;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerGoogleBillingComponent {
  private DaggerGoogleBillingComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds only providers; the constructor runs initialize, so both getters can rely on every field
   * being set.
   */
  private static final class GoogleBillingComponentImpl implements GoogleBillingComponent {
    private final GoogleBillingComponentImpl googleBillingComponentImpl = this;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<IAPHelper> iAPHelperProvider;

    private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;

    private Provider<VelsaVioIapApiCoroutineInterface> getVelsaVioIapInterfaceProvider;

    private IapFoxGoogleCallbackMapper_Factory iapFoxGoogleCallbackMapperProvider;

    private Provider<IapFoxGoogleCallbackMapper.Factory> factoryProvider;

    private Provider<IapRepositoryImpl> iapRepositoryImplProvider;

    private Provider<IapInteractor> bindRIAPRepositoryImplProvider;

    private Provider<ErrorMetricsEvent> getErrorMetricsEventProvider;

    private Provider<SharedPreferences> getSharedPreferencesProvider;

    private Provider<IapInteractorImpl> iapInteractorImplProvider;

    private Provider<IapInteractor> bindIapInteractorImplProvider;

    /**
     * The four components are taken in the same order the Builder passes them.
     */
    private GoogleBillingComponentImpl(CommonComponent commonComponentParam,
        ConfigComponent configComponentParam, IapSdkProviderComponent iapSdkProviderComponentParam,
        AnalyticsComponent analyticsComponentParam) {
      initialize(commonComponentParam, configComponentParam, iapSdkProviderComponentParam, analyticsComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommonComponent commonComponentParam,
        final ConfigComponent configComponentParam,
        final IapSdkProviderComponent iapSdkProviderComponentParam,
        final AnalyticsComponent analyticsComponentParam) {
      // Assignment order matters: each factory below captures the provider fields that already
      // hold values, and moving a line above the field it reads would pass null into that factory.
      this.getJsonParserProvider = new GetJsonParserProvider(commonComponentParam);
      // IAPHelper is not cached, so each get() on this provider builds a new helper with a
      // JsonParser fetched anew from CommonComponent.
      this.iAPHelperProvider = IAPHelper_Factory.create(getJsonParserProvider);
      this.getCoroutineDispatcherProvider = new GetCoroutineDispatcherProviderProvider(commonComponentParam);
      this.getVelsaVioIapInterfaceProvider = new GetVelsaVioIapInterfaceProvider(configComponentParam);
      // This factory is given a status-code mapper factory of its own, separate from the one later
      // passed straight to the repository.
      this.iapFoxGoogleCallbackMapperProvider = IapFoxGoogleCallbackMapper_Factory.create(FoxBillingStatusCodeMapper_Factory.create());
      // The repository receives this provider of IapFoxGoogleCallbackMapper.Factory, built around
      // the mapper factory, rather than a ready mapper.
      this.factoryProvider = IapFoxGoogleCallbackMapper_Factory_Impl.create(iapFoxGoogleCallbackMapperProvider);
      // Eight providers whose order must match IapRepositoryImpl_Factory.create.
      // FoxBillingStatusCodeMapper_Factory.create() is called again here, so the repository and
      // the callback mapper each hold their own factory reference.
      this.iapRepositoryImplProvider = IapRepositoryImpl_Factory.create(iAPHelperProvider, getCoroutineDispatcherProvider, getVelsaVioIapInterfaceProvider, PurchaseSubscriptionStatusMapper_Factory.create(), factoryProvider, FoxBillingStatusCodeMapper_Factory.create(), IApSkuDetailsMapper_Factory.create(), IapPurchaseDetailsMapper_Factory.create());
      // DoubleCheck makes the first get() build the repository and every later get() return that
      // same object. The raw cast only changes the generic type the interactor factory sees.
      this.bindRIAPRepositoryImplProvider = DoubleCheck.provider((Provider) iapRepositoryImplProvider);
      this.getErrorMetricsEventProvider = new GetErrorMetricsEventProvider(analyticsComponentParam);
      this.getSharedPreferencesProvider = new GetSharedPreferencesProvider(commonComponentParam);
      // The interactor factory reads the cached repository, so every interactor it builds shares
      // one IapRepositoryImpl.
      this.iapInteractorImplProvider = IapInteractorImpl_Factory.create(bindRIAPRepositoryImplProvider, getErrorMetricsEventProvider, getSharedPreferencesProvider);
      // A second cache: for the lifetime of this component, both getters work with the same
      // IapInteractorImpl.
      this.bindIapInteractorImplProvider = DoubleCheck.provider((Provider) iapInteractorImplProvider);
    }

    @Override
    public IapInteractor getIapInteractor() {
      return bindIapInteractorImplProvider.get();
    }

    @Override
    public IapConnectionManager getIapConnectionManager() {
      // Returns a new IapConnectionManager on each call, all wrapping the one cached interactor.
      // Callers that need a single manager must keep the returned object.
      return new IapConnectionManager(bindIapInteractorImplProvider.get());
    }

    /**
     * Asks CommonComponent on every get() rather than caching, so the parent component's own
     * scoping decides whether the JsonParser is shared.
     */
    private static final class GetJsonParserProvider implements Provider<JsonParser> {
      private final CommonComponent commonComponent;

      GetJsonParserProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public JsonParser get() {
        // checkNotNullFromComponent throws NullPointerException if the parent component returns
        // null.
        return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
      }
    }

    private static final class GetCoroutineDispatcherProviderProvider implements Provider<CoroutineDispatcherProvider> {
      private final CommonComponent commonComponent;

      GetCoroutineDispatcherProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public CoroutineDispatcherProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider());
      }
    }

    private static final class GetVelsaVioIapInterfaceProvider implements Provider<VelsaVioIapApiCoroutineInterface> {
      private final ConfigComponent configComponent;

      GetVelsaVioIapInterfaceProvider(ConfigComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public VelsaVioIapApiCoroutineInterface get() {
        // This interface comes from ConfigComponent, not CommonComponent, so the repository cannot
        // be built without the config component supplied to the Builder.
        return Preconditions.checkNotNullFromComponent(configComponent.getVelsaVioIapInterface());
      }
    }

    private static final class GetErrorMetricsEventProvider implements Provider<ErrorMetricsEvent> {
      private final AnalyticsComponent analyticsComponent;

      GetErrorMetricsEventProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public ErrorMetricsEvent get() {
        // Metrics come from AnalyticsComponent and are looked up again on every request from the
        // interactor factory.
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent());
      }
    }

    private static final class GetSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CommonComponent commonComponent;

      GetSharedPreferencesProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SharedPreferences get() {
        // Preferences are fetched from CommonComponent each time; the parent decides whether the
        // same SharedPreferences object comes back.
        return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
      }
    }
  }

  /**
   * Collects the four parent components. Each setter throws NullPointerException on null, and
   * calling a setter again overwrites the earlier value.
   */
  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private IapSdkProviderComponent iapSdkProviderComponent;

    private AnalyticsComponent analyticsComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder iapSdkProviderComponent(IapSdkProviderComponent iapSdkProviderComponent) {
      this.iapSdkProviderComponent = Preconditions.checkNotNull(iapSdkProviderComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if any of the four setters was never
     * called; all four are required.
     */
    public GoogleBillingComponent build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(iapSdkProviderComponent, IapSdkProviderComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      // Each build() creates an independent component with its own caches, so two builds yield two
      // different interactors and repositories.
      return new GoogleBillingComponentImpl(commonComponent, configComponent, iapSdkProviderComponent, analyticsComponent);
    }
  }
}
