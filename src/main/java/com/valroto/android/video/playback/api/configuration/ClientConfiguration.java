/*
 * Holds the settings a video playback client needs: service endpoints, credentials and tokens, ad
 * and audience-measurement options, location, network timeouts and an OkHttp interceptor. They
 * live in one mutable object that Android can pass between components as a Parcelable. Instances
 * are built through the nested Builder, which applies defaults and checks ranges before create()
 * hands every value to a private constructor. Single fields can then be changed through the public
 * setters, most of which repeat the Builder's checks. writeToParcel and the Parcel constructor
 * must write and read the same fields in the same order and types, and the interceptor is the one
 * field left out of the parcel.
 */
package com.valroto.android.video.playback.api.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.playback.api.interfaces.FilmStrip;
import com.valroto.android.video.playback.api.interfaces.LiveAds;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Interceptor;

/**
 * Implements Parcelable so a configuration can be flattened into a Parcel and rebuilt field by
 * field by CREATOR in the receiving component.
 */
public class ClientConfiguration implements Parcelable {

    /**
     * Relative, versioned path fragments with a trailing slash and no host, so each needs a base
     * address joined in front of it to form a full URL.
     */
    public static final String LISTINGS_URL = "v2.0/epglistings/";
    public static final String LIVE_PLAYER_SCREEN_URL = "v2.0/liveplayer/";
    public static final String VIDEO_URL = "v2.0/video/";
    /**
     * Android's Parcelable protocol looks up this public static CREATOR to rebuild instances;
     * createFromParcel delegates to the private Parcel constructor, and newArray only allocates an
     * empty typed array of the requested size.
     */
    public static final Creator<ClientConfiguration> CREATOR = new Creator<ClientConfiguration>() {
        @Override
        public ClientConfiguration createFromParcel(Parcel parcel) {
            return new ClientConfiguration(parcel);
        }

        @Override
        public ClientConfiguration[] newArray(int i) {
            return new ClientConfiguration[i];
        }
    };

    private String adDebugParameter;

    public String getAdDebugParameter() {
        return adDebugParameter;
    }

    public void setAdDebugParameter(String adDebugParameter) {
        this.adDebugParameter = adDebugParameter;
    }


    /**
     * May be null; it crosses the parcel as a string, and a null value is written as a null string
     * so the reader skips the lookup.
     */
    private AdEnvironment adEnvironment;

    public AdEnvironment getAdEnvironment() {
        return adEnvironment;
    }

    public void setAdEnvironment(AdEnvironment adEnvironment) {
        this.adEnvironment = adEnvironment;
    }

    /**
     * Whole seconds, kept at zero or more by both this class's setter and the Builder's; the
     * Builder starts it at 0.
     */
    private int adGracePeriodInSeconds;

    public int getAdGracePeriodInSeconds() {
        return this.adGracePeriodInSeconds;
    }

    /**
     * Zero is accepted and only negative values throw, so for example 0 is stored while -5 raises
     * IllegalArgumentException before the field changes.
     */
    public void setAdGracePeriodInSeconds(int adGracePeriodInSeconds) {
        if (adGracePeriodInSeconds < 0) {
            throw new IllegalArgumentException("adGracePeriodInSeconds argument must be greater than zero");
        }

        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
    }

    private String affiliateLogoUrl;

    public String getAffiliateLogoUrl() {
        return affiliateLogoUrl;
    }

    public void setAffiliateLogoUrl(String affiliateLogoUrl) {
        this.affiliateLogoUrl = affiliateLogoUrl;
    }

    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    private String applicationId;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    private String authorizingNetwork;

    public String getAuthorizingNetwork() {
        return authorizingNetwork;
    }

    public void setAuthorizingNetwork(String authorizingNetwork) {
        this.authorizingNetwork = authorizingNetwork;
    }

    private String baseApiUrl;

    public String getBaseApiUrl() {
        return baseApiUrl;
    }

    public void setBaseApiUrl(String baseApiUrl) {
        this.baseApiUrl = baseApiUrl;
    }

    /**
     * Milliseconds for the whole call; the Builder leaves it at 0 unless set, while the connect
     * and read timeouts start at 10000.
     */
    private int callTimeOutMs;

    public int getCallTimeOutMs() {
        return this.callTimeOutMs;
    }

    /**
     * In effect only negatives are rejected, since no int can be larger than Integer.MAX_VALUE; -1
     * throws, while 0 and 30000 are stored as given.
     */
    public void setCallTimeOutMs(int callTimeOutMs) throws IllegalArgumentException {
        if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
            String message = String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE);
            throw new IllegalArgumentException(message);
        }

        this.callTimeOutMs = callTimeOutMs;
    }

    private int connectTimeOutMs;

    public int getConnectTimeOutMs() {
        return this.connectTimeOutMs;
    }

    /**
     * Follows the same rule as the call timeout: a negative value throws and the field keeps its
     * old value.
     */
    public void setConnectTimeOutMs(int connectTimeOutMs) throws IllegalArgumentException {
        if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
            String message = String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE);
            throw new IllegalArgumentException(message);
        }

        this.connectTimeOutMs = connectTimeOutMs;
    }

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Parceled as a nested Parcelable, so it must be a type that readParcelable can rebuild with
     * the class loader used in the Parcel constructor.
     */
    private FilmStripSpec filmStripSpec;

    public FilmStripSpec getFilmStripSpec() {
        return filmStripSpec;
    }

    public void setFilmStripSpec(FilmStripSpec filmStripSpec) {
        this.filmStripSpec = filmStripSpec;
    }

    private String googleAdvertisingId;

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public void setGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
    }

    private String iabUSPrivacyString;

    public String getIABUSPrivacyString() {
        return iabUSPrivacyString;
    }

    public void setIABUSPrivacyString(String iabUSPrivacyString) {
        this.iabUSPrivacyString = iabUSPrivacyString;
    }

    private boolean includeAdditionalFields;

    public boolean getIncludeAdditionalFields() {
        return includeAdditionalFields;
    }

    public void setIncludeAdditionalFields(boolean includeAdditionalFields) {
        this.includeAdditionalFields = includeAdditionalFields;
    }

    private boolean isDebugMode;

    public boolean getIsDebugMode() {
        return isDebugMode;
    }

    public void setIsDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
    }

    private boolean isMvpdAuthenticated;

    public boolean getIsMvpdAuthenticated() {
        return this.isMvpdAuthenticated;
    }

    public void setIsMvpdAuthenticated(boolean isMvpdAuthenticated) {
        this.isMvpdAuthenticated = isMvpdAuthenticated;
    }

    private boolean isProfileAuthenticated;

    public boolean getIsProfileAuthenticated() {
        return this.isProfileAuthenticated;
    }

    public void setIsProfileAuthenticated(boolean isProfileAuthenticated) {
        this.isProfileAuthenticated = isProfileAuthenticated;
    }

    /**
     * Kept with a leading "Bearer " prefix whenever it is non-null, because both setters add the
     * prefix before storing.
     */
    private String jwtAccessToken;

    public String getJwtAccessToken() {
        return this.jwtAccessToken;
    }

    /**
     * Prepends the prefix only when it is missing, so "abc" becomes "Bearer abc" while "Bearer
     * abc" is stored unchanged; null skips the check and clears the field.
     */
    public void setJwtAccessToken(String accessToken) {
        if (accessToken != null && !accessToken.startsWith("Bearer ")) {
            accessToken = "Bearer " + accessToken;
        }

        this.jwtAccessToken = accessToken;
    }

    /**
     * A long with no unit enforced here; this setter accepts negatives, whereas the Builder's
     * setter rejects them.
     */
    private long jwtAccessTokenExpiration;

    public long getJwtAccessTokenExpiration() {
        return this.jwtAccessTokenExpiration;
    }

    public void setJwtAccessTokenExpiration(long jwtAccessTokenExpiration) {
        this.jwtAccessTokenExpiration = jwtAccessTokenExpiration;
    }

    /**
     * Defaults to 0.0 when the Builder never sets it, and crosses the parcel as a raw double
     * together with longitude.
     */
    private double latitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * The Builder strips the stationID query and the assetId placeholder from this URL, but this
     * setter stores whatever it receives.
     */
    private String liveAssetInfoUrl;

    public String getLiveAssetInfoUrl() {
        return this.liveAssetInfoUrl;
    }

    public void setLiveAssetInfoUrl(String liveAssetInfoUrl) {
        this.liveAssetInfoUrl = liveAssetInfoUrl;
    }

    /**
     * The default interceptor passes each request on unchanged, so loading behaves as if no
     * interceptor were installed until a caller supplies one.
     */
    private Interceptor loaderInterceptor = chain -> chain.proceed(chain.request());

    public Interceptor getLoaderInterceptor() {
        return loaderInterceptor;
    }

    public void setLoaderInterceptor(@NonNull Interceptor interceptor) throws IllegalArgumentException {
        if (interceptor == null) {
            String message = "loaderInterceptor argument cannot be NULL";
            throw new IllegalArgumentException(message);
        }

        this.loaderInterceptor = interceptor;
    }

    private double longitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    private String mvpdDisplayName;

    public String getMvpdDisplayName() {
        return mvpdDisplayName;
    }

    public void setMvpdDisplayName(String mvpdDisplayName) {
        this.mvpdDisplayName = mvpdDisplayName;
    }

    private String mvpdHash;

    public String getMvpdHash() {
        return mvpdHash;
    }

    public void setMvpdHash(String mvpdHash) {
        this.mvpdHash = mvpdHash;
    }

    private String mvpdId;

    public String getMvpdId() {
        return mvpdId;
    }

    public void setMvpdId(String mvpdId) {
        this.mvpdId = mvpdId;
    }

    /**
     * The setter stores the caller's list itself, so later changes the caller makes to that list
     * show up here and in any later parcel.
     */
    private List<String> networkEntitlementList;

    public List<String> getNetworkEntitlementList() {
        return this.networkEntitlementList;
    }

    public void setNetworkEntitlementList(List<String> entitlements) {
        this.networkEntitlementList = entitlements;
    }

    private String networkLogoUrl;

    public String getNetworkLogoUrl() {
        return networkLogoUrl;
    }

    public void setNetworkLogoUrl(String networkLogoUrl) {
        this.networkLogoUrl = networkLogoUrl;
    }

    private String nielsenAppId;

    public String getNielsenAppId() {
        return nielsenAppId;
    }

    public void setNielsenAppId(String nielsenAppId) {
        this.nielsenAppId = nielsenAppId;
    }

    private boolean nielsenOptOut;

    public boolean getNielsenOptOut() {
        return nielsenOptOut;
    }

    public void setNielsenOptOut(boolean nielsenOptOut) {
        this.nielsenOptOut = nielsenOptOut;
    }

    /**
     * The Builder defaults this to v3; it crosses the parcel as an int, as the comment in
     * writeToParcel describes.
     */
    private LiveAds.PingVersion pingVersion;

    public LiveAds.PingVersion getPingVersion() {
        return this.pingVersion;
    }

    public void setPingVersion(LiveAds.PingVersion pingVersion) {
        this.pingVersion = pingVersion;
    }

    private String profileId;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    private int readTimeOutMs;

    public int getReadTimeOutMs() {
        return this.readTimeOutMs;
    }

    /**
     * Same range rule as the other timeouts: negatives throw IllegalArgumentException, and any
     * non-negative int is stored.
     */
    public void setReadTimeOutMs(int readTimeOutMs) throws IllegalArgumentException {
        if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
            String message = String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE);
            throw new IllegalArgumentException(message);
        }

        this.readTimeOutMs = readTimeOutMs;
    }

    /**
     * Stored by reference like the entitlement list; after unparceling it is always a fresh
     * non-null HashMap, because the Parcel constructor creates one before filling it.
     */
    private HashMap<String, String> requestHeaders;

    public HashMap<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(HashMap<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    private String upstreamUserID;

    public String getUpstreamUserID() {
        return upstreamUserID;
    }

    public void setUpstreamUserID(String upstreamUserID) {
        this.upstreamUserID = upstreamUserID;
    }

    /**
     * Reads the fields in exactly the order and with the types that writeToParcel writes them; a
     * Parcel carries no field names, so a step out of order would shift every later value.
     * loaderInterceptor is not read, so the field initializer leaves it as the pass-through
     * interceptor.
     */
    private ClientConfiguration(Parcel p) {
        this.adDebugParameter = p.readString();

        // A null string means no environment was set, so the field stays null instead of being
        // looked up; the round trip relies on the string from toString() being one that
        // AdEnvironment.valueOf accepts.
        String adEnvString = p.readString();
        if (adEnvString != null) {
            this.adEnvironment = AdEnvironment.valueOf(adEnvString);
        }

        this.adGracePeriodInSeconds = p.readInt();
        this.affiliateLogoUrl = p.readString();
        this.apiKey = p.readString();
        this.applicationId = p.readString();
        this.authorizingNetwork = p.readString();
        this.baseApiUrl = p.readString();
        this.callTimeOutMs = p.readInt();
        this.connectTimeOutMs = p.readInt();
        this.deviceId = p.readString();
        // readParcelable needs a class loader to instantiate the stored type, and here it takes
        // the one that loaded FilmStrip.
        this.filmStripSpec = p.readParcelable(FilmStrip.class.getClassLoader());
        this.googleAdvertisingId = p.readString();
        this.iabUSPrivacyString = p.readString();
        // Booleans travel as single bytes, and only a byte equal to 1 reads back as true, matching
        // the 0x01 and 0x00 written in writeToParcel.
        this.includeAdditionalFields = p.readByte() == 1;
        this.isDebugMode = p.readByte() == 1;
        this.isMvpdAuthenticated = p.readByte() == 1;
        this.isProfileAuthenticated = p.readByte() == 1;
        this.jwtAccessToken = p.readString();
        this.jwtAccessTokenExpiration = p.readLong();
        this.latitude = p.readDouble();
        this.liveAssetInfoUrl = p.readString();
        this.longitude = p.readDouble();
        this.mvpdDisplayName = p.readString();
        this.mvpdHash = p.readString();
        this.mvpdId = p.readString();
        // Reads the list in the string-list form that writeStringList produces, at the same
        // position in the stream.
        this.networkEntitlementList = p.createStringArrayList();
        this.networkLogoUrl = p.readString();
        this.nielsenAppId = p.readString();
        this.nielsenOptOut = p.readByte() == 1;
        this.pingVersion = LiveAds.PingVersion.valueOf(p.readInt());
        this.profileId = p.readString();
        this.readTimeOutMs = p.readInt();
        // readMap fills a map that already exists rather than returning one, so the HashMap must
        // be created first.
        this.requestHeaders = new HashMap<>();
        p.readMap(this.requestHeaders, HashMap.class.getClassLoader());
        this.upstreamUserID = p.readString();
    }

    /**
     * Only Builder.create() calls this, passing values its setters have already checked; the
     * constructor copies them as given without checking again.
     */
    private ClientConfiguration(@Nullable String adDebugParameter,
                                @Nullable AdEnvironment adEnvironment,
                                int adGracePeriodInSeconds,
                                @Nullable String affiliateLogoUrl,
                                @Nullable String apiKey,
                                @Nullable String applicationId,
                                @Nullable String authorizingNetwork,
                                @Nullable String baseApiUrl,
                                int callTimeOutMs,
                                int connectTimeOutMs,
                                @Nullable String deviceId,
                                @Nullable FilmStripSpec filmStripSpec,
                                @Nullable String googleAdvertisingId,
                                @Nullable String iabUSPrivacyString,
                                boolean includeAdditionalFields,
                                boolean isDebugMode,
                                boolean isMvpdAuthenticated,
                                boolean isProfileAuthenticated,
                                @Nullable String jwtAccessToken,
                                long jwtAccessTokenExpiration,
                                double latitude,
                                @Nullable String liveAssetInfoUrl,
                                @Nullable Interceptor loaderInterceptor,
                                double longitude,
                                @Nullable String mvpdDisplayName,
                                @Nullable String mvpdHash,
                                @Nullable String mvpdId,
                                @Nullable List<String> networkEntitlementList,
                                @Nullable String networkLogoUrl,
                                @Nullable String nielsenAppId,
                                boolean nielsenOptOut,
                                @Nullable LiveAds.PingVersion pingVersion,
                                @Nullable String profileId,
                                int readTimeOutMs,
                                @Nullable HashMap<String, String> requestHeaders,
                                @Nullable String upstreamUserID) throws IllegalArgumentException {

        this.adDebugParameter = adDebugParameter;
        this.adEnvironment = adEnvironment;
        this.affiliateLogoUrl = affiliateLogoUrl;
        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.authorizingNetwork = authorizingNetwork;
        this.baseApiUrl = baseApiUrl;
        this.callTimeOutMs = callTimeOutMs;
        this.connectTimeOutMs = connectTimeOutMs;
        this.deviceId = deviceId;
        this.filmStripSpec = filmStripSpec;
        this.googleAdvertisingId = googleAdvertisingId;
        this.iabUSPrivacyString = iabUSPrivacyString;
        this.includeAdditionalFields = includeAdditionalFields;
        // Falls back to the pass-through interceptor when null is passed, so getLoaderInterceptor
        // never returns null for an instance built this way.
        if (loaderInterceptor != null) {
            this.loaderInterceptor = loaderInterceptor;
        } else {
            this.loaderInterceptor = chain -> chain.proceed(chain.request());
        }
        this.isDebugMode = isDebugMode;
        this.isMvpdAuthenticated = isMvpdAuthenticated;
        this.isProfileAuthenticated = isProfileAuthenticated;
        this.jwtAccessToken = jwtAccessToken;
        this.jwtAccessTokenExpiration = jwtAccessTokenExpiration;
        this.latitude = latitude;
        this.liveAssetInfoUrl = liveAssetInfoUrl;
        this.longitude = longitude;
        this.mvpdDisplayName = mvpdDisplayName;
        this.mvpdHash = mvpdHash;
        this.mvpdId = mvpdId;
        this.networkEntitlementList = networkEntitlementList;
        this.networkLogoUrl = networkLogoUrl;
        this.nielsenAppId = nielsenAppId;
        this.nielsenOptOut = nielsenOptOut;
        this.pingVersion = pingVersion;
        this.profileId = profileId;
        this.readTimeOutMs = readTimeOutMs;
        this.requestHeaders = requestHeaders;
        this.upstreamUserID = upstreamUserID;
    }

    /**
     * Returns 0 because none of the written values are file descriptors, which is the case this
     * flag exists to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order below is the contract with the Parcel constructor; adding, removing or
     * reordering a field means changing both methods in step.
     */
    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        p.writeString(this.adDebugParameter);
        // Objects.equals with null is a plain null test; writing a null string here is what makes
        // the reader's null check leave adEnvironment unset.
        p.writeString(Objects.equals(this.adEnvironment, null) ? null : this.adEnvironment.toString());
        p.writeInt(this.adGracePeriodInSeconds);
        p.writeString(this.affiliateLogoUrl);
        p.writeString(this.apiKey);
        p.writeString(this.applicationId);
        p.writeString(this.authorizingNetwork);
        p.writeString(this.baseApiUrl);
        p.writeInt(this.callTimeOutMs);
        p.writeInt(this.connectTimeOutMs);
        p.writeString(this.deviceId);
        // Hands the spec to its own parceling code and records its type so readParcelable can
        // rebuild it on the other side.
        p.writeParcelable(this.filmStripSpec, flags);
        p.writeString(this.googleAdvertisingId);
        p.writeString(this.iabUSPrivacyString);
        // Each flag becomes one byte, 1 for true and 0 for false, read back in the same order by
        // comparing against 1.
        p.writeByte(this.includeAdditionalFields ? (byte) 0x01 : (byte) 0x00);
        p.writeByte(this.isDebugMode ? (byte) 0x01 : (byte) 0x00);
        p.writeByte(this.isMvpdAuthenticated ? (byte) 0x01 : (byte) 0x00);
        p.writeByte(this.isProfileAuthenticated ? (byte) 0x01 : (byte) 0x00);
        p.writeString(this.jwtAccessToken);
        p.writeLong(this.jwtAccessTokenExpiration);
        p.writeDouble(this.latitude);
        p.writeString(this.liveAssetInfoUrl);
        p.writeDouble(this.longitude);
        p.writeString(this.mvpdDisplayName);
        p.writeString(this.mvpdHash);
        p.writeString(this.mvpdId);
        // Pairs with createStringArrayList in the Parcel constructor, at the same position in the
        // stream.
        p.writeStringList(this.networkEntitlementList);
        p.writeString(this.networkLogoUrl);
        p.writeString(this.nielsenAppId);
        p.writeByte(this.nielsenOptOut ? (byte) 0x01 : (byte) 0x00);
        // Written as an int from getValue(), or 0 when null, and read back with
        // LiveAds.PingVersion.valueOf(int).
        p.writeInt(this.pingVersion != null ? this.pingVersion.getValue() : 0);
        p.writeString(this.profileId);
        p.writeInt(this.readTimeOutMs);
        // Written with the generic map format that readMap consumes into the map created in the
        // Parcel constructor.
        p.writeMap(this.requestHeaders);
        p.writeString(this.upstreamUserID);
    }

    /**
     * Collects values through chained setters that each return this, then create() builds an
     * instance. Fields left unset keep the defaults declared below, and calling create() again
     * yields a new configuration that shares the same list and map references.
     */
    public static class Builder {
        private String adDebugParameter;
        private AdEnvironment adEnvironment;
        private int adGracePeriodInSeconds = 0;
        private String affiliateLogoUrl;
        private String apiKey;
        private String applicationId;
        private String authorizingNetwork;
        private String baseApiUrl;
        private int callTimeOutMs = 0;
        /**
         * Connect and read timeouts default to 10000 ms, while the call timeout and ad grace
         * period default to 0.
         */
        private int connectTimeOutMs = 10000;
        private String deviceId;
        private FilmStripSpec filmStripSpec;
        private String googleAdvertisingId;
        private String iabUSPrivacyString;
        private boolean includeAdditionalFields;
        private boolean isDebugMode;
        private boolean isMvpdAuthenticated;
        private boolean isProfileAuthenticated;
        private String jwtAccessToken;
        private long jwtAccessTokenExpiration = 0;
        private double latitude;
        private String liveAssetInfoUrl;
        /**
         * Each Builder starts with its own pass-through interceptor, so create() never passes null
         * unless this field is changed.
         */
        private Interceptor loaderInterceptor = chain -> chain.proceed(chain.request());
        private double longitude;
        private String mvpdDisplayName;
        private String mvpdHash;
        private String mvpdId;
        private List<String> networkEntitlementList;
        private String networkLogoUrl;
        private String nielsenAppId;
        private boolean nielsenOptOut;
        /**
         * v3 is used unless setPingVersion supplies another value; passing null is accepted and
         * later parcels as 0.
         */
        private LiveAds.PingVersion pingVersion = LiveAds.PingVersion.v3;
        private String profileId;
        private int readTimeOutMs = 10000;
        private HashMap<String, String> requestHeaders;
        private String upstreamUserID;

        /**
         * Passes every field positionally, so the argument order must match the private
         * constructor's parameter list exactly; a swapped pair of same-typed values, such as two
         * timeouts, would still compile.
         */
        public ClientConfiguration create() {
            return new ClientConfiguration(
                    adDebugParameter,
                    adEnvironment,
                    adGracePeriodInSeconds,
                    affiliateLogoUrl,
                    apiKey,
                    applicationId,
                    authorizingNetwork,
                    baseApiUrl,
                    callTimeOutMs,
                    connectTimeOutMs,
                    deviceId,
                    filmStripSpec,
                    googleAdvertisingId,
                    iabUSPrivacyString,
                    includeAdditionalFields,
                    isDebugMode,
                    isMvpdAuthenticated,
                    isProfileAuthenticated,
                    jwtAccessToken,
                    jwtAccessTokenExpiration,
                    latitude,
                    liveAssetInfoUrl,
                    loaderInterceptor,
                    longitude,
                    mvpdDisplayName,
                    mvpdHash,
                    mvpdId,
                    networkEntitlementList,
                    networkLogoUrl,
                    nielsenAppId,
                    nielsenOptOut,
                    pingVersion,
                    profileId,
                    readTimeOutMs,
                    requestHeaders,
                    upstreamUserID);
        }

        public Builder setAdDebugParameter(String debugParameter) {
            this.adDebugParameter = debugParameter;
            return this;
        }

        public Builder setAdEnvironment(AdEnvironment adEnvironment) {
            this.adEnvironment = adEnvironment;
            return this;
        }

        /**
         * Zero is allowed and only negatives throw, which matches the instance setter's rule.
         */
        public Builder setAdGracePeriodInSeconds(int adGracePeriodInSeconds) {
            if (adGracePeriodInSeconds < 0) {
                throw new IllegalArgumentException("adGracePeriodInSeconds argument must be greater than zero");
            }

            this.adGracePeriodInSeconds = adGracePeriodInSeconds;
            return this;
        }

        public Builder setAffiliateLogoUrl(String affiliateLogoUrl) {
            this.affiliateLogoUrl = affiliateLogoUrl;
            return this;
        }

        public Builder setApiKey(@NonNull String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setApplicationId(@NonNull String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAuthorizingNetwork(String authorizingNetwork) {
            this.authorizingNetwork = authorizingNetwork;
            return this;
        }

        public Builder setBaseApiUrl(String baseApiUrl) {
            this.baseApiUrl = baseApiUrl;
            return this;
        }

        /**
         * Like the instance setter, this rejects only negatives and returns this for chaining.
         */
        public Builder setCallTimeOutMs(int callTimeOutMs) throws IllegalArgumentException {
            if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
                String message = String.format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE);
                throw new IllegalArgumentException(message);
            }

            this.callTimeOutMs = callTimeOutMs;
            return this;
        }

        public Builder setConnectTimeOutMs(int connectTimeOutMs) throws IllegalArgumentException {
            if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
                String message = String.format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE);
                throw new IllegalArgumentException(message);
            }

            this.connectTimeOutMs = connectTimeOutMs;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setFilmStripSpec(FilmStripSpec filmStripSpec) {
            this.filmStripSpec = filmStripSpec;
            return this;
        }

        public Builder setGoogleAdvertisingId(String googleAdvertisingId) {
            this.googleAdvertisingId = googleAdvertisingId;
            return this;
        }

        public Builder setIABUSPrivacyString(String iabUSPrivacyString) {
            this.iabUSPrivacyString = iabUSPrivacyString;
            return this;
        }

        public Builder setIncludeAdditionalFields(boolean includeAdditionalFields) {
            this.includeAdditionalFields = includeAdditionalFields;
            return this;
        }

        public Builder setIsDebugMode(boolean isDebugMode) {
            this.isDebugMode = isDebugMode;
            return this;
        }

        public Builder setIsMvpdAuthenticated(boolean isMvpdAuthenticated) {
            this.isMvpdAuthenticated = isMvpdAuthenticated;
            return this;
        }

        public Builder setIsProfileAuthenticated(boolean isProfileAuthenticated) {
            this.isProfileAuthenticated = isProfileAuthenticated;
            return this;
        }

        /**
         * Unlike the instance setter, this calls startsWith without a null check, so a null token
         * throws NullPointerException; "abc" is stored as "Bearer abc".
         */
        public Builder setJwtAccessToken(String accessToken) {
            if (!accessToken.startsWith("Bearer ")) {
                accessToken = "Bearer " + accessToken;
            }

            this.jwtAccessToken = accessToken;
            return this;
        }

        /**
         * Rejects negatives such as -1 but accepts 0, which is also the default when the setter is
         * never called.
         */
        public Builder setJwtAccessTokenExpiration(long jwtAccessTokenExpiration) throws IllegalArgumentException {
            if (jwtAccessTokenExpiration < 0) {
                throw new IllegalArgumentException("jwtAccessTokenExpiration argument must be greater than zero");
            }

            this.jwtAccessTokenExpiration = jwtAccessTokenExpiration;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * Removes the literal "?stationID={stationID}" and "{assetId}" wherever they appear, so
         * "v2.0/asset/{assetId}?stationID={stationID}" becomes "v2.0/asset/". A null url throws
         * NullPointerException from replace.
         */
        public Builder setLiveAssetInfoUrl(String url) {
            this.liveAssetInfoUrl = url
                    .replace("?stationID={stationID}", "")
                    .replace("{assetId}", "");
            return this;
        }

        /**
         * Same runtime null check as the instance setter, so the Builder's interceptor can never
         * be replaced with null.
         */
        public Builder setLoaderInterceptor(@NonNull Interceptor interceptor) throws IllegalArgumentException {
            if (interceptor == null) {
                String message = "loaderInterceptor argument cannot be NULL";
                throw new IllegalArgumentException(message);
            }

            this.loaderInterceptor = interceptor;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setMvpdDisplayName(String mvpdDisplayName) {
            this.mvpdDisplayName = mvpdDisplayName;
            return this;
        }

        public Builder setMvpdId(String mvpdId) {
            this.mvpdId = mvpdId;
            return this;
        }

        public Builder setMvpdHash(String mvpdHash) {
            this.mvpdHash = mvpdHash;
            return this;
        }

        /**
         * Keeps the caller's list itself rather than a copy, and create() passes that same
         * reference to the configuration.
         */
        public Builder setNetworkEntitlementList(List<String> entitlements) {
            this.networkEntitlementList = entitlements;
            return this;
        }

        public Builder setNetworkLogoUrl(String networkLogoUrl) {
            this.networkLogoUrl = networkLogoUrl;
            return this;
        }

        public Builder setNielsenAppId(String nielsenAppId) {
            this.nielsenAppId = nielsenAppId;
            return this;
        }

        public Builder setNielsenOptOut(boolean nielsenOptOut) {
            this.nielsenOptOut = nielsenOptOut;
            return this;
        }

        public Builder setPingVersion(LiveAds.PingVersion pingVersion) {
            this.pingVersion = pingVersion;
            return this;
        }

        public Builder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setReadTimeOutMs(int readTimeOutMs) throws IllegalArgumentException {
            if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
                String message = String.format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE);
                throw new IllegalArgumentException(message);
            }

            this.readTimeOutMs = readTimeOutMs;
            return this;
        }

        /**
         * Stored by reference; the built configuration and this Builder share the map until one of
         * them is given another.
         */
        public Builder setRequestHeaders(HashMap<String, String> requestHeaders) {
            this.requestHeaders = requestHeaders;
            return this;
        }

        public Builder setUpstreamUserID(String upstreamUserID) {
            this.upstreamUserID = upstreamUserID;
            return this;
        }
    }
}
