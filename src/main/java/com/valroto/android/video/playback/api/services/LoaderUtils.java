/*
 * Holds fixed warning and error messages for the playback loaders, plus a URL check.
 * DefaultPlaybackLoader logs the API key, access token, latitude and longitude messages, and
 * passes the first two to its listener as error text.
 */
package com.valroto.android.video.playback.api.services;

import java.net.URL;

/**
 * Utils for loading video playback data
 */
class LoaderUtils {

    // network and api warnings
    static final String WARNING_CLIENT_CONFIGURATION = "Client Configuration is null.";
    static final String WARNING_AUTH_CLIENT_CONFIGURATION = "Auth Client Configuration is null.";
    static final String WARNING_CONCURRENCY_MONITORING_NOT_REQUIRED = "Media does not require authentication.  Skipping concurrency heartbeat monitoring.";
    static final String WARNING_PROFILE_CLIENT_CONFIGURATION = "Profile Client Configuration is null.";
    static final String WARNING_PROFILE_API = "Failed to instantiate Fox Kit Profile Api.";


    // argument warnings
    static final String ILLEGAL_ARGUMENT_WARNING_API_KEY = "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.";
    /**
     * loadPlayback logs this at error level and passes it to the listener when media requires auth
     * and the token is null or empty. The API key message, by contrast, is logged as a warning.
     */
    static final String ILLEGAL_ARGUMENT_WARNING_JWT_ACCESS_TOKEN = "StreamMedia.authRequired is true but no Client Configuration jwtAccessToken argument was provided.  API calls will not be invoked unless it is set.";
    static final String ILLEGAL_ARGUMENT_WARNING_NETWORK_LOGO_URL = "Client Configuration networkLogoUrl argument was not provided.  Network Logo images will not be displayed.";
    static final String ILLEGAL_ARGUMENT_WARNING_AFFILIATE_LOGO_URL = "Client Configuration affiliateLogoUrl argument was not provided.  Affiliate Logo images will not be displayed.";
    static final String ILLEGAL_ARGUMENT_WARNING_UPSTREAM_USER_ID = "Client Configuration Upstream User ID was not provided in configuration.  Concurrency Monitoring will be skipped until it is set.";
    static final String ILLEGAL_ARGUMENT_WARNING_LIVE_ASSET_INFO_URL = "Client Configuration liveAssetInfoUrl was not provided.  API calls will not be invoked unless it is set.";
    /**
     * resolvePlayerScreenUrl logs this and the longitude message only when the coordinate is
     * exactly 0. The request still proceeds, without that coordinate.
     */
    static final String ILLEGAL_ARGUMENT_WARNING_LATITUDE = "Client Configuration latitude argument was not provided.";
    static final String ILLEGAL_ARGUMENT_WARNING_LONGITUDE = "Client Configuration longitude argument was not provided.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_INVALID_MEDIA_TYPE = "Invalid mediaType argument.  Method only valid for Live or VOD media requests.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_MEDIA_TYPE_VERIFY_VOD = "Verify that you are requesting a Media that is of type Video On Demand.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_MVPD_ID = "Client Configuration mvpdId argument was not provided.  API calls will not be invoked unless it is set.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_PLAYER_TIME = "upLynk Ping playerTime must be a positive value.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_VERSION = "Client Configuration pingVersion argument cannot be null.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_SESSION = "upLynk Ping session id (sid) cannot be null.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_ZONE = "upLynk Ping zone prefix (prefix) cannot be null.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_FILM_STRIP_URL = "Film Strip url cannot be null.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_APP_ID = "Client Configuration applicationId argument was not provided.  API calls will not be invoked unless it is set.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_BASE_API_URL = "Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.";

    // playback errors
    static final String ILLEGAL_ARGUMENT_EXCEPTION_PLAYBACK_LOADER = "PLayback Loader argument cannot be null.";
    static final String ILLEGAL_ARGUMENT_EXCEPTION_MEDIA_LOADER = "Media Loader argument cannot be null.";

    /**
     * Accepts a string only if it parses as a java.net.URL and also converts to a URI, which is
     * the stricter check. For example, a host containing a space passes the first step but fails
     * the second. Any exception from either step gives false, including those from a null or
     * relative string.
     */
    static boolean isValidUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            url.toURI();
            return true;
        } catch (Exception exception) {
            return false;
        }
    }
}
