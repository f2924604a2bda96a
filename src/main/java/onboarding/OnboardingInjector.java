/*
 * Static setters that place dependencies directly into fields of the onboarding activity. Each
 * method takes the activity and one value and assigns it with no checks, so a null argument leaves
 * the field null and any earlier value is overwritten. No method reads the activity or relies on
 * another, so the calls may run in any order. Each field stays unset until its setter runs.
 */
package onboarding;

import app.resources13.AuthManager;
import com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity;
import config.mapping.ConfigRepository;
import app.content2.D2CScreenRepository;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import app.error2.ErrorMessageProvider;
import iap.IapInteractor;
import injection.MembersInjector;
import subscription2.SubscriptionStatusProvider;
import telemetry.PageLoadTimer;

public abstract class OnboardingInjector implements MembersInjector {
   public static void injectAuthManager(NationOnboardingActivity activity, AuthManager authManager) {
      activity.authManager = authManager;
   }

   public static void injectD2CScreenRepository(NationOnboardingActivity activity, D2CScreenRepository d2CScreenRepository) {
      activity.d2CScreenRepository = d2CScreenRepository;
   }

   public static void injectDcgConfigRepository(NationOnboardingActivity activity, ConfigRepository dcgConfigRepository) {
      activity.dcgConfigRepository = dcgConfigRepository;
   }

   public static void injectErrorMetricsEvent(NationOnboardingActivity activity, ErrorMetricsEvent errorMetricsEvent) {
      activity.errorMetricsEvent = errorMetricsEvent;
   }

   public static void injectIapInteractor(NationOnboardingActivity activity, IapInteractor iapInteractor) {
      activity.iapInteractor = iapInteractor;
   }

   /**
    * The field name differs from the parameter type: the provider lands in dalreRoHelper.
    */
   public static void injectErrorMessageProvider(NationOnboardingActivity activity, ErrorMessageProvider errorMessageProvider) {
      activity.dalreRoHelper = errorMessageProvider;
   }

   /**
    * The timer is stored in telemetryStartUpTimeTracker, a field whose name differs from its type.
    */
   public static void injectPageLoadTimer(NationOnboardingActivity activity, PageLoadTimer pageLoadTimer) {
      activity.telemetryStartUpTimeTracker = pageLoadTimer;
   }

   /**
    * The subscription status provider goes into userStateInteractor, so look for it under that
    * field name.
    */
   public static void injectSubscriptionStatusProvider(NationOnboardingActivity activity, SubscriptionStatusProvider subscriptionStatusProvider) {
      activity.userStateInteractor = subscriptionStatusProvider;
   }
}
