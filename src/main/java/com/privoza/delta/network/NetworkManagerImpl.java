/*
 * Builds one process-wide client for the content screens API and exposes its endpoints as RxJava
 * Singles and Observables. A DcgConfig, either passed to getInstance or awaited by
 * provideNetworkManager, supplies the "content" Api. Most request methods look up that Api's named
 * endpoints and their query maps. configureClient wraps an OkHttp client, with a disk cache,
 * header interceptors and timeouts, in a Retrofit ScreenApiService. Some responses are filtered or
 * stamped before they are emitted, and DateAdapter and StringListConverter are Gson adapters for
 * dates and string lists.
 */
package com.privoza.delta.network;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.privoza.delta.configuration.inject.ConfigComponentKt;


import com.privoza.delta.common.GsonJsonParser;
import com.privoza.delta.common.inject.CommonComponentKt;

import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;

import com.privoza.delta.configuration.ApiKeyProvider;
import com.privoza.delta.configuration.DcgEnvironment;
import com.privoza.delta.configuration.OkHttpClientBuilder;

import com.privoza.delta.network.inject.NetworkComponentKt;


import com.privoza.delta.featureflag.FeatureFlagKey;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;


import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.EndpointWithQueryMap;
import com.privoza.delta.inject.CMSComponentKt;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.model.search.SearchResponse;
import com.privoza.delta.network.model.onboarding.OnboardingScreen;
import com.privoza.delta.network.model.search.TypeCollection;
import com.privoza.delta.network.model.shared.CategoryDetailsScreen;
import com.privoza.delta.network.model.shared.Event;
import com.privoza.delta.network.model.shared.PNRScreenPanel;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.upnext.UpNextPanel;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.CollectionPromoItem;
import com.privoza.delta.network.model.shared.item.ShowItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.ranges.IntRange;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.google.gson.reflect.TypeToken;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The singleton holds all state, so every caller shares the same client, config and feature-flag
 * reader.
 */
public class NetworkManagerImpl implements NetworkManager {
    /**
     * DateAdapter.deserialize returns this for null, non-primitive or unparseable input, so
     * callers get a non-null Date at the Unix epoch instead of null.
     */
    public static final Date EPOCH_DATE = new Date(0);
    /**
     * Gson Type for List<String>, captured through an anonymous TypeToken subclass because generic
     * type arguments are erased at runtime.
     */
    public static final Type STRING_LIST_TYPE = new TypeToken<List<String>>() {
    }.getType();
    private static final IntRange errorCodeRange = new IntRange(400, 599);
    /**
     * Created once by getInstance and reset only by clearInstance.
     */
    private static NetworkManagerImpl instance;
    /**
     * Formats and parses UTC timestamps with milliseconds; the static block sets its zone to UTC,
     * so the literal Z matches the real offset.
     */
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    /**
     * Second parse attempt in DateAdapter, for display-style text with an abbreviated month name;
     * unlike isoDateFormat, its zone stays at the device default.
     */
    private static SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM d, yyyy HH:mm:ss a");
    private final JwtAccessTokenKeyInterceptor authInterceptor;
    private Api api;
    private DcgConfig config;
    private final JsonConverter commonProvider;
    private Context context;
    /**
     * Feature-flag reader; configureClient reads it once to decide on the location interceptor,
     * and addRequestHeaders reads it on every request.
     */
    private FeatureFlagReader dmaSettings;
    private ImagesHelper imagesHelper;
    /**
     * Built by createRetrofit; it stays null when the config has no "content" Api, and then
     * getScreenApiService throws.
     */
    private ScreenApiService screenApiService;

    /**
     * Accepts either a JSON array of strings or a single value and always returns a list, e.g.
     * ["a","b"] gives [a, b] and "a" gives [a].
     */
    public static class StringListConverter implements JsonDeserializer<List<String>> {
        public List<String> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            ArrayList list = new ArrayList();
            // A missing element gives an empty list rather than null.
            if (json == null) {
                return list;
            }
            if (json.isJsonArray()) {
                JsonArray array = json.getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    // Elements with no string form, such as nested objects, are logged and
                    // skipped, so one bad entry does not fail the whole list; ["a", {}] gives [a].
                    try {
                        list.add(array.get(i).getAsString());
                    } catch (UnsupportedOperationException e) {
                        Timber.e(e, "JsonElement was not a string\n\n" + array.get(i).toString());
                    }
                }
            } else {
                // A lone primitive becomes a one-element list.
                list.add(json.getAsString());
            }
            return list;
        }
    }

    static {
        // Runs once at class load, so every format and parse through isoDateFormat uses UTC.
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Drops VideoItem members whose video type is null, in place through the iterator, and returns
     * the same Items. An empty-string type is kept, unlike in removeInvalidVideoItems, and items
     * that are not videos are never removed here.
     */
    private static Items removeItemsWithoutVideoType(Items items) {
        Iterator<AbstractItem> it = items.getMembers().iterator();
        while (it.hasNext()) {
            AbstractItem next = it.next();
            if ((next instanceof VideoItem) && ((VideoItem) next).getVideoType() == null) {
                it.remove();
            }
        }
        return items;
    }

    /**
     * Forgets the singleton, so the next getInstance call builds a new manager with a fresh
     * config, client and cache.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Reads dates in several text forms and writes them back in the UTC ISO form.
     */
    public static class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {
        /**
         * Tries three forms in order and returns the first that parses: ISO UTC, then the display
         * format, then milliseconds since the epoch, e.g. "12345" gives new Date(12345). The
         * method is synchronized on this adapter because the static SimpleDateFormat objects keep
         * internal parse state.
         */
        @Override
        public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json != null) {
                // Arrays, objects and JSON null skip parsing and fall through to EPOCH_DATE.
                if (!json.isJsonArray() && !json.isJsonObject()) {
                    if (!json.isJsonNull()) {
                        try {
                            return NetworkManagerImpl.getIsoDateFormat().parse(json.getAsString());
                        } catch (Exception unused) {
                            try {
                                return NetworkManagerImpl.getDisplayDateFormat().parse(json.getAsString());
                            } catch (Exception unused2) {
                                try {
                                    // Last resort: a digit string is read as epoch milliseconds.
                                    // Only this failure is logged; the two format failures are
                                    // silent.
                                    return new Date(Long.parseLong(json.getAsString()));
                                } catch (Exception e) {
                                    Timber.e(e, "Failed to parse date: %s", json);
                                }
                            }
                        }
                    }
                }
            }
            // Every input that was not parsed reaches this line, so deserialize never returns
            // null.
            return NetworkManagerImpl.EPOCH_DATE;
        }

        @Override
        public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
            // Delegates to toJsonElement, so formatting runs under the same lock as parsing.
            return toJsonElement(date, type, context);
        }

        /**
         * Formats with isoDateFormat; a null date gives a Java null instead of a JsonPrimitive.
         */
        public synchronized JsonElement toJsonElement(Date date, Type type, JsonSerializationContext context) {
            if (date != null) {
                return new JsonPrimitive(NetworkManagerImpl.getIsoDateFormat().format(date));
            }
            return null;
        }
    }

    /**
     * Field order matters here. imagesHelper must be set before applyConfig calls setImages on it,
     * and config and dmaSettings must both be set before configureClient reads them.
     */
    private NetworkManagerImpl(final DcgConfig config, JsonConverter commonProvider, Converter.Factory converterFactory, JwtAccessTokenKeyInterceptor accessTokenInterceptor, Context context) {
        this.context = context;
        this.commonProvider = commonProvider;
        this.authInterceptor = accessTokenInterceptor;
        this.imagesHelper = NetworkComponentKt.getNetworkComponent(context).getImagesHelper();
        applyConfig(config);
        this.dmaSettings = CMSComponentKt.getCmsComponent(context).getFeatureFlagReader();
        configureClient(converterFactory);
    }

    /**
     * Chooses a directory for OkHttp's response cache of 209715200 bytes (200 × 1024 × 1024), from
     * the internal cache dir and the external cache dirs.
     */
    public static Cache createHttpCache(Context context) {
        int selectedIndex;
        File[] externalCacheDirs = context.getExternalCacheDirs();
        ArrayList statFsList = new ArrayList();
        ArrayList cacheDirs = new ArrayList();
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            statFsList.add(new StatFs(cacheDir.getAbsolutePath()));
            cacheDirs.add(cacheDir);
        }
        // External dirs that StatFs rejects with IllegalArgumentException are skipped, which keeps
        // statFsList and cacheDirs index-aligned.
        for (File file : externalCacheDirs) {
            if (file != null) {
                try {
                    statFsList.add(new StatFs(file.getAbsolutePath()));
                    cacheDirs.add(file);
                } catch (IllegalArgumentException unused) {
                }
            }
        }
        // Prefer the directory with the most free space; index 0 is the internal cache directory.
        long availableBytes = 0;
        // The strict greater-than keeps the earlier index on ties, so the first directory wins a
        // tie. Example: 2 GB free internally and 8 GB free on an external dir gives bestIndex 1.
        int bestIndex = 0;
        for (int index = 0; index < statFsList.size(); index++) {
            long available = ((StatFs) statFsList.get(index)).getAvailableBytes();
            if (available > availableBytes) {
                bestIndex = index;
                availableBytes = available;
            }
        }
        // A later index is used only if that directory is writable; otherwise, or if canWrite
        // throws, the choice falls back to index 0.
        selectedIndex = 0;
        if (bestIndex > 0) {
            try {
                if (((File) cacheDirs.get(bestIndex)).canWrite()) {
                    selectedIndex = bestIndex;
                }
            } catch (Exception unused2) {
            }
        }
        // The cache goes in an httpCache subfolder of the chosen directory. With no later pick and
        // no internal cache dir, null is returned and the client is built without a cache.
        return selectedIndex > 0 ? new Cache(new File((File) cacheDirs.get(selectedIndex), "httpCache"), 209715200L) : cacheDir != null ? new Cache(new File(cacheDir, "httpCache"), 209715200L) : null;
    }

    /**
     * Builds the manager once, taking Gson, the Retrofit converter factory and the access-token
     * interceptor from the common component. Later calls return the existing instance and ignore
     * the config passed in until clearInstance runs.
     */
    public static NetworkManagerImpl getInstance(DcgConfig config, Context context) {
        if (instance == null) {
            instance = new NetworkManagerImpl(config, new GsonJsonParser(CommonComponentKt.getCommonComponent(context).getGson()), CommonComponentKt.getCommonComponent(context).getRetrofitConverterFactory(), CommonComponentKt.getCommonComponent(context).getAccessTokenKeyInterceptor(), context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns "start..end" in UTC ISO form for the live schedule page given by offsetFromEpoch,
     * where 1 is the window that starts now.
     */
    private String buildDateRange(int lookAheadInHours, int offsetFromEpoch) {
        // Rounds down to the half hour, then spans lookAheadInHours for the requested page.
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 13 and 14 are SECOND and MILLISECOND, 12 is MINUTE and 10 is HOUR; the
        // minute is rounded down to :00 or :30 in the device's zone.
        calendar.set(13, 0);
        calendar.set(14, 0);
        if (calendar.get(12) >= 30) {
            calendar.set(12, 30);
        } else {
            calendar.set(12, 0);
        }
        // Example with lookAheadInHours 6 at 14:47 local time: page 1 adds 0 hours and spans
        // 14:30..20:30, and page 2 adds 6 and spans 20:30..02:30. Both ends are then written in
        // UTC.
        calendar.add(10, (offsetFromEpoch - 1) * lookAheadInHours);
        StringBuilder sb = new StringBuilder();
        sb.append(isoDateFormat.format(calendar.getTime()));
        sb.append("..");
        calendar.add(10, lookAheadInHours);
        sb.append(isoDateFormat.format(calendar.getTime()));
        return sb.toString();
    }

    /**
     * Waits for the config from the config component, then returns the shared instance; the first
     * config to arrive decides how the client is built.
     */
    public static Single<NetworkManagerImpl> provideNetworkManager(final Context context) {
        return ConfigComponentKt.getConfigComponent(context).getDcgConfig().map(config -> NetworkManagerImpl.obtainInstance(context, config));
    }

    private void configureClient(Converter.Factory converterFactory) {
        // Without a "content" Api the method returns early and leaves screenApiService null, so
        // later calls fail in getScreenApiService.
        this.api = this.config.getApi("content");
        if (this.api == null) {
            return;
        }
        OkHttpClient.Builder builderNewHttpClientBuilder = OkHttpClientBuilder.build();
        // Read and connect timeouts both use the configured default server timeout in seconds, or
        // 60 seconds when it is unset.
        builderNewHttpClientBuilder.readTimeout(this.config.getDefaultServerTimeoutSeconds() == null ? 60L : this.config.getDefaultServerTimeoutSeconds().longValue(), TimeUnit.SECONDS);
        builderNewHttpClientBuilder.connectTimeout(this.config.getDefaultServerTimeoutSeconds() != null ? this.config.getDefaultServerTimeoutSeconds().longValue() : 60L, TimeUnit.SECONDS);
        builderNewHttpClientBuilder.cache(createHttpCache(this.context));
        // OkHttp application interceptors run in the order they are added, so each later one sees
        // the headers set by earlier ones. The logger, added last, sees the final request.
        builderNewHttpClientBuilder.addInterceptor(new UserAgentInterceptor(new DefaultUserAgentProvider(this.context)));
        // The location flag is read only here, when the client is built; changing it later has no
        // effect until clearInstance leads to a rebuild.
        if (this.dmaSettings.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE)) {
            builderNewHttpClientBuilder.addInterceptor(new LocationInterceptor(this.context));
        }
        builderNewHttpClientBuilder.addInterceptor(this.authInterceptor);
        builderNewHttpClientBuilder.addInterceptor(CountryCodeInterceptor.INSTANCE);
        // Sends each request through addRequestHeaders, which reads the config, the api and the
        // feature flags at request time.
        builderNewHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return NetworkManagerImpl.this.addRequestHeaders(chain);
            }
        });
        // BASIC level logs only request and response lines, under the "ScreensApi" tag, and only
        // when the environment enables debug logging.
        if (DcgEnvironment.getEnv().isDebugLoggingEnabled()) {
            builderNewHttpClientBuilder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    NetworkManagerImpl.logScreensMessage(message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BASIC));
        }
        createRetrofit(builderNewHttpClientBuilder.build(), this.api, converterFactory);
    }

    private void createRetrofit(OkHttpClient client, Api screenApi, Converter.Factory converterFactory) {
        // Endpoint paths passed to the service are resolved against the Api's base URL.
        // createAsync makes calls run on OkHttp's own threads rather than on the subscribing
        // thread.
        this.screenApiService = new Retrofit.Builder().baseUrl(screenApi.getBaseUrl()).client(client).addConverterFactory(converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build().create(ScreenApiService.class);
    }

    private static NetworkManagerImpl obtainInstance(Context context, DcgConfig config) {
        return getInstance(config, context);
    }

    /**
     * Filters the panel's items in place through removeInvalidVideoItems and returns the same
     * panel object.
     */
    private ScreenPanel sanitizePanel(ScreenPanel panel) {
        removeInvalidVideoItems(panel);
        return panel;
    }

    /**
     * Writes the caller's search text onto the response and returns that same response object.
     */
    private static SearchResponse withQuery(String query, SearchResponse searchResponse) {
        searchResponse.query = query;
        return searchResponse;
    }

    /**
     * Adds the x-api-key header to every request, using an ApiKeyProvider built per request for
     * the current api.
     */
    private Response addRequestHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder builderNewBuilder = chain.request().newBuilder();
        String apiKey = new ApiKeyProvider(this.config, this.context).getApiKey(this.api);
        builderNewBuilder.addHeader("x-api-key", apiKey);
        // The live-stream override flag becomes an X-User-Dma header only when its trimmed value
        // is non-empty and all digits, e.g. " 501 " sends 501, while "50a" or "" send nothing. The
        // empty check is needed because isDigitsOnly returns true for an empty string.
        String string = FeatureReaderExtensionsKt.currentStringFeatureFlag(this.dmaSettings, FeatureFlagKey.OVERRIDE_DMA_FOR_LIVE_STREAMS);
        if (!TextUtils.isEmpty(string)) {
            String strTrim = string.trim();
            if (!TextUtils.isEmpty(strTrim) && TextUtils.isDigitsOnly(strTrim)) {
                builderNewBuilder.addHeader("X-User-Dma", strTrim);
            }
        }
        return chain.proceed(builderNewBuilder.build());
    }

    private static void logScreensMessage(String message) {
        Timber.tag("ScreensApi").i(message);
    }

    /**
     * Keeps only ShowItem, CollectionPromoItem and VideoItem members, and drops a VideoItem whose
     * video type is null or empty. For example, [video typed "clip", video typed "", show, any
     * other item] leaves [video, show].
     */
    private void removeInvalidVideoItems(ScreenPanel screenPanel) {
        Items items = screenPanel.getItems();
        Iterator<AbstractItem> iterator = items.getMembers().iterator();
        while (iterator.hasNext()) {
            AbstractItem abstractItem = iterator.next();
            if (abstractItem instanceof VideoItem) {
                if (TextUtils.isEmpty(((VideoItem) abstractItem).getVideoType())) {
                    iterator.remove();
                }
            } else if (abstractItem instanceof CollectionPromoItem) {
            } else if (abstractItem instanceof ShowItem) {
            } else {
                iterator.remove();
            }
        }
    }

    private void applyConfig(final DcgConfig config) {
        // Stores the config and passes its image settings to the shared ImagesHelper.
        this.config = config;
        this.imagesHelper.setImages(config.getImages());
    }

    /**
     * Package-level accessors let the nested DateAdapter reach the shared formats.
     */
    static SimpleDateFormat getDisplayDateFormat() {
        return displayDateFormat;
    }

    static SimpleDateFormat getIsoDateFormat() {
        return isoDateFormat;
    }

    @Override
    public Observable<AbstractScreen> getD2CWelcomeScreen() {
        // A missing endpoint is emitted as an IllegalAccessError error rather than thrown, though
        // getScreenApi still throws when there is no Api at all.
        EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("d2cwelcome");
        if (endpoint == null) {
            return Observable.error(new IllegalAccessError("Endpoint d2cwelcome not available"));
        }
        return getScreenApiService().getScreen(endpoint.getEndpoint(), endpoint.getQueryParams()).toObservable();
    }

    public Single<AbstractItem> getEpgListing(String id) {
        // The path is the endpoint's path, a slash and the id, e.g. "epg" and "42" give "epg/42";
        // the configured query map is not sent.
        EndpointWithQueryMap endpoint = this.api.getEndpoint("epglisting");
        return getScreenApiService().getEpgItem(endpoint.endpoint + "/" + id);
    }

    @Override
    public Observable<AbstractScreen> getLiveScreen() {
        // Uses the configured look-ahead and page 1, the window that starts at the current half
        // hour.
        return getLiveScreen(this.config.getLiveScheduleLookAheadInHours());
    }

    /**
     * The current window (page 1) with the given look-ahead instead of the configured one.
     */
    @Override
    public Observable<AbstractScreen> getLiveScreen(int overrideLookAheadHrs) {
        return getLiveScreen(overrideLookAheadHrs, 1);
    }

    @Override
    public Observable<AbstractScreen> getLiveScreenRange(int page) {
        // page picks consecutive windows of the configured length: 1 is the current window and 2
        // the next. 0 gives the window before the current one, since (0 − 1) × hours is negative.
        return getLiveScreen(this.config.getLiveScheduleLookAheadInHours(), page);
    }

    private Observable<AbstractScreen> getLiveScreen(int lookAheadInHours, int dateRangeOffset) {
        EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("live");
        // Writes dateRange into the endpoint's query map before the call, so the request carries
        // the window from buildDateRange.
        endpoint.getQueryParams().put("dateRange", buildDateRange(lookAheadInHours, dateRangeOffset));
        return getScreenApiService().getScreen(endpoint.getEndpoint(), endpoint.getQueryParams()).toObservable();
    }

    public Single<PNRScreenPanel> getPnrPanel(String pnrPanelId) {
        return this.screenApiService.getPNRPanel(pnrPanelId);
    }

    @Override
    public Single<ScreenPanel> getPanelFromUrl(String nodeId) {
        // Fetches the panel and filters its items through sanitizePanel before emitting it.
        return getPanel(nodeId).map(panel -> sanitizePanel(panel));
    }

    @Override
    public Observable<Items> getShows(String url) {
        EndpointWithQueryMap endpoint = this.api.getEndpoint("shows");
        // A non-empty url replaces the path on the endpoint object returned by getEndpoint; its
        // query params are still sent.
        if (!TextUtils.isEmpty(url)) {
            endpoint.endpoint = url;
        }
        return getScreenApiService().getShows(endpoint.endpoint, endpoint.queryParams).toObservable();
    }

    @Override
    public Api getScreenApi() {
        Api api = this.api;
        if (api != null) {
            return api;
        }
        // Fails fast when configureClient found no "content" Api.
        throw new NullPointerException("screenApi == null");
    }

    @Override
    public ScreenApiService getScreenApiService() {
        ScreenApiService screenApiService = this.screenApiService;
        if (screenApiService != null) {
            return screenApiService;
        }
        throw new NullPointerException("screenApiService == null");
    }

    /**
     * Sends only populated and personalized, each as "true" or "false"; no endpoint query map is
     * added.
     */
    public Single<AbstractScreen> getScreenWithFlags(String endpoint, boolean populated, boolean personalized) {
        HashMap<String, String> map = new HashMap<>();
        map.put("populated", Boolean.toString(populated));
        map.put("personalized", Boolean.toString(personalized));
        return getScreenApiService().getScreen(endpoint, map);
    }

    @Override
    public Single<CategoryDetailsScreen> getCategoryDetailsScreen(String nodeId) {
        return this.screenApiService.getCategoryDetailsScreen(nodeId, new HashMap<>());
    }

    @Override
    public Single<retrofit2.Response<PlayerScreenVideoItem>> getVideoFromPSUV2(String nodeId) {
        return this.screenApiService.getVideoItemFromPSUV2(nodeId, new HashMap<>());
    }

    @Override
    public Single<Items> getItemsList(String nodeId) {
        // Filters through removeItemsWithoutVideoType, which drops only video items with a null
        // type.
        return this.screenApiService.getItemList(nodeId).map(items -> NetworkManagerImpl.removeItemsWithoutVideoType(items));
    }

    @Override
    public Single<Event> getEventFromUrl(String nodeId) {
        return this.screenApiService.getEvent(nodeId);
    }

    @Override
    public Single<AbstractScreen> getScreen(String nodeId) {
        return getScreenApiService().getScreen(nodeId);
    }

    @Override
    public Single<UpNextPanel> getUpNext(String nodeId) {
        return getScreenApiService().getUpNext(nodeId);
    }

    @Override
    public Single<AbstractItem> getItem(String nodeId) {
        return this.screenApiService.getItem(nodeId, new HashMap<>());
    }

    /**
     * Uses the "find" endpoint; a non-empty experimental URL replaces its path for this call only.
     */
    @Override
    public Single<AbstractScreen> getFindScreen(String findPanelExperimentalUrl) {
        EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("find");
        String path = TextUtils.isEmpty(findPanelExperimentalUrl) ? endpoint.getEndpoint() : findPanelExperimentalUrl;
        return getScreenApiService().getScreen(path, endpoint.getQueryParams());
    }

    /**
     * Requests the detail screen without reading its body and emits the HTTP status code.
     */
    @Override
    public Single<Integer> pingDetailsScreen(String url) {
        // execute runs synchronously on the subscribing thread. Any HTTP status, including 4xx and
        // 5xx, is emitted as a value, while an IOException becomes an error.
        return Single.fromCallable(() -> getScreenApiService().pingDetailScreenEndpoint(url).execute().code());
    }

    @Override
    public Single<AbstractScreen> getHomeScreen(String endpointId) {
        EndpointWithQueryMap endpoint = this.api.getEndpoint(endpointId);
        // An endpoint with an empty path gives AbstractScreen.EMPTY without any network call.
        return TextUtils.isEmpty(endpoint.getEndpoint()) ? Single.just(AbstractScreen.EMPTY) : getScreenApiService().getScreen(endpoint.endpoint, endpoint.queryParams);
    }

    public Single<PNRScreenPanel> getPnrPanelFromKey(String screenId) {
        return getPnrPanel(screenId);
    }

    @Override
    public Observable<OnboardingScreen> getOnboardingFeed() {
        EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("onboarding");
        return getScreenApiService().getOnboardingFeed(endpoint.getEndpoint(), endpoint.getQueryParams()).toObservable();
    }

    public Single<AbstractScreen> getContinueWatching() {
        EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("continueWatching");
        // Fetched by path only; the endpoint's query map is not sent.
        return getScreenApiService().getScreenByPath(endpoint.getEndpoint());
    }

    @Override
    public Single<ShowItem> getShowById(String showCode) {
        EndpointWithQueryMap endpoint = this.api.getEndpoint("favoriteShows");
        // Builds "<favoriteShows path>/<showCode>" and casts the result, so a response that is not
        // a ShowItem ends the Single with ClassCastException.
        return getScreenApiService().getItem(endpoint.endpoint + "/" + showCode, endpoint.queryParams).cast(ShowItem.class);
    }

    @Override
    public Single<ScreenPanel> getPanel(String endpoint) {
        return this.screenApiService.getPanel(endpoint);
    }

    @Override
    public Single<TypeCollection> getShowsById(List<String> list) {
        EndpointWithQueryMap endpoint = this.api.getEndpoint("favoriteShows");
        // These parameters go into a copy of the shared "favoriteShows" query map, so later
        // getShowById calls do not send them.
        Map<String, String> queryParams = new HashMap<>(endpoint.queryParams);
        // Example: list [A, B] sends showCode=A,B with up to 300 items per page, limited to four
        // fields.
        queryParams.put("_fields", "id,images,name,seriesType");
        queryParams.put("itemsPerPage", "300");
        queryParams.put("showCode", TextUtils.join(",", list));
        return getScreenApiService().getTypeCollection(endpoint.endpoint, queryParams);
    }

    @Override
    public String getDetailScreenByShowCode(String showCode) {
        // Returns null when seriesDetail has no path; otherwise returns the base URL plus the path
        // with {seriesId} filled in, e.g. "/series/{seriesId}" and "X1" give the base URL followed
        // by "/series/X1".
        String endpoint = this.api.getEndpoint("seriesDetail").getEndpoint();
        if (endpoint == null) {
            return null;
        }
        return this.api.getBaseUrl() + endpoint.replace("{seriesId}", showCode);
    }

    public Single<ScreenPanel> getPanelByKey(String key) {
        return getPanel(key);
    }

    @Override
    public Single<SearchResponse> getSearchContentByQuery(String query) {
        EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("search");
        Map queryParams = endpoint.getQueryParams();
        // The query is written into the endpoint's map and is later copied onto the response by
        // withQuery, so the emitted result carries the text it answers.
        queryParams.put("q", query);
        return getScreenApiService().getSearchContents(endpoint.getEndpoint(), queryParams).map(response -> NetworkManagerImpl.withQuery(query, (SearchResponse) response));
    }
}
