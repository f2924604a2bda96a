/*
 * Static setters that put each injected dependency into its field on HiddenAdDebugActivity, one
 * plain assignment each with no checks, so a null argument is stored as null. Several target
 * fields are package-private, which is why these setters sit in the activity's own package. Some
 * setters fill fields whose names differ from the types they hold, such as tracker holding an
 * AuthManager.
 */
package app.debug;

import app.account.AuthService;
import app.analytics.SegmentWrapper;
import app.di7.AppConfig;
import app.featureflags.FeatureFlags;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.overrides.FeatureFlagWriter;
import app.profile.ProfileAccountInteractor;
import app.resources13.AuthManager;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.ConfigService;

import com.privoza.delta.authentication.torlerio.TorleRioFacade;

import review.ReviewPromptInteractor;

/**
 * The injected members of the {@code HiddenAdDebugActivity} class.
 */
public abstract class HiddenAdDebugMembers implements dagger.MembersInjector {

  public static void injectTracker(HiddenAdDebugActivity activity, AuthManager tracker) {
    activity.tracker = tracker;
  }

  public static void injectConfigService(HiddenAdDebugActivity activity, ConfigService configService) {
    activity.configService = configService;
  }

  public static void injectFeatureFlags(HiddenAdDebugActivity activity, FeatureFlags featureFlags) {
    activity.featureFlags = featureFlags;
  }

  /**
   * Reader side of the override flags; the activity reads from it at open and writes through the
   * writer set by injectDebugOverrides.
   */
  public static void injectDebugStorage(HiddenAdDebugActivity activity, FeatureFlagReader debugStorage) {
    activity.debugStorage = debugStorage;
  }

  public static void injectDebugOverrides(HiddenAdDebugActivity activity, FeatureFlagWriter debugOverrides) {
    activity.debugOverrides = debugOverrides;
  }

  /**
   * Stores the Lazy itself, so the StateProvider behind it is not created until the activity calls
   * get() in onCreate.
   */
  public static void injectUserIdProvider(HiddenAdDebugActivity activity, dagger.Lazy userIdProvider) {
    activity.userIdProvider = userIdProvider;
  }

  public static void injectNavigator(HiddenAdDebugActivity activity, AppConfig navigator) {
    activity.navigator = navigator;
  }

  /**
   * The activity reads this in onCreate to set its baseline override and passes it to
   * EnvironmentSwitcher.
   */
  public static void injectEnvironment(HiddenAdDebugActivity activity, EnvironmentSettings environment) {
    activity.environment = environment;
  }

  public static void injectSessionTracker(HiddenAdDebugActivity activity, JsonConverter sessionTracker) {
    activity.sessionTracker = sessionTracker;
  }

  public static void injectDialogHelper(HiddenAdDebugActivity activity, TorleRioFacade dialogHelper) {
    activity.dialogHelper = dialogHelper;
  }

  public static void injectAdRequestFactory(HiddenAdDebugActivity activity, ProfileAccountInteractor adRequestFactory) {
    activity.adRequestFactory = adRequestFactory;
  }

  /**
   * Stores the Single as given; nothing subscribes to it here.
   */
  public static void injectMetricsHandle(HiddenAdDebugActivity activity, io.reactivex.Single metricsHandle) {
    activity.metricsHandle = metricsHandle;
  }

  public static void injectTokenManager(HiddenAdDebugActivity activity, AuthService tokenManager) {
    activity.tokenManager = tokenManager;
  }

  /**
   * The ReviewPromptInteractor stored in secondsConfig holds the content-viewed seconds value that
   * the screen shows and edits.
   */
  public static void injectSecondsConfig(HiddenAdDebugActivity activity, ReviewPromptInteractor secondsConfig) {
    activity.secondsConfig = secondsConfig;
  }

  public static void injectPageHelper(HiddenAdDebugActivity activity, SegmentWrapper pageHelper) {
    activity.pageHelper = pageHelper;
  }

  public static void injectResources(HiddenAdDebugActivity activity, StringProvider resources) {
    activity.resources = resources;
  }
}
