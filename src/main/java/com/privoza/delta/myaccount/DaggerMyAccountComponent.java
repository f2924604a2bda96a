/*
 * Fills the members of three account-related fragments from a parent ApplicationComponent. A
 * caller takes a builder from builder(), passes it the ApplicationComponent and a host Fragment,
 * then calls build(). The resulting component fills a fragment whenever one of its inject
 * overloads is called. Most members are fetched from the ApplicationComponent at that moment and
 * null-checked. A few are constructed here from ApplicationComponent parts: the Facebook manager,
 * the help adapter, the metrics facades, the event handler and the share helper. The CCPA view
 * model comes from a factory that initialize builds once from five nested providers, and each of
 * those providers defers to the ApplicationComponent.
 */
package com.privoza.delta.myaccount;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.myaccount.MyAccountMetricsFacade;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.zennonex.ZennonexParamsProvider;
import com.privoza.delta.configuration.HelpConfigurationAdapter;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.eventhandler.MyAccountScreenEventHandler;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.legal.landing.inject.WelmeTecComponent;
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment;
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment_MembersInjector;
import com.privoza.delta.myaccount.ccpa.CcpaViewModel;
import com.privoza.delta.myaccount.ccpa.CcpaViewModel_ViewModelFactory_Factory;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;
import com.privoza.delta.utilities.ShareHelper;

/**
 * Builds the injector for the account screens from the ApplicationComponent and the host Fragment.
 * Every binding is taken from the ApplicationComponent except the MyAccountModule bindings and the
 * CCPA view model factory, which this component builds itself.
 */
public abstract class DaggerMyAccountComponent {
   /**
    * Each call returns a new builder that shares no state with others. Two components built from
    * separate builders therefore keep separate cached CCPA view model factories.
    */
   public static MyAccountComponent.Builder builder() {
      return new DaggerMyAccountComponent.ComponentBuilder();
   }

   /**
    * Holds the two required inputs until build(). The setters may be called in either order, and a
    * later call replaces an earlier value. build() reads the current fields and does not clear
    * them, so calling it twice yields two independent components over the same inputs.
    */
   private static final class ComponentBuilder implements MyAccountComponent.Builder {
      private ApplicationComponent appComponent;
      private Fragment fragment;

      /**
       * Returns this so the calls can be chained, for example
       * builder().appComponent(app).fragment(host).build().
       */
      @Override
      public DaggerMyAccountComponent.ComponentBuilder appComponent(ApplicationComponent appComponent) {
         // The value goes through Preconditions.checkNotNull before it is stored, and it is stored as given.
         this.appComponent = (ApplicationComponent)dagger.internal.Preconditions.checkNotNull(appComponent);
         return this;
      }

      @Override
      public DaggerMyAccountComponent.ComponentBuilder fragment(Fragment fragment) {
         // A null fragment fails here with a NullPointerException, at the moment of the call
         // rather than later in build().
         this.fragment = (Fragment)dagger.internal.Preconditions.checkNotNull(fragment);
         return this;
      }

      @Override
      public MyAccountComponent build() {
         // Both inputs are checked before anything is constructed, so a component never exists
         // with a missing fragment or ApplicationComponent.
         dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, ApplicationComponent.class);
         // If either setter was never called, checkBuilderRequirement throws IllegalStateException
         // naming the missing class, and no component is constructed.
         dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
         return new DaggerMyAccountComponent.MyAccountComponentImpl(this.appComponent, this.fragment);
      }
   }

   /**
    * One instance serves one fragment. Apart from the fragment-scoped CCPA view model factory,
    * objects are fetched or built anew on each request.
    */
   private static final class MyAccountComponentImpl implements MyAccountComponent {
      /**
       * Source of nearly every dependency. It is queried on each inject call, so the members
       * reflect what it returns at that time; this class keeps no copies.
       */
      private final ApplicationComponent appComponent;
      /**
       * Used only by ccpaViewModel() as the owner argument. The fragment passed to an inject
       * method is not used for this, so the view model is tied to the builder's fragment even when
       * a different CcpaSettingsFragment is being injected.
       */
      private final Fragment fragment;
      private final MyAccountComponentImpl myAccountComponentImpl;
      /**
       * These providers are not final because initialize assigns them after the constructor has
       * stored the other fields. They are written there once and not changed afterwards.
       */
      private javax.inject.Provider ccpaRepositoryProvider;
      private javax.inject.Provider scheduledJobManagerProvider;
      private javax.inject.Provider dcgConfigRepositoryProvider;
      private javax.inject.Provider providesCcpaConfigurationProvider;
      private javax.inject.Provider schedulerProvider;
      private javax.inject.Provider comscoreWrapperProvider;
      /**
       * Wrapped in DoubleCheck. The first get() creates the factory from the five providers, and
       * every later get() on this component returns that same instance.
       */
      private javax.inject.Provider viewModelFactoryProvider;

      /**
       * initialize must run last because it reads the component argument to build the providers.
       */
      private MyAccountComponentImpl(ApplicationComponent appComponent, Fragment fragment) {
         this.myAccountComponentImpl = this;
         this.appComponent = appComponent;
         this.fragment = fragment;
         this.initialize(appComponent, fragment);
      }

      /**
       * The module factory builds a new FacebookManager on each call, using the
       * ApplicationComponent's graph request client and JSON parser. A null from either getter
       * stops the call with a NullPointerException from checkNotNullFromComponent.
       */
      private FacebookManager facebookManager() {
         return MyAccountModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager((GraphRequestClient)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getGraphRequestClient()), (JsonParser)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getJsonParser()));
      }

      /**
       * Builds a new adapter on each call around the DcgConfigRepository that the
       * ApplicationComponent returns at that moment.
       */
      private HelpConfigurationAdapter helpConfigurationAdapter() {
         return new HelpConfigurationAdapter((DcgConfigRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getDcgConfigRepository()));
      }

      /**
       * Called twice per MyAccountFragment injection: once for the event handler and once for the
       * fragment itself. The two get separate facades.
       */
      private MyAccountMetricsFacade myAccountMetricsFacade() {
         // Each facade wraps whatever TelemetryProvider the ApplicationComponent returns at that
         // moment. Whether the two facades end up sharing one provider instance is decided by the
         // ApplicationComponent.
         return new MyAccountMetricsFacade((TelemetryProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getTelemetryProvider()));
      }

      /**
       * A new handler around a new facade on every call. Nothing here is cached, so injecting two
       * MyAccountFragment instances yields two handlers.
       */
      private MyAccountScreenEventHandler myAccountScreenEventHandler() {
         return new MyAccountScreenEventHandler(this.myAccountMetricsFacade());
      }

      /**
       * A new helper per call, built from the application Context and AppInfo. Both are
       * null-checked, so a null from either getter fails before the helper is constructed.
       */
      private ShareHelper shareHelper() {
         return new ShareHelper((Context)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getApplicationContext()), (AppInfo)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAppInfo()));
      }

      /**
       * The factory comes from the cached provider, so every view model requested through this
       * component is made with one factory instance. Whether repeated calls return the same view
       * model is left to the module method, which receives this.fragment as owner.
       */
      private CcpaViewModel ccpaViewModel() {
         return MyAccountModule_Companion_ProvidesCcpaViewModelFactory.providesCcpaViewModel(this.fragment, (CcpaViewModel.ViewModelFactory)this.viewModelFactoryProvider.get());
      }

      /**
       * Order matters. Every provider passed to the view model factory must be assigned before
       * that call, or it would be captured as null.
       */
      private void initialize(ApplicationComponent appComponent, Fragment fragment) {
         // These five assignments must come before the DoubleCheck line, because
         // CcpaViewModel_ViewModelFactory_Factory.create receives the provider objects. A provider
         // still unassigned at that point would be passed as null.
         this.ccpaRepositoryProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.CcpaRepositoryProvider(appComponent);
         this.scheduledJobManagerProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.ScheduledJobManagerProvider(appComponent);
         this.dcgConfigRepositoryProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.DcgConfigRepositoryProvider(appComponent);
         // Derived from the DcgConfigRepository provider, so that provider must be created first.
         // The configuration is produced only when the factory asks for it, not at this line.
         this.providesCcpaConfigurationProvider = MyAccountModule_Companion_ProvidesCcpaConfigurationFactory.create(this.dcgConfigRepositoryProvider);
         this.schedulerProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.SchedulerProviderProvider(appComponent);
         this.comscoreWrapperProvider = new DaggerMyAccountComponent.MyAccountComponentImpl.ComscoreWrapperProvider(appComponent);
         // the CCPA view model factory is fragment-scoped: created once and cached
         this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(CcpaViewModel_ViewModelFactory_Factory.create(this.ccpaRepositoryProvider, this.scheduledJobManagerProvider, this.providesCcpaConfigurationProvider, this.schedulerProvider, this.comscoreWrapperProvider));
      }

      /**
       * Sets each member through the generated injector and returns the same instance. Each
       * dependency is fetched fresh from the ApplicationComponent at the time of the call.
       */
      private CcpaSettingsFragment populateCcpaSettingsFragment(CcpaSettingsFragment fragment) {
         CcpaSettingsFragment_MembersInjector.injectStringProvider(fragment, (StringProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getStringProvider()));
         // The only member in this method that goes through the fragment-scoped factory rather
         // than straight to the ApplicationComponent. The first CCPA injection on a component
         // therefore also creates the cached factory.
         CcpaSettingsFragment_MembersInjector.injectCcpaViewModel(fragment, this.ccpaViewModel());
         CcpaSettingsFragment_MembersInjector.injectSettingsMetricsEvent(fragment, (SettingsMetricsEvent)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsMetricsEvent()));
         CcpaSettingsFragment_MembersInjector.injectTelemetryProvider(fragment, (TelemetryProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getTelemetryProvider()));
         CcpaSettingsFragment_MembersInjector.injectRemoteCCPAHelper(fragment, (RemoteCCPAHelper)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getRemoteCCPAHelper()));
         CcpaSettingsFragment_MembersInjector.injectDcgConfigRepository(fragment, (DcgConfigRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getDcgConfigRepository()));
         CcpaSettingsFragment_MembersInjector.injectZennonexParamsProvider(fragment, (ZennonexParamsProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getZennonexParamsProvider()));
         return fragment;
      }

      /**
       * Sets members in a fixed sequence and returns the same instance. If any getter returns
       * null, checkNotNullFromComponent throws, and the fragment is left holding only the members
       * set before that call.
       */
      private MyAccountFragment populateMyAccountScreen(MyAccountFragment fragment) {
         MyAccountFragment_MembersInjector.injectMFacebookManager(fragment, this.facebookManager());
         MyAccountFragment_MembersInjector.injectDcgConfigRepository(fragment, (DcgConfigRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getDcgConfigRepository()));
         MyAccountFragment_MembersInjector.injectStoreConfigAdapter(fragment, (StoreConfigurationAdapter)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getStoreConfigurationAdapter()));
         MyAccountFragment_MembersInjector.injectD2CScreenRepository(fragment, (D2CScreenRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getD2CScreenRepository()));
         // The Single itself is injected, not a value it emits. No subscription happens here; when
         // and whether to subscribe is left to the fragment.
         MyAccountFragment_MembersInjector.injectProfileManager(fragment, (io.reactivex.Single)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getProfileManager()));
         MyAccountFragment_MembersInjector.injectAuthManager(fragment, (AuthManager)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAuthManager()));
         MyAccountFragment_MembersInjector.injectProfileRepository(fragment, (ProfileRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getProfileRepository()));
         MyAccountFragment_MembersInjector.injectStringProvider(fragment, (StringProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getStringProvider()));
         MyAccountFragment_MembersInjector.injectHelpConfigurationAdapter(fragment, this.helpConfigurationAdapter());
         MyAccountFragment_MembersInjector.injectDalreRoHelper(fragment, (DalreRoHelper)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getDalreRoHelper()));
         // Injects a builder, not a finished component, so the fragment receives something to
         // build from.
         MyAccountFragment_MembersInjector.injectWelmeTecComponentBuilder(fragment, (WelmeTecComponent.Builder)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getWelmeTecComponentBuilder()));
         MyAccountFragment_MembersInjector.injectProfileInteractor(fragment, (ProfileAccountInteractor)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getProfileAccountInteractor()));
         MyAccountFragment_MembersInjector.injectFeatureFlagReader(fragment, (FeatureFlagReader)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagReader()));
         MyAccountFragment_MembersInjector.injectLocalyticsWrapper(fragment, (LocalyticsWrapper)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getLocalyticsWrapper()));
         MyAccountFragment_MembersInjector.injectMyAccountScreenEventHandler(fragment, this.myAccountScreenEventHandler());
         // This is a separate facade from the one inside the event handler built just above.
         MyAccountFragment_MembersInjector.injectMyAccountMetricsFacade(fragment, this.myAccountMetricsFacade());
         MyAccountFragment_MembersInjector.injectFrontDoorPlugin(fragment, (FrontDoorPlugin)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getFrontDoorPlugin()));
         MyAccountFragment_MembersInjector.injectShareHelper(fragment, this.shareHelper());
         MyAccountFragment_MembersInjector.injectErrorMetricsEvent(fragment, (ErrorMetricsEvent)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getErrorMetricsEvent()));
         MyAccountFragment_MembersInjector.injectSettingsMetricsEvent(fragment, (SettingsMetricsEvent)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsMetricsEvent()));
         MyAccountFragment_MembersInjector.injectBuildFlavor(fragment, (BuildFlavor)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getBuildFlavor()));
         MyAccountFragment_MembersInjector.injectTelemetryProvider(fragment, (TelemetryProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getTelemetryProvider()));
         MyAccountFragment_MembersInjector.injectSharedPreferences(fragment, (SharedPreferences)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSharedPreferences()));
         return fragment;
      }

      /**
       * Sets five members, each taken straight from the ApplicationComponent. It does not touch
       * the cached CCPA factory or the builder's fragment, so injecting a profile fragment never
       * creates that factory.
       */
      private MyProfileFragment populateMyProfileFragment(MyProfileFragment fragment) {
         MyProfileFragment_MembersInjector.injectStringProvider(fragment, (StringProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getStringProvider()));
         MyProfileFragment_MembersInjector.injectProfileInteractor(fragment, (ProfileAccountInteractor)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getProfileAccountInteractor()));
         MyProfileFragment_MembersInjector.injectAuthManager(fragment, (AuthManager)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAuthManager()));
         MyProfileFragment_MembersInjector.injectProfileMetricsFacade(fragment, (UserProfileMetricsEvent)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getUserProfileMetricsEvent()));
         MyProfileFragment_MembersInjector.injectSettingsMetricsEvent(fragment, (SettingsMetricsEvent)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsMetricsEvent()));
         return fragment;
      }

      /**
       * The inject overloads are picked at compile time by the static type of the argument. Each
       * one delegates to its populate method and discards the returned instance, which is the same
       * object that was passed in.
       */
      @Override
      public void inject(CcpaSettingsFragment fragment) {
         this.populateCcpaSettingsFragment(fragment);
      }

      @Override
      public void inject(MyAccountFragment fragment) {
         this.populateMyAccountScreen(fragment);
      }

      @Override
      public void inject(MyProfileFragment fragment) {
         this.populateMyProfileFragment(fragment);
      }

      /**
       * Each nested provider below holds only the ApplicationComponent. On every get() it asks the
       * ApplicationComponent again and checks the result with Preconditions.checkNotNullFromComponent. Any caching is left to the
       * ApplicationComponent.
       */
      private static final class CcpaRepositoryProvider implements javax.inject.Provider {
         private final ApplicationComponent appComponent;

         CcpaRepositoryProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public CcpaRepository get() {
            return (CcpaRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getCcpaRepository());
         }
      }

      /**
       * Follows the same pattern as CcpaRepositoryProvider, for the ComscoreWrapper that the CCPA
       * view model factory receives.
       */
      private static final class ComscoreWrapperProvider implements javax.inject.Provider {
         private final ApplicationComponent appComponent;

         ComscoreWrapperProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public ComscoreWrapper get() {
            return (ComscoreWrapper)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getComscoreWrapper());
         }
      }

      private static final class DcgConfigRepositoryProvider implements javax.inject.Provider {
         private final ApplicationComponent appComponent;

         DcgConfigRepositoryProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public DcgConfigRepository get() {
            return (DcgConfigRepository)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getDcgConfigRepository());
         }
      }

      /**
       * Supplies the ScheduledJobManager to the CCPA view model factory, fetching it again on
       * every get().
       */
      private static final class ScheduledJobManagerProvider implements javax.inject.Provider {
         private final ApplicationComponent appComponent;

         ScheduledJobManagerProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public ScheduledJobManager get() {
            return (ScheduledJobManager)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getScheduledJobManager());
         }
      }

      /**
       * Wraps the ApplicationComponent's SchedulerProvider, so the CCPA factory receives whichever
       * instance the ApplicationComponent returns when get() is called.
       */
      private static final class SchedulerProviderProvider implements javax.inject.Provider {
         private final ApplicationComponent appComponent;

         SchedulerProviderProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public SchedulerProvider get() {
            return (SchedulerProvider)dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSchedulerProvider());
         }
      }
   }
}
