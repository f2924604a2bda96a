/*
 * Static helpers, each writing its second argument straight into one field of a MyAccountFragment.
 * The methods hold no state and can be called in any order, because each assignment is independent
 * of the others. A repeated call overwrites the earlier value. No argument is checked, so a null
 * is stored as null, and any failure shows up only when the fragment later uses that field.
 * Because each method writes the field directly, every target field must be visible to code in
 * this package.
 */
package com.privoza.delta.myaccount;

import android.content.SharedPreferences;

import accountlink.AccountLinker;
import app.account.AuthService;
import app.config5.CcpaConfigProvider;
import app.config5.StoreConfigProvider;
import app.content2.D2CScreenRepository;
import app.env.Environment2;
import app.error2.ErrorMessageProvider;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.profile.ProfileAccountInteractor;
import app.resources13.AuthManager;
import app.startup.CallToAction;
import app.tracking4.CompositeTracker;
import config.mapping.ConfigRepository;
import extensions.ExtensionsModule;
import telemetry.TelemetryProvider;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.eventhandler.MyAccountScreenEventHandler;

/**
 * Declared abstract and holding only static methods, so it is used through these methods without
 * ever creating an instance.
 */
public abstract class MyAccountMembersInjector implements dagger.MembersInjector {
   public static void injectAccountLinker(MyAccountFragment fragment, AccountLinker accountLinker) {
      // The field written is the one named on the left of the assignment, here facebookManager.
      fragment.facebookManager = accountLinker;
   }

   public static void injectAnalyticsTracker(MyAccountFragment fragment, FeatureFlagReader featureFlagReader) {
      fragment.featureFlags = featureFlagReader;
   }

   public static void injectBannerHelper(MyAccountFragment fragment, CallToAction callToAction) {
      fragment.emailIntentHelper = callToAction;
   }

   public static void injectBillingRepository(MyAccountFragment fragment, Environment2 environment) {
      fragment.sessionHelper = environment;
   }

   public static void injectConfigStore(MyAccountFragment fragment, ErrorMetricsEvent errorMetricsEvent) {
      fragment.errorLogger = errorMetricsEvent;
   }

   public static void injectCrashReporter(MyAccountFragment fragment, AuthService authService) {
      fragment.settingsRepository = authService;
   }

   public static void injectDeviceInfo(MyAccountFragment fragment, CompositeTracker compositeTracker) {
      fragment.settingsTracker = compositeTracker;
   }

   public static void injectEventHandler(MyAccountFragment fragment, MyAccountScreenEventHandler eventHandler) {
      fragment.eventHandler = eventHandler;
   }

   public static void injectFeatureFlags(MyAccountFragment fragment, AuthManager authManager) {
      fragment.authManager = authManager;
   }

   /**
    * Stores the Provider itself rather than a value, so the fragment gets an instance only when it
    * calls get(), and that provider decides what each call returns.
    */
   public static void injectLegacyProvider(MyAccountFragment fragment, javax.inject.Provider provider) {
      fragment.secondaryProvider = provider;
   }

   public static void injectLocaleHelper(MyAccountFragment fragment, StoreConfigProvider storeConfigProvider) {
      fragment.mvpdSessionProvider = storeConfigProvider;
   }

   /**
    * Like injectLegacyProvider, this stores a Provider, not an instance. The target here is
    * analyticsProvider, a different field, so the two providers stay independent.
    */
   public static void injectMyAccountPresenterProvider(MyAccountFragment fragment, javax.inject.Provider provider) {
      fragment.analyticsProvider = provider;
   }

   public static void injectNavigator(MyAccountFragment fragment, ErrorMessageProvider errorMessageProvider) {
      fragment.errorMessageProvider = errorMessageProvider;
   }

   public static void injectNetworkClient(MyAccountFragment fragment, StringProvider stringProvider) {
      fragment.stringProvider = stringProvider;
   }

   /**
    * The SharedPreferences object is stored as given; no reads or writes happen at injection time.
    */
   public static void injectPreferences(MyAccountFragment fragment, SharedPreferences preferences) {
      fragment.sharedPreferences = preferences;
   }

   public static void injectProfileSettings(MyAccountFragment fragment, ExtensionsModule.Extension extension) {
      fragment.fragmentBuilder = extension;
   }

   public static void injectPurchaseHandler(MyAccountFragment fragment, ProfileAccountInteractor interactor) {
      fragment.accountStateSource = interactor;
   }

   public static void injectResourceProvider(MyAccountFragment fragment, EnvironmentSettings environmentSettings) {
      fragment.brandRegistry = environmentSettings;
   }

   public static void injectSessionManager(MyAccountFragment fragment, ConfigRepository configRepository) {
      fragment.configProvider = configRepository;
   }

   public static void injectStatusMapper(MyAccountFragment fragment, CcpaConfigProvider ccpaConfigProvider) {
      fragment.mvpdDataSource = ccpaConfigProvider;
   }

   /**
    * Stores the Single itself. Nothing is subscribed or emitted here, so any work behind it runs
    * only when the fragment subscribes.
    */
   public static void injectSubscriptionManager(MyAccountFragment fragment, io.reactivex.Single value) {
      fragment.profileRepository = value;
   }

   public static void injectUserRepository(MyAccountFragment fragment, D2CScreenRepository screenRepository) {
      fragment.dataSourceC = screenRepository;
   }

   public static void injectVideoPlayer(MyAccountFragment fragment, TelemetryProvider telemetryProvider) {
      fragment.logger = telemetryProvider;
   }
}
