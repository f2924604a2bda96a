/*
 * Declares the accessors the component exposes for profile data, favourites, reminders, sync
 * policies, access-token handling and configuration, on top of the interactor accessor inherited
 * from ProfileAccess. In DaggerAppComponent, the create methods, every sync or refresh policy
 * getter and getProfileService build a new object on each call. The remaining getters return
 * instances cached for the component's lifetime.
 */
package app.di2;

import app.auth2.AccessTokenInterceptor;
import app.profile.FavoritesRepository;
import app.profile.ProfileContentRepository;
import app.profile.ProfileRepository;
import app.profile.ShowRemindersStore;
import app.profile.SystemToSystemService;
import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import privacy.ZennonexParams;
import sync.AccessTokenRefreshPolicy;
import sync.BookmarkSyncPolicy;
import sync.FavoritesSyncPolicy;
import sync.PendingChangeProcessor;
import sync.ProfileService;
import sync.RemindersSyncPolicy;
import sync.SyncProgressStore;

public interface AppGraph extends ProfileAccess {
  ShowRemindersStore getShowRemindersStore();

  ZennonexParams getSettingsManager();

  AccessTokenInterceptor getAccountPersistence();

  ProfileContentRepository getEntitlementsClientConfig();

  FavoritesRepository getFavoritesRepository();

  FavoritesSyncPolicy getFavoritesSyncPolicy();

  RemindersSyncPolicy getRemindersSyncPolicy();

  BookmarkSyncPolicy getBookmarkSyncPolicy();

  SyncProgressStore createSyncProgressStore();

  PendingChangeProcessor createPendingChangeProcessor();

  AccessTokenRefreshPolicy getAccountTokenRefreshPolicy();

  SystemToSystemService getSystemToSystem();

  ContentRepository getConfig();

  ProfileService getProfileService();

  ProfileUITestLoginHelper getProfileLoginHelper();

  ProfileRepository getAccountRepo();

  interface SubcomponentFactory {
    AppGraph createSubcomponent();
  }
}
