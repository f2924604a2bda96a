/*
 * Acts as the legacy ProfileManager that getInstance wraps, together with profile and common
 * component interactors, inside one lazily created, process-wide ProfileInteractorBridge. The
 * constructor and initInternal store the application context and the private ProfileManagerPrefs
 * file in static fields shared by every instance. The constructor also creates a ProfileMigrater
 * while the migrated flag is unset. Login state is read synchronously from the account interactor
 * and gates the notification opt-in flag kept in the default shared preferences. Favorite
 * migration goes to a caller-chosen strategy, while reminder migration moves a legacy string set
 * from the private file into addReminders and then deletes its key.
 */
package com.privoza.delta.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.privoza.delta.common.VideoBookmark;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.inject.CommonComponentKt;
import com.privoza.delta.common.jwt.JwtAccessToken;
import com.privoza.delta.network.profilemigration.ProfileFavoriteMigrationStrategy;
import com.privoza.delta.profile.error.UserProfileNotLoggedInException;
import com.privoza.delta.profile.inject.FavoriteItemDto;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.inject.ProfileComponentKt;
import com.privoza.delta.profile.login.NewBookmark;
import com.privoza.delta.profile.login.ProfileStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Deprecated profile manager; the shared instance is wrapped by {@link ProfileInteractorBridge}.
 * Most operations here are not implemented.
 */
@Deprecated
@SuppressWarnings("unused")
public class DefaultProfileManager implements ProfileManager {

    /**
     * Stored in the app's default shared preferences, not in the PROFILE_MANAGER_PREFS file, so
     * clearing that file leaves the opt-in value in place.
     */
    private static final String PREF_PROFILEMANAGER_NOTIF_OPTIN = "PREF_PROFILEMANAGER_NOTIF_OPTIN";
    /**
     * Key for the legacy reminders set in the PROFILE_MANAGER_PREFS file. While this key is
     * present, migrateProfileReminders still has reminders to move.
     */
    private static final String PREF_KEY_REMINDERS_3_8 = "PREF_KEY_REMINDERS";
    public static final String PREF_KEY_FAVORITES_V2 = "PREF_KEY_FAVORITES_V2";

    /**
     * This static field is overwritten by every constructor and initInternal call. Both writers
     * pass it through getApplicationContext, so it holds the application context and not the
     * caller's context.
     */
    private static Context mContext;
    /**
     * This field is set only when the constructor finds the profile not yet migrated. Otherwise it
     * stays null and is handed to the favorite migration strategy as null.
     */
    private ProfileMigrater mProfileMigrater;

    public static final String PROFILE_MANAGER_PREFS = ".ProfileManagerPrefs";
    /**
     * Static and shared by every instance. It stays null until the constructor or initInternal
     * runs, so migrateProfileReminders needs one of them to have run first.
     */
    protected static SharedPreferences preferences;
    /**
     * Cached singleton. It holds the ProfileInteractorBridge, not a DefaultProfileManager, so
     * getInstance callers always reach the bridge.
     */
    private static ProfileManager profileManager;

    /**
     * Protected, so the usual way to get an instance is through getInstance, which builds exactly
     * one for the bridge.
     */
    protected DefaultProfileManager(@NonNull Context context) {
        mContext = context.getApplicationContext();
        instantiatePrefs(mContext);
        // Called with the raw context. For non-matching package names, this check also records the
        // profile as migrated, so the migrater is created only when the stored flag is still
        // false.
        if (!ProfileMigrater.isProfileMigrated(context)) {
            mProfileMigrater = new ProfileMigrater(context);
        }
    }

    /**
     * Sets the shared context and preferences without building the singleton or a migrater. Use it
     * when only the static state is needed.
     */
    static void initInternal(Context context) {
        mContext = context.getApplicationContext();
        instantiatePrefs(mContext);
    }

    private static void instantiatePrefs(@NonNull Context context) {
        preferences = context.getSharedPreferences(PROFILE_MANAGER_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * getInstance runs right away when this method is called, not on subscription, because
     * Single.just takes an already computed value.
     */
    static Single<ProfileManager> getSingleInstance(Context context) {
        return Single.just(getInstance(context));
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check inside the lock stops two racing threads from both building a bridge.
     */
    static ProfileManager getInstance(Context context) {
        if (profileManager == null) {
            synchronized (DefaultProfileManager.class) {
                if (profileManager == null) {

                    // These components are looked up from the passed context. The new
                    // DefaultProfileManager below then overwrites the static mContext and
                    // preferences as a side effect.
                    CommonComponent commonComponent = CommonComponentKt.getCommonComponent(context);
                    ProfileComponent profileComponent = ProfileComponentKt.getProfileComponent(context);

                    profileManager = new ProfileInteractorBridge(
                        profileComponent.getProfileAccountInteractor(),
                        profileComponent.getProfileRemindersInteractor(),
                        profileComponent.getProfileFavoritesInteractor(),
                        new DefaultProfileManager(context.getApplicationContext()),
                        commonComponent.getAccessTokenInteractor(),
                        commonComponent.getSchedulerProvider(),
                        commonComponent.getDateProvider(),
                        profileComponent.getVideoBookmarkManager()
                    );
                }
            }
        }

        // Later calls return this same instance. Their context argument is ignored once the field
        // is set.
        return profileManager;
    }


    // DEPRECATED JWTACCESSTOKEN OPERATION

    @Override
    public JwtAccessToken getAccessToken() {
        throw new NotImplementedError();
    }

    @Override
    public void upgradeToken(@NonNull JwtAccessToken jwtAccessToken) {
        throw new NotImplementedError();
    }



    // PROFILE

    @Override
    public void setNotificationOptIn(boolean optIn) {
        // Login is checked before any write, so a logged-out call throws the unchecked
        // UserProfileNotLoggedInException and leaves the stored flag unchanged.
        if (!isLoggedIn()) {
            throw new UserProfileNotLoggedInException();
        }

        // apply persists in the background, but SharedPreferences updates its in-memory copy at
        // once, so hasNotifOptIn in the same process sees the new value right away.
        PreferenceManager
            .getDefaultSharedPreferences(mContext)
            .edit()
            .putBoolean(PREF_PROFILEMANAGER_NOTIF_OPTIN, optIn)
            .apply();
    }

    @Override
    public boolean hasNotifOptIn() {
        if (!isLoggedIn()) {
            throw new UserProfileNotLoggedInException();
        }
        // Returns false when the flag was never written. Like the setter, it throws first if the
        // user is logged out.
        return PreferenceManager
            .getDefaultSharedPreferences(mContext)
            .getBoolean(PREF_PROFILEMANAGER_NOTIF_OPTIN, false);
    }

    @Override
    @NotNull
    public String getProfileId() {
        throw new NotImplementedError();
    }

    @Override
    public boolean hasProfileNewsLetter() {
        throw new NotImplementedError();
    }

    @Override
    @NotNull
    public String getUserType() {
        throw new NotImplementedError();
    }

    @Override
    @NotNull
    public String getAccountType() {
        throw new NotImplementedError();
    }

    @Override
    @NotNull
    public String getProfileName() {
        throw new NotImplementedError();
    }

    @NonNull
    @Override
    public String getFirstName() {
        throw new NotImplementedError();
    }

    @NonNull
    @Override
    public String getLastName() {
        throw new NotImplementedError();
    }

    @NonNull
    @Override
    public String getEmail() {
        throw new NotImplementedError();
    }

    @Override
    public boolean shouldUpgradeJwt() {
        throw new NotImplementedError();
    }



    // LOGIN

    @NonNull
    @Override
    public Observable<ProfileManager> loginUser(@NonNull String email, @NonNull String password) throws IllegalArgumentException {
        return Observable.error(new NotImplementedError());
    }

    @NonNull
    @Override
    public Observable<Integer> checkFacebookProfileLoginStatus(@NonNull String email, @NonNull String profileId) {
        throw new NotImplementedError();
    }

    @NonNull
    @Override
    public Observable<Boolean> getEmailStatus(@NonNull String email) {
        throw new NotImplementedError();
    }

    @NotNull
    @Override
    public Observable<ProfileManager> linkGoogleAccount(@NotNull String idToken, @NotNull String email, @Nullable String mvpdAccessToken) {
        throw new NotImplementedError();
    }

    @NonNull
    @Override
    public Observable<ProfileManager> loginUserWithGoogle(@NonNull String email, @NonNull String idToken) {
        throw new NotImplementedError();
    }

    @NonNull
    @Override
    public Observable<ProfileManager> loginUserWithFacebook(@NonNull String email, @NonNull String facebookId, @NonNull String mvpdAccessToken) throws IllegalArgumentException {
        throw new NotImplementedError();
    }



    // REGISTER

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Disposable registerUser(@NonNull String email, @NonNull String password, @NonNull String firstName, @NonNull String lastName, boolean newsLetter, String phone, @NotNull RegisterCallback callback) throws IllegalArgumentException {
        throw new NotImplementedError();
    }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Disposable registerUser(@NonNull String email, @NonNull String password, String phone, boolean newsLetter, String deviceId, @NotNull RegisterCallback callback) throws IllegalArgumentException {
        throw new NotImplementedError();
    }

    @Override
    @NonNull
    public Completable registerUser(@NonNull String email, @NonNull String password, @NonNull String firstName, String lastName, String zipCode) {
        throw new NotImplementedError();
    }

    @Override
    @NonNull
    public Completable registerUser(@NonNull String email, @NonNull String password, @NonNull String firstName, String lastName, String zipCode, String captcha) {
        throw new NotImplementedError();
    }




    // LOGOUT

    @Override
    public void logoutUser() {
        // intentionally does nothing
    }

    @Override
    public void clearProfile(boolean reset) {
        throw new NotImplementedError();
    }


    // ACCOUNT

    @Override
    public boolean isLoggedIn() {
        // blockingFirst blocks the calling thread until the account state stream emits. If the
        // stream completes without emitting, RxJava throws NoSuchElementException instead of
        // returning false.
        return ProfileComponentKt.getProfileComponent(mContext).getProfileAccountInteractor().getAccountState().blockingFirst().isLoggedIn();
    }

    @Override
    public boolean isLoggedInUser() {
        throw new NotImplementedError();
    }

    @Override
    public boolean isMvpdRegisteredUser() {
        throw new NotImplementedError();
    }



    // PASSWORD

    @NonNull
    @Override
    public Observable<Boolean> requestPasswordReset(@NonNull String email) {
        throw new NotImplementedError();
    }



    // FAVORITES

    @NonNull
    @Override
    public Observable<ProfileManager> updateFavorites(@Nullable List<FavoriteItemDto> favoritesToAdd, @Nullable List<FavoriteItemDto> favoritesToRemove) throws IllegalStateException {
        throw new NotImplementedError();
    }

    @NotNull
    @Override
    public List<FavoriteItemDto> getFavoritesList() {
        throw new NotImplementedError();
    }

    @NotNull
    @Override
    public Completable removeFavorites(@NotNull List<FavoriteItemDto> itemDto) {
        throw new NotImplementedError();
    }

    @NotNull
    @Override
    public Completable removeFavorite(@NotNull FavoriteItemDto itemDto) {
        throw new NotImplementedError();
    }

    @NotNull
    @Override
    public Completable saveFavorites(@NotNull List<FavoriteItemDto> favoriteItems) {
        throw new NotImplementedError();
    }


    // REMINDERS

    @Override
    public void addReminder(@NonNull String reminderId) {
        throw new NotImplementedError();
    }

    @Override
    public void addReminders(@NonNull List<String> reminderIds) {
        throw new NotImplementedError();
    }

    @Override
    public void removeReminder(@NonNull String reminderId) {
        throw new NotImplementedError();
    }

    @NonNull
    @Override
    public List<String> getReminders() {
        throw new NotImplementedError();
    }

    @Override
    public boolean hasReminderEnabled(@NonNull String reminderId) {
        throw new NotImplementedError();
    }

    @Override
    public void addFavoritesToReminders() {
        throw new NotImplementedError();
    }


    // BOOKMARKS

    @NonNull
    @Override
    public Observable<VideoBookmark> addBookmark(@NonNull NewBookmark bookmarkRequest) {
        throw new NotImplementedError();
    }



    // PROFILE MIGRATION

    @NonNull
    @Override
    public Observable<ProfileManager> migrateProfileFavorites(@NotNull ProfileFavoriteMigrationStrategy profileMigrationStrategy) {
        // Passes this manager and the migrater to the strategy. The migrater is null when the
        // constructor found the profile already migrated, so strategies must handle that case.
        return profileMigrationStrategy.migrateProfileFavorites(mContext, this, mProfileMigrater);
    }

    @Override
    public void migrateProfileReminders() {

        // check to see if we've already done this
        if (preferences.contains(PREF_KEY_REMINDERS_3_8)) {

            // get reminders
            Set<String> reminders = preferences.getStringSet(PREF_KEY_REMINDERS_3_8, new ArraySet<String>());
            // The stored set is copied into a new HashSet, then into an array and a fixed-size
            // list. The set returned by getStringSet is therefore never passed on or changed
            // directly. The ArraySet default is unused here, because the contains check already
            // ensures the key exists.
            addReminders(Arrays.asList(new HashSet<String>(reminders).toArray(new String[0])));

            // The removal runs only after addReminders returns. If addReminders throws, the legacy
            // key remains and the next call tries again.
            preferences.edit().remove(PREF_KEY_REMINDERS_3_8).apply();
        }
    }


    // LEGACY PROFILE STUFF

    @NotNull
    @Override
    public Single<ProfileStatus> checkIfProfileExists(@NotNull String email) {
        throw new NotImplementedError();
    }

    @NonNull
    @Override
    public Single<Boolean> updateProfileFirstLastName(@NotNull String first, @NotNull String last) {
        throw new NotImplementedError();
    }
}
