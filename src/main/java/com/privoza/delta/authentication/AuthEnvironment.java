/*
 * Builds the authentication settings from a DcgConfig. It reads the provider API's base URL and
 * key, makes a gateway for that API's whitelist endpoint, and copies the auth endpoints, requestor
 * id, network maps and premium packages into final fields. The constructor throws if the whitelist
 * endpoint is missing, so a built instance always has a gateway. Subscribing to
 * fetchWhitelistProviders then fills the shared featuredProviders list through
 * setFeaturedProviders. The debug flag is static, so the latest constructor or setter call sets it
 * for every instance.
 */
package com.privoza.delta.authentication;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.privoza.delta.acdcauth.authentication.network.model.Provider;
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection;
import com.privoza.delta.authentication.network.AdobePassNetwork;
import com.privoza.delta.authentication.network.MVPDApiGateway;
import com.privoza.delta.authentication.utils.AuthNetworksHelper;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.Auth;
import com.privoza.delta.configuration.models.AuthNetwork;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.Endpoints;
import com.privoza.delta.configuration.models.PremiumPackages;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AuthEnvironment {
    /**
     * Default refresh interval used for both the idle and the background preauthorization refresh
     * fields below.
     */
    public static final int PREAUTHZ_REFRESH_IN_HOURS = 2;
    /**
     * Static, so it is shared by all instances; each constructor call overwrites it with its own
     * argument.
     */
    private static boolean debugLogsEnabled = false;

    private final ArrayMap<String, HashSet<String>> additionalNetworkIdsMap;
    private final ArrayMap<String, String> networkIdToResourceIdMap;
    private final List<PremiumPackages> premiumPackages;
    /**
     * The list object never changes, only its contents; it also serves as the lock in
     * setFeaturedProviders.
     */
    private final List<Provider> featuredProviders;
    private final MVPDApiGateway mvpdApiGateway;
    private final String requestorId;
    private final String providerApiKey;
    private final String authUrl;
    private final String noProviderUrl;
    private final String providerApiUrl;

    // preauthz fields:
    private boolean preauthZAppStart = true;
    private boolean preauthZAppRestart = true;
    private boolean preauthZIdle = true;
    private boolean preauthZBackgrounded = true;
    private int preauthZIdleRefreshInHours = PREAUTHZ_REFRESH_IN_HOURS;
    private int preauthZBackgroundRefreshInHours = PREAUTHZ_REFRESH_IN_HOURS;

    /**
     * The provider API is read first because both the network and the gateway need its URL, key
     * and whitelist endpoint; when that endpoint is absent the constructor throws before any auth
     * field is set.
     */
    public AuthEnvironment(boolean debugLogsEnabled, @NonNull DcgConfig config) throws IllegalStateException {
        AuthEnvironment.debugLogsEnabled = debugLogsEnabled;
        Auth auth = config.getAuth();
        Api providerApi = config.getApi(ApiName.MVPDS);
        this.providerApiUrl = providerApi.getBaseUrl();
        this.providerApiKey = providerApi.getApiKey();
        // Both the base URL and the key are passed in; only the provider service from the result
        // is used below.
        AdobePassNetwork adobePassNetwork = AdobePassNetwork.getInstance(this.providerApiUrl, this.providerApiKey);
        String whitelistUrl = providerApi.getEndpoints().get(ApiName.WHITELIST);
        // mvpdApiGateway is final, so this branch must either assign it or leave the constructor
        // by throwing.
        if (whitelistUrl != null) {
            this.mvpdApiGateway = new MVPDApiGateway(adobePassNetwork.getProviderService(), whitelistUrl);
        } else {
            throw new IllegalStateException("Whitelist endpoing was null. Unable to initialize auth environment");
        }

        this.authUrl = auth.getEndpoints().getAdobeAuth();
        this.requestorId = auth.getRequestorId();
        Endpoints endpoints = config.getAuth().getEndpoints();
        Map<String, AuthNetwork> networks = auth.getNetworks();
        // Both maps come from the same networks map in the auth config, built by
        // AuthNetworksHelper.
        this.additionalNetworkIdsMap = AuthNetworksHelper.getAdditionalNetworksMap(networks);
        this.networkIdToResourceIdMap = AuthNetworksHelper.getNetworkIdToResourceIdMap(networks);
        this.noProviderUrl = endpoints.getNoProvider();
        this.premiumPackages = auth.getPremiumPackages();
        // Starts empty and stays empty until a fetchWhitelistProviders subscription emits.
        this.featuredProviders = new ArrayList<>();
    }

    /**
     * Each emitted collection replaces the contents of featuredProviders as a side effect, so
     * subscribing twice leaves a single copy of the providers.
     */
    public Observable<ProviderCollection> fetchWhitelistProviders() {
        // subscribeOn runs the request on an io thread, and observeOn moves delivery, including
        // the doOnNext side effect, onto io threads too, so the list can be written from a
        // background thread.
        return mvpdApiGateway.getMvpdCollection()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnNext(this::setFeaturedProviders);
    }

    /**
     * A null response is ignored; entries replace the previous ones, so repeat calls do not
     * accumulate duplicates.
     */
    void setFeaturedProviders(@Nullable final ProviderCollection whitelistResponse) {
        if (whitelistResponse != null) {
            // Locking on the list makes the clear and addAll one step for any code that
            // synchronizes on the same object.
            synchronized (featuredProviders) {
                featuredProviders.clear();
                featuredProviders.addAll(whitelistResponse.getFeaturedProviders());
            }
        }
    }

    public static boolean isDebugLoggingEnabled() {
        return debugLogsEnabled;
    }

    /**
     * Affects every instance, but a later constructor call replaces the value again.
     */
    public static void setDebugLoggingEnabled(boolean debugLogsEnabled) {
        AuthEnvironment.debugLogsEnabled = debugLogsEnabled;
    }

    String getAuthUrl() {
        return authUrl;
    }

    String getRequestorId() {
        return requestorId;
    }

    public String getProviderApiUrl() {
        return providerApiUrl;
    }

    public String getProviderApiKey() {
        return providerApiKey;
    }

    /**
     * Returns the live list rather than a copy, so callers see later replacements made by
     * setFeaturedProviders.
     */
    List<Provider> getFeaturedProviders() {
        return featuredProviders;
    }

    public ArrayMap<String, HashSet<String>> getAdditionalNetworkIdsMap() {
        return additionalNetworkIdsMap;
    }

    public ArrayMap<String, String> getNetworkIdToResourceIdMap() {
        return networkIdToResourceIdMap;
    }

    public String getNoProviderUrl() {
        return noProviderUrl;
    }

    public List<PremiumPackages> getPremiumPackages() {
        return premiumPackages;
    }

    public boolean isPreauthZAppStart() {
        return preauthZAppStart;
    }

    public boolean isPreauthZAppRestart() {
        return preauthZAppRestart;
    }

    public boolean isPreauthZIdle() {
        return preauthZIdle;
    }

    public boolean isPreauthZBackgrounded() {
        return preauthZBackgrounded;
    }

    public int getPreauthZIdleRefreshInHours() {
        return preauthZIdleRefreshInHours;
    }

    public int getPreauthZBackgroundRefreshInHours() {
        return preauthZBackgroundRefreshInHours;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints every instance field; the static debug flag is not included.
        return "AuthEnvironment{" +
                "additionalNetworkIdsMap=" + additionalNetworkIdsMap +
                ", networkIdToResourceIdMap=" + networkIdToResourceIdMap +
                ", premiumPackages=" + premiumPackages +
                ", featuredProviders=" + featuredProviders +
                ", mvpdApiGateway=" + mvpdApiGateway +
                ", requestorId='" + requestorId + '\'' +
                ", providerApiKey='" + providerApiKey + '\'' +
                ", authUrl='" + authUrl + '\'' +
                ", noProviderUrl='" + noProviderUrl + '\'' +
                ", providerApiUrl='" + providerApiUrl + '\'' +
                ", preauthZAppStart=" + preauthZAppStart +
                ", preauthZAppRestart=" + preauthZAppRestart +
                ", preauthZIdle=" + preauthZIdle +
                ", preauthZBackgrounded=" + preauthZBackgrounded +
                ", preauthZIdleRefreshInHours=" + preauthZIdleRefreshInHours +
                ", preauthZBackgroundRefreshInHours=" + preauthZBackgroundRefreshInHours +
                '}';
    }

    /**
     * SOURCE retention keeps this annotation out of the compiled class, so it only guides lint
     * checks on string arguments.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            ApiName.WHITELIST,
            ApiName.MVPDS
    })
    @interface ApiName {
        // Key looked up in the provider API's endpoints map to find the whitelist URL.
        String WHITELIST = "whitelist";
        // Name passed to config.getApi to select the provider API configuration.
        String MVPDS = "mvpds";
    }
}
