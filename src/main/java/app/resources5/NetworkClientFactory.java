/*
 * Builds one shared OkHttp client with a user-agent network interceptor, long timeouts and an HTTP
 * cache, and looks up the device advertising ID. The ID lookup returns an empty string when ad
 * tracking is limited or when the lookup throws one of the listed exceptions. ClientException
 * carries an error code and a detail string alongside the message.
 */
package app.resources5;

import android.content.Context;

import adsidentifier.AdvertisingIdClient;

import com.privoza.delta.network.NetworkManagerImpl;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.network.OkHttpClientFactory;
import logging.Logger2;
import network.UserAgentInterceptor;
import app.network3.UserAgentProvider;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import io.reactivex.Single;

public class NetworkClientFactory {
    private Context context;
    private OkHttpClient httpClient;

    public NetworkClientFactory(Context mContext) {
        // The application context is stored so the factory does not hold on to an activity.
        this.context = mContext.getApplicationContext();
        OkHttpClient.Builder okhttpClientBuilder = OkHttpClientFactory.createClientBuilder(mContext);
        this.httpClient = okhttpClientBuilder
                .addNetworkInterceptor(new UserAgentInterceptor(new UserAgentProvider(mContext)))
                .connectTimeout(2 * 5 * 60, TimeUnit.SECONDS)
                .readTimeout(2 * 5 * 60, TimeUnit.SECONDS)
                .cache(NetworkManagerImpl.createHttpCache(mContext.getApplicationContext()))
                .build();
    }

    /**
     * Blocks during the lookup. Listed failures are logged and yield the empty default.
     */
    private String getAdvertisingId() {
        String adid = "";
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            Logger2.appLogger.logTrace("Checking Advertising rules. isLimitAdTrackingEnabled() = %s", info.isLimitAdTrackingEnabled());
            Logger2.appLogger.logTrace("Checking Advertising rules. adid = %s", info.getId());
            if (!info.isLimitAdTrackingEnabled()) {
                adid = info.getId();
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            Logger2.appLogger.withTag("GAdvertising").logFatal(e, "Error getting Advertising Id");
        }
        Logger2.appLogger.logTrace("Google Advertising Id: %s", adid);
        return adid;
    }

    public Single getAdvertisingIdSingle() {
        try {
            // Single.just receives a value that is already computed, so the ID lookup runs on the
            // calling thread when this method is called, not on subscription.
            return Single.just(getAdvertisingId());
        } catch (Exception unused) {
            return Single.just("");
        }
    }

    public OkHttpClient getHttpClient() {
        return this.httpClient;
    }

    public static class ClientException extends Exception {
        private final String detail;
        private final int errorCode;

        /**
         * Uses 100 as the default error code.
         */
        public ClientException(String detail, String message, Throwable cause) {
            this(100, detail, message, cause);
        }

        public ClientException(int type, String detail, String message, Throwable cause) {
            super(message, cause);
            this.errorCode = type;
            this.detail = detail;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }
}
