// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// A MessagingListenerV2 that hands back what it is given unchanged, for callers to override what they need.
package com.localytics.androidx;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

public class MessagingListenerV2Adapter implements MessagingListenerV2 {

    @NonNull
    @Override
    public InAppConfiguration localyticsWillDisplayInAppMessage(@NonNull InAppCampaign campaign,
                                                                @NonNull InAppConfiguration configuration) {
        return configuration;
    }

    @NonNull
    @Override
    public NotificationCompat.Builder localyticsWillShowPushNotification(@NonNull NotificationCompat.Builder builder,
                                                                         @NonNull PushCampaign campaign) {
        return builder;
    }
}
