package app.network3;

import java.util.List;

import devices.NewBookmark;
import app.rx2.m_2;
import app.rx2.v_2;
import onboarding.favorites3.ProfileFavoriteMigrationStrategy;

/**
 * Contract for profile handling. ServiceLocator throws p_2 for most of these, so callers must not
 * assume support.
 */
public interface ProfileManager {
    m_2 changePin(String savedPin, String newPin, String confirmNewPin);
    m_2 createProfile(String name, String profileType);
    lv0.b_2 createProfiles(List list);
    /**
     * Results of the async variants come back through the ProfileCallback.
     */
    pv0.b_2 createProfileAsync(String name, String profileType, String birthYear, boolean isPin, String language, ProfileCallback cb);
    void deleteProfile(String profileId);
    lv0.b_2 deleteProfiles(List profileId);
    m_2 fetchProfile(String uid);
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
    lv0.b_2 registerProfile(String mvpdId, String mvpdToken, String language, String location, String email, String password);
    m_2 verifyProfile(String authToken, String userId);
    void resetProfile();
    /**
     * ServiceLocator throws NotSubscribedException here and in isNotificationOptedIn when the
     * account is not subscribed.
     */
    void setNotificationOptIn(boolean optIn);
    void selectProfile(String pid);
    pv0.b_2 updateProfileAsync(String name, String profileType, String type2, String id, boolean isNew, String s5, ProfileCallback cb);
    pv0.b_2 updateProfile(String name, String authToken, String type2, String id, boolean isNew, String s5, String s6, ProfileCallback cb);
    /**
     * The strategy is given this manager to work with.
     */
    m_2 runOperation(ProfileFavoriteMigrationStrategy s);

    v_2 getProfileSession(String a, String b);

    m_2 reportEvent(NewBookmark atom);

    /**
     * Saves and deletes are passed together in one call.
     */
    m_2 syncReminders(List saveAtoms, List deleteAtoms);
}
