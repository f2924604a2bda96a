/*
 * Resolves a StreamMedia into playable stream data and reports the result to a
 * PlaybackLoader.OnLoadCompleteListener. For Live and VideoOnDemand media, two HTTP calls run in
 * sequence. resolvePlayerScreenUrl fetches a player screen response and extends its URL with query
 * parameters from the configuration. getPrePlay then fetches pre-play data from that URL, and
 * loadPlayback merges both results into a StreamMedia. M3U8 media is handed back without any
 * request, and Platform media skips the first call. The ClientConfiguration is the only state; it
 * is written to and read back from a Parcel so the loader can travel between Android components.
 */
package com.valroto.android.video.playback.api.services;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.api.deserializers.PlayerScreenDeserializer;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.playback.api.interfaces.Playback;
import com.valroto.android.video.playback.api.models.PlaybackResponse;
import com.valroto.android.video.playback.api.models.PlayerScreenResponse;
import com.valroto.android.video.playback.api.models.PrePlayResponse;
import com.valroto.android.video.playback.epg.delta.Media;
import com.valroto.android.video.playback.epg.delta.Properties;
import com.valroto.android.video.playback.epg.delta.TrackingData;
import com.valroto.android.video.playback.player.PlaybackLoader;
import com.valroto.android.video.playback.player.args.ParcelablePlaybackLoader;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Service responsible for encapsulating the details of obtaining information required to play a video.
 */
public class DefaultPlaybackLoader extends ParcelablePlaybackLoader {

    /**
     * Android uses this creator to rebuild the loader from a Parcel; the rebuilt loader reads
     * exactly what writeToParcel writes, which is the configuration alone.
     */
    public static final Parcelable.Creator<DefaultPlaybackLoader> CREATOR = new Parcelable.Creator<DefaultPlaybackLoader>()
    {
        /**
         * Reconstruct a Playback Loader instance from a Parcel
         * @param in the parcel to read from
         * @return the de-serialized Playback Loader
         */
        @Override
        public DefaultPlaybackLoader createFromParcel(Parcel in) {
            return new DefaultPlaybackLoader(in);
        }

        /**
         * Instantiate an array of Playback Loader instances
         * @param size size of the array to return
         * @return the array of deserialized Playback Loaders
         */
        @Override
        public DefaultPlaybackLoader[] newArray(int size) {
            return new DefaultPlaybackLoader[size];
        }
    };

    /**
     * Supplies every request value: API key, token, headers, timeouts, interceptor, tracking and
     * bookmark inputs. Both constructors set it, and each load reads it at call time, so later
     * changes inside the configuration object affect later loads.
     */
    private ClientConfiguration config;

    /**
     * Construct a new Service helper instance.
     *
     * @param configuration the ClientConfiguration with all values needed for API requests to be made.
     */
    public DefaultPlaybackLoader(@NonNull ClientConfiguration configuration) throws IllegalArgumentException
    {
        // The configuration is stored as given and not checked here; a missing API key or access
        // token is reported later, as a listener error from loadPlayback.
        this.config = configuration;
    }

    /**
     * Reconstruct a DefaultPlaybackLoader from a parcel
     * @param in the parcel to read from
     */
    private DefaultPlaybackLoader(Parcel in)
    {
        // Reads the single parcelable written by writeToParcel, using ClientConfiguration's class
        // loader so the concrete class can be resolved when unparcelling.
        this.config = (ClientConfiguration)in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    /**
     * Write this DefaultPlaybackLoader to a parcel for serialization
     * @param p the parcel
     * @param flags the write flags
     */
    @Override
    public void writeToParcel(@NonNull Parcel p, int flags)
    {
        // Only the configuration is written; the Parcel constructor must read it back in the same
        // single step, or restored loaders would be out of step.
        p.writeParcelable(this.config, flags);
    }

    /**
     * Fetches a new PlayerScreenResponse Observable from the video asset management API.
     *
     * @return a new instance of Observable<PlayerScreenResponse> object, asynchronously delivered to you.
     */
    private Observable<PlayerScreenResponse> resolvePlayerScreenUrl(String playerScreenUrl, final StreamMedia.MediaType mediaType)
    {
        // A coordinate of exactly 0 counts as unset: a warning is logged here, and the same check
        // below sends null instead of "0.0" for that coordinate in the request.
        if (config.getLatitude() == 0)
            Log.w("resolvePlayerScreenUrl", LoaderUtils.ILLEGAL_ARGUMENT_WARNING_LATITUDE);
        if (config.getLongitude() == 0)
            Log.w("resolvePlayerScreenUrl", LoaderUtils.ILLEGAL_ARGUMENT_WARNING_LONGITUDE);

        // A new Retrofit service and OkHttp client are built on every call, with the Gson
        // deserializers for PlayerScreenResponse and Media. The Media deserializer receives the
        // logo URLs and the additional-fields flag from the configuration. Interceptors are added
        // in order: BASIC logging, then the configured request headers, then the configuration's
        // own loader interceptor. Call, connect and read timeouts are taken from the configuration
        // in milliseconds.
        final Playback service = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/") // we have full paths from the API so base url should never be hit
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(PlayerScreenResponse.class, new PlayerScreenDeserializer())
                        .registerTypeAdapter(
                                Media.class,
                                new Media.MediaDeserializer(config.getAffiliateLogoUrl(),
                                        config.getNetworkLogoUrl(),
                                        config.getIncludeAdditionalFields()))
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                        .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                        .addInterceptor(config.getLoaderInterceptor())
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                        .build())
                .build()
                .create(Playback.class);

        // The request runs on the IO scheduler, and results are observed on the Android main
        // thread. The flatMap below that rewrites the URL therefore executes on the main thread.
        return service.resolvePlayerScreenUrl(
                config.getApiKey(),
                config.getJwtAccessToken(),
                playerScreenUrl,
                config.getLatitude() == 0 ? null : String.valueOf(config.getLatitude()),
                config.getLongitude() == 0 ? null : String.valueOf(config.getLongitude()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<PlayerScreenResponse, ObservableSource<PlayerScreenResponse>>() {
                    @Override
                    public ObservableSource<PlayerScreenResponse> apply(PlayerScreenResponse playerScreenResponse) {
                        // The URL returned by the API is parsed and rebuilt so extra query
                        // parameters can be appended to whatever query it already has.
                        Uri uri = Uri.parse(playerScreenResponse.url);
                        Uri.Builder builder = uri.buildUpon();
                        String adDebugParameter = null;
                        // Platform media receives none of the additions below; every other type
                        // gets at least the mvpd parameter.
                        if(!mediaType.equals(StreamMedia.MediaType.Platform)) {
                            // When no MVPD hash is configured, the literal "nomvpd" is sent, so
                            // the mvpd parameter is present for every non-Platform request.
                            String token = config.getMvpdHash() != null ? config.getMvpdHash() : "nomvpd";
                            builder.appendQueryParameter("mvpd", token);

                            if(config.getNielsenAppId() != null) {
                                builder.appendQueryParameter("nielsen_app_id",config.getNielsenAppId());
                            }

                            if(config.getAdEnvironment() != null) {
                                builder.appendQueryParameter("adenv",config.getAdEnvironment().toString());
                            }

                            // The same device id is sent under two parameter names, android_id and
                            // vcid2.
                            if(config.getDeviceId() != null) {
                                builder.appendQueryParameter("android_id",config.getDeviceId());
                                builder.appendQueryParameter("vcid2",config.getDeviceId());
                            }

                            if(config.getIABUSPrivacyString() != null) {
                                builder.appendQueryParameter("_fw_us_privacy",config.getIABUSPrivacyString());
                            }

                            // Only Live media requests the pingActive expansion.
                            if(mediaType.equals(StreamMedia.MediaType.Live)) {
                                builder.appendQueryParameter("expand","pingActive");
                            }

                            if (config.getAdDebugParameter() != null)
                            {
                                try
                                {
                                    // The whole "extra=&ad._debug=value" string is encoded as one
                                    // unit, so its '=' and '&' become %3D and %26. For example, a
                                    // debug value "on" encodes to "extra%3D%26ad._debug%3Don". It
                                    // is appended by hand at the end rather than through the
                                    // builder.
                                    String unencodedParam = "extra=&ad._debug=" + config.getAdDebugParameter();
                                    adDebugParameter = URLEncoder.encode(unencodedParam, "UTF-8");
                                }
                                catch (UnsupportedEncodingException uee)
                                {
                                    // If encoding fails, the error is logged and adDebugParameter
                                    // stays null, so the URL is used without the debug parameter
                                    // instead of failing the load.
                                    String message = uee.getMessage() != null ? uee.getMessage() : "encoding exception";
                                    Log.e("adDebugParameter", message);
                                }
                            }
                        }

                        String url = builder.build().toString();
                        // Joining with "&" is correct here because adDebugParameter can only be
                        // set in the non-Platform branch, where mvpd has already been appended, so
                        // the URL always has a query by this point.
                        playerScreenResponse.url = adDebugParameter != null ? url +"&"+ adDebugParameter : url;

                        // The same response object is re-emitted with its url replaced; getPrePlay
                        // later reads that rewritten url.
                        return Observable.just(playerScreenResponse);
                    }
                });
    }

    /**
     * Fetches the pre-play data for the given player screen response from the video asset management API.
     *
     * @return a new instance of Observable<PlaybackResponse> combining both responses, asynchronously delivered to you.
     */
    private Observable<PlaybackResponse> getPrePlay(PlayerScreenResponse psr)
    {
        // This service uses plain Gson with no custom deserializers and logs at HEADERS level;
        // otherwise it mirrors the client built for the player screen call, including headers,
        // interceptor and timeouts.
        final Playback service = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/") // we have full paths from the API so base url should never be hit
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                         .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                        .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                        .addInterceptor(config.getLoaderInterceptor())
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                        .build())
                .build()
                .create(Playback.class);
        // psr.url is requested as a full URL, so the placeholder base URL is not used. Each
        // pre-play result is paired with the psr passed in, so subscribers receive both responses
        // in one PlaybackResponse.
        return service.getPrePlay(psr.url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<PrePlayResponse, ObservableSource<PlaybackResponse>>() {
                    @Override
                    public ObservableSource<PlaybackResponse> apply(PrePlayResponse prePlayResponse) {
                        PlaybackResponse pb = new PlaybackResponse(psr, prePlayResponse);
                        return Observable.just(pb);
                    }
                });
    }

    /**
     * Chains the two requests: the pre-play call starts only after the player screen response has
     * been emitted and its URL rewritten. An error from either call ends the chain and reaches the
     * subscriber's onError.
     */
    private Observable<PlaybackResponse> getPlayBack(String playerScreenUrl, final StreamMedia.MediaType mediaType){
        return resolvePlayerScreenUrl(playerScreenUrl, mediaType)
                .flatMap(new Function<PlayerScreenResponse, ObservableSource<PlaybackResponse>>() {
                    @Override
                    public ObservableSource<PlaybackResponse> apply(PlayerScreenResponse psr) {
                        return getPrePlay(psr);
                    }
                });
    }

    /**
     * Loads playback values
     *
     * @param streamMedia        The StreamMedia to load playback for.
     * @param isShowingLiveAsset Whether a Live asset is loaded from its player screen URL instead of its live player screen URL; passed on to the listener.
     * @param onLoadCompleteListener   the callback listener.
     */
    @Override
    public void loadPlayback(@NonNull final StreamMedia streamMedia,
                             final boolean isShowingLiveAsset,
                             @NonNull final PlaybackLoader.OnLoadCompleteListener onLoadCompleteListener)
    {
        // The load is dispatched on the media type. Live and VideoOnDemand go through both calls,
        // M3U8 needs none, and Platform uses only the pre-play call. Any other type returns
        // without calling the listener.
        StreamMedia.MediaType mt = streamMedia.getMediaType();

        if(mt.equals(StreamMedia.MediaType.Live) || mt.equals(StreamMedia.MediaType.VideoOnDemand)) {
            // A null or empty API key fails a Live or VideoOnDemand load immediately with code -1,
            // before any request is built.
            if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), ""))
            {
                String message = LoaderUtils.ILLEGAL_ARGUMENT_WARNING_API_KEY;
                Log.w("loadPlayback", message);
                onLoadCompleteListener.onPlaybackLoadError(-1, message, true);
                return;
            }

            // An access token is required only when the media says it needs authentication; a null
            // or empty token then fails the load with code -1.
            if (streamMedia.getRequiresAuth()
                    && (Objects.equals(config.getJwtAccessToken(), null)
                    || Objects.equals(config.getJwtAccessToken(), "")))
            {
                String message = LoaderUtils.ILLEGAL_ARGUMENT_WARNING_JWT_ACCESS_TOKEN;
                Log.e("loadPlayback", message);
                onLoadCompleteListener.onPlaybackLoadError(-1, message, true);
                return;
            }

            // URL choice: VideoOnDemand uses the player screen URL. Live uses the live player
            // screen URL unless isShowingLiveAsset is true, in which case it uses the plain player
            // screen URL. Together the three branches cover both types that reach this point.
            String playerScreenUrl = null;
            if(mt.equals(StreamMedia.MediaType.VideoOnDemand)) {
                playerScreenUrl = streamMedia.getPlayerScreenUrl();
            } else if (mt.equals(StreamMedia.MediaType.Live) && (!isShowingLiveAsset)) {
                playerScreenUrl = streamMedia.getLivePlayerScreenUrl();
            } else if (mt.equals(StreamMedia.MediaType.Live) && (isShowingLiveAsset)) {
                playerScreenUrl = streamMedia.getPlayerScreenUrl();
            }

            // Results arrive on the main thread because of observeOn in both requests, so the
            // listener is called on the main thread.
            getPlayBack(playerScreenUrl, mt).subscribeWith(new DisposableObserver<PlaybackResponse>() {

                @Override
                public void onNext(PlaybackResponse pb) {
                    PlayerScreenResponse psr = pb.playerScreenResponse;
                    PrePlayResponse ppr = pb.prePlayResponse;

                    // Without mediaInfo there is nothing to convert, so the load is reported as an
                    // error with code -1 even though both calls succeeded.
                    if (psr.mediaInfo != null) {
                        Media media = psr.mediaInfo;
                        // When a Live asset is shown through its player screen URL, the media type
                        // is forced to Live before conversion, so the loaded StreamMedia keeps the
                        // Live type.
                        if (isShowingLiveAsset) {
                            media.mediaType = StreamMedia.MediaType.Live;
                        }
                        TrackingData trackingData = media.trackingData;
                        // A response with null trackingData has no properties to update.
                        Properties properties = trackingData != null ? trackingData.properties : null;

                        // The tracking properties returned by the API are overwritten with the
                        // configuration's grace period, authentication flags, MVPD name, profile
                        // id and token expiration, so tracking reports the client's current state.
                        if (properties != null) {
                            properties.adGracePeriodInSeconds = config.getAdGracePeriodInSeconds();
                            properties.isMvpdAuthenticated = config.getIsMvpdAuthenticated();
                            properties.isProfileAuthenticated = config.getIsProfileAuthenticated();
                            properties.mvpd = config.getMvpdDisplayName();
                            properties.viewerId = config.getProfileId();
                            properties.torleRioExpirationTime = config.getJwtAccessTokenExpiration();
                        }
                        if (trackingData != null) {
                            media.trackingData = trackingData;
                        }

                        // Conversion happens after the tracking edits above, so loadedMedia
                        // carries the updated properties.
                        StreamMedia loadedMedia = media.toStreamMedia();
                        // Only VideoOnDemand media gets a resume position and bookmark check; the
                        // content position comes from the incoming StreamMedia, not from the API.
                        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
                            //provide resume time from video view
                            loadedMedia.setContentPosition(streamMedia.getContentPosition());

                            // Worked example for a 1000 second duration: the valid bookmark range
                            // is 50 to 900. A bookmark of 40 is reset to 0, 900 is kept because
                            // the check is strictly greater than, and 901 is reset. With a
                            // duration of 0, any positive bookmark is reset.
                            boolean hasInvalidBookmark = false;
                            boolean isValidUser = config.getIsProfileAuthenticated();
                            long duration = streamMedia.getDurationInSeconds().longValue();
                            long bookmarkSec = loadedMedia.getBookmarkSeconds();
                            // bookmarks are dropped for unauthenticated profiles or when outside 5%..90% of the duration
                            if (!isValidUser || (bookmarkSec < 0.05 * duration) || (bookmarkSec > (0.9 * duration))) {
                                hasInvalidBookmark = true;
                            }

                            if (hasInvalidBookmark) {
                                loadedMedia.setBookmarkSeconds(0L);
                            }
                        }

                        // Tracking data comes from the converted media. Prefix, play URL and sid
                        // come from the pre-play response, ads are converted only when present,
                        // and the flag is echoed back unchanged.
                        onLoadCompleteListener.onPlaybackLoaded(
                                loadedMedia,
                                loadedMedia.getTrackingData(),
                                ppr.prefix,
                                ppr.playURL,
                                ppr.sid,
                                ppr.ads != null ? ppr.ads.toStreamAds() : null,
                                isShowingLiveAsset);
                    } else {
                        onLoadCompleteListener.onPlaybackLoadError(-1, "API error: Stream media unavailable.", true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // HTTP failures report their status code; any other error, such as a timeout
                    // or a parse failure, reports -1 with its message or "API error".
                    long code = e instanceof HttpException ? ((HttpException) e).code() : -1;
                    String message = e.getMessage() != null ? e.getMessage() : "API error";

                    onLoadCompleteListener.onPlaybackLoadError(code, message, true);
                }

                // Nothing is needed on completion, because the result or the error has already
                // been passed to the listener.
                @Override
                public void onComplete() {
                }
            });
            return;
        }

        // M3U8 media needs no request: the player screen URL is returned as the play URL, and
        // tracking, prefix, sid and ads are all null.
        if(mt.equals(StreamMedia.MediaType.M3U8)) {

            onLoadCompleteListener.onPlaybackLoaded(streamMedia,
                    null,
                    null,
                    streamMedia.getPlayerScreenUrl(),
                    null,
                    null,
                    isShowingLiveAsset);
            return;

        }

        // Platform media treats its player screen URL as the pre-play URL. It skips the player
        // screen call with its query additions, and it skips the API key and token checks.
        if(mt.equals(StreamMedia.MediaType.Platform)) {

            String dep = streamMedia.getPlayerScreenUrl();
            if(dep != null) {
                // The URL is wrapped in a PlayerScreenResponse only so getPrePlay can read it as
                // psr.url.
                getPrePlay(new PlayerScreenResponse(dep, null)).subscribeWith(new DisposableObserver<PlaybackResponse>() {

                    @Override
                    public void onNext(PlaybackResponse pb) {
                        PrePlayResponse ppr = pb.prePlayResponse;
                            // The original StreamMedia is returned unchanged with no tracking
                            // data; only the pre-play fields and ads come from the response.
                            onLoadCompleteListener.onPlaybackLoaded(
                                    streamMedia,
                                    null,
                                    ppr.prefix,
                                    ppr.playURL,
                                    ppr.sid,
                                    ppr.ads != null ? ppr.ads.toStreamAds() : null,
                                    isShowingLiveAsset);
                    }

                    @Override
                    public void onError(Throwable e) {
                        long code = e instanceof HttpException ? ((HttpException) e).code() : -1;
                        String message = e.getMessage() != null ? e.getMessage() : "API error";

                        onLoadCompleteListener.onPlaybackLoadError(code, message, true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } else {
                // A Platform media item without a URL fails with code -1, and no request is made.
                onLoadCompleteListener.onPlaybackLoadError(-1, "No Platform Url provided in StreamMedia", true);
            }
            return;
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.  This loader has no special objects to
     * describe.
     *
     * @return always 0
     */
    @Override
    public int describeContents()
    {
        return 0;
    }
}
