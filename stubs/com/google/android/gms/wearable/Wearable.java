// Stand-in for Google Play services' Wearable data layer (play-services-wearable, not served), as on a phone with no
// watch paired: only what Adobe's SDK calls (its ConfigSynchronizer, which it runs when Play services is present).
// The API's client never connects (API_UNAVAILABLE), so nothing is synced to a watch.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class Wearable {
    private Wearable() {}

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Wearable.API",
            new Api.AbstractClientBuilder<NoWatchClient, Api.ApiOptions.NoOptions>() {
                @Override
                public NoWatchClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connected,
                        GoogleApiClient.OnConnectionFailedListener failed) {
                    return new NoWatchClient(looper);
                }
            }, new Api.ClientKey<>());

    /** Never reached while the client cannot connect: answers that the API is not connected. */
    public static final DataApi DataApi = (client, request) ->
            PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));

    /** The data layer's client on a phone with no watch: its connection fails at once. */
    static final class NoWatchClient implements Api.Client {
        private final Handler handler;

        NoWatchClient(Looper looper) { handler = new Handler(looper); }

        @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // reported on the client's thread, as a client that binds to Play services reports
            handler.post(() -> callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.API_UNAVAILABLE)));
        }
        @Override public void disconnect() {}
        @Override public void disconnect(String reason) {}
        @Override public boolean isConnected() { return false; }
        @Override public boolean isConnecting() { return false; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public String getLastDisconnectMessage() { return null; }
        @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {}
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
        @Override public boolean providesSignIn() { return false; }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return true; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
    }
}
