/*
 * Gson model holding the list of reminders read from the JSON key given by
 * RESPONSE_REMINDERS_LIST.
 */
package com.privoza.delta.network.model.profile;

import com.google.gson.annotations.SerializedName;

public class LocalyticsApiAppScope {

    public static final String RESPONSE_REMINDERS_LIST = "Notifications Opt-In List";

    @SerializedName(RESPONSE_REMINDERS_LIST)
    private String[] reminders;

    /**
     * The result has a zero-length array, so getRemindersList returns non-null for it; a
     * Gson-parsed object whose JSON lacks the key keeps the field's null default.
     */
    public static LocalyticsApiAppScope empty() {
        LocalyticsApiAppScope model = new LocalyticsApiAppScope();
        model.reminders = new String[0];
        return model;
    }

    public String[] getRemindersList() {
        return reminders;
    }
}
