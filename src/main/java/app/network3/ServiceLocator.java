/*
 * Legacy-side ProfileManager that also builds the shared ProfileManagerImpl singleton. getInstance
 * assembles that singleton from the app and profile components and passes a new ServiceLocator as
 * one of its arguments. The application context and the preferences file live in static fields, so
 * each construction or updateContext call replaces them for every instance. Apart from the
 * subscription check, notification opt-in, reminder and favorites migration and the empty
 * resetProfile, its methods throw p_2, and createProfile returns it as an error instead.
 */
package app.network3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.di2.AppGraph;
import app.di2.ProfileComponentAccess;
import app.di6.AppComponent;
import app.di6.AppComponent2;
import app.errors.NotSubscribedException;
import com.privoza.delta.profile.ProfileAccount;
import devices.NewBookmark;
import io.reactivex.Observable;
import io.reactivex.Single;
import onboarding.favorites3.ProfileFavoriteMigrationStrategy;
import pw0.p_2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Legacy profile manager: most profile operations are unsupported and throw.
public class ServiceLocator implements ProfileManager {
    /**
     * Key in the .ProfileManagerPrefs file that holds a string set of legacy reminders.
     */
    private static final String PREF_KEY_REMINDERS = "PREF_KEY_REMINDERS";
    /**
     * This flag is kept in the default shared preferences, not in prefs.
     */
    private static final String PREF_PROFILEMANAGER_NOTIF_OPTIN = "PREF_PROFILEMANAGER_NOTIF_OPTIN";

    /**
     * Holds a ProfileManagerImpl, not a ServiceLocator; getInstance is the only place that assigns
     * it.
     */
    private static ProfileManager instance;
    private static Context appContext;
    /**
     * Null when the profile was already migrated at construction time; runOperation passes it on
     * as it is.
     */
    private FavoriteShowsMigration migrationHelper;

    /**
     * migrateReminders reads this, so an instance must have been built, or updateContext called,
     * before that method runs.
     */
    protected static SharedPreferences prefs;
    
    protected ServiceLocator(Context context) {
        appContext = context.getApplicationContext();
        initPrefs(appContext);
        // Checking the flag may also store it, because isProfileMigrated sets it to true for
        // packages without legacy data.
        if (!FavoriteShowsMigration.isProfileMigrated(context)) {
            migrationHelper = new FavoriteShowsMigration();
        }
    }

    /**
     * Swaps in a new context and reopens prefs, so both statics point at the same context.
     */
    static void updateContext(Context context) {
        appContext = context.getApplicationContext();
        initPrefs(appContext);
    }

    private static void initPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences(".ProfileManagerPrefs", 0);
    }

    static ProfileManager getInstance(final Context context) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from building it twice.
        if (ServiceLocator.instance == null) {
            synchronized (ServiceLocator.class) {
                if (ServiceLocator.instance == null) {
                    final AppComponent appComponent = AppComponent2.getAppComponent(context);
                    final AppGraph profileComponent = ProfileComponentAccess.getProfileComponent(context);
                    // The ServiceLocator argument gets the application context, so it does not
                    // hold on to an Activity.
                    ServiceLocator.instance = new ProfileManagerImpl(profileComponent.getProfileAccountRepository(), profileComponent.getAccountService2(), profileComponent.getDataSource(), new ServiceLocator(context.getApplicationContext()), appComponent.getAuthenticator(), appComponent.getCache(), appComponent.getScheduler(), profileComponent.getCommonConfig());
                }
            }
        }
        return ServiceLocator.instance;
    }

    static Single getRxInstance(Context context) {
        // getInstance runs at once on the calling thread, not when the Single is subscribed.
        return Single.just(getInstance(context));
    }

    @Override
    public io.reactivex.Completable createProfiles(List list) {
        throw new p_2();
    }

    @Override
    public void selectProfile(String s) {
        throw new p_2();
    }

    @Override
    public boolean hasActiveProfile() {
        throw new p_2();
    }

    @Override
    public String getActiveProfileName() {
        throw new p_2();
    }

    @Override
    public void resetProfile() {

    }

    @Override
    public Observable runOperation(ProfileFavoriteMigrationStrategy s) {
        // migrationHelper may be null here, and the strategy receives this object as the
        // ProfileManager.
        return s.migrate(appContext, this, migrationHelper);
    }

    public void setReminders(List remindersList) {
        throw new p_2();
    }

    @Override
    public Observable createProfile(String name, String profileType) {
        // The failure is returned as an error stream instead of being thrown, so it reaches the
        // subscriber's onError.
        return Observable.error(new p_2());
    }

    @Override
    public void deleteProfile(String authToken) {
        throw new p_2();
    }

    @Override
    public io.reactivex.disposables.Disposable updateProfile(String name, String authToken, String type2, String id, boolean isNew, String s5, String s6, ProfileCallback cb) {
        throw new p_2();
    }

    @Override
    public Observable syncReminders(List saveAtoms, List deleteAtoms) {
        throw new p_2();
    }

    @Override
    public String getProfileId() {
        throw new p_2();
    }

    @Override
    public io.reactivex.disposables.Disposable createProfileAsync(String name, String profileType, String birthYear, boolean isPin, String language, ProfileCallback cb) {
        throw new p_2();
    }

    @Override
    public Observable fetchProfile(String pin) {
        throw new p_2();
    }

    @Override
    public boolean hasProfileWithName(String s) {
        throw new p_2();
    }

    @Override
    public String getAuthToken() {
        throw new p_2();
    }

    @Override
    public io.reactivex.disposables.Disposable updateProfileAsync(String name, String profileType, String type2, String genderId, boolean isPin, String language, ProfileCallback cb) {
        throw new p_2();
    }

    @Override
    public Observable verifyProfile(String pin, String savePinOnSuccess) {
        throw new p_2();
    }

    @Override
    public void setNotificationOptIn(boolean b) {
        // apply() stores the value asynchronously; unsubscribed accounts get
        // NotSubscribedException instead.
        if (isSubscribed()) {
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(PREF_PROFILEMANAGER_NOTIF_OPTIN, b).apply();
            return;
        } throw new NotSubscribedException();
    }

    @Override
    public void refreshProfiles() {
        throw new p_2();
    }

    @Override
    public io.reactivex.Completable deleteProfiles(List list) {
        throw new p_2();
    }

    @Override
    public io.reactivex.Completable registerProfile(String gender, String haveMvpd, String birthYear, String language, String firstName, String mvpd) {
        throw new p_2();
    }

    @Override
    public boolean isSynced() {
        throw new p_2();
    }

    @Override
    public List getProfiles() {
        throw new p_2();
    }

    @Override
    public boolean isSubscribed() {
        // blockingFirst waits on the calling thread for the first account emission, so a caller on
        // the main thread is blocked until the repository emits.
        return ((ProfileAccount) ProfileComponentAccess.getProfileComponent(appContext).getProfileAccountRepository().observeProfileAccount().blockingFirst()).isSubscribed();
    }

    // Moves reminders kept in the legacy preferences over and then drops them from there.
    @Override
    public void migrateReminders() {
        if (prefs.contains(PREF_KEY_REMINDERS)) {
            Set<String> remindersJson = prefs.getStringSet(PREF_KEY_REMINDERS, new t.b_2());
            // Copies the set and turns it into a fixed-size list; the order follows HashSet
            // iteration, so it is unspecified.
            List<String> migrationMetadata = Arrays.asList(new HashSet<>(remindersJson).toArray(new String[0]));
            setReminders(migrationMetadata);
            // Runs only after setReminders returns, so if that call throws, the key and its
            // reminders stay in place.
            prefs.edit().remove(PREF_KEY_REMINDERS).apply();
        }
    }

    @Override
    public Observable reportEvent(NewBookmark bookmark) {
        throw new p_2();
    }

    @Override
    public boolean isNotificationOptedIn() {
        // Reads the flag written by setNotificationOptIn and defaults to false; unsubscribed
        // accounts get NotSubscribedException.
        if (isSubscribed()) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(PREF_PROFILEMANAGER_NOTIF_OPTIN, false);
        } throw new NotSubscribedException();
    }

    @Override
    public String getProfileToken() {
        throw new p_2();
    }

    @Override
    public Observable changePin(String savedPin, String newPin, String confirmNewPin) {
        throw new p_2();
    }

    @Override
    public Single getProfileSession(String authToken, String userId) {
        throw new p_2();
    }
}
