/*
 * Declares the application-wide component contract: each abstract getter exposes one object the
 * graph can hand out, from Android system services and preferences to the HTTP stack, Retrofit,
 * JSON tools and app services. The nested ComponentFactory creates a component with no arguments,
 * whereas AppComponentRoot's builder takes module instances. Several getter names do not match
 * their return types, so pick a getter by the type it returns.
 */
package app.di6;

import abtesting.AbTestingService;

import actions.ActionHandler;

import ads.AdConfigProvider;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.core.app.NotificationManagerCompat;

import appinfo.AppInfo;

import appset.AppSetIdProvider;

import com.privoza.delta.build.BuildConfigProvider;

import ccpa.RemoteCcpaHelper;

import app.epg.items.Clock2;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.AppServiceKeys;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.recaptcha.FoxRecaptcha;
import com.google.gson.Gson;

import component.AppComponentBase;

import app.di7.AppConfig;

import network.connectivity.InternetConnectionState;

import consent.storage.ConsentPolicy;

import content.RemoteContentInteractor;

import ui.DeepLinkExternalHandler;

import deeplinkdata.DeepLinkDataProvider;

import environment.EnvironmentConfig;

import velsavio.VelsaVioResponseMapper;

import images.ImageCache;

import screenlayout.ScreenLayoutProvider;

import navigation.Navigator;

import okhttp3.OkHttpClient;

import app.prefs.PreferenceStore;

import privacy.ConsentReader;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import review.ReviewPromptInteractor;
import review.ReviewPromptPersistence;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import search.SearchRepository;

import app.auth3.AuthRetryService;
import app.remote.RemoteAuthService;

import app.toggle.DorraNexManager;

import work.JobScheduler;

public interface AppComponent extends AppComponentBase {
  Resources getResources();

  Application getApplication();

  Context getAppContext();

  SharedPreferences getPreferences();

  /**
   * Returns a Clock2, not a scheduler; DispatcherFactory produces this type from
   * ProvidersModule.clock().
   */
  Clock2 getScheduler();

  /**
   * Returns an InternetConnectionState, the type LocationProviderFactory builds from a Context.
   */
  InternetConnectionState getLocationProvider();

  WifiManager getWifiManager();

  ConnectivityManager getConnectivityManager();

  Converter.Factory getConverterFactory();

  CallAdapter.Factory getCallAdapterFactory();

  /**
   * OkHttpClientFactory builds this type from a cache, context and logging interceptor, and
   * RetrofitFactory takes it as its first input.
   */
  OkHttpClient getOkHttpClient();

  Retrofit getRetrofit();

  ActionHandler getActionHandler();

  ImageCache getImageCache();

  RemoteAuthService getRemoteAuthService();

  Navigator getNavigator();

  PreferenceStore getPreferenceStore();

  /**
   * Returns a DeepLinkExternalHandler, which ImageLoaderFactory builds from a DeepLinkSource.
   */
  DeepLinkExternalHandler getImageLoader();

  VelsaVioResponseMapper getVelsaVioResponseMapper();

  DorraNexManager getDorraNexManager();

  BuildConfigProvider getAnalyticsTracker();

  /**
   * The result is a primitive, so implementations cannot return null here.
   */
  boolean isDebugBuild();

  FoxRecaptcha getRecaptcha();

  OkHttpClient.Builder getOkHttpClientBuilder();

  SearchRepository getSearchRepository();

  NotificationManagerCompat getNotificationManager();

  ReviewPromptInteractor getReviewPromptInteractor();

  AppSetIdProvider getAppSetIdProvider();

  DeepLinkDataProvider getCrashReporter();

  /**
   * getAppVersion and getDeviceId both return a plain String, so they are told apart only by
   * method name.
   */
  String getAppVersion();

  String getDeviceId();

  AppInfo getAppInfo();

  /**
   * Returns a SchedulerProvider, the type CacheProviderFactory supplies.
   */
  SchedulerProvider getCache();

  AppServiceKeys getAppServiceKeys();

  AccessibilityHelper getAccessibilityHelper();

  StringProvider getStringProvider();

  EnvironmentSettings getAppState();

  ConsentPolicy getConsentPolicy();

  Gson getGson();

  RemoteCcpaHelper getRemoteCcpaHelper();

  RemoteContentInteractor getRemoteContentInteractor();

  CoroutineDispatchers getCoroutineDispatchers();

  /**
   * Returns a JsonConverter, the type StoreFactory builds from a SwitchingJsonParser.
   */
  JsonConverter getSettings();

  AuthRetryService getAuthRetryService();

  ReviewPromptPersistence getReviewPromptPersistence();

  ScreenLayoutProvider getScreenLayoutProvider();

  ConsentReader getConsentReader();

  AdConfigProvider getAdConfigProvider();

  AppConfig getAppConfig();

  /**
   * Returns an EnvironmentConfig, one of the inputs ApiKeyFactory and SecretFactory pass to
   * ProvidersModule.
   */
  EnvironmentConfig getConfigProvider();

  JobScheduler getJobScheduler();

  AbTestingService getAbTestingService();

  /**
   * create() takes no arguments, so unlike AppComponentRoot.ComponentBuilder it cannot receive
   * module instances from the caller.
   */
  interface ComponentFactory {
    AppComponent create();
  }
}
