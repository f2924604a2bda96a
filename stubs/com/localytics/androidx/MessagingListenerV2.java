// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// Asked before an in-app message or a push is shown. The stand-in shows neither, so it never asks.
package com.localytics.androidx;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

public interface MessagingListenerV2 {

    @NonNull
    InAppConfiguration localyticsWillDisplayInAppMessage(@NonNull InAppCampaign campaign,
                                                         @NonNull InAppConfiguration configuration);

    @NonNull
    NotificationCompat.Builder localyticsWillShowPushNotification(@NonNull NotificationCompat.Builder builder,
                                                                  @NonNull PushCampaign campaign);
}
