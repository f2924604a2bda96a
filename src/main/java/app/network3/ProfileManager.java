/*
 * Declares the profile operations of the app as one interface, with asynchronous results exposed
 * as RxJava Observable, Single and Completable values. Some methods instead take a ProfileCallback
 * and return a Disposable, so the caller gets results through the callback. The rest are
 * synchronous queries and commands on the current profile state, covering tokens, the active
 * profile, subscription, sync and notification opt-in.
 */
package app.network3;

import java.util.List;

import devices.NewBookmark;
import io.reactivex.Observable;
import io.reactivex.Single;
import com.privoza.delta.network.profilemigration.ProfileFavoriteMigrationStrategy;

public interface ProfileManager {
    Observable changePin(String savedPin, String newPin, String confirmNewPin);
    Observable createProfile(String name, String profileType);
    io.reactivex.Completable createProfiles(List list);
    /**
     * Results come through cb rather than the return value; the returned Disposable is the handle
     * to the running work.
     */
    io.reactivex.disposables.Disposable createProfileAsync(String name, String profileType, String birthYear, boolean isPin, String language, ProfileCallback cb);
    void deleteProfile(String profileId);
    io.reactivex.Completable deleteProfiles(List profileId);
    Observable fetchProfile(String uid);
    String getActiveProfileName();
    String getAuthToken();
    String getProfileId();
    List getProfiles();
    String getProfileToken();
    boolean hasActiveProfile();
    boolean hasProfileWithName(String profileName);
    boolean isNotificationOptedIn();
    boolean isSubscribed();
    boolean isSynced();
    void migrateReminders();
    void refreshProfiles();
    io.reactivex.Completable registerProfile(String mvpdId, String mvpdToken, String language, String location, String email, String password);
    Observable verifyProfile(String authToken, String userId);
    void resetProfile();
    void setNotificationOptIn(boolean optIn);
    void selectProfile(String pid);
    io.reactivex.disposables.Disposable updateProfileAsync(String name, String profileType, String type2, String id, boolean isNew, String s5, ProfileCallback cb);
    io.reactivex.disposables.Disposable updateProfile(String name, String authToken, String type2, String id, boolean isNew, String s5, String s6, ProfileCallback cb);
    Observable runOperation(ProfileFavoriteMigrationStrategy strategy);

    Single getProfileSession(String authToken, String userId);

    Observable reportEvent(NewBookmark atom);

    /**
     * The save list and the delete list travel together, so one call can sync both kinds of
     * change.
     */
    Observable syncReminders(List saveAtoms, List deleteAtoms);
}
