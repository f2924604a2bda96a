package app.profile;

import io.reactivex.Maybe;

/**
 * Receives the reminder show codes as they change and supplies the stored ones.
 */
public interface ReminderStore {

    Maybe<String[]> observeReminders();

    void setReminders(String[] reminders);

    void onReminderRemoved(String removed);
}
