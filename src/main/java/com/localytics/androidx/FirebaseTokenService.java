/*
 * On each token refresh, reads the current Firebase instance token, logs it, and hands it to
 * Localytics as the push registration ID. Any Throwable is caught and logged as an error.
 */
package com.localytics.androidx;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Sends any new Firebase tokens to Localytics.
 */
@SDK(5.0)
public class FirebaseTokenService extends FirebaseInstanceIdService
{
    MarketingLogger logger;

    public FirebaseTokenService()
    {
        logger = MarketingLogger.get(LocalyticsManager.getInstance());
    }

    @Override
    public void onTokenRefresh()
    {
        try
        {
            String token = FirebaseInstanceId.getInstance().getToken();
            logger.log(Logger.LogLevel.INFO, "FirebaseTokenService got new push token: " + token);

            // Integration uses the application context and runs before the token is set.
            Localytics.integrate(getApplicationContext());
            Localytics.setPushRegistrationId(token);
        }
        catch (Throwable t)
        {
            logger.log(Logger.LogLevel.ERROR, "FirebaseTokenService failed to retrieve push token.", t);
        }
    }
}
