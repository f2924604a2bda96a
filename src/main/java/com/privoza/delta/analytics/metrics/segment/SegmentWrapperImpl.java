/*
 * Sends screen, event and identify calls to a Segment client (SegmentCore) and adds shared
 * properties, user traits and per-call integration settings to them. Track calls wait on the
 * profile manager Single. They copy favorites and reminders into the analytics data provider,
 * usually apply global properties, and then call SegmentCore. If SegmentCore throws, an identify
 * call throws, or the Single fails, the call goes into a FIFO queue. dumpQueue replays that queue
 * in order, and the constructor and forceUpload both call it. Screen calls also record the current
 * page and pass its name and type to registered listeners.
 */
package com.privoza.delta.analytics.metrics.segment;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsHelper;
import com.privoza.delta.analytics.utilities.AnalyticsLogger;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.inject.ApplicationScope;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.provider.SubscriptionDetailsProvider;
import com.segment.analytics.Analytics;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.segment.analytics.ValueMap;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import static com.privoza.delta.analytics.metrics.segment.SegmentPropertiesHelperKt.applyGlobalProperties;
import static com.privoza.delta.analytics.metrics.segment.SegmentTraitsKt.gateTrait;

/**
 * Application-scoped, and the injected constructor also stores itself in the static instance field
 * as its last step.
 */
@ApplicationScope
public class SegmentWrapperImpl implements SegmentWrapper {

    public static final String PREF_HAS_INSTALLED_DEEPLINK = "PREF_HAS_INSTALLED_DEEPLINK";
    public static final String AUTH_TV_PROVIDER_UNSUCCESSFUL = "Authentication Unsuccessful";

    public static final String VIDEO_EXIT_REASON = "Video Exit Reason";
    public static final String ERROR_DETAILS = "Error Details";
    public static final String SECONDS_VIEWED = "Seconds Viewed";
    public static final String PROP_VIDEO_PERCENT = "Percent Complete";

    /**
     * Display labels returned by getSource; SOURCE and the public labels are also available to
     * callers for building properties.
     */
    private static final String SOURCE_COLLECTION = "Collection";
    public static final String SOURCE_DETAIL = "Detail Page";
    public static final String SOURCE_DEEPLINK = "Deeplink";
    public static final String SOURCE_ONBOARDING = "Onboarding";


    private static final String SOURCE_LIVE_TV = "Live TV";
    private static final String SOURCE_DEVICE_SETTINGS = "Settings App";
    private static final String SOURCE_MY_ACCOUNT = "My Account";
    private static final String SOURCE_UPSELL = "Upsell";
    private static final String SOURCE_SETTINGS = "Settings";
    private static final String SOURCE_D2C_MARKETING_PAGE = "Marketing Landing Page";
    public static final String SOURCE = "Source";
    private static final String SOURCE_VIDEO_PLAYER = "Video Player";
    private static final String SOURCE_LOCKED_CONTENT = "Locked Content";
    private static final String SOURCE_LOCKED_CONTENT_TAP = "Locked Content Tap";
    private static final String SOURCE_PREVIEW_PASS_STATUS_ACTIVATION = "preview pass:activation";
    private static final String SOURCE_PREVIEW_PASS_STATUS_EXPIRATION = "preview pass:expiration";
    /**
     * Static, so the flag is shared by every instance; it starts false and is only changed by
     * defaultLocalyticsDimensions and turnOffLocalyticsDimensions.
     */
    private static boolean shouldDefaultDimensions = false;
    /**
     * Holds the most recently constructed injected wrapper, assigned after all fields are set.
     */
    private static SegmentWrapperImpl instance;
    /**
     * Plain ArrayList with no locking; addListener appends to it and doTrackScreen iterates it on
     * the caller's thread.
     */
    private final List<SegmentWrapperListener> listeners = new ArrayList<>();
    /**
     * Holds only subscriptions still pending, because releaseDisposable takes each one out again
     * when it finishes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * FIFO of failed calls; every write happens under this object's monitor, which is also the
     * lock of the synchronized dumpQueue, so enqueues and replays never interleave.
     */
    private final Queue<SegmentQueue> queue = new LinkedList<>();
    private boolean isD2CBuild = false;
    private SegmentCore segmentCore;
    private KeyValueCache prefsCache;
    private SegmentDownloadsMetricsProvider downloadsProvider;
    /**
     * With this default, any track call's error branch runs and the call is queued; the injected
     * constructor replaces it.
     */
    private Single<ProfileManager> profileManagerSingle = Single.error(new IllegalStateException());
    private AnalyticsDataProvider analyticsDataProvider = SharedAnalyticsData.INSTANCE;
    /**
     * Empty defaults; an empty isFounders means identify adds no is_founders trait.
     */
    private String appBuild = "";
    private String isFounders = "";
    private AppsFlyerSegmentWrapper appsFlyerSegmentWrapper;
    private LocalyticsPrivacyInteractor localyticsPrivacyInteractor;
    /**
     * Last page seen by doTrackScreen; only updated when that call receives non-null Properties.
     */
    private String pageName = "";
    private String pageType = "";
    private SubscriptionDetailsProvider subscriptionDetailsProvider;

    /**
     * Leaves every injected field at its default, including a null segmentCore, which
     * getAnonymousId guards against.
     */
    private SegmentWrapperImpl() {
    }

    /**
     * Stores the dependencies, registers the AppsFlyer conversion listener and then calls
     * dumpQueue, which returns at once here because the queue field was just created empty.
     */
    @Inject
    public SegmentWrapperImpl(@NonNull FrontDoorPlugin frontDoorPlugin,
                              @NonNull SegmentCore segmentCore,
                              @NonNull AppsFlyerConversion appsFlyerConversion,
                              @NonNull AppsFlyerSegmentWrapper appsFlyerSegmentWrapper,
                              @NonNull Single<ProfileManager> profileManagerSingle,
                              @NonNull AnalyticsDataProvider analyticsDataProvider,
                              @NonNull AppInfo appInfo,
                              @NonNull LocalyticsPrivacyInteractor localyticsPrivacyInteractor,
                              @NonNull KeyValueCache keyValueCache,
                              @NonNull SubscriptionDetailsProvider subscriptionDetailsProvider) {


        this.segmentCore = segmentCore;
        this.isD2CBuild = frontDoorPlugin.isD2C();
        this.appsFlyerSegmentWrapper = appsFlyerSegmentWrapper;
        this.profileManagerSingle = profileManagerSingle;
        this.analyticsDataProvider = analyticsDataProvider;
        // Version code passed on as the build value to applyGlobalProperties on each track call.
        this.appBuild = appInfo.getVersionCode();
        this.isFounders = frontDoorPlugin.isFounders();
        this.localyticsPrivacyInteractor = localyticsPrivacyInteractor;
        this.prefsCache = keyValueCache;
        this.subscriptionDetailsProvider = subscriptionDetailsProvider;
        appsFlyerConversion.registerConversionListener();

        dumpQueue();

        instance = this;
    }

    /**
     * Only stores the provider; track calls that run before this pass a null downloadsProvider to
     * applyGlobalProperties.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initialize(@NonNull SegmentDownloadsMetricsProvider downloadsProvider) {
        this.downloadsProvider = downloadsProvider;
    }

    /**
     * Maps raw source tags to display labels with case-sensitive matching: "deeplink" gives
     * "Deeplink", but "Deeplink" matches no case and gives "". Both "welcome free trial" and
     * "welcome sign in" give "Marketing Landing Page", and null or empty input gives "".
     */
    public static String getSource(@Nullable String source) {
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "deeplink":
                    return SOURCE_DEEPLINK;
                case "device settings":
                    return SOURCE_DEVICE_SETTINGS;
                case "Collection":
                    return SOURCE_COLLECTION;
                case "my account":
                    return SOURCE_MY_ACCOUNT;
                case "upsell":
                    return SOURCE_UPSELL;
                case "settings":
                    return SOURCE_SETTINGS;
                case "welcome free trial":
                case "welcome sign in":
                    return SOURCE_D2C_MARKETING_PAGE;
                case "player screen":
                    return SOURCE_VIDEO_PLAYER;
                case "locked content":
                    return SOURCE_LOCKED_CONTENT;
                case "Locked Content Tap":
                    return SOURCE_LOCKED_CONTENT_TAP;
                case "preview pass:activation":
                    return SOURCE_PREVIEW_PASS_STATUS_ACTIVATION;
                case "preview pass:expiration":
                    return SOURCE_PREVIEW_PASS_STATUS_EXPIRATION;
                case "detail":
                    return SOURCE_DETAIL;
                case "Live TV":
                    return SOURCE_LIVE_TV;
                case "onboarding":
                    return SOURCE_ONBOARDING;
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Maps error categories to labels: "FORM" gives "Invalid Form Input", any other unmatched
     * non-empty value such as "TIMEOUT" gives "Other", and null or empty gives "".
     */
    public static String getErrorType(@Nullable String errorType) {
        if (!TextUtils.isEmpty(errorType)) {
            switch (errorType) {
                case "FORM":
                    return "Invalid Form Input";
                case "SERVER_SIDE":
                    return "Server-side";
                case "CLIENT_SIDE":
                    return "Client-side";
                default:
                    return "Other";
            }
        } else {
            return "";
        }
    }

    /**
     * Builds new Traits from the values SegmentCore already stores plus the AppsFlyer install id,
     * with gateTrait deciding per key what goes in. It then goes through identify, which adds
     * order id, entitlements and the founders flag with a null user id and null options.
     */
    @Override
    public void identifyTraitsOnSegmentInitialization() {
        String appsFlyerId = appsFlyerSegmentWrapper.getInstallId();
        Traits t = new Traits();
        ValueMap traits = segmentCore.getTraits();

        gateTrait(t, "dcg_profile_id", traits.getString("dcg_profile_id"));
        gateTrait(t, "appsflyer_id", appsFlyerId);
        gateTrait(t, "mvpd", traits.getString("mvpd"));
        gateTrait(t, "lastKnownProfileId", traits.getString("lastKnownProfileId"));
        gateTrait(t, "user_order_id", traits.getString("user_order_id"));

        identify(t);
    }

    /**
     * Only sets the static flag; shouldDefaultDimensions reports it to callers.
     */
    @Override
    public void defaultLocalyticsDimensions() {
        AnalyticsLogger.d("Default Localyics Dimensions");
        shouldDefaultDimensions = true;
    }

    @Override
    public void turnOffLocalyticsDimensions() {
        shouldDefaultDimensions = false;
    }

    @Override
    public boolean shouldDefaultDimensions() {
        return shouldDefaultDimensions;
    }

    /**
     * Returns "" when segmentCore is null (private constructor) or when the stored anonymous id is
     * null or empty.
     */
    @NotNull
    @Override
    public String getAnonymousId() {

        if (segmentCore == null) {
            return "";
        }

        final String id = segmentCore.getTraits().anonymousId();
        return (!TextUtils.isEmpty(id)) ? id : "";
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageType() {
        return pageType;
    }

    /**
     * Same as the full overload with empty Properties, null options and global properties applied.
     */
    @Override
    public void doTrackEvent(@NonNull String eventName) {
        doTrackEvent(eventName, new Properties(), null, true);
    }

    @Override
    public void doTrackEvent(@NonNull String eventName, @Nullable Properties properties) {
        doTrackEvent(eventName, properties != null ? properties : new Properties(), null, true);
    }

    /**
     * Sends on an io thread once the profile is available. Global properties are merged into a
     * copy of the caller's Properties, made on the caller's thread, since the caller hands the
     * same object on to the other trackers. Any runtime failure, or a failed profile Single,
     * queues the event for a later replay.
     */
    @SuppressLint("CheckResult")
    @Override
    public void doTrackEvent(String eventName, Properties properties, Options options,
                             boolean applyGlobalProperties) {
        // Created here so updateIntegrations and setFacebookDataUseMode always have an object to
        // write into.
        if (options == null) {
            options = new Options();
        }
        updateIntegrations(options);
        // Effectively-final alias, because the parameter is reassigned above and lambdas cannot
        // capture it.
        Options finalOptions = options;
        // A null properties argument stays null and reaches applyGlobalProperties and trackEvent
        // as null; the public overloads never pass null.
        Properties eventProperties = properties == null ? null : new Properties();
        if (eventProperties != null) {
            eventProperties.putAll(properties);
        }

        // The Disposable only exists after subscribe returns, so doFinally reads it through this
        // holder. If it finishes first, it sees null and releaseDisposable does nothing.
        AtomicReference<Disposable> self = new AtomicReference<>();
        Disposable disposable = profileManagerSingle
                .observeOn(Schedulers.io())
                .doFinally(() -> releaseDisposable(self.get()))
                .subscribe(profileManager -> {
                    try {
                        analyticsDataProvider.setFavoritesList(profileManager.getFavoritesList());
                        analyticsDataProvider.setRemindersList(profileManager.getReminders());
                        // Skipped when the caller passes false, so the event is sent with only the
                        // caller's own properties.
                        if (applyGlobalProperties) {
                            applyGlobalProperties(eventProperties, downloadsProvider, isD2CBuild,
                                    appBuild, profileManager.isLoggedInUser());
                        }
                        // Reads the privacy preference at send time, so a value changed after the
                        // call was made still applies.
                        setFacebookDataUseMode(finalOptions);
                        segmentCore.trackEvent(eventName, eventProperties, finalOptions);
                    } catch (RuntimeException exception) {
                        AnalyticsLogger
                                .e("Unable to call Segment because an exception was thrown in the Segment SDK: %s",
                                        exception.getMessage());
                        addEventsToQueue(eventName, eventProperties, finalOptions);
                    }
                }, throwable -> {
                    AnalyticsLogger
                            .e("Unable to call Segment because an exception was thrown in the Segment SDK: %s",
                                    throwable.getMessage());
                    addEventsToQueue(eventName, eventProperties, finalOptions);
                });

        // Finished calls are removed again, so the composite holds only pending ones.
        self.set(disposable);
        disposables.add(disposable);
        // Covers the case where the subscription finished before it was added: doFinally then
        // released a null reference, so it is removed here instead.
        if (disposable.isDisposed()) {
            releaseDisposable(disposable);
        }
    }

    /**
     * CompositeDisposable.delete removes without disposing, which is enough for a subscription
     * that has already terminated; null is tolerated for the race described above.
     */
    private void releaseDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposables.delete(disposable);
        }
    }

    /**
     * Adds the "LDU" data processing option for the "Facebook App Events" integration only when
     * the stored string is exactly "1YYY". A missing preference reads as "" and leaves options
     * unchanged.
     */
    private void setFacebookDataUseMode(Options options) {
        String optOutString = prefsCache.getStringValue("IABUSPrivacy_String", "");

        if (optOutString.equals("1YYY")) {
            Map<String, Object> dataProcessingOptions = new HashMap<>();
            dataProcessingOptions.put("dataProcessingOptions", new String[]{"LDU"});
            options.setIntegrationOptions("Facebook App Events", dataProcessingOptions);
        }
    }

    /**
     * A failure while adding is only logged, so that event is dropped.
     */
    private void addEventsToQueue(String eventName, Properties properties, Options options) {
        synchronized (this) {
            try {
                queue.add(new SegmentQueue(ApiCall.EVENT, eventName, properties, options));
            } catch (RuntimeException eventEx) {
                AnalyticsLogger.e("Unable to add to queue in Segment: error %s", eventEx.getMessage());
            }
        }
    }

    private void addScreenToQueue(String screenName, Properties properties, Options options) {
        synchronized (this) {
            try {
                queue.add(new SegmentQueue(ApiCall.SCREEN, screenName, null, properties, options));
            } catch (RuntimeException eventEx) {
                AnalyticsLogger.e("Unable to add to queue in Segment: error %s", eventEx.getMessage());
            }
        }
    }

    /**
     * Stores traits already changed by identify, so the replay sends the same order id,
     * entitlements and founders flag.
     */
    private void addIdentifyToQueue(String userId, Traits traits, Options options) {
        synchronized (this) {
            try {
                queue.add(new SegmentQueue(ApiCall.IDENTIFY, userId, traits, options));
            } catch (RuntimeException eventEx) {
                AnalyticsLogger.e("Unable to add to queue in Segment: error %s", eventEx.getMessage());
            }
        }
    }

    /**
     * A null or empty screenName returns without sending or queuing. Unlike doTrackEvent there is
     * no observeOn and no copy, so the callbacks run on whichever thread the Single emits on, and
     * global properties are written into the caller's Properties object.
     */
    @SuppressLint("CheckResult")
    @Override
    public void doTrackScreen(@NotNull String screenName, @Nullable Properties properties) {
        if (TextUtils.isEmpty(screenName)) {
            return;
        }
        if (properties == null) {
            properties = new Properties();
        } else {
            // A call with null properties leaves the previous page values in place.
            pageName = properties.getString("page_name");
            pageType = properties.getString("page_type");
            // Listeners are notified before the emptiness checks, so they receive the pair even
            // when either value is empty.
            updateListenerUtagData(new Pair<>(pageName, pageType));
            String pageContentPersonality = properties.getString("page_content_personality");
            if (!TextUtils.isEmpty(pageName)) {
                analyticsDataProvider.setPageName(pageName);
            }
            if (!TextUtils.isEmpty(pageType)) {
                analyticsDataProvider.setPageType(pageType);
            }
            if (!TextUtils.isEmpty(pageContentPersonality)) {
                analyticsDataProvider.setPageContentPersonality(pageContentPersonality);
            }
        }

        // Effectively-final alias for the lambdas, since properties may have been reassigned
        // above.
        Properties localProperties = properties;
        Options options = new Options();
        updateIntegrations(options);

        AtomicReference<Disposable> self = new AtomicReference<>();
        Disposable profileManagerSubscription = profileManagerSingle
                .doFinally(() -> releaseDisposable(self.get()))
                .subscribe(profileManager -> {
                            try {
                                analyticsDataProvider.setFavoritesList(profileManager.getFavoritesList());
                                analyticsDataProvider.setRemindersList(profileManager.getReminders());
                                applyGlobalProperties(localProperties, downloadsProvider, isD2CBuild, appBuild,
                                        profileManager.isLoggedInUser());
                                segmentCore.trackScreen(null /*category*/, screenName, localProperties,
                                        options);
                            } catch (RuntimeException exception) {
                                AnalyticsLogger
                                        .e("Unable to call Segment because an exception was thrown in the Segment SDK: %s",
                                                exception.getMessage());
                                // The queued properties may already contain global properties if
                                // the failure came after applyGlobalProperties.
                                addScreenToQueue(screenName, localProperties, options);
                            }
                        },
                        throwable -> {
                            AnalyticsLogger
                                    .e("Unable to call Segment because an exception was thrown in the Segment SDK: %s",
                                            throwable.getMessage());
                            addScreenToQueue(screenName, localProperties, options);
                        }
                );

        self.set(profileManagerSubscription);
        disposables.add(profileManagerSubscription);
        if (profileManagerSubscription.isDisposed()) {
            releaseDisposable(profileManagerSubscription);
        }
    }

    /**
     * Notifies listeners in registration order on the current thread.
     */
    private void updateListenerUtagData(Pair<String, String> utagDataPair) {
        for (SegmentWrapperListener listener : listeners) {
            listener.updateUtagData(utagDataPair);
        }
    }

    @Override
    public void identify(@NonNull Traits traits) {
        identify(null, traits, null);
    }

    /**
     * Runs synchronously without waiting for the profile, and changes the caller's Traits: it
     * fills in the order id, sets the entitlement list, sets the purchase source only on D2C
     * builds, and sets is_founders. A Segment failure queues the enriched traits.
     */
    @Override
    public void identify(String userId, @NonNull Traits traits, Options options) {
        String networkEntitlements = analyticsDataProvider.getNetworkEntitlementsForSegment(isD2CBuild);

        addUserOrderToTraits(traits);
        gateTrait(traits, "network_entitlement_list", networkEntitlements);
        if (isD2CBuild) {
            gateTrait(traits, "purchase_source", analyticsDataProvider.getPurchaseSource());
        }
        // The entitlement string also goes to the Localytics profile attribute, before and
        // regardless of whether the Segment call succeeds.
        LocalyticsHelper.getInstance().setProfileAttrEntitlementSet(networkEntitlements);

        if (options == null) {
            options = new Options();
        }
        updateIntegrations(options);

        try {
            // Inside the try, so a failure while adding is_founders also queues the call.
            if (!TextUtils.isEmpty(isFounders)) {
                traits.put("is_founders", isFounders);
            }
            segmentCore.identify(userId, traits, options);
        } catch (RuntimeException exception) {
            AnalyticsLogger
                    .e("Unable to call Segment because an exception was thrown in the Segment SDK: %s",
                            exception.getMessage());
            addIdentifyToQueue(userId, traits, options);
        }
    }

    /**
     * Fills user_order_id from the subscription user id when the key is absent or holds "". For
     * example, "" is replaced and "A1" is kept. A key present with a null value is left alone,
     * because subOrderId is null.
     */
    private void addUserOrderToTraits(Traits traits) {
        String subscriberId = subscriptionDetailsProvider.getUserId();
        String subOrderId = traits.getString("user_order_id");

        // fill in the user order id when the traits have none or an empty one
        if (!traits.containsKey("user_order_id") || (subOrderId != null && subOrderId.isEmpty())) {
            gateTrait(traits, "user_order_id", subscriberId);
        }
    }

    @Nullable
    @Override
    public Object getTrait(@NotNull String traitName) {
        return segmentCore.getTrait(traitName);
    }

    /**
     * Replays queued calls first so they reach Segment before the flush; a failing flush is only
     * logged.
     */
    @Override
    public void forceUpload() {
        dumpQueue();
        try {
            segmentCore.flush();
        } catch (RuntimeException exception) {
            AnalyticsLogger
                    .e("Unable to call Segment because an exception was thrown in the Segment SDK: %s",
                            exception.getMessage());
        }
    }

    /**
     * Peeks, sends, then removes, so an entry is dropped only after its call returns. Given [E1,
     * S1, E2] where S1 throws, E1 is sent and removed, the loop stops, and S1 and E2 wait for the
     * next dumpQueue. An entry whose ApiCall matches no branch is still removed.
     */
    private synchronized void dumpQueue() {
        if (queue.isEmpty()) {
            return;
        }
        try {
            do {
                SegmentQueue call = queue.peek();
                if (call != null) {
                    if (ApiCall.SCREEN == call.getApiCall()) {
                        segmentCore
                                .trackScreen(call.getCategory(), call.getScreen(), call.getProperties(),
                                        call.getOptions());
                    } else if (ApiCall.EVENT == call.getApiCall()) {
                        segmentCore.trackEvent(call.getEvent(), call.getProperties(), call.getOptions());
                    } else if (ApiCall.IDENTIFY == call.getApiCall()) {
                        segmentCore.identify(call.getUserId(), call.getTraits(), call.getOptions());
                    }
                    //Remove from the queue after successfully recovered
                    queue.remove();
                }
            } while (queue.peek() != null);
        } catch (RuntimeException exception) {
            AnalyticsLogger
                    .e("Unable to call Segment because an exception was thrown in the Segment SDK: %s",
                            exception.getMessage());
        }
    }

    /**
     * Duplicates are kept, and a listener added twice is notified twice per screen call.
     */
    @Override
    public void addListener(SegmentWrapperListener listener) {
        listeners.add(listener);
    }

    /**
     * Leaves options untouched only when Localytics is enabled and there is either no privacy
     * interactor or the user has not opted out. For example, enabled with an opt-out disables the
     * bundled Localytics integration for this call.
     */
    private void updateIntegrations(Options options) {
        //see if localytics is enabled
        if (analyticsDataProvider.getLocalyticsEnabled() &&
                (localyticsPrivacyInteractor == null ||
                        !localyticsPrivacyInteractor.hasOptedOut())) {
            return;
        } else {
            options.setIntegration(Analytics.BundledIntegration.LOCALYTICS, false);
        }
    }
}
