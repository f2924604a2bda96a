package com.valroto.android.video.player.api.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.interfaces.LiveAds;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Protocol;

/**
 * Configuration passed to the player, built through Builder and carried between components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Adding a field means updating the Builder, the private constructor, equals, writeToParcel
 * and the Parcel constructor together.
 */
public class ClientConfiguration implements Parcelable {

    public static final String CLIENT_CONFIG_REQUEST_HEADER_USER_AGENT_KEY = "user-agent";

    /**
     * Relative paths ending in a slash, so a caller can append an id to them.
     */
    public static final String LIVE_PLAYER_SCREEN_URL = "v2.0/liveplayer/";

    public static final String VIDEO_URL = "v2.0/video/";
    public static final String LISTINGS_URL = "v2.0/epglistings/";

    /**
     * Defines the ad environment to use
     */
    private AdEnvironment adEnvironment;

    /**
     * Indicates (in seconds) how long an ad break will wait to allow the player to load before firing the ad playback request
     */
    private int adGracePeriodInSeconds;

    /**
     * An optional Url for displaying an affiliate logo on the player
     */
    private String affiliateLogoUrl;

    /**
     * A unique identifier to verify and authorize your organization/app for playback
     */
    private String apiKey;

    /**
     * Optional string which can be used to provide additional context for the request
     */
    private String applicationId;

    /**
     * Defines the authorizing network
     */
    private String authorizingNetwork;

    /**
     * Base URL to the API
     */
    private String baseApiUrl;

    /**
     * Value (in milliseconds) to configure how long a call associated with the request can be in-flight
     */
    private int callTimeOutMs;

    /**
     * Denotes the capabilities that the client application supports
     */
    private List<String> capabilities;

    /**
     * A collection of metadata for Concurrency Monitoring usage
     */
    private Map<String, String> concurrencyMonitoringMetadata;

    /**
     * Value (in milliseconds) to configure how long a connection with the request can wait for response headers to be obtained
     */
    private int connectTimeOutMs;

    /**
     * Collection of ad debug data for the request
     */
    private Map<String, String> adDebugParameters;

    /**
     * The height of the device for the request
     */
    private Integer deviceHeight;

    /**
     * Id of the device for the request.
     */
    private String deviceId;

    /**
     * The width of the device for the request
     */
    private Integer deviceWidth;

    /**
     * Defines the strategy for storing the downloaded FilmStrip preview images.
     */
    private StreamFilmStrip.CacheStrategyType filmStripCacheStrategy;

    /**
     * The collection of HTTP protocols the application can fall back to when download FilmStrip preview images.
     */
    private List<Protocol> filmStripHttpProtocols;

    /**
     * The FilmStrip configuration that will be used to display the time bar images.
     */
    private FilmStripSpec filmStripSpec;

    /**
     * Option identifier for ad content distribution
     */
    private String googleAdvertisingId;

    /**
     * Required if the Privacy Preferences Affect the string
     */
    private String iabUSPrivacyString;

    /**
     * Option to include additional fields for AdServing
     */
    private boolean includeAdditionalFields;

    /**
     * Defines the active logging for the Player SDK logs
     */
    private boolean isDebugMode;

    /**
     * Defines if the user is currently authenticated for an MVPD
     */
    private boolean isMvpdAuthenticated;

    /**
     * Indicates if the Nielsen DAR is enabled or not
     */
    private boolean isNielsenDarTagEnabled;

    /**
     * Indicates whether the profile is authenticated for the request
     */
    private boolean isProfileAuthenticated;

    /**
     * Denotes the compatibility that the client application supports for YoSpace
     */
    private boolean isYoSpaceCompatible;

    /**
     * Json Web Token access token, which is used to perform share-ability concurrency enforcement
     */
    private String jwtAccessToken;

    /**
     * Json Web Token epoch expiry time of the access token.
     */
    private long jwtAccessTokenExpiration;

    /**
     * Last used latitude of the device for the request
     */
    private Double latitude;

    /**
     * The Live Asset info Urls used for NextUp Assets
     */
    private String liveAssetInfoUrl;

    /**
     * Defines a custom interceptor for the Loader class
     */
    private Interceptor loaderInterceptor = chain -> chain.proceed(chain.request());

    /**
     * Last used longitude of the device for the request
     */
    private Double longitude;

    /**
     * Defines the maximum color space configured for the device
     */
    private MaxColorSpace maxColorSpace;

    /**
     * Defines the maximum resolution support configured for the device
     */
    private MaxResolution maxResolution;

    /**
     * Defines the user’s MVPD
     */
    private String mvpdDisplayName;

    /**
     * The hashed value for provider
     */
    private String mvpdHash;

    /**
     * The raw value for provider
     */
    private String mvpdId;

    /**
     * Collection of all networks the user is authorized to view
     */
    private List<String> networkEntitlementList;

    /**
     * An optional Url for displaying a network logo on the player
     */
    private String networkLogoUrl;

    /**
     * Nielsen application id
     */
    private String nielsenAppId;

    /**
     * When set the Nielsen reporting is opted out
     */
    private boolean nielsenOptOut;

    /**
     * The OS name
     */
    private String osName;

    /**
     * The OS version
     */
    private String osVersion;

    /**
     * The version of the Ping service to use
     */
    private LiveAds.PingVersion pingVersion;

    /**
     * Privacy configuration for the request
     */
    private Privacy privacy;

    /**
     * API Profile ID of the account the user is authenticated to
     */
    private String profileId;

    /**
     * The collection of PSU ad info metadata
     */
    private Map<String, String> psuCustomParams;

    /**
     * Value (in milliseconds) to configure how long a connection with the request can wait for response data to be read
     */
    private int readTimeOutMs;

    /**
     * List of Headers to override or add additional headers to client playerconfiguration api call
     */
    private HashMap<String, String> requestHeaders;

    /**
     * The upstream user ID
     */
    private String upstreamUserID;

    /**
     * The flag value to indicate whether legacy API requests should be used
     */
    private boolean useLegacyApiRequests;

    /**
     * Customer ID for use with Conviva
     */
    private String convivaCustomerKey;

    /**
     * Gateway Url for use with Conviva
     */
    private String convivaGatewayUrl;

    /**
     * Denotes the log level to use for the Conviva Monitor
     */
    private int convivaLogLevel;

    private String xid;

    /**
     * Required by Parcelable. It rebuilds an instance through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ClientConfiguration> CREATOR = new Parcelable.Creator<ClientConfiguration>() {
        @Override
        public ClientConfiguration createFromParcel(Parcel in) {
            return new ClientConfiguration(in);
        }

        @Override
        public ClientConfiguration[] newArray(int size) {
            return new ClientConfiguration[size];
        }
    };

    /**
     * Constructor used internally by the Client Configuration Builder
     */
    private ClientConfiguration(AdEnvironment adEnvironment, int adGracePeriodInSeconds, String affiliateLogoUrl, String apiKey, String applicationId, String authorizingNetwork, String baseApiUrl, int callTimeOutMs, List<String> capabilities, Map<String, String> concurrencyMonitoringMetadata, int connectTimeOutMs, Map<String, String> adDebugParameters, Integer deviceHeight, String deviceId, Integer deviceWidth, StreamFilmStrip.CacheStrategyType filmStripCacheStrategy, List<Protocol> filmStripHttpProtocols, FilmStripSpec filmStripSpec, String googleAdvertisingId, String iabUSPrivacyString, boolean includeAdditionalFields, boolean isDebugMode, boolean isMvpdAuthenticated, boolean isProfileAuthenticated, boolean isYoSpaceCompatible, String jwtAccessToken, long jwtAccessTokenExpiration, Double latitude, String liveAssetInfoUrl, Interceptor loaderInterceptor, Double longitude, MaxColorSpace maxColorSpace, MaxResolution maxResolution, String mvpdDisplayName, String mvpdHash, String mvpdId, List<String> networkEntitlementList, String networkLogoUrl, String nielsenAppId, boolean nielsenOptOut, boolean isNielsenDarTagEnabled, String osName, String osVersion, LiveAds.PingVersion pingVersion, Privacy privacy, String profileId, Map<String, String> psuCustomParams, int readTimeOutMs, HashMap<String, String> requestHeaders, String upstreamUserID, boolean useLegacyApiRequests, String convivaCustomerKey, String convivaGatewayUrl, int convivaLogLevel, String xid) throws IllegalArgumentException {
        // Every field is assigned as given, without copying. Collections passed in stay shared
        // with the caller.
        this.adEnvironment = adEnvironment;
        this.affiliateLogoUrl = affiliateLogoUrl;
        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
        this.apiKey = apiKey;
        // Construction also pushes the API key into the shared static
        // FoxPlayerSDKInitializer.clientParameters. Each new instance therefore overwrites the key
        // held there, even if that key is null.
        updateClientParameters(apiKey);
        this.applicationId = applicationId;
        this.authorizingNetwork = authorizingNetwork;
        this.baseApiUrl = baseApiUrl;
        this.callTimeOutMs = callTimeOutMs;
        this.capabilities = capabilities;
        this.concurrencyMonitoringMetadata = concurrencyMonitoringMetadata;
        this.connectTimeOutMs = connectTimeOutMs;
        this.adDebugParameters = adDebugParameters;
        this.deviceHeight = deviceHeight;
        this.deviceId = deviceId;
        this.deviceWidth = deviceWidth;
        this.filmStripCacheStrategy = filmStripCacheStrategy;
        this.filmStripHttpProtocols = filmStripHttpProtocols;
        this.filmStripSpec = filmStripSpec;
        this.googleAdvertisingId = googleAdvertisingId;
        this.iabUSPrivacyString = iabUSPrivacyString;
        this.includeAdditionalFields = includeAdditionalFields;
        // A null interceptor is replaced with a pass-through that forwards the request unchanged.
        // This keeps getLoaderInterceptor from returning null.
        if (loaderInterceptor != null) {
            this.loaderInterceptor = loaderInterceptor;
        } else {
            this.loaderInterceptor = chain -> chain.proceed(chain.request());
        }
        this.isDebugMode = isDebugMode;
        this.isMvpdAuthenticated = isMvpdAuthenticated;
        this.isNielsenDarTagEnabled = isNielsenDarTagEnabled;
        this.isProfileAuthenticated = isProfileAuthenticated;
        this.isYoSpaceCompatible = isYoSpaceCompatible;
        this.jwtAccessToken = jwtAccessToken;
        this.jwtAccessTokenExpiration = jwtAccessTokenExpiration;
        this.latitude = latitude;
        this.liveAssetInfoUrl = liveAssetInfoUrl;
        this.longitude = longitude;
        this.maxColorSpace = maxColorSpace;
        this.maxResolution = maxResolution;
        this.mvpdDisplayName = mvpdDisplayName;
        this.mvpdHash = mvpdHash;
        this.mvpdId = mvpdId;
        this.networkEntitlementList = networkEntitlementList;
        this.networkLogoUrl = networkLogoUrl;
        this.nielsenAppId = nielsenAppId;
        this.nielsenOptOut = nielsenOptOut;
        this.osName = osName;
        this.osVersion = osVersion;
        this.pingVersion = pingVersion;
        this.privacy = privacy;
        this.profileId = profileId;
        this.psuCustomParams = psuCustomParams;
        this.readTimeOutMs = readTimeOutMs;
        this.requestHeaders = requestHeaders;
        this.upstreamUserID = upstreamUserID;
        this.useLegacyApiRequests = useLegacyApiRequests;
        this.convivaCustomerKey = convivaCustomerKey;
        this.convivaGatewayUrl = convivaGatewayUrl;
        this.convivaLogLevel = convivaLogLevel;
        this.xid = xid;
    }

    /**
     * Reads values in the same order writeToParcel writes them. The loader interceptor is not in
     * the parcel, so an unparcelled instance keeps the pass-through from the field initializer.
     */
    private ClientConfiguration(Parcel in) {
        // A null string means no ad environment was set. valueOf needs the written string to be a
        // constant name of AdEnvironment.
        final String adEnvironmentName = in.readString();
        if (adEnvironmentName != null) {
            adEnvironment = AdEnvironment.valueOf(adEnvironmentName);
        }
        adGracePeriodInSeconds = in.readInt();
        affiliateLogoUrl = in.readString();
        apiKey = in.readString();
        applicationId = in.readString();
        authorizingNetwork = in.readString();
        baseApiUrl = in.readString();
        callTimeOutMs = in.readInt();
        capabilities = in.createStringArrayList();
        // readMap fills an existing map, so each map is created first. As a result these four maps
        // are never null after unparcelling.
        concurrencyMonitoringMetadata = new HashMap<String, String>();
        in.readMap(concurrencyMonitoringMetadata, HashMap.class.getClassLoader());
        connectTimeOutMs = in.readInt();
        adDebugParameters = new HashMap<String, String>();
        in.readMap(adDebugParameters, HashMap.class.getClassLoader());
        // writeToParcel writes -1 for an unset height or width. That -1 is read back here as null.
        final int height = in.readInt();
        deviceHeight = height != -1 ? Integer.valueOf(height) : null;
        deviceId = in.readString();
        final int width = in.readInt();
        deviceWidth = width != -1 ? Integer.valueOf(width) : null;
        // The cache strategy travels as its int code and is mapped back through
        // CacheStrategyType.valueOf(int).
        filmStripCacheStrategy = StreamFilmStrip.CacheStrategyType.valueOf(in.readInt());
        filmStripHttpProtocols = in.readArrayList(Protocol.class.getClassLoader());
        filmStripSpec = in.readParcelable(FilmStripSpec.class.getClassLoader());
        googleAdvertisingId = in.readString();
        iabUSPrivacyString = in.readString();
        includeAdditionalFields = in.readByte() == 1;
        isDebugMode = in.readByte() == 1;
        isMvpdAuthenticated = in.readByte() == 1;
        isNielsenDarTagEnabled = in.readByte() == 1;
        isProfileAuthenticated = in.readByte() == 1;
        isYoSpaceCompatible = in.readByte() == 1;
        jwtAccessToken = in.readString();
        jwtAccessTokenExpiration = in.readLong();
        // readValue pairs with writeValue, so a null latitude or longitude stays null.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        liveAssetInfoUrl = in.readString();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        // An unset color space or resolution was written as -1. -1 has no map entry, so these come
        // back as null.
        maxColorSpace = MaxColorSpace.valueOf(in.readInt());
        maxResolution = MaxResolution.valueOf(in.readInt());
        mvpdDisplayName = in.readString();
        mvpdHash = in.readString();
        mvpdId = in.readString();
        networkEntitlementList = in.createStringArrayList();
        networkLogoUrl = in.readString();
        nielsenAppId = in.readString();
        nielsenOptOut = in.readByte() == 1;
        osName = in.readString();
        osVersion = in.readString();
        pingVersion = LiveAds.PingVersion.valueOf(in.readInt());
        privacy = in.readParcelable(Privacy.class.getClassLoader());
        profileId = in.readString();
        psuCustomParams = new HashMap<String, String>();
        in.readMap(psuCustomParams, HashMap.class.getClassLoader());
        readTimeOutMs = in.readInt();
        requestHeaders = new HashMap<String, String>();
        in.readMap(requestHeaders, HashMap.class.getClassLoader());
        upstreamUserID = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false.
        useLegacyApiRequests = in.readByte() == 1 ? true : false;
        // Like the main constructor, this pushes the unparcelled API key into the shared client
        // parameters. It does so before the remaining Conviva fields and xid are read.
        updateClientParameters(apiKey);
        convivaCustomerKey = in.readString();
        convivaGatewayUrl = in.readString();
        convivaLogLevel = in.readInt();
        xid = in.readString();
    }

    /**
     * Copies the key into the static FoxPlayerSDKInitializer.clientParameters, which every
     * instance shares. The last constructor or setApiKey call wins.
     */
    private void updateClientParameters( String aApiKey ){
        FoxPlayerSDKInitializer.clientParameters.setApiKey(aApiKey);
    }

    /**
     * The maximum color spaces a device can be configured to support
     */
    @Deprecated
    public enum MaxColorSpace {
        /**
         * The int codes are what writeToParcel stores. Changing them changes how parcelled values
         * map back.
         */
        HDR(0),
        SDR(1);

        private final int value;

        private MaxColorSpace(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Reverse lookup from int code to constant, filled once when the enum class loads.
         */
        private static final HashMap<Integer, MaxColorSpace> map = new HashMap<Integer, MaxColorSpace>();

        static {
            for (MaxColorSpace maxColorSpace : MaxColorSpace.values()) {
                map.put(maxColorSpace.value, maxColorSpace);
            }
        }

        /**
         * Overloads the generated valueOf(String). It returns null for any code with no constant,
         * for example -1.
         */
        public static MaxColorSpace valueOf(final int maxColorSpace) {
            return map.get(maxColorSpace);
        }
    }

    /**
     * The maximum resolutions a device can be configured to support
     */
    public enum MaxResolution {
        /**
         * The int codes are what writeToParcel stores. Changing them changes how parcelled values
         * map back.
         */
        RES_UHD_HDR(0),
        RES_UHD_SDR(1),
        RES_720P(2),
        RES_1080P(3);

        private final int value;

        private MaxResolution(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        private static final HashMap<Integer, MaxResolution> map = new HashMap<Integer, MaxResolution>();

        static {
            for (MaxResolution maxResolution : MaxResolution.values()) {
                map.put(maxResolution.value, maxResolution);
            }
        }

        /**
         * Returns null for any code with no constant, for example -1.
         */
        public static MaxResolution valueOf(final int maxResolution) {
            return map.get(maxResolution);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        ClientConfiguration other = (ClientConfiguration) obj;
        // Returns true only when none of the listed fields differ. The loader interceptor is not
        // compared, so two instances with different interceptors can be equal. Primitives are
        // boxed so that every clause uses the same equals form.
        return ((!Objects.equals(this.adEnvironment, other.adEnvironment))
                || (!Integer.valueOf(this.adGracePeriodInSeconds).equals(Integer.valueOf(other.adGracePeriodInSeconds)))
                || (!Objects.equals(this.affiliateLogoUrl, other.affiliateLogoUrl))
                || (!Objects.equals(this.apiKey, other.apiKey))
                || (!Objects.equals(this.applicationId, other.applicationId))
                || (!Objects.equals(this.authorizingNetwork, other.authorizingNetwork))
                || (!Objects.equals(this.baseApiUrl, other.baseApiUrl))
                || (!Integer.valueOf(this.callTimeOutMs).equals(Integer.valueOf(other.callTimeOutMs)))
                || (!Objects.equals(this.capabilities, other.capabilities))
                || (!Objects.equals(this.concurrencyMonitoringMetadata, other.concurrencyMonitoringMetadata))
                || (!Integer.valueOf(this.connectTimeOutMs).equals(Integer.valueOf(other.connectTimeOutMs)))
                || (!Objects.equals(this.adDebugParameters, other.adDebugParameters))
                || (!Objects.equals(this.deviceHeight, other.deviceHeight))
                || (!Objects.equals(this.deviceId, other.deviceId))
                || (!Objects.equals(this.deviceWidth, other.deviceWidth))
                || (!Objects.equals(this.filmStripCacheStrategy, other.filmStripCacheStrategy))
                || (!Objects.equals(this.filmStripHttpProtocols, other.filmStripHttpProtocols))
                || (!Objects.equals(this.filmStripSpec, other.filmStripSpec))
                || (!Objects.equals(this.googleAdvertisingId, other.googleAdvertisingId))
                || (!Objects.equals(this.iabUSPrivacyString, other.iabUSPrivacyString))
                || (!Boolean.valueOf(this.includeAdditionalFields).equals(Boolean.valueOf(other.includeAdditionalFields)))
                || (!Boolean.valueOf(this.isDebugMode).equals(Boolean.valueOf(other.isDebugMode)))
                || (!Boolean.valueOf(this.isMvpdAuthenticated).equals(Boolean.valueOf(other.isMvpdAuthenticated)))
                || (!Boolean.valueOf(this.isNielsenDarTagEnabled).equals(Boolean.valueOf(other.isNielsenDarTagEnabled)))
                || (!Boolean.valueOf(this.isProfileAuthenticated).equals(Boolean.valueOf(other.isProfileAuthenticated)))
                || (!Boolean.valueOf(this.isYoSpaceCompatible).equals(Boolean.valueOf(other.isYoSpaceCompatible)))
                || (!Objects.equals(this.jwtAccessToken, other.jwtAccessToken))
                || (!Long.valueOf(this.jwtAccessTokenExpiration).equals(Long.valueOf(other.jwtAccessTokenExpiration)))
                || (!Objects.equals(this.latitude, other.latitude))
                || (!Objects.equals(this.liveAssetInfoUrl, other.liveAssetInfoUrl))
                || (!Objects.equals(this.longitude, other.longitude))
                || (!Objects.equals(this.maxColorSpace, other.maxColorSpace))
                || (!Objects.equals(this.maxResolution, other.maxResolution))
                || (!Objects.equals(this.mvpdDisplayName, other.mvpdDisplayName))
                || (!Objects.equals(this.mvpdHash, other.mvpdHash))
                || (!Objects.equals(this.mvpdId, other.mvpdId))
                || (!Objects.equals(this.networkEntitlementList, other.networkEntitlementList))
                || (!Objects.equals(this.networkLogoUrl, other.networkLogoUrl))
                || (!Objects.equals(this.nielsenAppId, other.nielsenAppId))
                || (!Objects.equals(this.osName, other.osName))
                || (!Objects.equals(this.osVersion, other.osVersion))
                || (!Objects.equals(this.pingVersion, other.pingVersion))
                || (!Objects.equals(this.privacy, other.privacy))
                || (!Objects.equals(this.profileId, other.profileId))
                || (!Objects.equals(this.psuCustomParams, other.psuCustomParams))
                || (!Integer.valueOf(this.readTimeOutMs).equals(Integer.valueOf(other.readTimeOutMs)))
                || (!Objects.equals(this.requestHeaders, other.requestHeaders))
                || (!Objects.equals(this.upstreamUserID, other.upstreamUserID))
                || (!Boolean.valueOf(this.useLegacyApiRequests).equals(Boolean.valueOf(other.useLegacyApiRequests)))
                || (!Objects.equals(this.convivaCustomerKey, other.convivaCustomerKey))
                || (!Objects.equals(this.convivaGatewayUrl, other.convivaGatewayUrl))
                || (!Integer.valueOf(this.convivaLogLevel).equals(Integer.valueOf(other.convivaLogLevel)))
                || (!Objects.equals(this.xid, other.xid))) ? false : true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields that equals compares.
        return Objects.hash(adEnvironment, adGracePeriodInSeconds, affiliateLogoUrl, apiKey,
                applicationId, authorizingNetwork, baseApiUrl, callTimeOutMs, capabilities,
                concurrencyMonitoringMetadata, connectTimeOutMs, adDebugParameters, deviceHeight,
                deviceId, deviceWidth, filmStripCacheStrategy, filmStripHttpProtocols, filmStripSpec,
                googleAdvertisingId, iabUSPrivacyString, includeAdditionalFields, isDebugMode,
                isMvpdAuthenticated, isNielsenDarTagEnabled, isProfileAuthenticated,
                isYoSpaceCompatible, jwtAccessToken, jwtAccessTokenExpiration, latitude,
                liveAssetInfoUrl, longitude, maxColorSpace, maxResolution, mvpdDisplayName, mvpdHash,
                mvpdId, networkEntitlementList, networkLogoUrl, nielsenAppId, osName, osVersion,
                pingVersion, privacy, profileId, psuCustomParams, readTimeOutMs, requestHeaders,
                upstreamUserID, useLegacyApiRequests, convivaCustomerKey, convivaGatewayUrl,
                convivaLogLevel, xid);
    }

    /**
     * Returns the Key-Value pairs set for ad debugging for the request.
     *
     * @return The Key-Value pairs set for ad debugging for the request.
     */
    public Map<String, String> getAdDebugParameters() {
        return adDebugParameters;
    }

    /**
     * Defines the ad environment to use
     *
     * @return The ad environment value. Returns null if no ad environment value has been set.
     */
    public AdEnvironment getAdEnvironment() {
        return adEnvironment;
    }

    /**
     * Indicates (in seconds) how long an ad break will wait to allow the player to load before firing the ad playback request
     *
     * @return The value (in seconds) to configure how long a connection with the ad request can wait to load. Returns 0 by default.
     */
    public int getAdGracePeriodInSeconds() {
        return adGracePeriodInSeconds;
    }

    /**
     * An optional Url for displaying an affiliate logo on the player.
     *
     * @return The URL to use for the affiliate logo. Returns null if no URL has been set.
     */
    public String getAffiliateLogoUrl() {
        return affiliateLogoUrl;
    }

    /**
     * A unique identifier to verify and authorize your organization/app for playback
     *
     * @return The API key used for the request. Returns null if no API key has been set.
     */
    public String getApiKey() {
        return this.apiKey;
    }

    /**
     * Optional string which can be used to provide additional context for the request.
     *
     * @return The application ID used for the request. Returns null if no application ID has been set.
     */
    public String getApplicationId() {
        return this.applicationId;
    }

    /**
     * Returns the authorizing network set for the request.
     *
     * @return The authorizing network set for the request. Returns null if no authorizing network value has been set.
     */
    public String getAuthorizingNetwork() {
        return authorizingNetwork;
    }

    /**
     * Returns the base URL to the API.
     *
     * @return The base URL ot the API. Returns null if no URL has bene set.
     */
    public String getBaseApiUrl() {
        return baseApiUrl;
    }

    /**
     * Value (in milliseconds) to configure how long a call associated with the request can be in-flight
     *
     * @return The total call timeout value. Returns 0 by default.
     */
    public int getCallTimeOutMs() {
        return callTimeOutMs;
    }

    /**
     * Returns the list of capabilities supported by the client application.
     *
     * @return The List of client capabilities. Returns null if no client capabilities have been set.
     */
    public List<String> getCapabilities() {
        return capabilities;
    }

    /**
     * Returns a collection of metadata for concurrency monitoring.
     *
     * @return The concurrency monitoring values metadata. Returns null if no concurrency monitoring data has been set.
     */
    public Map<String, String> getConcurrencyMonitoringMetadata() {
        return this.concurrencyMonitoringMetadata;
    }

    /**
     * Value (in milliseconds) to configure how long a connection with the request can wait for response headers to be obtained
     *
     * @return The connect timeout value.
     */
    public int getConnectTimeOutMs() {
        return connectTimeOutMs;
    }

    /**
     * Returns the customer ID used for monitoring with Conviva.
     *
     * @return The customer ID used for monitoring with Conviva. Returns null if no customer ID has been set.
     */
    public String getConvivaCustomerKey() {
        return convivaCustomerKey;
    }

    /**
     * Returns the gateway URL used for monitoring with Conviva.
     *
     * @return The gateway URL used for monitoring with Conviva. Returns null if no gateway URL has been set.
     */
    public String getConvivaGatewayUrl() {
        return convivaGatewayUrl;
    }

    /**
     * Returns the log verbosity level used for monitoring.
     *
     * @return The Conviva log level used for monitoring. Returns 0 by default.
     */
    public int getConvivaLogLevel() {
        return convivaLogLevel;
    }

    /**
     * Gets the height of the device for the request.
     *
     * @return The height of the device. Returns null if no value is set.
     */
    public Integer getDeviceHeight() {
        return deviceHeight;
    }

    /**
     * Gets the id of the device.
     *
     * @return The id of the device. Returns null if no id is set.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Gets the width of the device for the request.
     *
     * @return The width of the device. Returns null if no width is set.
     */
    public Integer getDeviceWidth() {
        return deviceWidth;
    }

    /**
     * Returns the strategy for storing the downloaded FilmStrip preview images.
     *
     * @return The cache strategy type.
     */
    public StreamFilmStrip.CacheStrategyType getFilmStripCacheStrategy() {
        return filmStripCacheStrategy;
    }

    /**
     * Returns the collection of HTTP protocols the application can fall back to when downloading FilmStrip preview images.
     *
     * @return The collection of applicable HTTP protocols.
     */
    public List<Protocol> getFilmStripHttpProtocols() {
        return filmStripHttpProtocols;
    }

    /**
     * Returns the FilmStrip configuration that will be used to display the time bar images.
     *
     * @return The {@link FilmStripSpec}.
     */
    public FilmStripSpec getFilmStripSpec() {
        return filmStripSpec;
    }

    /**
     * Returns the ID used for ad content distribution.
     *
     * @return The Google advertising ID used for the request. Returns null if no ID has been set.
     */
    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    /**
     * Required if the Privacy Preferences Affect the string.
     *
     * @return The US Privacy string. Returns null if no privacy string has been set.
     */
    public String getIABUSPrivacyString() {
        return iabUSPrivacyString;
    }

    /**
     * Returns an indication of whether additional parameters will be sent as part of the ad requests or not.
     *
     * @return True if additional fields will be included in the ad requests. Otherwise returns false.
     */
    public boolean getIncludeAdditionalFields() {
        return includeAdditionalFields;
    }

    /**
     * Returns an indication of whether logging is active for the Player SDK.
     *
     * @return True if debug mode is set. Otherwise returns false.
     */
    public boolean getIsDebugMode() {
        return isDebugMode;
    }

    /**
     * Returns an indication of whether or not the user is authenticated for an MVPD.
     *
     * @return true if the user is authenticated. Otherwise returns false.
     */
    public boolean getIsMvpdAuthenticated() {
        return isMvpdAuthenticated;
    }

    /**
     * Returns an indication of whether or not the Nielsen DAR tag is enabled.
     *
     * @return true if the DAR tag is enabled. Otherwise returns false.
     */
    public boolean getIsNielsenDarTagEnabled() {
        return isNielsenDarTagEnabled;
    }

    /**
     * @return true if profile is authenticated;
     */
    public boolean getIsProfileAuthenticated() {
        return isProfileAuthenticated;
    }

    /**
     * Returns an indication of whether the client application is compatible with YoSpace.
     *
     * @return true if the application is compatible with YoSpace. Otherwise returns false.
     */
    public boolean getIsYoSpaceCompatible() {
        return isYoSpaceCompatible;
    }

    /**
     * Returns the Json Web Token access token, which is used to perform concurrency enforcement.
     *
     * @return JWT access token. Returns null if no access token has been set.
     */
    public String getJwtAccessToken() {
        return jwtAccessToken;
    }

    /**
     * Returns the Json Web Token epoch expiry time of the access token.
     *
     * @return The Json Web Token epoch expiry value. Returns 0 by default.
     */
    public long getJwtAccessTokenExpiration() {
        return jwtAccessTokenExpiration;
    }

    /**
     * Gets last used latitude of the device for the request.
     *
     * @return The Last known latitude point. Returns null if no value is set.
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Returns the Live Asset info Urls used for NextUp Assets.
     *
     * @return The live asset info url. Returns null if no URL has been set.
     */
    public String getLiveAssetInfoUrl() {
        return this.liveAssetInfoUrl;
    }

    /**
     * Returns the custom interceptor for the Loader class.
     *
     * @return The loader interceptor.
     */
    public Interceptor getLoaderInterceptor() {
        return loaderInterceptor;
    }

    /**
     * Gets the last used longitude of the device for the request.
     *
     * @return The Last known longitude point. Returns null if no value is set.
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Returns the maximum color space set for the device.
     *
     * @return The maximum color space.
     */
    public MaxColorSpace getMaxColorSpace() {
        return maxColorSpace;
    }

    /**
     * Returns the maximum resolution the app is configured to support.
     *
     * @return The maximum resolution.
     */
    public MaxResolution getMaxResolution() {
        return maxResolution;
    }

    /**
     * Returns the user's MVPD.
     *
     * @return The user's MVPD. Returns null if no value has been set.
     */
    public String getMvpdDisplayName() {
        return this.mvpdDisplayName;
    }

    /**
     * Returns the hashed value of the provider.
     *
     * @return The hashed value of the provider. Returns null if no value has been set.
     */

    public String getMvpdHash() {
        return this.mvpdHash;
    }

    /**
     * Returns the raw value of the provider that created the access token.
     *
     * @return The raw value of the provider. Returns null if no value has been set.
     */
    public String getMvpdId() {
        return this.mvpdId;
    }

    /**
     * Returns the collection of all networks the user is authorized to view.
     *
     * @return The collection of all networks the user is authorized to view.
     * Returns null if no networks have been set.
     */
    public List<String> getNetworkEntitlementList() {
        return networkEntitlementList;
    }

    /**
     * Returns a URL for displaying a network logo on the player.
     *
     * @return The URL to the network logo asset.
     * Returns null if no URL has been set.
     */
    public String getNetworkLogoUrl() {
        return networkLogoUrl;
    }

    /**
     * Returns the unique identifier for the Nielsen app.
     *
     * @return The Nielsen app ID. Returns null if no ID has been set.
     */
    public String getNielsenAppId() {
        return nielsenAppId;
    }

    /**
     * Returns an indication of whether reporting to Nielsen has been opted out.
     *
     * @return true if the user has opted out of Nielsen reporting. Otherwise returns false.
     */
    public boolean getNielsenOptOut() {
        return this.nielsenOptOut;
    }

    /**
     * @return The OS name used for API calls.
     * @deprecated - This should not be used moving forward
     */
    @Deprecated
    public String getOsName() {
        return osName;
    }

    /**
     * @return The OS version used for API calls.
     * @deprecated - This should not be used moving forward
     */
    @Deprecated
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Returns the version of the Ping service used.
     *
     * @return The Ping service version.
     */
    public LiveAds.PingVersion getPingVersion() {
        return this.pingVersion;
    }

    /**
     * Gets Privacy object.
     *
     * @return The Privacy object. Returns null if no Privacy object has been set
     */
    public Privacy getPrivacy() {
        return privacy;
    }

    /**
     * Returns the API Profile ID of the account the user is authenticated to.
     *
     * @return The API Profile ID value.
     */
    public String getProfileId() {
        return profileId;
    }

    /**
     * Returns the collection of PSU metadata
     *
     * @return The collection of PSU metadata. Returns null if no metadata has been set.
     */
    public Map<String, String> getPsuCustomParams() {
        return this.psuCustomParams;
    }

    /**
     * Value (in milliseconds) to configure how long a connection with the request can wait for response data to be read
     *
     * @return The read timeout value.
     */
    public int getReadTimeOutMs() {
        return readTimeOutMs;
    }

    /**
     * Returns the list of HTTP configuration headers to override or add additional headers to client playerconfiguration api call.
     *
     * @return The list of HTTP configuration headers to override or add additional headers to the client API call.
     * Returns null if no HTTP headers have been set.
     */
    public HashMap<String, String> getRequestHeaders() {
        return this.requestHeaders;
    }

    /**
     * Returns the upstream user ID defined for the request.
     *
     * @return The upstream user ID. Returns null if no value has been set.
     */
    public String getUpstreamUserID() {
        return this.upstreamUserID;
    }

    /**
     * Returns an indication of whether the legacy API request endpoint will be used to perform the mss asset lookup.
     *
     * @return true if the api request should be executed using the legacy endpoint. Otherwise returns false by default.
     */
    public boolean getUseLegacyApiRequests() {
        return useLegacyApiRequests;
    }

    /**
     * Returns the Xid used during ad serving.
     *
     * @return Returns the Xid value. Returns null if no value has been set.
     */
    public String getXid() {
        return xid;
    }

    /**
     * Set the Key-Value pairs for ad debugging for the request.
     *
     * @param value The Key-Value pairs set for ad debugging for the request.
     */
    public void setAdDebugParameters(@NonNull Map<String, String> value) {
        this.adDebugParameters = value;
    }

    /**
     * Defines the ad environment to use
     *
     * @param adEnvironment The ad environment to set.
     */
    public void setAdEnvironment(AdEnvironment adEnvironment) {
        this.adEnvironment = adEnvironment;
    }

    /**
     * Indicates (in seconds) how long an ad break will wait to allow the player to load before firing the ad playback request.
     * Must not be negative.
     *
     * @param value The grace period in seconds to set.
     */
    public void setAdGracePeriodInSeconds(int value) {
        // Zero is accepted. Only negative values throw.
        if (value < 0) {
            throw new IllegalArgumentException("adGracePeriodInSeconds argument must be greater than zero");
        }
        this.adGracePeriodInSeconds = value;
    }

    /**
     * An optional Url for displaying an affiliate logo on the player.
     *
     * @param value The affiliate logo URL to use.
     */
    public void setAffiliateLogoUrl(String value) {
        this.affiliateLogoUrl = value;
    }

    /**
     * A unique identifier to verify and authorize your organization/app for playback.
     *
     * @param value The API key used for the request.
     */
    public void setApiKey(String value) {
        this.apiKey = value;
        // Changing the key here also replaces the key in the shared client parameters.
        updateClientParameters(apiKey);
    }

    /**
     * Optional string which can be used to provide additional context for the request.
     *
     * @param value The application ID used for the request.
     */
    public void setApplicationId(String value) {
        this.applicationId = value;
    }

    /**
     * Sets the authorizing network for the request.
     *
     * @param value The authorizing network for the request.
     */
    public void setAuthorizingNetwork(String value) {
        this.authorizingNetwork = value;
    }

    /**
     * Sets the base URL to the API.
     *
     * @param value The base URL to the API.
     */
    public void setBaseApiUrl(String value) {
        this.baseApiUrl = value;
    }

    /**
     * Sets the value (in milliseconds) to configure how long a call associated with the request can be in-flight.
     *
     * @param value The total call timeout value.
     * @throws IllegalArgumentException If less than 0.
     */
    public void setCallTimeOutMs(int value) throws IllegalArgumentException {
        // Only negative values can fail this check, since an int cannot exceed Integer.MAX_VALUE.
        if ((value < 0) || (value > Integer.MAX_VALUE)) {
            throw new IllegalArgumentException(String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }
        this.callTimeOutMs = value;
    }

    /**
     * Sets the list of capabilities supported by the client application.
     *
     * @param value The List of client capabilities.
     */
    public void setCapabilities(@NonNull List<String> value) {
        this.capabilities = value;
    }

    /**
     * Sets the collection of metadata for concurrency monitoring.
     *
     * @param value The concurrency monitoring values metadata.
     */
    public void setConcurrencyMonitoringMetadata(@NonNull Map<String, String> value) {
        this.concurrencyMonitoringMetadata = value;
    }

    /**
     * Value (in milliseconds) to configure how long a connection with the request can wait for response headers to be obtained.
     * Must not be negative.
     *
     * @param value The connect timeout value to set.
     * @throws IllegalArgumentException If less than 0.
     */
    public void setConnectTimeOutMs(int value) throws IllegalArgumentException {
        if ((value < 0) || (value > Integer.MAX_VALUE)) {
            throw new IllegalArgumentException(String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }
        this.connectTimeOutMs = value;
    }

    /**
     * Sets the customer ID used for monitoring with Conviva
     *
     * @param value The customer ID to set.
     */
    public void setConvivaCustomerKey(String value) {
        this.convivaCustomerKey = value;
    }

    /**
     * Set the gateway URL used for monitoring with Conviva.
     *
     * @param value The gateway URL to set.
     */
    public void setConvivaGatewayUrl(String value) {
        this.convivaGatewayUrl = value;
    }

    /**
     * Set the log verbosity level used for monitoring.
     *
     * @param value The Conviva log level used for monitoring.
     */
    public void setConvivaLogLevel(int value) {
        this.convivaLogLevel = value;
    }

    /**
     * Sets the height of the device for the request.
     *
     * @param value The height of the device.
     */
    public void setDeviceHeight(@NonNull Integer value) {
        this.deviceHeight = value;
    }

    /**
     * Sets the id of the device for the request.
     *
     * @param deviceId The id of the device.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Sets the width of the device for the request.
     *
     * @param value The width of the device.
     */
    public void setDeviceWidth(@NonNull Integer value) {
        this.deviceWidth = value;
    }

    /**
     * Sets the strategy for storing the downloaded FilmStrip preview images.
     *
     * @param value The {@link StreamFilmStrip.CacheStrategyType}.
     */
    public void setFilmStripCacheStrategy(StreamFilmStrip.CacheStrategyType value) {
        this.filmStripCacheStrategy = value;
    }

    /**
     * Sets the collection of HTTP protocols the application can fall back to when download FilmStrip preview images.
     *
     * @param value The collection of HTTP protocols.
     */
    public void setFilmStripHttpProtocols(List<Protocol> value) {
        this.filmStripHttpProtocols = value;
    }

    /**
     * Sets the FilmStrip configuration that will be used to display the time bar images.
     *
     * @param value The {@link FilmStripSpec}.
     */
    public void setFilmStripSpec(FilmStripSpec value) {
        this.filmStripSpec = value;
    }

    /**
     * Option identifier for ad content distribution.
     *
     * @param value The Google advertising ID to use for the request.
     */
    public void setGoogleAdvertisingId(String value) {
        this.googleAdvertisingId = value;
    }

    /**
     * Required if the Privacy Preferences Affect the string.
     *
     * @param value The US Privacy String to set.
     */
    public void setIABUSPrivacyString(String value) {
        this.iabUSPrivacyString = value;
    }

    /**
     * Option to include additional fields for AdServing.
     *
     * @param value The flag value to indicate whether additional parameters will be sent as part of the ad requests.
     */
    public void setIncludeAdditionalFields(boolean value) {
        this.includeAdditionalFields = value;
    }

    /**
     * Sets the flag value that defines whether logging is turned on or off for the Player SDK.
     *
     * @param value The flag value to indicate whether logging for the Player SDK is active.
     */
    public void setIsDebugMode(boolean value) {
        this.isDebugMode = value;
    }

    /**
     * Sets the flag value that defines whether the user has been authenticated for an MVPD.
     *
     * @param value The flag value to indicate whether the user is authenticated for an MVPD.
     */
    public void setIsMvpdAuthenticated(boolean value) {
        this.isMvpdAuthenticated = value;
    }

    /**
     * Sets the flag value that defines whether Nielsen DAR tag is enabled.
     *
     * @param value The flag value to indicate whether the Nielsen DAR tag is enabled.
     */
    public void setIsNielsenDarTagEnabled(boolean value) {
        this.isNielsenDarTagEnabled = value;
    }

    /**
     * Sets the flag value that defines whether the user's profile is authenticated.
     *
     * @param value The flag value to indicate whether the user's profile is authenticated.
     */
    public void setIsProfileAuthenticated(boolean value) {
        this.isProfileAuthenticated = value;
    }

    /**
     * Sets the flag value that defines whether the client application is compatible with YoSpace.
     *
     * @param value A boolean value to indicate whether the app is YoSpace compatible or not.
     */
    public void setIsYoSpaceCompatible(boolean value) {
        this.isYoSpaceCompatible = value;
    }

    /**
     * Sets the Json Web Token access token, which is used to perform per request concurrency enforcement.
     *
     * @param value the Json Web Token access token.
     */
    public void setJwtAccessToken(String value) {
        // Adds the "Bearer " prefix when it is missing. For example, "abc" becomes "Bearer abc",
        // while "Bearer abc" is kept as is. The check is case-sensitive, and null is stored
        // unchanged.
        this.jwtAccessToken = value != null && !value.startsWith("Bearer ") ? "Bearer " + value : value;
    }

    /**
     * Sets the Json Web Token epoch expiry time of the access token.
     *
     * @param value The Json Web Token epoch expiry value.
     */
    public void setJwtAccessTokenExpiration(long value) {
        this.jwtAccessTokenExpiration = value;
    }

    /**
     * Sets the last used latitude of the device for the request.
     *
     * @param value The Last known latitude point.
     */
    public void setLatitude(@NonNull Double value) {
        this.latitude = value;
    }

    /**
     * Sets the Live Asset info Urls used for NextUp Assets.
     *
     * @param value The live asset info url.
     */
    public void setLiveAssetInfoUrl(String value) {
        this.liveAssetInfoUrl = value;
    }

    /**
     * Defines a custom interceptor for the Loader class.
     *
     * @param value The loader interceptor to set.
     * @throws IllegalArgumentException If set to null.
     */
    public void setLoaderInterceptor(@NonNull Interceptor value) throws IllegalArgumentException {
        // Throws for callers that pass null despite the NonNull annotation.
        if (value == null) {
            throw new IllegalArgumentException("loaderInterceptor argument cannot be NULL");
        }
        this.loaderInterceptor = value;
    }

    /**
     * Sets the last used longitude of the device for the request.
     *
     * @param value The Last known longitude point.
     */
    public void setLongitude(@NonNull Double value) {
        this.longitude = value;
    }

    /**
     * Sets the Maximum Color Space the device supports.
     *
     * @param value The maximum color space.
     */
    public void setMaxColorSpace(@NonNull MaxColorSpace value) {
        this.maxColorSpace = value;
    }

    /**
     * Sets the Maximum Resolution that the device supports.
     *
     * @param value The maximum resolution.
     */
    public void setMaxResolution(@NonNull MaxResolution value) {
        this.maxResolution = value;
    }

    /**
     * Sets the user's MVPD.
     *
     * @param value The user's MVPD.
     */
    public void setMvpdDisplayName(String value) {
        this.mvpdDisplayName = value;
    }

    /**
     * Sets the hashed value of the provider.
     *
     * @param value The hashed value of the provider.
     */
    public void setMvpdHash(String value) {
        this.mvpdHash = value;
    }

    /**
     * Sets the raw value of the provider that created the access token.
     *
     * @param value The raw value of the provider.
     */
    public void setMvpdId(String value) {
        this.mvpdId = value;
    }

    /**
     * Sets the collection of all networks the user is authorized to view.
     *
     * @param value The collection of all networks the user is authorized to view.
     */
    public void setNetworkEntitlementList(List<String> value) {
        this.networkEntitlementList = value;
    }

    /**
     * Sets a URL for displaying a network logo on the player.
     *
     * @param value The URL to the network logo asset.
     */
    public void setNetworkLogoUrl(String value) {
        this.networkLogoUrl = value;
    }

    /**
     * Sets the unique identifier for the Nielsen app.
     *
     * @param value The Nielsen app ID.
     */
    public void setNielsenAppId(String value) {
        this.nielsenAppId = value;
    }

    /**
     * Sets the flag whether to opt out of Nielsen reporting.
     *
     * @param value The flag value to indicate whether to report to Nielsen or not.
     */
    public void setNielsenOptOut(boolean value) {
        this.nielsenOptOut = value;
    }

    /**
     * Sets the OS name used for API calls.
     *
     * @param value The OS name to use.
     * @deprecated - This should not be used moving forward
     */
    @Deprecated
    public void setOsName(String value) {
        this.osName = value;
    }

    /**
     * Sets the OS version used for API calls.
     *
     * @deprecated - This should not be used moving forward
     */
    @Deprecated
    public void setOsVersion(String value) {
        this.osVersion = value;
    }

    /**
     * Sets the version of the Ping service used.
     *
     * @param value The Ping service version.
     */
    public void setPingVersion(LiveAds.PingVersion value) {
        this.pingVersion = value;
    }

    /**
     * Sets Privacy object.
     *
     * @param value The privacy preferences for the request.
     */
    public void setPrivacy(@NonNull Privacy value) {
        this.privacy = value;
    }

    /**
     * Sets the API Profile ID of the account the user is authenticated to.
     *
     * @param value The API Profile ID value.
     */
    public void setProfileId(String value) {
        this.profileId = value;
    }

    /**
     * Sets the collection of PSU metadata.
     *
     * @param value The collection of PSU metadata.
     */
    public void setPsuCustomParams(Map<String, String> value) {
        this.psuCustomParams = value;
    }

    /**
     * Value (in milliseconds) to configure how long a connection with the request can wait for response data to be read.
     * Must not be negative.
     *
     * @param value The read timeout value to set.
     * @throws IllegalArgumentException If less than 0.
     */
    public void setReadTimeOutMs(int value) throws IllegalArgumentException {
        if ((value < 0) || (value > Integer.MAX_VALUE)) {
            throw new IllegalArgumentException(String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }
        this.readTimeOutMs = value;
    }

    /**
     * Sets the list of HTTP configuration headers to override or add additional headers to client playerconfiguration api call.
     *
     * @param value The list of HTTP configuration headers to override or add additional headers call.
     */
    public void setRequestHeaders(HashMap<String, String> value) {
        this.requestHeaders = value;
    }

    /**
     * Sets the upstream user ID defined for the request.
     *
     * @param value the upstream user ID.
     */
    public void setUpstreamUserID(String value) {
        this.upstreamUserID = value;
    }

    /**
     * Sets the flag value that defines whether the legacy API request endpoint will be used to perform the mss asset lookup.
     *
     * @param value The flag value to indicate that the api request should be executed using the legacy endpoint.
     */
    public void setUseLegacyApiRequests(boolean value) {
        this.useLegacyApiRequests = value;
    }

    /**
     * Sets the Xid used during ad serving.
     *
     * @param value The Xid value.
     */
    public void setXid(@NonNull String value) {
        this.xid = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // A null environment is written as a null string, which the Parcel constructor treats as
        // unset.
        out.writeString(!Objects.equals(adEnvironment, null) ? adEnvironment.toString() : null);
        out.writeInt(adGracePeriodInSeconds);
        out.writeString(affiliateLogoUrl);
        out.writeString(apiKey);
        out.writeString(applicationId);
        out.writeString(authorizingNetwork);
        out.writeString(baseApiUrl);
        out.writeInt(callTimeOutMs);
        out.writeStringList(capabilities);
        out.writeMap(concurrencyMonitoringMetadata);
        out.writeInt(connectTimeOutMs);
        out.writeMap(adDebugParameters);
        // -1 stands in for an unset height or width, since writeInt cannot carry null.
        out.writeInt(deviceHeight != null ? deviceHeight : -1);
        out.writeString(deviceId);
        out.writeInt(deviceWidth != null ? deviceWidth : -1);
        // filmStripCacheStrategy is dereferenced here. The Builder defaults it to Memory, so built
        // instances have a value unless one was set to null.
        out.writeInt(filmStripCacheStrategy.getValue());
        out.writeList(filmStripHttpProtocols);
        out.writeParcelable(filmStripSpec, flags);
        out.writeString(googleAdvertisingId);
        out.writeString(iabUSPrivacyString);
        out.writeByte((byte) (includeAdditionalFields ? 1 : 0));
        out.writeByte((byte) (isDebugMode ? 1 : 0));
        out.writeByte((byte) (isMvpdAuthenticated ? 1 : 0));
        out.writeByte((byte) (isNielsenDarTagEnabled ? 1 : 0));
        out.writeByte((byte) (isProfileAuthenticated ? 1 : 0));
        out.writeByte((byte) (isYoSpaceCompatible ? 1 : 0));
        out.writeString(jwtAccessToken);
        out.writeLong(jwtAccessTokenExpiration);
        // writeValue keeps a null Double distinct from any number.
        out.writeValue(latitude);
        out.writeString(liveAssetInfoUrl);
        out.writeValue(longitude);
        // -1 has no enum entry, so an unset value reads back as null
        out.writeInt(maxColorSpace != null ? maxColorSpace.getValue() : -1);
        out.writeInt(maxResolution != null ? maxResolution.getValue() : -1);
        out.writeString(mvpdDisplayName);
        out.writeString(mvpdHash);
        out.writeString(mvpdId);
        out.writeStringList(networkEntitlementList);
        out.writeString(networkLogoUrl);
        out.writeString(nielsenAppId);
        out.writeByte((byte) (nielsenOptOut ? 1 : 0));
        out.writeString(osName);
        out.writeString(osVersion);
        // The Builder defaults pingVersion to v3; a null one is written as 0, which
        // LiveAds.PingVersion.valueOf(int) reads back as null.
        out.writeInt(pingVersion != null ? pingVersion.getValue() : 0);
        out.writeParcelable(privacy, flags);
        out.writeString(profileId);
        out.writeMap(psuCustomParams);
        out.writeInt(readTimeOutMs);
        out.writeMap(requestHeaders);
        out.writeString(upstreamUserID);
        out.writeByte((byte) (useLegacyApiRequests ? 1 : 0));
        out.writeString(convivaCustomerKey);
        out.writeString(convivaGatewayUrl);
        out.writeInt(convivaLogLevel);
        out.writeString(xid);
    }

    /**
     * Builder used to construct a ClientConfiguration instance.
     */
    public static class Builder {
        /**
         * Builder with a setter per field. Fields left unset are passed to the constructor as
         * null, false or zero, apart from the explicit defaults below.
         */
        private AdEnvironment adEnvironment;
        private int adGracePeriodInSeconds = 0;
        private String affiliateLogoUrl;
        private String apiKey;
        private String applicationId;
        private String authorizingNetwork;
        private String baseApiUrl;
        private int callTimeOutMs = 0;
        private List<String> capabilities;
        private Map<String, String> concurrencyMonitoringMetadata;
        /**
         * Default connect timeout of 10000 ms, which is 10 seconds.
         */
        private int connectTimeOutMs = 10000;
        private Map<String, String> debug;
        private Integer deviceHeight;
        private String deviceId;
        private Integer deviceWidth;
        /**
         * Default strategy keeps FilmStrip images in memory.
         */
        private StreamFilmStrip.CacheStrategyType filmStripCacheStrategy = StreamFilmStrip.CacheStrategyType.Memory;
        private List<Protocol> filmStripHttpProtocols;
        private FilmStripSpec filmStripSpec;
        private String googleAdvertisingId;
        private String iabUSPrivacyString;
        private boolean includeAdditionalFields;
        private boolean isDebugMode;
        private boolean isMvpdAuthenticated;
        private boolean isNielsenDarTagEnabled;
        private boolean isProfileAuthenticated;
        private boolean isYoSpaceCompatible;
        private String jwtAccessToken;
        private long jwtAccessTokenExpiration = 0;
        private Double latitude;
        private String liveAssetInfoUrl;
        /**
         * Pass-through interceptor that forwards the request unchanged, used when none is set.
         */
        private Interceptor loaderInterceptor = chain -> chain.proceed(chain.request());
        private Double longitude;
        private MaxColorSpace maxColorSpace;
        private MaxResolution maxResolution;
        private String mvpdDisplayName;
        private String mvpdHash;
        private String mvpdId;
        private List<String> networkEntitlementList;
        private String networkLogoUrl;
        private String nielsenAppId;
        private boolean nielsenOptOut;
        private String osName;
        private String osVersion;
        /**
         * Default Ping service version.
         */
        private LiveAds.PingVersion pingVersion = LiveAds.PingVersion.v3;
        private Privacy privacy;
        private String profileId;
        private Map<String, String> psuCustomParams;
        /**
         * Default read timeout of 20000 ms, which is 20 seconds.
         */
        private int readTimeOutMs = 20000;
        private HashMap<String, String> requestHeaders;
        private String upstreamUserID;
        private boolean useLegacyApiRequests;
        private String convivaCustomerKey;
        private String convivaGatewayUrl;
        private int convivaLogLevel;
        private String xid;

        /**
         * Builds the ClientConfiguration
         *
         * @return The constructed ClientConfiguration instance.
         */
        public ClientConfiguration create() {
            // Arguments are positional and must match the private constructor's order. Note that
            // isNielsenDarTagEnabled comes after nielsenOptOut here, and that swapping two
            // adjacent values of the same type would still compile.
            return new ClientConfiguration(adEnvironment,
                    adGracePeriodInSeconds,
                    affiliateLogoUrl,
                    apiKey,
                    applicationId,
                    authorizingNetwork,
                    baseApiUrl,
                    callTimeOutMs,
                    capabilities,
                    concurrencyMonitoringMetadata,
                    connectTimeOutMs,
                    debug,
                    deviceHeight,
                    deviceId,
                    deviceWidth,
                    filmStripCacheStrategy,
                    filmStripHttpProtocols,
                    filmStripSpec,
                    googleAdvertisingId,
                    iabUSPrivacyString,
                    includeAdditionalFields,
                    isDebugMode,
                    isMvpdAuthenticated,
                    isProfileAuthenticated,
                    isYoSpaceCompatible,
                    jwtAccessToken,
                    jwtAccessTokenExpiration,
                    latitude,
                    liveAssetInfoUrl,
                    loaderInterceptor,
                    longitude,
                    maxColorSpace,
                    maxResolution,
                    mvpdDisplayName,
                    mvpdHash,
                    mvpdId,
                    networkEntitlementList,
                    networkLogoUrl,
                    nielsenAppId,
                    nielsenOptOut,
                    isNielsenDarTagEnabled,
                    osName,
                    osVersion,
                    pingVersion,
                    privacy,
                    profileId,
                    psuCustomParams,
                    readTimeOutMs,
                    requestHeaders,
                    upstreamUserID,
                    useLegacyApiRequests,
                    convivaCustomerKey,
                    convivaGatewayUrl,
                    convivaLogLevel,
                    xid);
        }

        /**
         * Sets the Key-Value pairs for ad debugging for the request.
         *
         * @param debug The Key-Value pairs set for ad debugging for the request.
         * @return The {@link Builder} instance.
         */
        public Builder setAdDebugParameters(@NonNull Map<String, String> debug) {
            // Stored as debug and passed on as adDebugParameters in create().
            this.debug = debug;
            return this;
        }

        /**
         * Defines the ad environment to use
         *
         * @param adEnvironment The ad environment value to use.
         * @return The {@link Builder} instance.
         */
        public Builder setAdEnvironment(AdEnvironment adEnvironment) {
            this.adEnvironment = adEnvironment;
            return this;
        }

        /**
         * Indicates (in seconds) how long an ad break will wait to allow the player to load before firing the ad playback request.
         * Must not be negative.
         *
         * @param adGracePeriodInSeconds The grace period in seconds to set.
         * @return The {@link Builder} instance.
         */
        public Builder setAdGracePeriodInSeconds(int adGracePeriodInSeconds) {
            // Zero is accepted. Only negative values throw.
            if (adGracePeriodInSeconds < 0) {
                throw new IllegalArgumentException("adGracePeriodInSeconds argument must be greater than zero");
            }

            this.adGracePeriodInSeconds = adGracePeriodInSeconds;
            return this;
        }

        /**
         * Optional Url for displaying an affiliate logo on the player.
         *
         * @param affiliateLogoUrl The affiliate logo URL to use.
         * @return The {@link Builder} instance.
         */
        public Builder setAffiliateLogoUrl(String affiliateLogoUrl) {
            this.affiliateLogoUrl = affiliateLogoUrl;
            return this;
        }

        /**
         * Sets a unique identifier to verify and authorize your organization/app for playback.
         *
         * @param apiKey The API key used for the request.
         * @return The {@link Builder} instance.
         */
        public Builder setApiKey(@NonNull String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Sets an optional string which can be used to provide additional context for the request.
         *
         * @param applicationId The application ID string to use.
         * @return The {@link Builder} instance.
         */
        public Builder setApplicationId(@NonNull String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /**
         * Sets the authorizing network for the request.
         *
         * @param authorizingNetwork The authorizing network set for the request.
         * @return The {@link Builder} instance.
         */
        public Builder setAuthorizingNetwork(String authorizingNetwork) {
            this.authorizingNetwork = authorizingNetwork;
            return this;
        }

        /**
         * Sets the base URL to the API.
         *
         * @param baseApiUrl The base URL to the API.
         * @return The {@link Builder} instance.
         */
        public Builder setBaseApiUrl(String baseApiUrl) {
            this.baseApiUrl = baseApiUrl;
            return this;
        }

        /**
         * Sets the value (in milliseconds) to configure how long a call associated with the request can be in-flight.
         * Must not be negative.
         *
         * @param callTimeOutMs The total call timeout value to set.
         * @return The {@link Builder} instance.
         * @throws IllegalArgumentException If less than 0.
         */
        public Builder setCallTimeOutMs(int callTimeOutMs) throws IllegalArgumentException {
            // Only negative values can fail this check, since an int cannot exceed
            // Integer.MAX_VALUE.
            if ((callTimeOutMs < 0) || (callTimeOutMs > Integer.MAX_VALUE)) {
                throw new IllegalArgumentException(String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }
            this.callTimeOutMs = callTimeOutMs;
            return this;
        }

        /**
         * Sets the list of capabilities supported by the client application.
         *
         * @param capabilities The List of client capabilities.
         * @return The {@link Builder} instance.
         */
        public Builder setCapabilities(List<String> capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        /**
         * Sets the collection of metadata for concurrency monitoring.
         *
         * @param concurrencyMonitoringMetadata The concurrency monitoring values metadata.
         * @return The {@link Builder} instance.
         */
        public Builder setConcurrencyMonitoringMetadata(@NonNull Map<String, String> concurrencyMonitoringMetadata) {
            this.concurrencyMonitoringMetadata = concurrencyMonitoringMetadata;
            return this;
        }

        /**
         * Sets the value (in milliseconds) to configure how long a connection with the request can wait for response headers to be obtained.
         * Must not be negative.
         *
         * @param connectTimeOutMs The connect timeout value to set.
         * @return The {@link Builder} instance.
         * @throws IllegalArgumentException If less than 0.
         */
        public Builder setConnectTimeOutMs(int connectTimeOutMs) throws IllegalArgumentException {
            if ((connectTimeOutMs < 0) || (connectTimeOutMs > Integer.MAX_VALUE)) {
                throw new IllegalArgumentException(String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }
            this.connectTimeOutMs = connectTimeOutMs;
            return this;
        }

        /**
         * Sets the customer ID used for monitoring with Conviva.
         *
         * @param value The customer ID to set.
         * @return The {@link Builder} instance.
         */
        public Builder setConvivaCustomerKey(String value) {
            this.convivaCustomerKey = value;
            return this;
        }

        /**
         * Sets the gateway URL used for monitoring with Conviva.
         *
         * @param value The gateway URL to set.
         * @return The {@link Builder} instance.
         */
        public Builder setConvivaGatewayUrl(String value) {
            this.convivaGatewayUrl = value;
            return this;
        }

        /**
         * Sets the log verbosity level used for monitoring.
         *
         * @param value The Conviva log level used for monitoring.
         * @return The {@link Builder} instance.
         */
        public Builder setConvivaLogLevel(int value) {
            this.convivaLogLevel = value;
            return this;
        }

        /**
         * Sets the height of the device for the request.
         *
         * @param deviceHeight The height of the device.
         * @return The {@link Builder} instance.
         */
        public Builder setDeviceHeight(@NonNull Integer deviceHeight) {
            this.deviceHeight = deviceHeight;
            return this;
        }

        /**
         * Sets the id of the device for the request.
         *
         * @param deviceId The id of the device.
         * @return The {@link Builder} instance.
         */
        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Sets the width of the device for the request.
         *
         * @param deviceWidth The width of the device.
         * @return The {@link Builder} instance.
         */
        public Builder setDeviceWidth(@NonNull Integer deviceWidth) {
            this.deviceWidth = deviceWidth;
            return this;
        }

        /**
         * Sets the strategy for storing the downloaded FilmStrip preview images. The default is Memory.
         *
         * @param value The {@link StreamFilmStrip.CacheStrategyType}.
         * @return The {@link Builder} instance.
         */
        public Builder setFilmStripCacheStrategy(StreamFilmStrip.CacheStrategyType value) {
            this.filmStripCacheStrategy = value;
            return this;
        }

        /**
         * Sets the collection of HTTP protocols the application can fall back to when download FilmStrip preview images.
         *
         * @param filmStripHttpProtocols The collection of HTTP protocols
         * @return The {@link Builder} instance.
         */
        public Builder setFilmStripHttpProtocols(@NonNull List<Protocol> filmStripHttpProtocols) {
            this.filmStripHttpProtocols = filmStripHttpProtocols;
            return this;
        }

        /**
         * Sets the FilmStrip configuration that will be used to display the time bar images.
         *
         * @param value The {@link FilmStripSpec} used for generating FilmStrip preview images.
         * @return The {@link Builder} instance.
         */
        public Builder setFilmStripSpec(FilmStripSpec value) {
            this.filmStripSpec = value;
            return this;
        }

        /**
         * Sets the ID used for ad content distribution.
         *
         * @param googleAdvertisingId The UUID used for ad content distribution.
         * @return The {@link Builder} instance.
         */
        public Builder setGoogleAdvertisingId(String googleAdvertisingId) {
            this.googleAdvertisingId = googleAdvertisingId;
            return this;
        }

        /**
         * Required if the Privacy Preferences Affect the string.
         *
         * @param iabUSPrivacyString The US Privacy String to set.
         * @return The {@link Builder} instance.
         */
        public Builder setIABUSPrivacyString(String iabUSPrivacyString) {
            this.iabUSPrivacyString = iabUSPrivacyString;
            return this;
        }

        /**
         * Sets whether additional parameters will be sent as part of the ad requests or not.
         *
         * @param includeAdditionalFields Boolean value to indicate whether additional fields will be included in the ad requests.
         * @return The {@link Builder} instance.
         */
        public Builder setIncludeAdditionalFields(boolean includeAdditionalFields) {
            this.includeAdditionalFields = includeAdditionalFields;
            return this;
        }

        /**
         * Sets whether logging is active for the Player SDK.
         *
         * @param isDebugMode Flag indicating whether debug mode is set.
         * @return The {@link Builder} instance.
         */
        public Builder setIsDebugMode(boolean isDebugMode) {
            this.isDebugMode = isDebugMode;
            return this;
        }

        /**
         * Sets whether the user has been authenticated for an MVPD.
         *
         * @param isMvpdAuthenticated Boolean value to indicate whether the user is authenticated for an MVPD.
         * @return The {@link Builder} instance.
         */
        public Builder setIsMvpdAuthenticated(boolean isMvpdAuthenticated) {
            this.isMvpdAuthenticated = isMvpdAuthenticated;
            return this;
        }

        /**
         * Sets whether Nielsen DAR tag is enabled.
         *
         * @param isNielsenDarTagEnabled The flag value to indicate whether the Nielsen DAR tag is enabled.
         * @return The {@link Builder} instance.
         */
        public Builder setIsNielsenDarTagEnabled(boolean isNielsenDarTagEnabled) {
            this.isNielsenDarTagEnabled = isNielsenDarTagEnabled;
            return this;
        }

        /**
         * Sets whether the user's profile is authenticated.
         *
         * @param isProfileAuthenticated The flag value to indicate whether the user's profile is authenticated.
         * @return The {@link Builder} instance.
         */
        public Builder setIsProfileAuthenticated(boolean isProfileAuthenticated) {
            this.isProfileAuthenticated = isProfileAuthenticated;
            return this;
        }

        /**
         * An indication of whether the client application is compatible with YoSpace.
         *
         * @param isYoSpaceCompatible A boolean value to indicate whether the app is YoSpace compatible or not.
         * @return The {@link Builder} instance.
         */
        public Builder setIsYoSpaceCompatible(boolean isYoSpaceCompatible) {
            this.isYoSpaceCompatible = isYoSpaceCompatible;
            return this;
        }

        /**
         * Sets the Json Web Token access token, which is used to perform stream concurrency enforcement.
         *
         * @param jwtAccessToken the Json Web Token access token.
         * @return The {@link Builder} instance.
         */
        public Builder setJwtAccessToken(String jwtAccessToken) {
            // Adds the "Bearer " prefix when it is missing. For example, "abc" becomes "Bearer
            // abc". This calls startsWith directly, so a null argument throws
            // NullPointerException.
            this.jwtAccessToken = !jwtAccessToken.startsWith("Bearer ") ? "Bearer " + jwtAccessToken : jwtAccessToken;
            return this;
        }

        /**
         * Sets the Json Web Token epoch expiry time of the access token.
         * The value must not be negative.
         *
         * @param value The Json Web Token epoch expiry value.
         * @return The {@link Builder} instance.
         */
        public Builder setJwtAccessTokenExpiration(long value) throws IllegalArgumentException {
            // Zero is accepted. Only negative values throw.
            if (value < 0) {
                throw new IllegalArgumentException("jwtAccessTokenExpiration argument must be greater than zero");
            }
            this.jwtAccessTokenExpiration = value;
            return this;
        }

        /**
         * Sets the last used latitude of the device for the request.
         *
         * @param latitude The Last known latitude point.
         * @return The {@link Builder} instance.
         */
        public Builder setLatitude(@NonNull Double latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * Sets the Live Asset info Urls used for NextUp Assets.
         *
         * @param liveAssetInfoUrl The live asset info URL.
         * @return The {@link Builder} instance.
         */
        public Builder setLiveAssetInfoUrl(String liveAssetInfoUrl) {
            this.liveAssetInfoUrl = liveAssetInfoUrl
                    .replace("?stationID={stationID}", "")
                    .replace("{assetId}", "");
            return this;
        }

        /**
         * Sets the custom interceptor for the Loader class.
         *
         * @param loaderInterceptor The loader interceptor to set.
         * @return The {@link Builder} instance.
         * @throws IllegalArgumentException If set to null.
         */
        public Builder setLoaderInterceptor(@NonNull Interceptor loaderInterceptor) throws IllegalArgumentException {
            if (loaderInterceptor == null) {
                throw new IllegalArgumentException("loaderInterceptor argument cannot be NULL");
            }
            this.loaderInterceptor = loaderInterceptor;
            return this;
        }

        /**
         * Sets the last used longitude of the device for the request.
         *
         * @param longitude The Last known longitude point.
         * @return The {@link Builder} instance.
         */
        public Builder setLongitude(@NonNull Double longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Sets the Maximum Color Space the device supports.
         *
         * @param maxColorSpace The maximum color space.
         * @return The {@link Builder} instance.
         */
        public Builder setMaxColorSpace(@NonNull MaxColorSpace maxColorSpace) {
            this.maxColorSpace = maxColorSpace;
            return this;
        }

        /**
         * Sets the maximum resolution the device can support.
         *
         * @param maxResolution The maximum resolution.
         * @return The {@link Builder} instance.
         */
        public Builder setMaxResolution(@NonNull MaxResolution maxResolution) {
            this.maxResolution = maxResolution;
            return this;
        }

        /**
         * Sets the user's MVPD.
         *
         * @param mvpdDisplayName The user MVPD.
         * @return The {@link Builder} instance.
         */
        public Builder setMvpdDisplayName(String mvpdDisplayName) {
            this.mvpdDisplayName = mvpdDisplayName;
            return this;
        }

        /**
         * Sets the hashed value of the provider.
         *
         * @param mvpdHash The hashed value of the provider.
         * @return The {@link Builder} instance.
         */
        public Builder setMvpdHash(String mvpdHash) {
            this.mvpdHash = mvpdHash;
            return this;
        }

        /**
         * Sets the raw value of the provider that created the access token.
         *
         * @param mvpdId The raw value of the provider.
         * @return The {@link Builder} instance.
         */
        public Builder setMvpdId(String mvpdId) {
            this.mvpdId = mvpdId;
            return this;
        }

        /**
         * Sets the collection of all networks the user is authorized to view.
         *
         * @param networkEntitlementList The collection of all networks the user is authorized to view.
         * @return The {@link Builder} instance.
         */
        public Builder setNetworkEntitlementList(List<String> networkEntitlementList) {
            this.networkEntitlementList = networkEntitlementList;
            return this;
        }

        /**
         * Sets a URL for displaying a network logo on the player.
         *
         * @param networkLogoUrl The URL to the network logo asset.
         * @return The Builder instance.
         */
        public Builder setNetworkLogoUrl(String networkLogoUrl) {
            this.networkLogoUrl = networkLogoUrl;
            return this;
        }

        /**
         * Sets the unique identifier for the Nielsen app.
         *
         * @param nielsenAppId The Nielsen app ID.
         * @return The {@link Builder} instance.
         */
        public Builder setNielsenAppId(String nielsenAppId) {
            this.nielsenAppId = nielsenAppId;
            return this;
        }

        /**
         * Sets whether the user has opted out of Nielsen reporting.
         *
         * @param nielsenOptOut the boolean to indicate whether to report to Nielsen or not.
         * @return The {@link Builder} instance.
         */
        public Builder setNielsenOptOut(boolean nielsenOptOut) {
            this.nielsenOptOut = nielsenOptOut;
            return this;
        }

        /**
         * @param osName the name of the operating system.
         * @return The {@link Builder} instance.
         */
        public Builder setOsName(@NonNull String osName) {
            this.osName = osName;
            return this;
        }

        /**
         * @param osVersion the version of the operating system.
         * @return The {@link Builder} instance.
         */
        public Builder setOsVersion(@NonNull String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        /**
         * Sets the version of the Ping service.
         *
         * @param pingVersion The Ping service version to set.
         * @return The {@link Builder} instance.
         */
        public Builder setPingVersion(LiveAds.PingVersion pingVersion) {
            this.pingVersion = pingVersion;
            return this;
        }

        /**
         * Sets Privacy object.
         *
         * @param privacy The privacy preferences for the request.
         * @return The {@link Builder} instance.
         */
        public Builder setPrivacy(@NonNull Privacy privacy) {
            this.privacy = privacy;
            return this;
        }

        /**
         * Sets the API Profile ID of the account the user is authenticated to.
         *
         * @param profileId The API Profile ID value.
         * @return The {@link Builder} instance.
         */
        public Builder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * Sets the collection of PSU metadata.
         *
         * @param psuCustomParams The collection of PSU metadata.
         * @return The {@link Builder} instance.
         */
        public Builder setPsuCustomParams(@NonNull Map<String, String> psuCustomParams) {
            this.psuCustomParams = psuCustomParams;
            return this;
        }

        /**
         * Value (in milliseconds) to configure how long a connection with the request can wait for response data to be read.
         * Must not be negative.
         *
         * @param readTimeOutMs The read timeout value to set.
         * @return The {@link Builder} instance.
         * @throws IllegalArgumentException If less than 0.
         */
        public Builder setReadTimeOutMs(int readTimeOutMs) throws IllegalArgumentException {
            if ((readTimeOutMs < 0) || (readTimeOutMs > Integer.MAX_VALUE)) {
                throw new IllegalArgumentException(String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }
            this.readTimeOutMs = readTimeOutMs;
            return this;
        }

        /**
         * Sets the list of HTTP configuration headers to override or add additional headers to client playerconfiguration api call.
         *
         * @param requestHeaders The list of HTTP configuration headers to override or add additional headers call.
         * @return The {@link Builder} instance.
         */
        public Builder setRequestHeaders(HashMap<String, String> requestHeaders) {
            this.requestHeaders = requestHeaders;
            return this;
        }

        /**
         * Sets the upstream user ID defined for the request.
         *
         * @param upstreamUserID the upstream user ID.
         * @return The {@link Builder} instance.
         */
        public Builder setUpstreamUserID(String upstreamUserID) {
            this.upstreamUserID = upstreamUserID;
            return this;
        }

        /**
         * Sets the flag value that defines whether the legacy API request endpoint will be used to perform the mss asset lookup.
         *
         * @param value The flag value to indicate that the api request should be executed using the legacy endpoint.
         * @return The {@link Builder} instance.
         */
        public Builder setUseLegacyApiRequests(boolean value) {
            this.useLegacyApiRequests = value;
            return this;
        }

        /**
         * Sets the Xid used during ad serving.
         *
         * @param xid The value to be used for the Xid.
         * @return The {@link Builder} instance.
         */
        public Builder setXid(@NonNull String xid) {
            this.xid = xid;
            return this;
        }
    }
}
