/*
 * Static helpers for the API loaders: they check URL syntax, turn a ClientConfiguration into
 * capability request headers or a capability list, strip VPAID ads from a pre-play response,
 * append custom query parameters to a URL, and load a JSON list of network records from a raw
 * Android resource. No mutable state is shared, so the helpers can be called in any order. The
 * only objects changed are those passed in: filterVpaidAds edits its response in place. The
 * package-private message strings hold the text for argument errors and warnings.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.models.PrePlayResponse;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.epg.delta.Ad;
import com.valroto.android.video.player.epg.delta.Break;
import com.valroto.android.video.player.epg.delta.NielsenNetwork;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * The message constants below have no access modifier, so only classes in this package can read
 * them.
 */
public class LoaderUtils {

    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_PLAYBACK_LOADER = "PLayback Loader argument cannot be null.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_MEDIA_LOADER = "Media Loader argument cannot be null.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_BASE_API_URL = "Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_APP_ID = "Client Configuration applicationId argument was not provided.  API calls will not be invoked unless it is set.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_MVPD_ID = "Client Configuration mvpdId argument was not provided.  API calls will not be invoked unless it is set.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN = "Client Configuration jwtAccessToken argument was not provided.  API calls will not be invoked unless it is set.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_PING_VERSION = "Client Configuration pingVersion argument cannot be null.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_INVALID_MEDIA_TYPE = "Invalid mediaType argument.  Method only valid for Live or VOD media requests.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_MEDIA_TYPE_VERIFY_VOD = "Verify that you are requesting a Media that is of type Video On Demand.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_FILM_STRIP_URL = "Film Strip url cannot be null.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_PING_ZONE = "upLynk Ping zone prefix (prefix) cannot be null.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_PING_SESSION = "upLynk Ping session id (sid) cannot be null.";
    /* package */ final static String ILLEGAL_ARGUMENT_EXCEPTION_PING_PLAYER_TIME = "upLynk Ping playerTime must be a positive value.";

    /* package */ final static String ILLEGAL_ARGUMENT_WARNING_LIVE_ASSET_INFO_URL = "Client Configuration liveAssetInfoUrl was not provided.  API calls will not be invoked unless it is set.";
    /* package */ final static String ILLEGAL_ARGUMENT_WARNING_AFFILIATE_LOGO_URL = "Client Configuration affiliateLogoUrl argument was not provided.  Affiliate Logo images will not be displayed.";
    /* package */ final static String ILLEGAL_ARGUMENT_WARNING_UPSTREAM_USER_ID = "Client Configuration Upstream User ID was not provided in configuration.  Concurrency Monitoring will be skipped until it is set.";
    /* package */ final static String ILLEGAL_ARGUMENT_WARNING_JWT_ACCESS_TOKEN = "StreamMedia.authRequired is true but no Client Configuration jwtAccessToken argument was provided.  API calls will not be invoked unless it is set.";
    /* package */ final static String ILLEGAL_ARGUMENT_WARNING_NETWORK_LOGO_URL = "Client Configuration networkLogoUrl argument was not provided.  Network Logo images will not be displayed.";
    /* package */ final static String ILLEGAL_ARGUMENT_WARNING_LATITUDE = "Client Configuration latitude argument was not provided.";
    /* package */ final static String ILLEGAL_ARGUMENT_WARNING_LONGITUDE = "Client Configuration longitude argument was not provided.";

    /* package */ final static String ILLEGAL_ARGUMENT_WARNING_API_KEY = "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.";

    /* package */ final static String WARNING_PROFILE_API = "Failed to instantiate Fox Kit Profile Api.";
    /* package */ final static String WARNING_PROFILE_CLIENT_CONFIGURATION = "Profile Client Configuration is null.";
    /* package */ final static String WARNING_CLIENT_CONFIGURATION = "Client Configuration is null.";
    /* package */ final static String WARNING_AUTH_CLIENT_CONFIGURATION = "Auth Client Configuration is null.";
    /* package */ final static String WARNING_CONCURRENCY_MONITORING_NOT_REQUIRED = "Media does not require authentication.  Skipping concurrency heartbeat monitoring.";

    /**
     * Helper method that returns true if the passed in Path string is a valid URL.
     * <p>
     *  The method ONLY returns a true response if the URL is valid.
     */
    /* package */static boolean isValidUrl(String path){
        // A URL counts as valid only if it passes two checks: java.net.URL must accept its
        // protocol, and toURI must accept its syntax.
        boolean rv = false;

        try {
            URL url = new URL(path);
            url.toURI();
            rv = true;
        }
        catch (Exception ex){
            rv = false;
        }
        return rv;
    }




    /**
     * Helper method to build the HTTP request headers -- keys and values -- for client API calls.
     * The configured request headers are copied and an X-Dcg-Capabilities header is added
     * for the configured capabilities.
     *
     * @param client A reference to the client configuration passed into the Loader's constructor.
     * @return HashMap<String, String>, a HashMap of header keys and values for Api calls
     */
    @NonNull
    /* package */static HashMap<String, String> buildCapabilityHeaders(@NonNull final ClientConfiguration client) {

        // The result starts as a copy of the configured headers, so the caller's map is never
        // changed. If that map already holds an X-Dcg-Capabilities key, the put below replaces it.
        final HashMap<String, String> capabilityHeaders = new HashMap<>();
        // Entries are collected in a fixed order: fast-SDK support, then color space, then
        // resolution. They are joined only at the end.
        final List<String> capabilityHeaderValues = new ArrayList<>();

        if (client.getRequestHeaders() != null) {
            capabilityHeaders.putAll(client.getRequestHeaders());
        }

        if (client.getIsYoSpaceCompatible()) {
            capabilityHeaderValues.add("fastSDKSupport=yospace");
        }

        // For example, a client that is fast-SDK compatible, with SDR and RES_1080P, gets the
        // header value "fastSDKSupport=yospace;maxColorSpace=SDR;maxRes=1080p".
        if (client.getMaxColorSpace() != null) {
            final StringBuilder maxColorSpace = new StringBuilder("maxColorSpace=");
            switch (client.getMaxColorSpace()){
                case HDR:
                    maxColorSpace.append("HDR");
                    break;
                case SDR:
                    maxColorSpace.append("SDR");
                    break;
            }
            capabilityHeaderValues.add(maxColorSpace.toString());
        }

        if (client.getMaxResolution() != null) {
            final StringBuilder maxResolution = new StringBuilder("maxRes=");
            // A value not covered by the switch still adds the bare "maxRes=" entry.
            switch (client.getMaxResolution()){
                case RES_720P:
                    maxResolution.append("720p");
                    break;
                case RES_1080P:
                    maxResolution.append("1080p");
                    break;
                case RES_UHD_HDR:
                    maxResolution.append("UHD/HDR");
                    break;
                case RES_UHD_SDR:
                    maxResolution.append("UHD/SDR");
                    break;
            }
            capabilityHeaderValues.add(maxResolution.toString());
        }

        // When no capability applies, the header is omitted entirely rather than sent empty.
        if (!capabilityHeaderValues.isEmpty()) {
            capabilityHeaders.put("X-Dcg-Capabilities", TextUtils.join(";", capabilityHeaderValues));
        }

        return capabilityHeaders;
    }

    /* package */ static List<String> buildV3CapabilitiesList(@NonNull final ClientConfiguration client) {

        // The list uses slash-separated entries instead of the "key=value" header form. A color
        // entry is always added first. A maxRes entry follows only when a max resolution is set.
        final List<String> capabilityHeaderValues = new ArrayList<>();

        if (client.getMaxColorSpace() != null) {
            final StringBuilder maxColorSpace = new StringBuilder("color/");
            switch (client.getMaxColorSpace()){
                case HDR:
                    maxColorSpace.append("HDR");
                    break;
                case SDR:
                    maxColorSpace.append("SDR");
                    break;
            }
            capabilityHeaderValues.add(maxColorSpace.toString());
        } else {
            // Without a color space, derive it from the max resolution
            if (client.getMaxResolution() == ClientConfiguration.MaxResolution.RES_UHD_HDR) {
                final StringBuilder maxColorSpace = new StringBuilder("color/");
                maxColorSpace.append("HDR");
                capabilityHeaderValues.add(maxColorSpace.toString());
            } else {
                final StringBuilder maxColorSpace = new StringBuilder("color/");
                maxColorSpace.append("SDR");
                capabilityHeaderValues.add(maxColorSpace.toString());
            }
        }

        if (client.getMaxResolution() != null) {
            final StringBuilder maxResolution = new StringBuilder("maxRes/");
            switch (client.getMaxResolution()){
                // Both UHD variants collapse to "UHD". Here the HDR/SDR distinction is carried
                // only by the color entry.
                case RES_UHD_HDR:
                case RES_UHD_SDR:
                    maxResolution.append("UHD");
                    break;
                case RES_720P:
                    maxResolution.append("720p");
                    break;
                case RES_1080P:
                    maxResolution.append("1080p");
                    break;
            }
            capabilityHeaderValues.add(maxResolution.toString());
        }

        return capabilityHeaderValues;
    }

    /**
     * Filters out VPAID ads from the Play response.
     * @param body PrePlayResponse to filter out VPAID
     * @return a body PrePlayResponse that doesn't contain any VPAID ads
     */
    public static PrePlayResponse filterVpaidAds(PrePlayResponse body) {
        // If the response, its ads or its break list is null or empty, the body is returned
        // unchanged. Otherwise each break is rewritten in place, and the same object is returned.
        if (body != null && body.ads != null && body.ads.breaks != null && !body.ads.breaks.isEmpty()) {
            for (Break tmpBreak : body.ads.breaks) {
                // The break duration is recomputed from the ads that are kept. For example, a
                // 15-second regular ad and a 30-second VPAID ad leave a break of 15 seconds
                // holding one ad.
                tmpBreak.duration = 0;
                List<Ad> newAds = new ArrayList<>();
                for (Ad tmpAd : tmpBreak.ads) {
                    // The match ignores case, so "VPAID" and "vpaid" are both dropped. An ad with
                    // a null apiFramework is kept.
                    if (tmpAd.apiFramework != null && tmpAd.apiFramework.equalsIgnoreCase("vpaid")) continue;
                    newAds.add(tmpAd);
                    tmpBreak.duration += tmpAd.duration;
                }
                // When every ad in a break is VPAID, the break is left with no ads and a duration
                // of 0.
                tmpBreak.ads = newAds;
            }
        }
        return body;
    }

    /**
     * The URL is returned unchanged when there are no custom parameters. A blank or
     * whitespace-only URL is rejected with IllegalArgumentException.
     */
    @NonNull
    public static String appendCustomUrlParams(String url, @NonNull ClientConfiguration clientConfiguration) {
        if (TextUtils.isEmpty(url.trim())) {
            throw new IllegalArgumentException("URL cannot be empty!");
        }

        StringBuilder safeUrl = new StringBuilder(url);

        if (clientConfiguration.getPsuCustomParams() != null && !clientConfiguration.getPsuCustomParams().isEmpty()) {
            if (safeUrl.lastIndexOf("?") <= 0) {
                safeUrl.append("?");
            }

            for (Map.Entry<String, String> param : clientConfiguration.getPsuCustomParams().entrySet()) {

                // An entry with a null or empty key or value is skipped, so it never produces a
                // bare "k=" or "=v".
                if (param.getKey() == null || param.getKey().isEmpty() || param.getValue() == null || param.getValue().isEmpty()) {
                    continue;
                }

                // Keys and values are URL percent-encoded, so characters such as spaces and
                // ampersands cannot break the query string.
                String key = Uri.encode(param.getKey());
                String value = Uri.encode(param.getValue());

                safeUrl.append("&").append(key).append("=").append(value);
            }
        }

        return safeUrl.toString();
    }


    /**
     * The raw resource is read in a single read call into a buffer sized by available(), then
     * decoded as UTF-8. The stream is closed before decoding. If no bytes were read, the method
     * returns null instead of an empty string.
     */
    private static String getRawResource(final Context context, int fileResourceId) throws IOException {

        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(fileResourceId);


        String result = null;
        byte[] buffer = new byte[inputStream.available()];
        int read = inputStream.read(buffer);
        inputStream.close();
        if (read > 0) {
            result = new String(buffer, StandardCharsets.UTF_8.name());
        }


        return result;
    }


    public static List<StreamNielsenNetwork> loadNielsenNetworkIds(final Context context, int resourceId) throws IOException {


        // IOException from opening or reading the resource propagates to the caller.
        final String rawResource = getRawResource(context, resourceId);


        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Under this policy, a Java field such as someField is filled from the JSON key
        // "some_field".
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        final Gson gson = gsonBuilder.create();

        final Type type = new TypeToken<List<NielsenNetwork>>() {
        }.getType();
        // If the resource text is null, Gson's fromJson returns null, and the null check below
        // then yields an empty list.
        final ArrayList<NielsenNetwork> nielsenNetworks = gson.fromJson(rawResource, type);


        final List<StreamNielsenNetwork> nielsenNetworkIds = new ArrayList<>();

        if (nielsenNetworks != null) {

            // Each parsed record is converted with toStreamNielsenNetwork. The output keeps the
            // order of the JSON array.
            for (NielsenNetwork network : nielsenNetworks) {

                StreamNielsenNetwork streamNielsenNetwork = network.toStreamNielsenNetwork();

                nielsenNetworkIds.add(streamNielsenNetwork);
            }
        }

        return nielsenNetworkIds;
    }
}
