/*
 * Gathers authentication settings from a DcgConfig once, at construction. The constructor takes
 * the base URL and key of the "mvpds" API to build a whitelist service, and wraps that service
 * with the "whitelist" endpoint in a WhitelistProvider. It then copies the auth URLs, requestor id
 * and premium packages, and two network-id maps derived from the auth networks. The debug flag is
 * static, so every instance and every static caller share one value.
 */
package app.resources13;

import android.content.Context;
import android.util.ArrayMap;

import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.Auth;
import com.privoza.delta.configuration.models.AuthNetwork;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.Endpoints;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.playability.PlayabilityMapper;
import app.whitelist.WhitelistProvider;
import app.whitelist.WhitelistServiceFactory;

public class AuthEnvironment {

    /**
     * This is shared by all instances, and each constructor call overwrites it. The value
     * therefore comes from the most recently built environment or the latest setDebugMode call.
     */
    private static boolean debugMode;

    private final ArrayMap additionalNetworkIdsMap;
    private final ArrayMap networkIdToResourceIdMap;
    private final List premiumPackages;
    private final List featuredProviders;
    private final WhitelistProvider mvpdApiGateway;
    private final String requestorId;
    private final String providerApiKey;
    private final String authUrl;
    private final String noProviderUrl;
    private final String providerApiUrl;
    private boolean preauthAppStart = true;
    private boolean preauthAppRestart = true;
    private boolean preauthIdle = true;
    private boolean preauthBackgrounded = true;
    private int preauthIdleRefreshInHours = 2;
    private int preauthBackgroundRefreshInHours = 2;


    /**
     * The static debug flag is set before anything else, so it changes even if a later step throws
     * and no instance is built.
     */
    public AuthEnvironment(boolean debugMode, DcgConfig dcgConfig, Context context) {
        setDebugMode(debugMode);
        Auth auth = dcgConfig.getAuth();
        Api api = dcgConfig.getApi("mvpds");
        providerApiUrl = api.getBaseUrl();
        providerApiKey = api.getApiKey();
        // The factory is built from the same base URL and key that are stored in the fields above.
        WhitelistServiceFactory whitelistServiceFactory = WhitelistServiceFactory.create(providerApiUrl, providerApiKey, context);

        String whitelistEndpoint = (String) api.getEndpoints().get("whitelist");
        // A config without a "whitelist" endpoint aborts construction with IllegalStateException,
        // and no fields after this point get assigned.
        if (whitelistEndpoint == null) {
            throw new IllegalStateException("Whitelist endpoing was null. Unable to initialize auth environment");
        }
        mvpdApiGateway = new WhitelistProvider(whitelistServiceFactory.getProviderService(), whitelistEndpoint);
        authUrl = auth.getEndpoints().getAdobeAuth();
        requestorId = auth.getRequestorId();
        Endpoints endpoints = dcgConfig.getAuth().getEndpoints();
        Map<String, AuthNetwork> authNetworks = auth.getNetworks();
        // Both maps are built by PlayabilityMapper from the same auth networks map, so they
        // reflect the same set of networks.
        this.additionalNetworkIdsMap = PlayabilityMapper.buildAdditionalNetworkIdsMap(authNetworks);
        this.networkIdToResourceIdMap = PlayabilityMapper.buildNetworkIdToResourceIdMap(authNetworks);
        this.noProviderUrl = endpoints.getNoProvider();
        this.premiumPackages = auth.getPremiumPackages();
        // Featured providers start as an empty list; the constructor adds nothing to it.
        featuredProviders = new ArrayList();
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        AuthEnvironment.debugMode = debugMode;
    }

    public ArrayMap getAdditionalNetworkIdsMap() {
        return this.additionalNetworkIdsMap;
    }

    public ArrayMap getNetworkIdToResourceIdMap() {
        return this.networkIdToResourceIdMap;
    }

    public String getNoProviderUrl() {
        return this.noProviderUrl;
    }

    public List getPremiumPackages() {
        return this.premiumPackages;
    }


    @Override
    public String toString() {
        // String fields are printed in single quotes, while maps, lists, booleans and ints are
        // not. The preauth labels carry a preauthZ prefix that differs from the field names, so
        // search the output by these labels.
        StringBuilder sb = new StringBuilder();
        sb.append("AuthEnvironment{");
        sb.append("additionalNetworkIdsMap=").append(this.additionalNetworkIdsMap);
        sb.append(", networkIdToResourceIdMap=").append(this.networkIdToResourceIdMap);
        sb.append(", premiumPackages=").append(this.premiumPackages);
        sb.append(", featuredProviders=").append(this.featuredProviders);
        sb.append(", mvpdApiGateway=").append(this.mvpdApiGateway);
        sb.append(", requestorId='").append(this.requestorId).append('\'');
        sb.append(", providerApiKey='").append(this.providerApiKey).append('\'');
        sb.append(", authUrl='").append(this.authUrl).append('\'');
        sb.append(", noProviderUrl='").append(this.noProviderUrl).append('\'');
        sb.append(", providerApiUrl='").append(this.providerApiUrl).append('\'');
        sb.append(", preauthZAppStart=").append(this.preauthAppStart);
        sb.append(", preauthZAppRestart=").append(this.preauthAppRestart);
        sb.append(", preauthZIdle=").append(this.preauthIdle);
        sb.append(", preauthZBackgrounded=").append(this.preauthBackgrounded);
        sb.append(", preauthZIdleRefreshInHours=").append(this.preauthIdleRefreshInHours);
        sb.append(", preauthZBackgroundRefreshInHours=").append(this.preauthBackgroundRefreshInHours);
        sb.append('}');
        return sb.toString();
    }
}
