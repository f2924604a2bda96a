package app.profile;

import io.reactivex.Maybe;

/**
 * Holds the user identity, preferences and tags used for reminders.
 */
public interface ReminderStore {

    void setUserIdentity(String userUuid);

    Maybe getPreferences();

    void setTags(String[] tags);
}
