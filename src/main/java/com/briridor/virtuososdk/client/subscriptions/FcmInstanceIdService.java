/*
 * Handles a Firebase token refresh by reading the current instance token, storing it through the
 * push token manager under the app's authority, then registering it with the server.
 */
package com.briridor.virtuososdk.client.subscriptions;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.briridor.virtuososdk.subscriptions.PushTokenManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

public class FcmInstanceIdService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {
    // Store the refreshed token and register it with the server
    registerDeviceToken();
  }
  
  private void registerDeviceToken() {
    String token = FirebaseInstanceId.getInstance().getToken();
    CnCLogger.Log.d("Received device token: " + token);
    PushTokenManager pm = PushTokenManager.getInstance();
    Context context = getApplicationContext();
    // The same authority is used for storing and registering, and registerTokenWithServer gets no
    // token argument, so the store call has to come first.
    String vAuthority = CommonUtil.getAuthority( context );
    pm.storeRegistrationId( context, vAuthority, token );
    pm.registerTokenWithServer( context, vAuthority );
    
  }
}
