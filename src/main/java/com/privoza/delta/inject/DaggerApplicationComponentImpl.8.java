package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import androidx.core.app.NotificationManagerCompat;
import com.privoza.delta.activity.ActivationPromptActivity;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.activity.SignUpActivity;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment;
import com.privoza.delta.authentication.fragment.TorleRioExpiredFragment;
import com.privoza.delta.authentication.fragment.ProviderListFragment;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.consent.ConsentInteractor;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.common.dorranex.DorraNexManager;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactory;
import com.privoza.delta.configuration.ConfigService;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.ConfigPersistence;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.DalvoLioRepository;
import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.PaymentFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment;
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment;
import com.privoza.delta.d2c.settings.MySubscriptionFragment;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.debug.HiddenAdDebugActivity;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.detailscreen.content.DetailClipFragment;
import com.privoza.delta.detailscreen.content.DetailMovieFragment;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment;
import com.privoza.delta.findscreen.FindScreenFragment;
import com.privoza.delta.forceupdate.AppUpgradeActivity;
import com.privoza.delta.fragment.SearchVideosFragment;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity;
import com.privoza.delta.launch.ui.SplashFragment;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import io.reactivex.Single;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * This is a Dagger-generated component implementation. Changes belong in the component interface
 * and its modules; edits made here do not survive regeneration.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl {
  /**
   * This class exposes bindings from four dependency components: common, config, d2c and data
   * manager. Each accessor forwards to exactly one of them, so the owning component decides the
   * instance and its scope, not this class.
   */
  private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
    /**
     * This is the source for the platform services and shared infrastructure: context,
     * preferences, JSON, HTTP, schedulers, tokens, consent and similar. Most accessors in this
     * class delegate to it.
     */
    private final CommonComponent commonComponent;

    /**
     * This is the source for the config manager, the config repositories, the DcgConfig Single and
     * the IAP SDK bindings.
     */
    private final ConfigComponent configComponent;

    /**
     * Only getD2CScreenRepository reads from this component.
     */
    private final D2cComponent d2cComponent;

    /**
     * This is the source for the DataManager, the repositories, ContentService and the event Bus.
     */
    private final DataManagerComponent dataManagerComponent;

    /**
     * Provider wrappers are held as fields, so a binding can be resolved lazily. Each get() is
     * delegated back to the dependency component.
     */
    private Provider<BuildConfigProvider> getBuildConfigProvider;

    private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;

    private Provider<DateProvider> getDateProvider;

    /**
     * This Provider is the one exposed through getConfigProvider().
     */
    private Provider<Single<DcgConfig>> getDcgConfigProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<StringProvider> getStringProvider;

    @Override
    public FrontDoorPlugin getFrontDoorPlugin() {
      // Every object-returning accessor wraps its result in checkNotNullFromComponent. If a
      // dependency component returns null, it throws a NullPointerException naming the component
      // method right here. Without it, the null would surface later, at some unrelated use site.
      return checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
    }

    @Override
    public Application getApplication() {
      return checkNotNullFromComponent(commonComponent.getApplication());
    }

    @Override
    public Context getApplicationContext() {
      return checkNotNullFromComponent(commonComponent.getApplicationContext());
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      return checkNotNullFromComponent(commonComponent.getSharedPreferences());
    }

    @Override
    public SharedPreferences getExternalStringsSharedPreferences() {
      return checkNotNullFromComponent(commonComponent.getExternalStringsSharedPreferences());
    }

    @Override
    public StringProvider getStringProvider() {
      return checkNotNullFromComponent(commonComponent.getStringProvider());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return checkNotNullFromComponent(commonComponent.getSchedulerProvider());
    }

    @Override
    public DateProvider getDateProvider() {
      return checkNotNullFromComponent(commonComponent.getDateProvider());
    }

    @Override
    public BuildConfigProvider getBuildConfigProvider() {
      return checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
    }

    @Override
    public KeyRing getKeyRing() {
      return checkNotNullFromComponent(commonComponent.getKeyRing());
    }

    @Override
    public Gson getGson() {
      return checkNotNullFromComponent(commonComponent.getGson());
    }

    @Override
    public Moshi getMoshi() {
      return checkNotNullFromComponent(commonComponent.getMoshi());
    }

    @Override
    public JsonParser getJsonParser() {
      return checkNotNullFromComponent(commonComponent.getJsonParser());
    }

    @Override
    public Resources getAndroidResources() {
      return checkNotNullFromComponent(commonComponent.getAndroidResources());
    }

    @Override
    public KeyValueCache getKeyValueCache() {
      return checkNotNullFromComponent(commonComponent.getKeyValueCache());
    }

    /**
     * Both device-id accessors return plain Strings. They are told apart only by method name, so
     * callers must pick the right one. The null check rejects a missing id, but an empty string
     * still passes.
     */
    @Override
    public String getDeviceId() {
      return checkNotNullFromComponent(commonComponent.getDeviceId());
    }

    @Override
    public String getDeviceIdUUID() {
      return checkNotNullFromComponent(commonComponent.getDeviceIdUUID());
    }

    @Override
    public AccessTokenInteractor getAccessTokenInteractor() {
      return checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
    }

    @Override
    public AccessTokenStoragePolicy getAccessTokenStoragePolicy() {
      return checkNotNullFromComponent(commonComponent.getAccessTokenStoragePolicy());
    }

    @Override
    public JwtAccessTokenKeyInterceptor getAccessTokenKeyInterceptor() {
      return checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
      return checkNotNullFromComponent(commonComponent.getConnectivityManager());
    }

    @Override
    public WifiManager getWifiManager() {
      return checkNotNullFromComponent(commonComponent.getWifiManager());
    }

    @Override
    public ScheduledJobManager getScheduledJobManager() {
      return checkNotNullFromComponent(commonComponent.getScheduledJobManager());
    }

    @Override
    public File getAppCacheDir() {
      return checkNotNullFromComponent(commonComponent.getAppCacheDir());
    }

    @Override
    public OkHttpClient getOkHttpClient() {
      return checkNotNullFromComponent(commonComponent.getOkHttpClient());
    }

    /**
     * This returns the builder supplied by commonComponent. Whether each call gets a fresh builder
     * or a shared one is decided there, not here.
     */
    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
      return checkNotNullFromComponent(commonComponent.getOkHttpClientBuilder());
    }

    @Override
    public CoroutineDispatcherProvider getCoroutineDispatcherProvider() {
      return checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider());
    }

    @Override
    public NotificationManagerCompat getNotificationManager() {
      return checkNotNullFromComponent(commonComponent.getNotificationManager());
    }

    @Override
    public Converter.Factory getRetrofitConverterFactory() {
      return checkNotNullFromComponent(commonComponent.getRetrofitConverterFactory());
    }

    @Override
    public CallAdapter.Factory getRetrofitCallAdapterFactory() {
      return checkNotNullFromComponent(commonComponent.getRetrofitCallAdapterFactory());
    }

    /**
     * This is the only delegating accessor without a null check. A primitive boolean can never be
     * null, so the value from commonComponent is passed straight through.
     */
    @Override
    public boolean isD2CApp() {
      // Wrapping a primitive in checkNotNullFromComponent would box it for no gain, since it can
      // never be null.
      return commonComponent.isD2CApp();
    }

    @Override
    public DeviceDisplayProfileFactory getDisplayProfileFactory() {
      return checkNotNullFromComponent(commonComponent.getDisplayProfileFactory());
    }

    @Override
    public Retrofit getRetrofit() {
      return checkNotNullFromComponent(commonComponent.getRetrofit());
    }

    @Override
    public IapReceiptInteractor getIapReceiptInteractor() {
      return checkNotNullFromComponent(commonComponent.getIapReceiptInteractor());
    }

    @Override
    public DiscoveryLoginStatusInteractor getDiscoveryLoginStatusInteractor() {
      return checkNotNullFromComponent(commonComponent.getDiscoveryLoginStatusInteractor());
    }

    @Override
    public ConsentInteractor getConsentInteractor() {
      return checkNotNullFromComponent(commonComponent.getConsentInteractor());
    }

    @Override
    public DiscoveryFullscreenInteractor getDiscoveryFullscreenInteractor() {
      return checkNotNullFromComponent(commonComponent.getDiscoveryFullscreenInteractor());
    }

    @Override
    public ConsentStoragePolicy getConsentStoragePolicy() {
      return checkNotNullFromComponent(commonComponent.getConsentStoragePolicy());
    }

    @Override
    public Handler getHandler() {
      return checkNotNullFromComponent(commonComponent.getHandler());
    }

    @Override
    public ReviewPromptInteractor getReviewPromptInteractor() {
      return checkNotNullFromComponent(commonComponent.getReviewPromptInteractor());
    }

    @Override
    public ReviewPromptSharedPreferencesPolicy getReviewPromptSharedPreferencesPolicy() {
      return checkNotNullFromComponent(commonComponent.getReviewPromptSharedPreferencesPolicy());
    }

    @Override
    public AppInfo getAppInfo() {
      return checkNotNullFromComponent(commonComponent.getAppInfo());
    }

    @Override
    public DorraNexManager getDorraNexManager() {
      return checkNotNullFromComponent(commonComponent.getDorraNexManager());
    }

    @Override
    public AccessibilityHelper getAccessibilityHelper() {
      return checkNotNullFromComponent(commonComponent.getAccessibilityHelper());
    }

    @Override
    public RemoteCCPAHelper getRemoteCCPAHelper() {
      return checkNotNullFromComponent(commonComponent.getRemoteCCPAHelper());
    }

    @Override
    public DataManager getDataManager() {
      return checkNotNullFromComponent(dataManagerComponent.getDataManager());
    }

    @Override
    public WelcomeScreenRepository getWelcomeScreenRepository() {
      return checkNotNullFromComponent(dataManagerComponent.getWelcomeScreenRepository());
    }

    @Override
    public ProfileRepository getProfileRepository() {
      return checkNotNullFromComponent(dataManagerComponent.getProfileRepository());
    }

    @Override
    public PlayerRepository getPlayerRepository() {
      return checkNotNullFromComponent(dataManagerComponent.getPlayerRepository());
    }

    @Override
    public ContentService getContentService() {
      return checkNotNullFromComponent(dataManagerComponent.getContentService());
    }

    @Override
    public VideoDataRepository getVideoDataRepository() {
      return checkNotNullFromComponent(dataManagerComponent.getVideoDataRepository());
    }

    /**
     * The Bus comes from dataManagerComponent. Code that posts and code that subscribes must get
     * it from the same scope to see each other's events.
     */
    @Override
    public Bus getBus() {
      return checkNotNullFromComponent(dataManagerComponent.getBus());
    }

    @Override
    public DcgConfigManager getDcgConfigManager() {
      return checkNotNullFromComponent(configComponent.getDcgConfigManager());
    }

    @Override
    public DcgConfigRepository getDcgConfigRepository() {
      return checkNotNullFromComponent(configComponent.getDcgConfigRepository());
    }

    @Override
    public DalvoLioRepository getDalvoLioRepository() {
      return checkNotNullFromComponent(configComponent.getDalvoLioRepository());
    }

    /**
     * This returns the Single itself, not the config. Work happens only when a caller subscribes,
     * and errors from loading arrive through the Single rather than being thrown here.
     */
    @Override
    public Single<DcgConfig> getDcgConfig() {
      return checkNotNullFromComponent(configComponent.getDcgConfig());
    }

    @Override
    public ConfigPersistence getConfigPersistence() {
      return checkNotNullFromComponent(configComponent.getConfigPersistence());
    }

    @Override
    public ConfigFeatureFlagsInitializer getConfigFeatureFlagsInitializer() {
      return checkNotNullFromComponent(configComponent.getConfigFeatureFlagsInitializer());
    }

    @Override
    public VelsaVioSDKInitializer getFoxIapSDKInitializer() {
      return checkNotNullFromComponent(configComponent.getFoxIapSDKInitializer());
    }

    @Override
    public VelsaVioIapApiCoroutineInterface getVelsaVioIapInterface() {
      return checkNotNullFromComponent(configComponent.getVelsaVioIapInterface());
    }

    /**
     * Unlike the other accessors, this hands out the stored Provider itself rather than a resolved
     * value. Callers can call get() whenever they need the config Single, instead of capturing one
     * Single when they are injected. No null check runs here: the field is returned exactly as it
     * was assigned.
     */
    @Override
    public Provider<Single<DcgConfig>> getConfigProvider() {
      // Returned without checkNotNullFromComponent because the field is this component's own
      // Provider, not a value from a dependency component.
      return getDcgConfigProvider;
    }

    @Override
    public ConfigService getConfigService() {
      return checkNotNullFromComponent(configComponent.getConfigService());
    }

    /**
     * This is the only binding taken from d2cComponent.
     */
    @Override
    public D2CScreenRepository getD2CScreenRepository() {
      return checkNotNullFromComponent(d2cComponent.getD2CScreenRepository());
    }

    @Override
    public void inject(IapActivity iapActivity) {
      injectIapActivity(iapActivity);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(PasswordCreationFragment passwordCreationFragment) {
      injectPasswordCreationFragment(passwordCreationFragment);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
      injectPaymentFragment(paymentFragment);
    }

    @Override
    public void inject(ExistingEmailFragment existingEmailFragment) {
      injectExistingEmailFragment(existingEmailFragment);
    }

    @Override
    public void inject(SignUpOptionFragment signUpOptionFragment) {
      injectSignUpOptionFragment(signUpOptionFragment);
    }

    @Override
    public void inject(NameUserFragment nameUserFragment) {
      injectNameUserFragment(nameUserFragment);
    }

    @Override
    public void inject(MySubscriptionFragment mySubscriptionFragment) {
      injectMySubscriptionFragment(mySubscriptionFragment);
    }

    @Override
    public void inject(PlanSelectionFragment planSelectionFragment) {
      injectPlanSelectionFragment(planSelectionFragment);
    }

    @Override
    public void inject(BirthdateEntryFragment birthdateEntryFragment) {
      injectBirthdateEntryFragment(birthdateEntryFragment);
    }

    @Override
    public void inject(ProviderListFragment providerListFragment) {
      injectProviderListFragment(providerListFragment);
    }

    @Override
    public void inject(ActivationConfirmationFragment activationConfirmationFragment) {
      injectActivationConfirmationFragment(activationConfirmationFragment);
    }

    @Override
    public void inject(SimpleListProviderFragment simpleListProviderFragment) {
      injectSimpleListProviderFragment(simpleListProviderFragment);
    }

    @Override
    public void inject(TorleRioExpiredFragment torleRioExpiredFragment) {
      injectTorleRioExpiredFragment(torleRioExpiredFragment);
    }

    @Override
    public void inject(OnboardProviderFragment onboardProviderFragment) {
      injectOnboardProviderFragment(onboardProviderFragment);
    }

    /**
     * The parameter list wraps onto a new line only because of line length. This behaves like
     * every other inject overload.
     */
    @Override
    public void inject(ConcurrencyConflictErrorSlateFragment concurrencyConflictErrorSlateFragment
        ) {
      injectConcurrencyConflictErrorSlateFragment(concurrencyConflictErrorSlateFragment);
    }

    /**
     * This view is injected the same way as the activities and fragments. Its own code must call
     * this method, because a View is not injected automatically.
     */
    @Override
    public void inject(AuthAwareNetworkAndMvpdLogoView authAwareNetworkAndMvpdLogoView) {
      injectAuthAwareNetworkAndMvpdLogoView(authAwareNetworkAndMvpdLogoView);
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }

    @Override
    public void inject(AppUpgradeActivity appUpgradeActivity) {
      injectAppUpgradeActivity(appUpgradeActivity);
    }

    @Override
    public void inject(LivePlayerContentFragment livePlayerContentFragment) {
      injectLivePlayerContentFragment(livePlayerContentFragment);
    }

    @Override
    public void inject(SignUpActivity signUpActivity) {
      injectSignUpActivity(signUpActivity);
    }

    @Override
    public void inject(HiddenAdDebugActivity hiddenAdDebugActivity) {
      injectHiddenAdDebugActivity(hiddenAdDebugActivity);
    }

    @Override
    public void inject(LocationOverrideActivity locationOverrideActivity) {
      injectLocationOverrideActivity(locationOverrideActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    @Override
    public void inject(ActivationPromptActivity activationPromptActivity) {
      injectActivationPromptActivity(activationPromptActivity);
    }

    /**
     * This overload likewise forwards to its own helper, with no added behaviour.
     */
    @Override
    public void inject(UpcomingProgramDetailsOverlayActivity upcomingProgramDetailsOverlayActivity
        ) {
      injectUpcomingProgramDetailsOverlayActivity(upcomingProgramDetailsOverlayActivity);
    }

    @Override
    public void inject(FindScreenFragment findScreenFragment) {
      injectFindScreenFragment(findScreenFragment);
    }

    @Override
    public void inject(ResumeUpsellFragment resumeUpsellFragment) {
      injectResumeUpsellFragment(resumeUpsellFragment);
    }

    @Override
    public void inject(OnboardFavsFragment onboardFavsFragment) {
      injectOnboardFavsFragment(onboardFavsFragment);
    }

    @Override
    public void inject(OnboardNotifFragment onboardNotifFragment) {
      injectOnboardNotifFragment(onboardNotifFragment);
    }

    @Override
    public void inject(OnboardProfileFragment onboardProfileFragment) {
      injectOnboardProfileFragment(onboardProfileFragment);
    }

    /**
     * Two different classes are both named OnboardProviderFragment: the authentication one
     * imported above, and this onboarding one. This overload uses the fully qualified name so the
     * two inject(...) methods stay separate overloads. Renaming or re-importing either class would
     * make the signatures clash.
     */
    @Override
    public void inject(
        com.privoza.delta.onboarding.provider.OnboardProviderFragment onboardProviderFragment) {
      // The "2" suffix keeps this helper apart from injectOnboardProviderFragment, which serves
      // the imported authentication class of the same simple name. Calling the wrong helper would
      // inject into the wrong type's members.
      injectOnboardProviderFragment2(onboardProviderFragment);
    }

    @Override
    public void inject(SearchVideosFragment searchVideosFragment) {
      injectSearchVideosFragment(searchVideosFragment);
    }

    @Override
    public void inject(DetailClipFragment detailClipFragment) {
      injectDetailClipFragment(detailClipFragment);
    }

    @Override
    public void inject(DetailMovieFragment detailMovieFragment) {
      injectDetailMovieFragment(detailMovieFragment);
    }

    @Override
    public void inject(DetailSeasonFragment detailSeasonFragment) {
      injectDetailSeasonFragment(detailSeasonFragment);
    }

    @Override
    public void inject(DetailSpecialFragment detailSpecialFragment) {
      injectDetailSpecialFragment(detailSpecialFragment);
    }

    @Override
    public void inject(DetailSpecialClipFragment detailSpecialClipFragment) {
      injectDetailSpecialClipFragment(detailSpecialClipFragment);
    }

    @Override
    public void inject(DetailHeaderFragment detailHeaderFragment) {
      injectDetailHeaderFragment(detailHeaderFragment);
    }

    @Override
    public void inject(DetailScreenFragment detailScreenFragment) {
      injectDetailScreenFragment(detailScreenFragment);
    }
  }

}
