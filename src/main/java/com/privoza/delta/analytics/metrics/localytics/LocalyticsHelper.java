/*
 * Wraps the Localytics SDK behind a lazily created singleton that sets custom dimensions and
 * profile attributes, restarts the session once, registers push and reads remote profile data.
 * Most methods return early until initialize supplies an application context. After that, a
 * profile-attribute write that throws is queued as a LocalyticsQueueAttributes and replayed by
 * dumpQueue the next time initialize runs with a context. Successful writes call flush, which
 * starts at most one config-timed timer ending in segmentWrapper.forceUpload; leaving the
 * foreground cancels that timer and uploads at once. initRelay turns true at the end of
 * initialize, so getInstanceWhenReady subscribers resume only after defaults are seeded and the
 * queue is replayed.
 */
package com.privoza.delta.analytics.metrics.localytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.common.util.StringUtilsKt;
import com.privoza.delta.configuration.OkHttpClientBuilder;
import com.privoza.delta.configuration.inject.ConfigComponentKt;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.inject.ApplicationContext;
import com.privoza.delta.inject.CMSComponentKt;
import com.privoza.delta.network.LocalyticsProfileApiService;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileManagerProvider;
import com.privoza.delta.network.model.profile.LocalyticsApiAppScope;
import com.privoza.delta.network.model.profile.LocalyticsApiOrgScope;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.foregroundmanager.ForegroundHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.localytics.androidx.CallToActionListener;
import com.localytics.androidx.Localytics;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.privoza.delta.analytics.utilities.AnalyticsLogger.e;
import static com.privoza.delta.analytics.utilities.AnalyticsLogger.w;

/**
 * Singleton implementation of LocalyticsWrapper; the constructor points localyticsCore at
 * LocalyticsCoreImpl.INSTANCE so calls made before initialize still reach a core, and initialize
 * may later swap in another one.
 */
public class LocalyticsHelper implements LocalyticsWrapper {

    /**
     * Attribute names sent as keys to the core; PROFILE_ATTR_LAST_FOX_PROFILE_STATE is also the
     * SharedPreferences key that initialize and setProfileAttrLastFOXProfileState read and write.
     */
    public static final String PROFILE_ATTR_LAST_FOX_PROFILE_STATE = "Last FOX Profile State";
    public static final String PROFILE_ATTR_ENTITLEMENT_SET = "entitlement_set";
    public static final String PROFILE_ATTR_NUMBER_OF_FAVORITED = "Number of Favorited";
    public static final String PROFILE_ATTR_PROGRAMS_FAVORITED = "Programs Favorited";
    public static final String PROFILE_ATTR_NUM_OF_APP_LAUNCHES = "Number of App Launches";
    public static final String PROFILE_ATTR_APP_SECTIONS_VISITED = "App Sections Visited";
    public static final String PROFILE_ATTR_COLLECTIONS_VISITED = "Collections Visited";

    /**
     * Values for the last-authentication and last-profile-state attributes; ATTR_NEVER_ATTEMPTED
     * is the default that initialize seeds when nothing has been saved yet.
     */
    public static final String ATTR_SIGN_IN_COMPLETED = "sign in completed";
    public static final String ATTR_SIGN_IN_ATTEMPTED = "sign in attempted";
    public static final String ATTR_AUTH_ATTEMPTED = "authentication attempted";
    public static final String ATTR_SIGNED_OUT = "signed out";
    public static final String ATTR_SIGN_UP_COMPLETED = "sign up completed";
    public static final String ATTR_SIGN_UP_ATTEMPTED = "sign up attempted";
    public static final String ATTR_SIGN_OUT_ATTEMPTED = "sign out attempted";
    public static final String ATTR_MANUALLY_SIGNED_OUT = "manually signed out";
    public static final String ATTR_NEVER_ATTEMPTED = "never attempted";

    /**
     * Section labels; SECTION_VIDEO_DETAIL_PAGE_VIEWED is a format pattern whose single %s must be
     * filled before the label is used.
     */
    public static final String SECTION_SEARCH_BAR_VIEWED = "search";
    public static final String SECTION_LIVE_TV_SECTION_VIEWED = "live tv";
    public static final String SECTION_SETTINGS_SECTION_VIEWED = "settings";
    public static final String SECTION_BROWSE_SECTION_VIEWED = "find";
    public static final String SECTION_HOME_SECTION_VIEWED = "home";
    public static final String SECTION_VIDEO_DETAIL_PAGE_VIEWED = "%s detail page";

    /**
     * SharedPreferences flag read by firstSessionRestart with a default of true, so the restart
     * happens when the flag has never been written.
     */
    public static final String DO_ONE_TIME_SESSION_RESTART = "ONE_TIME_SESSION_RESTART";

    /**
     * Used by setProfileAttrEntitlementSet to split its input, so "a,b" becomes the two set
     * members "a" and "b".
     */
    public static final String ENTITLEMENTS_SEPARATOR = ",";

    private static final String PROFILE_ATTR_NUM_OF_VIDEO_STARTS = "Number of Video Starts";
    /**
     * Also the SharedPreferences key for the saved authentication state, which initialize checks
     * to decide whether to seed the default.
     */
    private static final String PROFILE_ATTR_LAST_AUTHENTICATION_STATE = "Last Authentication State";
    private static final String PROFILE_ATTR_PROGRAMS_WATCHED = "Programs Watched";
    private static final String PROFILE_ATTR_VIDEO_STARTS_DETAILS = "Video Starts Details";
    public static final String ATTR_MVPD = "MVPD";

    /**
     * Pending upload timer created by flush; while it is non-null and not disposed, further flush
     * calls start nothing new, and the foreground listener disposes it when the app goes to the
     * background.
     */
    private Disposable flushTimerObs;
    private LocalyticsCore localyticsCore;
    /**
     * Null until initialize receives a non-null context; most methods check it and do nothing
     * while it is null.
     */
    private Context appContext;

    /**
     * Set only by initCustomDimensions from the feature flag and false by default; setDimension
     * drops every value while it is false.
     */
    private boolean isEnableCustomDimensions;
    private SegmentWrapper segmentWrapper = null;
    private LocalyticsProfileApiService localyticsFoxApi;
    private SharedPreferences sharedPrefs;
    /**
     * Starts at false and is set to true at the end of initialize; being a BehaviorRelay, it
     * replays the latest value, so subscribers that arrive after initialization still see true.
     */
    private final Relay<Boolean> initRelay = BehaviorRelay.createDefault(false);
    /**
     * Profile-attribute writes whose core call threw, kept in call order; adds happen under
     * synchronized(this) and dumpQueue is synchronized, so both use the same lock.
     */
    private final Queue<LocalyticsQueueAttributes> queue = new LinkedList<>();

    /**
     * Slot numbers passed as the id to setCustomDimension, one slot per dimension.
     */
    public static final int DIM_CONNECTION_TYPE = 2;
    private static final int DIM_SIGNED_INTO_MVPD = 1;
    private static final int DIM_STARTED_PROFILE_SIGN_IN = 4;
    private static final int DIM_STARTED_PROFILE_SIGN_UP = 5;
    private static final int DIM_SIGNED_INTO_PROFILE = 6;
    private static final int DIM_VIDEO_INITIATES_IN_SESSION = 8;
    private static final int DIM_CONTENT_START_IN_SESSION = 9;
    private static final int DIM_VIEWED_COLLECTION_ITEM_IN_SESSION = 10;
    private static final int DIM_VIEWED_DETAIL_PAGE_IN_SESSION = 11;
    private static final int DIM_FAVORITED_PROGRAM_IN_SESSION = 12;
    /**
     * Boolean dimension values are sent to the core as these strings.
     */
    private static final String NO = "no";
    private static final String YES = "yes";

    private static LocalyticsHelper instance;

    private LocalyticsHelper() {
        this.localyticsCore = LocalyticsCoreImpl.INSTANCE;
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops a second instance when two threads pass the outer check together.
     */
    public static LocalyticsHelper getInstance() {
        if (instance == null) {
            synchronized (LocalyticsHelper.class) {
                if (instance == null) {
                    instance = new LocalyticsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Emits the singleton once initialize has finished; if initialize already ran, the relay
     * replays true and the Single emits at once.
     */
    public static Single<LocalyticsHelper> getInstanceWhenReady() {
        return getInstance().whenInitialized();
    }

    /**
     * Replaces the core and stores its dependencies on every call, but the seeding, foreground
     * listener, queue replay and ready signal run only when applicationContext is non-null; with a
     * null context the relay stays false and getInstanceWhenReady keeps waiting.
     */
    @Override
    public void initialize(@ApplicationContext Context applicationContext,
                           @NotNull SegmentWrapper segmentWrapper,
                           @NonNull SharedPreferences sharedPrefs,
                           @NonNull LocalyticsCore localyticsCore) {
        this.localyticsCore = localyticsCore;

        this.segmentWrapper = segmentWrapper;
        this.sharedPrefs = sharedPrefs;

        if (applicationContext != null) {
            // Must be assigned before the seeding below, because setProfileAttrLastAuthState and
            // setProfileAttributes return without effect while appContext is null.
            this.appContext = applicationContext;

            {
                // The preference is written even when the core call throws, because
                // setProfileAttributes catches its own exceptions, so the default is seeded once
                // and not resent on later launches.
                String lastSavedLoginState = sharedPrefs.getString(PROFILE_ATTR_LAST_AUTHENTICATION_STATE, null);

                if (TextUtils.isEmpty(lastSavedLoginState)) {
                    setProfileAttrLastAuthState(ATTR_NEVER_ATTEMPTED);
                }
            }

            {
                String lastSavedFOXProfileState = this.sharedPrefs.getString(PROFILE_ATTR_LAST_FOX_PROFILE_STATE, null);

                if (TextUtils.isEmpty(lastSavedFOXProfileState)) {
                    setProfileAttrLastFOXProfileState(ATTR_NEVER_ATTEMPTED);
                }
            }

            // The subscription is never disposed and calls the segmentWrapper parameter; when the
            // app goes to the background with a timer pending, it uploads now instead of waiting
            // for the timer and cancels the timer.
            ForegroundHelper.getCurrentForegroundStateObservable().subscribe(isForeground -> {
                if (!isForeground && flushTimerObs != null && !flushTimerObs.isDisposed()) {
                    segmentWrapper.forceUpload();
                    flushTimerObs.dispose();
                }
            });

            // Replays writes that failed earlier, then schedules an upload for them.
            if (!queue.isEmpty()) {
                dumpQueue();
                flush();
            }

            // Signalled last so that waiters resume only after defaults are seeded and the queue
            // has been replayed.
            initRelay.accept(true);
        }
    }

    /**
     * distinctUntilChanged and filter keep only a true value, and firstOrError ends the Single on
     * the first one; the error branch would need the relay to complete, which a Relay never does.
     */
    private Single<LocalyticsHelper> whenInitialized() {
        return initRelay
                .distinctUntilChanged()
                .filter(initialized -> initialized)
                .firstOrError()
                .map(initialized -> this);
    }

    /**
     * Each entry is executed before it is removed, so an entry whose execute throws stays at the
     * head and the loop stops there; the catch only logs, leaving that entry and the ones after it
     * for a later call.
     */
    private synchronized void dumpQueue() {
        if (!queue.isEmpty()) {
            try {
                LocalyticsQueueAttributes nextQueueElement;

                do {
                    nextQueueElement = queue.peek();
                    if (nextQueueElement != null)
                        nextQueueElement.execute();

                    queue.remove();

                } while (queue.peek() != null);
            } catch (NoSuchElementException e) {
                w("There is an error trying to dump Segment local queue. Retry at a later time.");
            } catch (RuntimeException e) {
                w("There is an error trying to dump Segment local queue. Retry at a later time.");
            }
        }
    }

    /**
     * Reads the feature flag on every call; when it is off, all later dimension calls are ignored,
     * and when it is on, the session dimensions are reset to "no" and the MVPD, profile and
     * connection dimensions are set.
     */
    @Override
    public void initCustomDimensions(boolean isMvpdSignedIn) {
        if (appContext == null) {
            return;
        }

        if (!CMSComponentKt.getCmsComponent(appContext).getFeatureFlagReader()
                .isFeatureEnabled(FeatureFlagKey.ENABLE_CUSTOM_DIMENSIONS)) {
            isEnableCustomDimensions = false;
            return;
        }

        // Enabled before the reset calls below, so setDimension takes them on the first call too.
        isEnableCustomDimensions = true;

        setStartedProfileSignInDimension(false);
        setStartedProfileSignUpDimension(false);

        // The profile manager is fetched on the io scheduler and handled on the main thread; after
        // 10 seconds without a result, the timeout goes to the error handler, which only logs, so
        // the signed-into-profile dimension is not updated.
        ProfileManagerProvider.getProfileManager(appContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(
                profileManager -> setSignedIntoProfileDimension(profileManager.isLoggedInUser()),
                throwable -> w(throwable, "An error occurred while getting the ProfileManager")
        );

        setSignedIntoMvpdDimension(isMvpdSignedIn);
        setVideoInitiatesInSessionDimension(false);
        setContentStartInSessionDimension(false);
        setViewedCollectionItemInSessionDimension(false);
        setViewedDetailPageInSessionDimension(false);
        setFavoritedProgramInSessionDimension(false);

        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any network type other than Wi-Fi, such as ethernet, is also reported as "cellular".
        String connectionType;

        // No active network is reported as cellular
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
            connectionType = "wifi";
        } else {
            connectionType = "cellular";
        }

        setConnectionTypeDimension(connectionType);
    }

    /**
     * Drops the value when there is no context, dimensions are disabled or the value is null; a
     * Boolean becomes "yes" or "no", so setDimension(6, true) sends setCustomDimension(6, "yes");
     * only non-empty Strings are sent, and other types are ignored. A core exception is logged,
     * never queued.
     */
    private void setDimension(int id, Object value) {
        if (appContext == null) {
            return;
        }

        try {
            if (!isEnableCustomDimensions) {
                return;
            }

            if (value == null) {
                return;
            }

            if (value instanceof Boolean) {
                localyticsCore.setCustomDimension(id, ((Boolean) value ? YES : NO));
            } else if (value instanceof String) {
                final String valueStr = (String) value;

                if (!TextUtils.isEmpty(valueStr)) {
                    localyticsCore.setCustomDimension(id, valueStr);
                }
            }
        } catch (RuntimeException e) {
            w("Localytics is not initialized. LocalyticsManager.LocalyticsNotInitializedException occurred");
        }
    }

    /**
     * Each dimension setter below passes its argument to setDimension under its own slot number,
     * so all of them share its early returns and the feature-flag gate.
     */
    @Override
    public void setStartedProfileSignInDimension(boolean isYes) {
        setDimension(DIM_STARTED_PROFILE_SIGN_IN, isYes);
    }

    @Override
    public void setStartedProfileSignUpDimension(boolean isYes) {
        setDimension(DIM_STARTED_PROFILE_SIGN_UP, isYes);
    }

    @Override
    public void setSignedIntoProfileDimension(boolean isYes) {
        setDimension(DIM_SIGNED_INTO_PROFILE, isYes);
    }

    public void setSignedIntoMvpdDimension(boolean isYes) {
        setDimension(DIM_SIGNED_INTO_MVPD, isYes);
    }

    @Override
    public void setVideoInitiatesInSessionDimension(boolean isYes) {
        setDimension(DIM_VIDEO_INITIATES_IN_SESSION, isYes);
    }

    @Override
    public void setContentStartInSessionDimension(boolean isYes) {
        setDimension(DIM_CONTENT_START_IN_SESSION, isYes);
    }

    @Override
    public void setViewedCollectionItemInSessionDimension(boolean isYes) {
        setDimension(DIM_VIEWED_COLLECTION_ITEM_IN_SESSION, isYes);
    }

    @Override
    public void setViewedDetailPageInSessionDimension(boolean isYes) {
        setDimension(DIM_VIEWED_DETAIL_PAGE_IN_SESSION, isYes);
    }

    @Override
    public void setFavoritedProgramInSessionDimension(boolean isYes) {
        setDimension(DIM_FAVORITED_PROGRAM_IN_SESSION, isYes);
    }

    @Override
    public void setConnectionTypeDimension(@NonNull String connectionType) {
        setDimension(DIM_CONNECTION_TYPE, connectionType);
    }

    /**
     * Empty states are ignored; the value is sent to the organization scope in lowercase, while
     * the preference stores the caller's original casing.
     */
    @Override
    public void setProfileAttrLastAuthState(@NonNull String lastState) {
        if (appContext == null) {
            return;
        }

        if ((!TextUtils.isEmpty(lastState))) {
            setProfileAttributes(
                    PROFILE_ATTR_LAST_AUTHENTICATION_STATE,
                    Localytics.ProfileScope.ORGANIZATION,
                    lastState
            );

            if (sharedPrefs != null) {
                sharedPrefs.edit().putString(PROFILE_ATTR_LAST_AUTHENTICATION_STATE, lastState).apply();
            } else {
                w("Localytics must be initialized before setting profile attributes");
            }
        }
    }

    /**
     * Unlike setProfileAttrLastAuthState, there is no context or empty check here, so an empty
     * string is not sent but is still saved, and initialize then treats the state as unset and
     * seeds the default again.
     */
    @Override
    public void setProfileAttrLastFOXProfileState(@NonNull String lastState) {
        setProfileAttributes(
                PROFILE_ATTR_LAST_FOX_PROFILE_STATE,
                Localytics.ProfileScope.ORGANIZATION,
                lastState
        );

        if (sharedPrefs != null) {
            sharedPrefs.edit().putString(PROFILE_ATTR_LAST_FOX_PROFILE_STATE, lastState).apply();
        } else {
            w("Localytics must be initialized before setting profile attributes");
        }
    }

    /**
     * Both the live call and the queued entry carry the lowercased value, so a replay sends
     * exactly what the live call would have sent; if adding to the queue itself fails, the write
     * is logged and dropped.
     */
    private void setProfileAttributes(@NonNull String attr, @NonNull Localytics.ProfileScope scope, @NonNull String value) {
        if (appContext == null) {
            return;
        }

        if (TextUtils.isEmpty(attr) || TextUtils.isEmpty(value)) {
            return;
        }

        // Locale.ROOT makes the lowercasing the same on every device locale, for example "Sign In
        // Completed" becomes "sign in completed".
        value = value.toLowerCase(Locale.ROOT);

        try {
            localyticsCore.setProfileAttribute(attr, value, scope);
            flush();
        } catch (RuntimeException e) {
            w("Localytics is not initialized. LocalyticsManager.LocalyticsNotInitializedException occurred");

            synchronized (this) {
                try {
                    this.queue.add(new LocalyticsQueueAttributes(
                            LocalyticsQueueAttributes.ProfileAction.SET,
                            attr,
                            value,
                            scope
                    ));
                } catch (IllegalStateException e1) {
                    w("Unable to add to queue in Localytics: error %s", e1.getMessage());
                } catch (ClassCastException e2) {
                    w("Unable to add to queue in Localytics: error %s", e2.getMessage());
                } catch (NullPointerException e3) {
                    w("Unable to add to queue in Localytics: error %s", e3.getMessage());
                } catch (IllegalArgumentException e4) {
                    w("Unable to add to queue in Localytics: error %s", e4.getMessage());
                } catch (RuntimeException e5) {
                    w("Unable to add to queue in Localytics: error %s", e5.getMessage());
                }
            }
        }
    }

    /**
     * Numeric overload: nothing is lowercased or checked except the name, so 0 and negative values
     * are sent too; on failure it is queued as a SET entry just like the string version.
     */
    @Override
    public void setProfileAttributes(@NonNull String attr, @NonNull Localytics.ProfileScope scope, long value) {
        if (appContext == null) {
            return;
        }

        if (TextUtils.isEmpty(attr)) {
            return;
        }

        try {
            localyticsCore.setProfileAttribute(attr, value, scope);
            flush();
        } catch (RuntimeException e) {
            w("Localytics is not initialized. LocalyticsManager.LocalyticsNotInitializedException occurred");

            synchronized (this) {
                try {
                    this.queue.add(new LocalyticsQueueAttributes(
                            LocalyticsQueueAttributes.ProfileAction.SET,
                            attr,
                            value,
                            scope
                    ));
                } catch (IllegalStateException e1) {
                    w("Unable to add to queue in Localytics: error %s", e1.getMessage());
                } catch (ClassCastException e2) {
                    e("Unable to add to queue in Localytics: error %s", e2.getMessage());
                } catch (NullPointerException e3) {
                    e("Unable to add to queue in Localytics: error %s", e3.getMessage());
                } catch (IllegalArgumentException e4) {
                    e("Unable to add to queue in Localytics: error %s", e4.getMessage());
                } catch (RuntimeException e5) {
                    e("Unable to add to queue in Localytics: error %s", e5.getMessage());
                }
            }
        }
    }

    /**
     * Lowercases the caller's array in place, and the queued entry keeps that same array
     * reference; empty or null entries are left as they are and still passed to the core.
     */
    @Override
    public void addProfileAttributes(@NonNull String attr, @NonNull Localytics.ProfileScope scope, @NonNull String[] values) {
        if (appContext == null) {
            return;
        }

        if (TextUtils.isEmpty(attr)) {
            return;
        }

        if (values == null || values.length <= 0) {
            return;
        }

        // For example, {"Drama", ""} becomes {"drama", ""} before the call.
        for (int i = 0; i < values.length; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                values[i] = values[i].toLowerCase(Locale.ROOT);
            }
        }

        try {
            localyticsCore.addProfileAttributesToSet(
                    attr,
                    values,
                    scope
            );
            flush();
        } catch (RuntimeException e) {
            w("Localytics is not initialized. LocalyticsManager.LocalyticsNotInitializedException occurred");

            synchronized (this) {
                try {
                    this.queue.add(new LocalyticsQueueAttributes(
                            LocalyticsQueueAttributes.ProfileAction.ADD,
                            attr,
                            values,
                            scope
                    ));
                } catch (IllegalStateException e1) {
                    e("Unable to add to queue in Localytics: error %s", e1.getMessage());
                } catch (ClassCastException e2) {
                    e("Unable to add to queue in Localytics: error %s", e2.getMessage());
                } catch (NullPointerException e3) {
                    e("Unable to add to queue in Localytics: error %s", e3.getMessage());
                } catch (IllegalArgumentException e4) {
                    e("Unable to add to queue in Localytics: error %s", e4.getMessage());
                } catch (RuntimeException e5) {
                    e("Unable to add to queue in Localytics: error %s", e5.getMessage());
                }
            }
        }
    }

    @Override
    public void removeProfileAttributes(@NonNull String attr, @NonNull Localytics.ProfileScope scope, @NonNull String value) {
        // Wrapping the value in a new one-element array keeps the in-place lowercasing from
        // reaching any array the caller owns.
        removeProfileAttributes(attr, scope, new String[] {value});
    }

    /**
     * Mirror of addProfileAttributes, but it removes members from the set and queues a REMOVE
     * entry on failure.
     */
    @Override
    public void removeProfileAttributes(@NonNull String attr, @NonNull Localytics.ProfileScope scope, @NonNull String[] values) {
        if (appContext == null) {
            return;
        }

        if (TextUtils.isEmpty(attr)) {
            return;
        }

        if (values == null || values.length <= 0) {
            return;
        }

        for (int i = 0; i < values.length; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                values[i] = values[i].toLowerCase(Locale.ROOT);
            }
        }

        try {
            localyticsCore.removeProfileAttributesFromSet(
                    attr,
                    values,
                    scope
            );
            flush();
        } catch (RuntimeException e) {
            w("Localytics is not initialized. LocalyticsManager.LocalyticsNotInitializedException occurred");

            synchronized (this) {
                try {
                    this.queue.add(new LocalyticsQueueAttributes(
                            LocalyticsQueueAttributes.ProfileAction.REMOVE,
                            attr,
                            values,
                            scope
                    ));
                } catch (IllegalStateException e1) {
                    w("Unable to add to queue in Localytics: error %s", e1.getMessage());
                } catch (ClassCastException e2) {
                    w("Unable to add to queue in Localytics: error %s", e2.getMessage());
                } catch (NullPointerException e3) {
                    w("Unable to add to queue in Localytics: error %s", e3.getMessage());
                } catch (IllegalArgumentException e4) {
                    w("Unable to add to queue in Localytics: error %s", e4.getMessage());
                } catch (RuntimeException e5) {
                    w("Unable to add to queue in Localytics: error %s", e5.getMessage());
                }
            }
        }
    }

    /**
     * A non-empty MVPD is stored in lowercase, while null or empty deletes the attribute from the
     * organization scope; failures are logged, not queued.
     */
    @Override
    public void setProfileAttrMVPD(@Nullable String mvpd) {
        if (appContext == null) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(mvpd)) {
                localyticsCore.setProfileAttribute(
                        ATTR_MVPD,
                        mvpd.toLowerCase(Locale.ROOT),
                        Localytics.ProfileScope.ORGANIZATION
                );
            } else {
                localyticsCore.deleteProfileAttribute(ATTR_MVPD, Localytics.ProfileScope.ORGANIZATION);
            }

            flush();
        } catch (RuntimeException e) {
            w("Localytics is not initialized. LocalyticsManager.LocalyticsNotInitializedException occurred");
        }
    }

    /**
     * Makes three separate core calls, so if a later one throws, the earlier ones have already
     * taken effect; nothing is queued on failure.
     */
    @Deprecated
    public void trackVideoStart(VideoItem videoItem) {
        if (appContext == null) {
            return;
        }

        try {
            localyticsCore.incrementProfileAttribute(
                    PROFILE_ATTR_NUM_OF_VIDEO_STARTS,
                    1L,
                    Localytics.ProfileScope.ORGANIZATION
            );

            String[] videoDetails = new String[1];
            // Builds "series|season|episode", e.g. series "Show", season 2, episode 5 gives
            // "show|2|5"; a missing series name gives "no series name|2|5".
            videoDetails[0] = String.format(
                    "%s|%s|%s",
                    TextUtils.isEmpty(videoItem.getSeriesName()) ? "no series name" : videoItem.getSeriesName().toLowerCase(Locale.ROOT),
                    videoItem.getSeasonNumber(),
                    videoItem.getEpisodeNumber()
            );

            String[] watchedPrograms = new String[1];
            watchedPrograms[0] = !TextUtils.isEmpty(videoItem.getSeriesName()) ? videoItem.getSeriesName().toLowerCase(Locale.ROOT) : "no series name";

            localyticsCore.addProfileAttributesToSet(
                    PROFILE_ATTR_PROGRAMS_WATCHED,
                    watchedPrograms,
                    Localytics.ProfileScope.ORGANIZATION
            );
            localyticsCore.addProfileAttributesToSet(
                    PROFILE_ATTR_VIDEO_STARTS_DETAILS,
                    videoDetails,
                    Localytics.ProfileScope.ORGANIZATION
            );

            flush();
        } catch (RuntimeException e) {
            w("Localytics is not initialized. LocalyticsManager.LocalyticsNotInitializedException occurred");
        }
    }

    /**
     * Works on the application scope: an empty input deletes the attribute, and otherwise the
     * split parts are added as they are, without lowercasing or trimming, so "a, b" adds "a" and "
     * b"; this method does not call flush.
     */
    @Override
    public void setProfileAttrEntitlementSet(@Nullable String entitlementSetString) {
        if (appContext == null) {
            return;
        }

        try {
            if (TextUtils.isEmpty(entitlementSetString)) {
                localyticsCore.deleteProfileAttribute(
                        PROFILE_ATTR_ENTITLEMENT_SET, Localytics.ProfileScope.APPLICATION);
            } else {
                String[] entitlements = entitlementSetString.split(ENTITLEMENTS_SEPARATOR);
                localyticsCore.addProfileAttributesToSet(
                        PROFILE_ATTR_ENTITLEMENT_SET,
                        entitlements,
                        Localytics.ProfileScope.APPLICATION
                );
            }
        } catch (RuntimeException e) {
            w("Localytics is not initialized. LocalyticsManager.LocalyticsNotInitializedException occurred");
        }
    }

    /**
     * Reads the install id on the io scheduler when subscribed; a RuntimeException from the core
     * ends the Single with an error instead of a value.
     */
    @Override
    @NotNull
    public Single<String> getInstallIdObs() {
        return Single
                .<String>create(emitter -> {
                    try {
                        emitter.onSuccess(localyticsCore.getInstallId());
                    } catch (RuntimeException e) {
                        emitter.onError(Exceptions.propagate(e));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Acts as a batching timer: the first call fetches the config and waits
     * getUpdateLocalyticsDataInSeconds, and calls made while that timer is pending do nothing.
     * With 30 seconds configured, writes at 0, 10 and 20 seconds produce a single upload about 30
     * seconds after the first write; once the timer has fired and completed, the next call starts
     * a new one.
     */
    private void flush() {
        if (appContext == null) {
            return;
        }

        if (flushTimerObs == null || flushTimerObs.isDisposed()) {
            flushTimerObs = ConfigComponentKt.getConfigComponent(appContext)
                    .getDcgConfigRepository()
                    .getConfig()
                    .flatMapPublisher(processedConfig ->
                            Flowable
                                    .timer(processedConfig.getUpdateLocalyticsDataInSeconds(), TimeUnit.SECONDS)
                                    .onBackpressureDrop())
                    .subscribe(aLong -> segmentWrapper.forceUpload());
        }
    }

    @Override
    public void setCallToActionListener(@NotNull CallToActionListener listener) {
        localyticsCore.setCallToActionListener(listener);
    }

    /**
     * Fails at once without a context; otherwise both profile scopes are fetched in parallel, and
     * because each fetch turns its own errors into an empty object, only failures from getPairUrls
     * reach the subscriber. It emits the app-scope reminders when there are any and completes
     * empty otherwise; the org scope is fetched but not used further.
     */
    @Override
    @NotNull
    public Maybe<String[]> fetchLocalyticsData() {
        if (appContext == null) {
            return Maybe.error(new NullPointerException("appContext == null"));
        }

        return getPairUrls()
                .subscribeOn(Schedulers.io())
                .flatMap(urlPair -> {
                    String orgScopedUrl = urlPair.first;
                    String appScopedUrl = urlPair.second;
                    return Single.zip(
                            getFoxOrgScope(orgScopedUrl),
                            getFoxAppScope(appScopedUrl),
                            LocalyticsDataProfile::new
                    );
                })
                .filter(localyticsDataProfile -> localyticsDataProfile.getAppScope() != null)
                .map(LocalyticsDataProfile::getAppScope)
                .flatMap(result -> {
                    // An empty reminders array completes the Maybe empty rather than emitting a
                    // zero-length array.
                    String[] reminders = result.getRemindersList();
                    return reminders != null && reminders.length > 0 ?
                            Maybe.just(reminders) : Maybe.empty();
                });
    }

    /**
     * An empty URL skips the request and yields an empty scope object; this relies on
     * localyticsFoxApi having been built inside getPairUrls, which runs earlier in the same chain.
     */
    private Single<LocalyticsApiOrgScope> getFoxOrgScope(String orgScopedUrl) {
        return StringUtilsKt.isNullOrEmpty(orgScopedUrl) ? Single.just(new LocalyticsApiOrgScope()) :
                (localyticsFoxApi.getLocalyticsProfileOrgScoped(orgScopedUrl)
                        .doOnError(throwable -> w(throwable, "getFoxOrgScope There was an error loading the localytics profile"))
                        .onErrorResumeNext(throwable -> Single.just(new LocalyticsApiOrgScope())));
    }

    private Single<LocalyticsApiAppScope> getFoxAppScope(String appScopedUrl) {
        return StringUtilsKt.isNullOrEmpty(appScopedUrl) ? Single.just(new LocalyticsApiAppScope()) :
                (localyticsFoxApi.getLocalyticsProfileAppScoped(appScopedUrl)
                        .doOnError(throwable -> w(throwable, "getFoxAppScope There was an error loading the localytics profile"))
                        .onErrorResumeNext(throwable -> Single.just(new LocalyticsApiAppScope())));
    }

    /**
     * Waits for both the config and the profile manager; the customer id is the profile id for a
     * logged-in user and the install id otherwise, and it replaces ":customerId" in both endpoint
     * templates, so "x/:customerId/y" with id "abc" becomes "x/abc/y".
     */
    private Single<Pair<String, String>> getPairUrls() {
        return Single.zip(
                ConfigComponentKt.getConfigComponent(appContext).getDcgConfigRepository().getConfig(),
                ProfileManagerProvider.getProfileManager(appContext),
                (DcgConfig config, ProfileManager profileManager) -> {

                    String customerID;

                    if (profileManager.isLoggedInUser()) {
                        customerID = profileManager.getProfileId();
                    } else {
                        customerID = localyticsCore.getInstallId();
                    }

                    // Built from the first config seen; the later calls here find the service
                    // already built and ignore their apiKey.
                    setupLocalyticsFoxApiService(config.getLocalyticsProfileAPI().getApiKey());

                    String appScopedUrl = config.getLocalyticsProfileAPI()
                            .getEndpoints()
                            .getAppScoped()
                            .replace(":customerId", customerID);

                    String orgScopedUrl = config.getLocalyticsProfileAPI()
                            .getEndpoints()
                            .getOrgScoped()
                            .replace(":customerId", customerID);

                    return new Pair<String, String>(orgScopedUrl, appScopedUrl);
                });
    }

    /**
     * Builds the Retrofit service only once; its interceptor adds the x-api-key header to every
     * request, and responses are parsed with Gson and returned as RxJava2 types.
     */
    private void setupLocalyticsFoxApiService(String apiKey) {
        if (appContext == null) {
            return;
        }

        if (localyticsFoxApi == null) {
            OkHttpClient okHttpClient = OkHttpClientBuilder.build()
                    .cache(NetworkManagerImpl.createHttpCache(appContext))
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        builder.addHeader("x-api-key", apiKey);
                        return chain.proceed(builder.build());
                    })
                    .build();

            Gson gson = new GsonBuilder().create();

            localyticsFoxApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://profile-api.example")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(LocalyticsProfileApiService.class);
        }
    }

    @Override
    public void firstSessionRestart(@NonNull SharedPreferences sharedPrefs) {
        // Reads the SharedPreferences passed in, not the field, so the flag lives in whichever
        // store the caller supplies.
        boolean sendRestartSession = sharedPrefs.getBoolean(DO_ONE_TIME_SESSION_RESTART, true);

        if (sendRestartSession) {
            // Closing before opening makes the core start a fresh session at this point.
            localyticsCore.closeSession();
            localyticsCore.openSession();

            // Set that we've performed the session restart one time
            sharedPrefs.edit().putBoolean(DO_ONE_TIME_SESSION_RESTART, false).apply();
        }
    }

    @Override
    public void registerPush() {
        // Calls the static Localytics API directly instead of going through localyticsCore.
        Localytics.registerPush();
    }

    @Override
    public void onNewIntent(@NotNull Activity activity, @Nullable Intent intent) {
        // Passes the activity and the possibly null intent straight to the static Localytics API.
        Localytics.onNewIntent(activity, intent);
    }

}
