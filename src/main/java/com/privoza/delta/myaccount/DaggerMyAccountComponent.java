package com.privoza.delta.myaccount;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import accountlink.AccountLinker;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import analytics.CampaignTracker;
import app.account.AuthService;
import app.analytics.segment.UserProfileMetricsFacade;
import app.config5.CcpaConfigProvider;
import app.config5.StoreConfigProvider;
import app.content2.D2CScreenRepository;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.env.Environment2;
import app.error2.ErrorMessageProvider;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.privacy3.PrivacyRepository;
import app.profile.ProfileAccountInteractor;
import app.resources13.AuthManager;
import app.startup.CallToAction;
import app.tracking4.CompositeTracker;
import app.userdata.UserDataSource;
import app.userdata.UserRepository;
import app.work.JobScheduler2;
import ccpa.CcpaSettingsFragmentInjector;
import ccpa.CcpaViewModel;
import ccpa.ViewModelMap;
import config.mapping.ConfigRepository;
import extensions.ExtensionsModule;
import images.ImageSource;
import myaccount.ui.AccountLinkerFactory;
import myaccount.ui.CcpaSettingsFactory;
import myaccount.ui.MyProfileInjector;
import myaccount.ui.PageStateFactory;
import privacy.ZennonexParams;
import remote.RemoteCcpaHelper;
import telemetry.TelemetryProvider;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.eventhandler.MyAccountScreenEventHandler;
import com.privoza.delta.inject.AppComponent;
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment;

/**
 * Builds the injector for the account screens from an AppComponent and the host Fragment. Every
 * binding is taken from the AppComponent except the CCPA view model factory, which this component
 * builds itself.
 */
public abstract class DaggerMyAccountComponent {
   /**
    * Each call returns a new builder, so components built from separate calls share no state.
    */
   public static MyAccountComponent.Builder builder() {
      return new DaggerMyAccountComponent.ComponentBuilder();
   }

   /**
    * Holds the two required inputs until build(). A later call to a setter replaces the earlier
    * value.
    */
   private static final class ComponentBuilder implements MyAccountComponent.Builder {
      private AppComponent appComponent;
      private Fragment fragment;

      @Override
      public DaggerMyAccountComponent.ComponentBuilder setAppComponent(AppComponent appComponent) {
         // The value goes through Preconditions.checkNotNull before it is stored, and it is stored as given.
         this.appComponent = (AppComponent)dagger.internal.Preconditions.checkNotNull(appComponent);
         return this;
      }

      @Override
      public DaggerMyAccountComponent.ComponentBuilder setFragment(Fragment fragment) {
         this.fragment = (Fragment)dagger.internal.Preconditions.checkNotNull(fragment);
         return this;
      }

      @Override
      public MyAccountComponent build() {
         // Both inputs are checked before anything is constructed, so a component never exists
         // with a missing fragment or AppComponent.
         dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
         dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
         return new DaggerMyAccountComponent.MyAccountComponentImpl(this.appComponent, this.fragment);
      }
   }

   /**
    * One instance serves one fragment. The component keeps only the per-binding provider objects.
    * Apart from the CCPA view model factory, objects are fetched or built anew on each request.
    */
   private static final class MyAccountComponentImpl implements MyAccountComponent {
      private final AppComponent appComponent;
      private javax.inject.Provider apiConfigProvider;
      private javax.inject.Provider apiProvider;
      private javax.inject.Provider coroutineDispatcherProvider;
      private javax.inject.Provider dataSourceProvider;
      private final Fragment fragment;
      private javax.inject.Provider jobSchedulerProvider;
      /**
       * Points to this instance. No shown code reads it.
       */
      private final MyAccountComponentImpl myAccountComponentImpl;
      private javax.inject.Provider pageStateProvider;
      private javax.inject.Provider presenterFactoryProvider;
      private javax.inject.Provider privacyRepositoryProvider;
      private javax.inject.Provider repositoryProvider;
      private javax.inject.Provider schedulerProvider;
      private javax.inject.Provider sessionProvider;
      private javax.inject.Provider tracingProvider;

      /**
       * initialize must run last because it reads both constructor arguments to build the
       * providers.
       */
      private MyAccountComponentImpl(AppComponent appComponent, Fragment fragment) {
         this.myAccountComponentImpl = this;
         this.appComponent = appComponent;
         this.fragment = fragment;
         this.initialize(appComponent, fragment);
      }

      /**
       * Builds a new AccountLinker on each call. Nothing is cached.
       */
      private AccountLinker createAccountLinkerPresenterLegacyCompat() {
         return AccountLinkerFactory.create((AccountRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAccountRepository()), (JsonConverter)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getJsonConverter()));
      }

      /**
       * The view model is created against the fragment captured at build time, not against the
       * fragment passed to the inject call. The factory behind it is the cached one from
       * initialize.
       */
      private CcpaViewModel createPresenterLegacyCompat() {
         return CcpaSettingsFactory.create(this.fragment, (CcpaViewModel.Factory)this.presenterFactoryProvider.get());
      }

      private CcpaConfigProvider createStatusMapperLegacyCompat() {
         return new CcpaConfigProvider((ConfigRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getConfigRepository()));
      }

      /**
       * Called twice per MyAccountFragment injection: once for the event handler and once for the
       * fragment itself. The two get separate CompositeTracker instances.
       */
      private CompositeTracker createTrackingDeviceInfoHelperLegacyCompat() {
         return new CompositeTracker((TelemetryProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getTelemetryProvider()));
      }

      private CallToAction createTrackingEmailIntentHelperLegacyCompat() {
         return new CallToAction((Context)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAppContext()), (ImageSource)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getImageSource()));
      }

      private MyAccountScreenEventHandler createTrackingEventHandlerLegacyCompat() {
         return new MyAccountScreenEventHandler(this.createTrackingDeviceInfoHelperLegacyCompat());
      }

      /**
       * Order matters. Every provider passed to ViewModelMap.of must be assigned before that call,
       * or it would be captured as null. sessionProvider and dataSourceProvider are kept in locals
       * so the same instances go to both the fields and the factories.
       */
      private void initialize(AppComponent appComponent, Fragment fragment) {
         this.apiProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.ApiProvider(appComponent);
         this.apiConfigProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.ApiConfigProvider(appComponent);
         this.privacyRepositoryProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.IdProvider(appComponent);
         this.jobSchedulerProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.JobSchedulerProvider(appComponent);
         SessionProvider sessionProvider = new SessionProvider(appComponent);
         this.sessionProvider = sessionProvider;
         // The page-state provider wraps the session provider, so it must be created after it.
         this.pageStateProvider = PageStateFactory.create(sessionProvider);
         this.schedulerProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.SchedulerProviderProvider(appComponent);
         this.tracingProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.TracingProvider(appComponent);
         this.coroutineDispatcherProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.CoroutineDispatcherProvider(appComponent);
         DataSourceProvider dataSourceProvider = new DataSourceProvider(appComponent);
         this.dataSourceProvider = dataSourceProvider;
         // the CCPA view model factory is created once and cached
         javax.inject.Provider presenterFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelMap.of(this.privacyRepositoryProvider, this.jobSchedulerProvider, this.pageStateProvider, this.schedulerProvider, this.tracingProvider, this.coroutineDispatcherProvider, dataSourceProvider));
         this.presenterFactoryProvider = presenterFactoryProvider;
         // Only MyProfileFragment uses this, so it is created after the CCPA factory and its
         // position is free.
         this.repositoryProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.RepositoryProvider(appComponent);
      }

      /**
       * Sets each member directly on the fragment and returns the same instance. Each dependency
       * is fetched fresh from the AppComponent at the time of the call.
       */
      private CcpaSettingsFragment populateCcpaSettingsFragment(CcpaSettingsFragment fragment) {
         CcpaSettingsFragmentInjector.injectStringProvider(fragment, (StringProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getStringProvider()));
         // Builds a new view model on every injection, using the fragment captured at build time.
         CcpaSettingsFragmentInjector.injectViewModel(fragment, this.createPresenterLegacyCompat());
         CcpaSettingsFragmentInjector.injectTelemetryProvider(fragment, (TelemetryProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getTelemetryProvider()));
         CcpaSettingsFragmentInjector.injectRemoteCcpaHelper(fragment, (RemoteCcpaHelper)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getRemoteCcpaHelper()));
         CcpaSettingsFragmentInjector.injectConfigRepository(fragment, (ConfigRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getConfigRepository()));
         CcpaSettingsFragmentInjector.injectZennonexParams(fragment, (ZennonexParams)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getZennonexParams()));
         CcpaSettingsFragmentInjector.injectFeatureFlagReader(fragment, (FeatureFlagReader)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagReader()));
         return fragment;
      }

      /**
       * Many injector method names don't match the types they receive (injectFeatureFlags takes an
       * AuthManager). The target field is chosen by the method, not the type, so swapping two
       * calls of the same type changes which field is set.
       */
      private MyAccountFragment populateMyAccountScreen(MyAccountFragment fragment) {
         MyAccountMembersInjector.injectAccountLinker(fragment, this.createAccountLinkerPresenterLegacyCompat());
         MyAccountMembersInjector.injectSessionManager(fragment, (ConfigRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getConfigRepository()));
         MyAccountMembersInjector.injectLocaleHelper(fragment, (StoreConfigProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getStoreConfigProvider()));
         MyAccountMembersInjector.injectBillingRepository(fragment, (Environment2)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getEnvironment2()));
         MyAccountMembersInjector.injectSubscriptionManager(fragment, (io.reactivex.Single)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSingle()));
         MyAccountMembersInjector.injectFeatureFlags(fragment, (AuthManager)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAuthManager()));
         MyAccountMembersInjector.injectUserRepository(fragment, (D2CScreenRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getD2CScreenRepository()));
         MyAccountMembersInjector.injectNetworkClient(fragment, (StringProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getStringProvider()));
         MyAccountMembersInjector.injectStatusMapper(fragment, this.createStatusMapperLegacyCompat());
         MyAccountMembersInjector.injectConfigStore(fragment, (ErrorMetricsEvent)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getErrorMetricsEvent()));
         MyAccountMembersInjector.injectProfileSettings(fragment, (ExtensionsModule.Extension)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getExtensionsProvider()));
         MyAccountMembersInjector.injectPurchaseHandler(fragment, (ProfileAccountInteractor)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getProfileAccountInteractor()));
         MyAccountMembersInjector.injectAnalyticsTracker(fragment, (FeatureFlagReader)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagReader()));
         MyAccountMembersInjector.injectEventHandler(fragment, this.createTrackingEventHandlerLegacyCompat());
         // This is a separate CompositeTracker from the one inside the event handler built just
         // above.
         MyAccountMembersInjector.injectDeviceInfo(fragment, this.createTrackingDeviceInfoHelperLegacyCompat());
         MyAccountMembersInjector.injectResourceProvider(fragment, (EnvironmentSettings)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getEnvironmentSettings()));
         MyAccountMembersInjector.injectBannerHelper(fragment, this.createTrackingEmailIntentHelperLegacyCompat());
         MyAccountMembersInjector.injectCrashReporter(fragment, (AuthService)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAuthService()));
         MyAccountMembersInjector.injectNavigator(fragment, (ErrorMessageProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getErrorMessageProvider()));
         MyAccountMembersInjector.injectVideoPlayer(fragment, (TelemetryProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getTelemetryProvider()));
         MyAccountMembersInjector.injectPreferences(fragment, (SharedPreferences)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSharedPreferences()));
         // Passes providers rather than instances, so the fragment resolves AnalyticsTracker and
         // CampaignTracker itself each time it calls get().
         MyAccountMembersInjector.injectMyAccountPresenterProvider(fragment, this.apiProvider);
         MyAccountMembersInjector.injectLegacyProvider(fragment, this.apiConfigProvider);
         return fragment;
      }

      private MyProfileFragment populateMyProfileFragment(MyProfileFragment fragment) {
         MyProfileInjector.injectStringProvider(fragment, (StringProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getStringProvider()));
         MyProfileInjector.injectProfileAccountInteractor(fragment, (ProfileAccountInteractor)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getProfileAccountInteractor()));
         MyProfileInjector.injectAuthManager(fragment, (AuthManager)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAuthManager()));
         MyProfileInjector.injectUserProfileMetricsFacade(fragment, (UserProfileMetricsFacade)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getUserProfileMetricsFacade()));
         // These are wrapped through DoubleCheck.lazy rather than resolved once, so the fragment receives
         // a handle over the provider instead of a fixed instance.
         MyProfileInjector.injectUserDataSource(fragment, dagger.internal.DoubleCheck.lazy(this.dataSourceProvider));
         MyProfileInjector.injectUserRepository(fragment, dagger.internal.DoubleCheck.lazy(this.repositoryProvider));
         MyProfileInjector.injectCoroutineDispatchers(fragment, dagger.internal.DoubleCheck.lazy(this.coroutineDispatcherProvider));
         return fragment;
      }

      @Override
      public void injectCcpaSettingsFragment(CcpaSettingsFragment fragment) {
         this.populateCcpaSettingsFragment(fragment);
      }

      @Override
      public void injectMyAccountScreen(MyAccountFragment fragment) {
         this.populateMyAccountScreen(fragment);
      }

      @Override
      public void injectMyProfileFragment(MyProfileFragment fragment) {
         this.populateMyProfileFragment(fragment);
      }

      /**
       * Each nested provider below holds only the AppComponent. On every get() it asks the
       * AppComponent again and checks the result with Preconditions.checkNotNullFromComponent. Any caching is left to the
       * AppComponent.
       */
      private static final class ApiConfigProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         ApiConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public CampaignTracker get() {
            return (CampaignTracker)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getCampaignTracker());
         }
      }

      private static final class ApiProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         ApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public AnalyticsTracker get() {
            return (AnalyticsTracker)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker());
         }
      }

      private static final class CoroutineDispatcherProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         CoroutineDispatcherProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public CoroutineDispatchers get() {
            return (CoroutineDispatchers)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getCoroutineDispatchers());
         }
      }

      private static final class DataSourceProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         DataSourceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public UserDataSource get() {
            return (UserDataSource)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getUserDataSource());
         }
      }

      private static final class JobSchedulerProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         JobSchedulerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public JobScheduler2 get() {
            return (JobScheduler2)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getJobScheduler());
         }
      }

      private static final class SchedulerProviderProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         SchedulerProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public SchedulerProvider get() {
            return (SchedulerProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSchedulerProvider());
         }
      }

      /**
       * Named IdProvider, but it supplies the PrivacyRepository.
       */
      private static final class IdProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         IdProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public PrivacyRepository get() {
            return (PrivacyRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getPrivacyRepository());
         }
      }

      private static final class RepositoryProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public UserRepository get() {
            return (UserRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository());
         }
      }

      /**
       * Named SessionProvider, but it supplies the config repository. It also feeds
       * PageStateFactory.
       */
      private static final class SessionProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public ConfigRepository get() {
            return (ConfigRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getConfigRepository());
         }
      }

      /**
       * Named TracingProvider, but it supplies RemoteCcpaHelper to the CCPA factory.
       */
      private static final class TracingProvider implements javax.inject.Provider {
         private final AppComponent appComponent;

         TracingProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public RemoteCcpaHelper get() {
            return (RemoteCcpaHelper)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getRemoteCcpaHelper());
         }
      }
   }
}
