/*
 * Fetches live-asset metadata for a channel over HTTP and hands the result to a
 * LiveAssetMetadataLoader listener. maybeLoadLiveAssetMetadata checks the configured key and URL,
 * appends the channel and query parameters, then sends one of two requests. One goes to the
 * consumable-content endpoint and maps a WatchApiResponseDto; the other goes to the legacy
 * endpoint, whose AssetInfoResponse MediaLoaderUtils updates before mapping. Both requests run on
 * the IO scheduler and deliver results and errors on the Android main thread. The fields
 * oldStreamMedia and lastUrl are written before each request, while only the configuration and the
 * Nielsen network list travel through Parcel, equals and hashCode.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.deserializers.AssetInfoDeserializer;
import com.valroto.android.video.player.api.deserializers.MetaDeserializer;
import com.valroto.android.video.player.api.dtos.network.response.WatchApiResponseDto;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.AssetInfo;
import com.valroto.android.video.player.api.models.AssetInfoResponse;
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Meta;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;
import com.google.gson.GsonBuilder;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefaultLiveAssetMetadataLoader extends ParcelableLiveAssetMetadataLoader {
    /**
     * Media from before the latest request, passed to the listener alongside the mapped media; it
     * is replaced only when the incoming media is not a slate, so a slate request keeps the
     * earlier non-slate value.
     */
    private StreamMedia oldStreamMedia;
    /**
     * Full request URL of the most recent load; the consumable-content path reads it as its
     * request URL.
     */
    private String lastUrl = null;

    @NonNull
    private final ClientConfiguration config;
    /**
     * Loaded once from a raw resource in the constructor (or read from a Parcel) and handed to the
     * Media deserializer on every request.
     */
    @NonNull
    private final List<StreamNielsenNetwork> nielsenNetworks;

    //region helper functions

    @NonNull
    private AssetInfo getAssetApi() {
        // Create an Instance of Gson
        GsonBuilder gson = new GsonBuilder()
            .registerTypeAdapter(AssetInfoResponse.class, new AssetInfoDeserializer())
            .registerTypeAdapter(Meta.class, new MetaDeserializer())
            .registerTypeAdapter(Media.class, new Media.MediaDeserializer(config.getAffiliateLogoUrl(), config.getNetworkLogoUrl(), config.getIncludeAdditionalFields(), nielsenNetworks));

        // Create Retrofit
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://127.0.0.1/") // Placeholder base url; requests pass a full url
            .addConverterFactory(GsonConverterFactory.create(gson.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                .addInterceptor(config.getLoaderInterceptor())
                .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                .build())
            .build();

        // Gson, OkHttp and Retrofit are rebuilt on every call, so headers, the interceptor and the
        // three timeouts are read from config at request time; the Media deserializer receives the
        // logo URLs, the additional-fields flag and the Nielsen networks.
        return retrofit.create(AssetInfo.class);
    }

    /**
     * Legacy request: the response is passed through loadLegacyAssetInfo before it reaches the
     * subscriber.
     */
    private Observable<AssetInfoResponse> getAssetInfo(String url, StreamMedia streamMedia) {

        if (streamMedia != null && !streamMedia.getIsSlate()) {
            // Snapshot taken before the request, and therefore before mapAssetInfoInto changes
            // streamMedia in the success callback.
            oldStreamMedia = new ParcelableStreamMedia(streamMedia);
        }

        // Because flatMap comes after observeOn, the legacy update in loadLegacyAssetInfo runs on
        // the main thread.
        return getAssetApi()
            .getAssetInfo(config.getApiKey(), config.getJwtAccessToken(), url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(response -> loadLegacyAssetInfo(streamMedia,response));
    }

    /**
     * Consumable-content request: same snapshot rule as getAssetInfo, but the DTO is returned
     * unmodified.
     */
    private Observable<WatchApiResponseDto> getMetadataFromAssetInfo(String url, StreamMedia streamMedia) {

        if (streamMedia != null && !streamMedia.getIsSlate()) {
            oldStreamMedia = new ParcelableStreamMedia(streamMedia);
        }

        return getAssetApi()
                .getMetadataFromAssetInfo(config.getApiKey(), config.getJwtAccessToken(), url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Declared to throw so that a failure in the legacy update surfaces as an Rx error and reaches
     * the subscriber's onError.
     */
    @NonNull
    private ObservableSource<AssetInfoResponse> loadLegacyAssetInfo(StreamMedia streamMedia,AssetInfoResponse response) throws Exception {
        // Wraps the response after the legacy live asset update
        return Observable.just(MediaLoaderUtils.updateLiveAssetInfoResponseLegacy(streamMedia, response, config));
    }

    //endregion

    //region Overrides

    @Override
    public void maybeLoadLiveAssetMetadata(@NonNull String channel, StreamMedia streamMedia, @NonNull LiveAssetMetadataLoader.OnLoadCompleteListener onLoadComplete) {
        // A null or empty API key ends the call with only a warning; no request is made and the
        // listener is not called.
        final String apiKey = config.getApiKey();
        if (Objects.equals(apiKey, null) || Objects.equals(apiKey, "")) {
            Log.w("maybeLoadLiveAssetMeta", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        final String url = config.getLiveAssetInfoUrl();
        // Same early return for a missing or empty base URL.
        if (Objects.equals(url, null) || Objects.equals(url, "")) {
            Log.w("maybeLoadLiveAssetMeta", "Client Configuration liveAssetInfoUrl was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        final StreamMedia.MediaType mediaTypeResolved = streamMedia.getMediaType();

        // Create a url with the channel argument as a url path
        final Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // The channel becomes a path segment, e.g. a base ending in /live with channel abc gives
        // .../live/abc before query parameters are added.
        uriBuilder.appendPath(channel);

        // Live media from the consumable-content use case is identified by call sign and network;
        // other Live media falls to the next branch, and a non-Live type matches neither branch,
        // so nothing is requested.
        if (mediaTypeResolved.equals(StreamMedia.MediaType.Live)&&streamMedia.getIsFromConsumableContentUseCase()) {

            uriBuilder.appendQueryParameter("callsign", streamMedia.getCallSign());
            uriBuilder.appendQueryParameter("network", streamMedia.getNetwork());
            // lastUrl is a field shared by both request paths. Each request keeps its own copy of
            // the URL, so a later call does not change the URL that an earlier error reports.
            lastUrl = uriBuilder.toString();

            // lastUrl must be set before this call, because the method reads it as its request
            // URL.
            fetchLiveAssetMetadataFromAssetInfo(channel, streamMedia, onLoadComplete);

        } else if (mediaTypeResolved.equals(StreamMedia.MediaType.Live)) {
            // For example .../live/abc with station ID 123 becomes .../live/abc?stationID=123.
            uriBuilder.appendQueryParameter("stationID", streamMedia.getStationID());
            lastUrl = uriBuilder.toString();

            getAssetInfo(lastUrl, streamMedia)
                    .subscribe(new DisposableObserver<AssetInfoResponse>() {
                        @Override
                        public void onNext(@NonNull AssetInfoResponse assetInfoResponse) {
                            // Runs on the main thread because of observeOn in getAssetInfo.
                            Log.d("maybeLoadLiveAssetMeta", String.format("%s Succeeded: %s", "maybeLoadLiveAssetMeta", assetInfoResponse.toString()));

                            // Tracking Data - Nielsen, Adobe
                            StreamTrackingData trackingData = assetInfoResponse.trackingData != null ? assetInfoResponse.trackingData.toStreamTrackingData(streamMedia) : null;
                            // Tracking data may be null when the response has none; the asset info
                            // part is dereferenced without a check.
                            StreamAssetInfo streamAssetInfo = assetInfoResponse.assetInfo.toStreamAssetInfo();
                            // Copies the asset's external ID onto the caller's media before the
                            // main mapping, so it is set even if mapping then fails.
                            mapAssetInfoExternalIdToStreamMedia(streamAssetInfo, streamMedia);
                            try {
                                // Maps the response into the caller's streamMedia in place; on
                                // success the listener receives that same object.
                                MediaLoaderUtils.mapAssetInfoInto(streamMedia, assetInfoResponse);
                                onLoadComplete.onLiveAssetMetadataLoaded(trackingData, streamAssetInfo, streamMedia, oldStreamMedia);

                            } catch (Exception e) {
                                // Fallback: a new StreamMedia is built from the response's media
                                // info, or null when the response carries none.
                                StreamMedia media = assetInfoResponse.mediaInfo != null ? assetInfoResponse.mediaInfo.toStreamMedia() : null;
                                if(media != null) {
                                    // Marks the rebuilt media as a slate whenever the asset's
                                    // slate type is anything other than unknown.
                                    media.setIsSlate(assetInfoResponse.assetInfo.meta.slateType != StreamAssetInfo.AssetType.unknown);
                                }
                                Log.d("maybeLoadLiveAssetMeta", "Mapping streamMedia failed, generate a new streamMedia according to /assetInfo");
                                e.printStackTrace();
                                // Mapping failure is still reported as a successful load, with the
                                // rebuilt media in place of the caller's.
                                onLoadComplete.onLiveAssetMetadataLoaded(trackingData, streamAssetInfo, media, oldStreamMedia);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // -1 stands for "no HTTP status", used for network, timeout or parsing
                            // errors that are not HttpException.
                            long errorStatusCode = -1L;
                            String errorBody = null;

                            if (e instanceof HttpException) {
                                final HttpException exception = (HttpException) e;
                                errorStatusCode = exception.code();
                                // Uses the Retrofit Response's toString, which describes the
                                // response rather than its body content.
                                errorBody = exception.response() != null ? exception.response().toString() : "HttpException w/ no response data";
                            }

                            if (errorBody == null) {
                                // Show at least the URL we were trying to load
                                errorBody = "Req URL: " + uriBuilder.toString();
                            }

                            final String errorGeneral = String.format("AssetInfo API ERROR: func:%s | Id:%s | Details: %s",
                                    "maybeLoadLiveAssetMeta",
                                    channel,
                                    errorBody);

                            // Same error format as the consumable-content path apart from the func
                            // label.
                            onLoadComplete.onLiveAssetMetadataLoadError(errorStatusCode, errorGeneral, false);
                        }

                        @Override
                        public void onComplete() {}
                    });

        }
    }

    private void fetchLiveAssetMetadataFromAssetInfo(@NonNull String channel, StreamMedia streamMedia, @NonNull LiveAssetMetadataLoader.OnLoadCompleteListener onLoadComplete) {
        // Copied into a local so onError reports this request's URL even if another load later
        // overwrites lastUrl.
        final String requestUrl = lastUrl;
        getMetadataFromAssetInfo(requestUrl, streamMedia)
                .subscribe(new DisposableObserver<WatchApiResponseDto>() {
                    @Override
                    public void onNext(@NonNull WatchApiResponseDto watchApiResponseDto) {
                        Log.d("AssetInfo Call =>", String.format("%s Succeeded: %s", "AssetInfo Call =>", watchApiResponseDto));
                        // Asset info is null when the response has no asset; it is passed on to
                        // the listener as is.
                        final ParcelableStreamAssetInfo assetInfo = watchApiResponseDto.getAsset() != null ? watchApiResponseDto.getAsset().toStreamAssetInfo() : null;
                        // Unlike the legacy path, a mapping failure here is reported to the
                        // listener as a load error.
                        try {
                            MediaLoaderUtils.mapAssetInfoInto(streamMedia, watchApiResponseDto);
                            // Tracking data is always null on this path because the DTO is not
                            // read for it.
                            onLoadComplete.onLiveAssetMetadataLoaded(null, assetInfo, streamMedia, oldStreamMedia);
                        } catch (Exception e) {
                            Log.d("AssetInfo Call =>", "Mapping streamMedia failed, generate a new streamMedia according to /assetInfo");
                            e.printStackTrace();
                            // Reported with status -1 and the exception message; no substitute
                            // media is built here.
                            onLoadComplete.onLiveAssetMetadataLoadError(-1L, String.format("AssetInfo API ERROR: func:%s | Id:%s | Details: %s", "AssetInfo Call =>", channel, e.getMessage()), false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        long errorStatusCode = -1L;
                        String errorBody = null;

                        if (e instanceof HttpException) {
                            final HttpException exception = (HttpException) e;
                            errorStatusCode = exception.code();
                            errorBody = exception.response() != null ? exception.response().toString() : "HttpException w/ no response data";
                        }

                        // Non-HTTP failures fall back to the request URL so the message still
                        // identifies the request.
                        if (errorBody == null) {
                            // Show at least the URL we were trying to load
                            errorBody = "Req URL: " + requestUrl;
                        }

                        final String errorGeneral = String.format("AssetInfo API ERROR: func:%s | Id:%s | Details: %s",
                                "AssetInfo Call =>",
                                channel,
                                errorBody);

                        onLoadComplete.onLiveAssetMetadataLoadError(errorStatusCode, errorGeneral, false);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Only Live media receives the external ID; for any other type the media is left unchanged.
     */
    private void mapAssetInfoExternalIdToStreamMedia(StreamAssetInfo streamAssetInfo, StreamMedia media){
        if (media.getMediaType() == StreamMedia.MediaType.Live) {
            media.setExternalId(streamAssetInfo.getExternalId());
        }
    }

    //endregion

    //region Public Helpers
    public void setApiKey(@NonNull String apiKey) {
        // config is declared final and non-null, so the key set here is read by the next
        // maybeLoadLiveAssetMetadata call.
        if (config != null) {
            config.setApiKey(apiKey);
        } else {
            Log.w("setApiKey", "Client Configuration is null.");
        }
    }

    /**
     * The token is read from config on each request, so an updated token applies to the next load.
     */
    public void setJwtAccessToken(@NonNull String token) {
        if (config != null) {
            config.setJwtAccessToken(token);
        } else {
            Log.w("setJwtAccessToken", "Client Configuration is null.");
        }
    }

    //endregion

    //region Initializers / Constructors

    public DefaultLiveAssetMetadataLoader(@NonNull Context context, @NonNull ClientConfiguration config) throws IllegalArgumentException, IOException {
        this.config = config;
        // Reads the Nielsen network IDs from the bundled raw resource; this can throw IOException
        // or IllegalArgumentException, as the constructor declares.
        this.nielsenNetworks = LoaderUtils.loadNielsenNetworkIds(context, R.raw.nielsen_network_ids);
    }

    //endregion

    //region Object Overrides

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        DefaultLiveAssetMetadataLoader loader = (DefaultLiveAssetMetadataLoader) o;
        // Equality ignores oldStreamMedia and lastUrl, so two loaders are equal once config and
        // networks match, whatever they last loaded.
        if (!Objects.equals(config, loader.config)) return false;
        return Objects.equals(nielsenNetworks, loader.nielsenNetworks);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent.
        return Objects.hash(config, nielsenNetworks);
    }

    //endregion

    //region  Parceling

    private DefaultLiveAssetMetadataLoader(Parcel in) {
        // Fields are read in the order writeToParcel writes them: config first, then the network
        // list.
        this.config = in.readParcelable(ClientConfiguration.class.getClassLoader());
        // oldStreamMedia and lastUrl are not parceled, so a restored loader starts with both null.
        this.nielsenNetworks = in.readArrayList(ParcelableStreamNielsenNetwork.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(this.config, flags);
        // The list must contain values a Parcel can write, such as the Parcelable network entries
        // the reading constructor expects.
        dest.writeList(this.nielsenNetworks);
    }

    /**
     * Lets Android rebuild the loader from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<DefaultLiveAssetMetadataLoader> CREATOR = new Parcelable.Creator<DefaultLiveAssetMetadataLoader>() {
        @Override
        public DefaultLiveAssetMetadataLoader createFromParcel(Parcel source) {
            return new DefaultLiveAssetMetadataLoader(source);
        }

        @Override
        public DefaultLiveAssetMetadataLoader[] newArray(int size) {
            return new DefaultLiveAssetMetadataLoader[size];
        }
    };

}
