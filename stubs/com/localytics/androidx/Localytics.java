// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// It keeps locally what the app hands it (profile attributes by scope, custom dimensions, the push registration id,
// the opt-out flags, the listeners), makes a local install id, and opens and closes sessions as the app's
// activities resume and pause, telling the analytics listener. It sends nothing to any server, receives no
// campaigns, and shows no notification or in-app message.
package com.localytics.androidx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Localytics {

    public enum ProfileScope {
        ORGANIZATION,
        APPLICATION
    }

    private static final String PREFS_NAME = "localytics_stand_in";
    private static final String PREF_INSTALL_ID = "install_id";

    private static final Map<ProfileScope, Map<String, Object>> profileAttributes = new HashMap<>();
    private static final Map<Integer, String> customDimensions = new HashMap<>();

    private static Context appContext;
    private static boolean integrated;
    private static String installId;
    private static String pushRegistrationId;
    private static String customerId;
    private static boolean pushRegistered;
    private static boolean loggingEnabled;
    private static boolean optedOut;
    private static boolean privacyOptedOut;
    private static boolean sessionOpen;
    private static boolean anySessionOpened;
    private static AnalyticsListener analyticsListener;
    private static CallToActionListener callToActionListener;
    private static MessagingListenerV2 messagingListener;

    private Localytics() {
    }

    /**
     * Hooks session tracking into the application: a session opens when an activity resumes and closes when it
     * pauses. Calling it again does nothing.
     */
    public static synchronized void autoIntegrate(Application application) {
        if (integrated) {
            return;
        }
        integrated = true;
        appContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                openSession();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                closeSession();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Opens a session unless one is open, and tells the analytics listener first. */
    public static void openSession() {
        AnalyticsListener listener;
        boolean isFirst;
        synchronized (Localytics.class) {
            if (sessionOpen) {
                return;
            }
            sessionOpen = true;
            isFirst = !anySessionOpened;
            anySessionOpened = true;
            listener = analyticsListener;
        }
        if (listener != null) {
            listener.localyticsSessionWillOpen(isFirst, false, !isFirst);
        }
    }

    public static synchronized void closeSession() {
        sessionOpen = false;
    }

    /** Notes that push is wanted; no push service is contacted. */
    public static synchronized void registerPush() {
        pushRegistered = true;
    }

    public static synchronized String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public static synchronized void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    /** Campaign pushes are not shown: no campaign can come from the absent service. */
    public static void displayPushNotification(Bundle data) {
    }

    /** Nothing to do for an intent: no push or test-mode intent comes from the absent service. */
    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /** The id of the signed-in customer, or null to go back to an anonymous profile. */
    public static synchronized void setCustomerId(String newCustomerId) {
        customerId = newCustomerId;
    }

    public static synchronized String getCustomerId() {
        return customerId;
    }

    /** Events are not kept: they would only be uploaded to the absent service. */
    public static void tagEvent(String eventName, Map<String, String> attributes) {
    }

    /** Nothing is queued, so there is nothing to upload. */
    public static void upload() {
    }

    public static synchronized void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    /** While opted out, profile attributes and dimensions given are not kept. */
    public static synchronized void setOptedOut(boolean newOptedOut) {
        optedOut = newOptedOut;
    }

    /** A privacy opt-out also drops the profile attributes and dimensions kept so far. */
    public static synchronized void setPrivacyOptedOut(boolean newPrivacyOptedOut) {
        privacyOptedOut = newPrivacyOptedOut;
        if (newPrivacyOptedOut) {
            profileAttributes.clear();
            customDimensions.clear();
        }
    }

    public static synchronized void setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
    }

    public static synchronized void setCallToActionListener(CallToActionListener listener) {
        callToActionListener = listener;
    }

    public static synchronized void setMessagingListener(MessagingListenerV2 listener) {
        messagingListener = listener;
    }

    public static synchronized void setCustomDimension(int dimension, String value) {
        if (isCollecting()) {
            if (value == null) {
                customDimensions.remove(dimension);
            } else {
                customDimensions.put(dimension, value);
            }
        }
    }

    public static synchronized void setProfileAttribute(String attributeName, String attributeValue, ProfileScope scope) {
        if (isCollecting()) {
            attributes(scope).put(attributeName, attributeValue);
        }
    }

    public static synchronized void setProfileAttribute(String attributeName, long attributeValue, ProfileScope scope) {
        if (isCollecting()) {
            attributes(scope).put(attributeName, attributeValue);
        }
    }

    public static synchronized void setProfileAttribute(String attributeName, String[] attributeValues, ProfileScope scope) {
        if (isCollecting()) {
            Set<String> values = new LinkedHashSet<>();
            Collections.addAll(values, attributeValues);
            attributes(scope).put(attributeName, values);
        }
    }

    public static synchronized void addProfileAttributesToSet(String attributeName, String[] attributeValues, ProfileScope scope) {
        if (isCollecting()) {
            Set<String> values = stringSet(attributeName, scope);
            Collections.addAll(values, attributeValues);
        }
    }

    public static synchronized void removeProfileAttributesFromSet(String attributeName, String[] attributeValues, ProfileScope scope) {
        if (isCollecting()) {
            Set<String> values = stringSet(attributeName, scope);
            for (String value : attributeValues) {
                values.remove(value);
            }
        }
    }

    public static synchronized void incrementProfileAttribute(String attributeName, long incrementValue, ProfileScope scope) {
        if (isCollecting()) {
            Map<String, Object> scoped = attributes(scope);
            Object current = scoped.get(attributeName);
            long base = current instanceof Long ? (Long) current : 0L;
            scoped.put(attributeName, base + incrementValue);
        }
    }

    public static synchronized void deleteProfileAttribute(String attributeName, ProfileScope scope) {
        attributes(scope).remove(attributeName);
    }

    /**
     * A random id made on this device, kept in the app's preferences once autoIntegrate has given a context, so it
     * stays the same across runs.
     */
    public static synchronized String getInstallId() {
        if (installId == null) {
            SharedPreferences prefs = appContext != null
                    ? appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    : null;
            String stored = prefs != null ? prefs.getString(PREF_INSTALL_ID, null) : null;
            if (stored == null) {
                stored = UUID.randomUUID().toString();
                if (prefs != null) {
                    prefs.edit().putString(PREF_INSTALL_ID, stored).apply();
                }
            }
            installId = stored;
        }
        return installId;
    }

    private static boolean isCollecting() {
        return !optedOut && !privacyOptedOut;
    }

    private static Map<String, Object> attributes(ProfileScope scope) {
        Map<String, Object> scoped = profileAttributes.get(scope);
        if (scoped == null) {
            scoped = new HashMap<>();
            profileAttributes.put(scope, scoped);
        }
        return scoped;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> stringSet(String attributeName, ProfileScope scope) {
        Map<String, Object> scoped = attributes(scope);
        Object current = scoped.get(attributeName);
        if (current instanceof Set) {
            return (Set<String>) current;
        }
        Set<String> values = new LinkedHashSet<>();
        scoped.put(attributeName, values);
        return values;
    }
}
