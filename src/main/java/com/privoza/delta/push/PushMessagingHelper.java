/*
 * Connects the app to Localytics push and in-app messaging once Localytics signals it is ready.
 * initializePushMessaging reads the analytics logging flag and then waits on an io thread for the
 * first value from localyticsListenerSubject. Next, initializeLocalyticsPushMessaging sets
 * Localytics logging and passes Localytics the Firebase token when it has no registration id. It
 * also installs a listener that logs and tracks each in-app message and push notification about to
 * be shown. Finally, it emits true on messagingListenerSubject.
 */
package com.privoza.delta.push;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.AnalyticEvent;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.event.MessageDisplayedEvent;
import com.privoza.delta.configuration.DcgEnvironment;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.google.firebase.iid.FirebaseInstanceId;
import com.localytics.androidx.InAppCampaign;
import com.localytics.androidx.InAppConfiguration;
import com.localytics.androidx.Localytics;
import com.localytics.androidx.MessagingListenerV2Adapter;
import com.localytics.androidx.PushCampaign;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class PushMessagingHelper {
    public static void initializePushMessaging(FeatureFlagReader featureFlagReader) {
        // The flag is read once, on the caller's thread, before subscribing, and the lambda
        // captures this value. A flag change after this call therefore does not affect the setup.
        boolean isAnalyticsLoggingEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ANALYTICS_LOGGING);

        // take(1) handles only the first readiness value and then completes, so setup runs at most
        // once per call. subscribeOn and observeOn move the work from the caller onto the io
        // scheduler.
        LocalyticsIntegrationCommand.localyticsListenerSubject
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        localyticsReady -> {
                            Timber.tag("PushSetup").d("The localytics instance is ready. Setting push icon");
                            initializeLocalyticsPushMessaging(isAnalyticsLoggingEnabled);
                        },
                        error -> Timber.tag("PushSetup").e(error, "There was an error trying to get the Localytics instance"),
                        () -> Timber.tag("PushSetup").d("The localytics listener in PushMessagingHelper has completed")
                );
    }

    private static void initializeLocalyticsPushMessaging(boolean isAnalyticsLoggingEnabled) {
        String pushRegistrationId = Localytics.getPushRegistrationId();
        Timber.tag("PushSetup").d("push registration id = %s", pushRegistrationId);

        // Logging is on only when both the environment's debug logging and the feature flag are
        // true. For example, debug true with the flag false leaves logging off.
        Localytics.setLoggingEnabled(DcgEnvironment.getEnv().isDebugLoggingEnabled() && isAnalyticsLoggingEnabled);

        // Falls back to Firebase's current token only when Localytics has none. If Firebase has no
        // token yet either, nothing is sent and the id stays unset.
        if (pushRegistrationId == null) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            if (refreshedToken != null) {
                Timber.tag("Firebase").d("Sending refreshToken to Localytics now that it is ready");
                Localytics.setPushRegistrationId(refreshedToken);
                Timber.tag("Firebase").d("FCM was set up, but we didn't send the token to Localytics" +
                        " correctly. Sending now. ");
            }
        }

        Localytics.setMessagingListener(new MessagingListenerV2Adapter() {

            @NonNull
            @Override
            public InAppConfiguration localyticsWillDisplayInAppMessage(@NonNull InAppCampaign inAppCampaign, @NonNull InAppConfiguration inAppConfiguration) {
                Timber.tag("LocalyticsInApp").d("IA name: %s", inAppCampaign.getName());
                for (String k : inAppCampaign.getAttributes().keySet()) {
                    Timber.tag("LocalyticsInApp").d("IA %s: %s", k, inAppCampaign.getAttributes().get(k));
                }

                // In-app events carry the campaign name as title and the type "in-app", with no
                // text or id, unlike the push events below.
                MessageDisplayedEvent.Builder analyticEventBuilder = new MessageDisplayedEvent.Builder();
                analyticEventBuilder.setMessageTitle(inAppCampaign.getName());
                analyticEventBuilder.setMessageType("in-app");

                AnalyticEvent analyticEvent = new AnalyticEvent(analyticEventBuilder.getPageAction(), analyticEventBuilder.build().getAnalyticMap());
                AnalyticsHelper.doTrackEvent(analyticEvent);

                // Returning the superclass configuration leaves the display settings unchanged, so
                // this override only observes the message.
                return super.localyticsWillDisplayInAppMessage(inAppCampaign, inAppConfiguration);
            }

            @NonNull
            @Override
            public NotificationCompat.Builder localyticsWillShowPushNotification(@NonNull NotificationCompat.Builder builder, @NonNull PushCampaign pushCampaign) {
                // The superclass call runs first and its return value is ignored. The incoming
                // builder is the one modified and returned.
                super.localyticsWillShowPushNotification(builder, pushCampaign);
                Timber.tag("LocalyticsPush").d("PN name: %s", pushCampaign.getName());
                Timber.tag("LocalyticsPush").d("PN createId: %s", pushCampaign.getCreativeId());
                Timber.tag("LocalyticsPush").d("PN createType: %s", pushCampaign.getCreativeType());
                Timber.tag("LocalyticsPush").d("PN message: %s", pushCampaign.getMessage());

                MessageDisplayedEvent.Builder analyticEventBuilder = new MessageDisplayedEvent.Builder();
                analyticEventBuilder.setMessageType("push");
                analyticEventBuilder.setMessageText(pushCampaign.getMessage());
                // String.valueOf turns the creative id into text; for example, 12345 becomes
                // "12345".
                analyticEventBuilder.setMessageId(String.valueOf(pushCampaign.getCreativeId()));

                AnalyticEvent analyticEvent = new AnalyticEvent(analyticEventBuilder.getPageAction(), analyticEventBuilder.build().getAnalyticMap());
                AnalyticsHelper.doTrackEvent(analyticEvent);

                return builder.setSmallIcon(getSmallIcon());
            }
        });

        // Emitted only after setMessagingListener, so anything waiting on messagingListenerSubject
        // sees the listener already installed.
        LocalyticsIntegrationCommand.messagingListenerSubject.onNext(true);
    }

    private static int getSmallIcon() {
        return R.drawable.ic_stat_action_notification;
    }
}
