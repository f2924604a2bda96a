/*
 * Loads the playback data for a StreamMedia and reports the outcome through a listener callback.
 * For Live and VOD media it makes two chained HTTP calls: resolvePlayerScreenUrl fetches a player
 * screen response and appends query parameters to its URL, then getPrePlay requests that URL and
 * pairs both responses into a PlaybackResponse. loadPlayback then merges client configuration
 * values and values from the requested stream into the StreamMedia it delivers. M3U8 media is
 * delivered without any network call, and Platform media skips the first call and goes straight to
 * pre-play. The client configuration and a Nielsen network list read from a raw resource are used
 * by every call, and both are written to and read from a Parcel in the same order.
 */
package com.valroto.android.video.player.api.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.deserializers.PlayerScreenDeserializer;
import com.valroto.android.video.player.api.exceptions.AFPHttpException;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.Playback;
import com.valroto.android.video.player.api.models.ConvivaError;
import com.valroto.android.video.player.api.models.PlaybackResponse;
import com.valroto.android.video.player.api.models.PlayerScreenResponse;
import com.valroto.android.video.player.api.models.PrePlayResponse;
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils;
import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.epg.delta.Events;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Properties;
import com.valroto.android.video.player.epg.delta.TrackingData;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.PlaybackLoader;
import com.valroto.android.video.player.logging.FoxLogUtil;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Default implementation of a Media Playback Loader that makes necessary API calls to retrieve playback information
 * required for the player to play back stream media. It returns a {@link StreamMedia} object
 * as part of the {@link MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener#onMediaPlaybackLoadSuccess}.
 */
@Deprecated
class DefaultPlaybackLoader implements Parcelable, PlaybackLoader {

    /**
     * Supplies the API key, tokens, timeouts, headers and the values copied into requests and
     * results; it is read again on every load, so changes to it affect later calls.
     */
    private final ClientConfiguration config;
    /**
     * Read once at construction and passed to the Media deserializer in resolvePlayerScreenUrl,
     * which receives it on every player screen call.
     */
    private final List<StreamNielsenNetwork> nielsenNetworks;

    /**
     * Rebuilds instances from a Parcel through the private Parcel constructor, as Parcelable
     * requires of implementing classes.
     */
    public static final Creator<DefaultPlaybackLoader> CREATOR = new Creator<DefaultPlaybackLoader>() {
        @Override
        public DefaultPlaybackLoader createFromParcel(Parcel in) {
            return new DefaultPlaybackLoader(in);
        }

        @Override
        public DefaultPlaybackLoader[] newArray(int size) {
            return new DefaultPlaybackLoader[size];
        }
    };

    /**
     * @param context Application Context
     * @param config  Client Configuration object.
     */
    DefaultPlaybackLoader(@NonNull Context context, @NonNull final ClientConfiguration config) throws IllegalArgumentException, IOException {
        // The Nielsen list is read eagerly, so any failure from the loader surfaces from this
        // constructor, as its throws clause declares, rather than during a later load.
        this.config = config;
        this.nielsenNetworks = LoaderUtils.loadNielsenNetworkIds(context, R.raw.nielsen_network_ids);
    }

    private DefaultPlaybackLoader(Parcel in) {
        // Reads must stay in the order writeToParcel writes them: the configuration first, then
        // the list.
        this.config = in.readParcelable(ClientConfiguration.class.getClassLoader());
        this.nielsenNetworks = in.readArrayList(ParcelableStreamNielsenNetwork.class.getClassLoader());
    }

    /**
     * The pre-play request starts only after the player screen response arrives, and an error from
     * either call reaches the single subscriber's onError.
     */
    private Observable<PlaybackResponse> getPlayBack(String playerScreenUrl, StreamMedia.MediaType type) {
        return this.resolvePlayerScreenUrl(playerScreenUrl, type).flatMap(
                this::getPrePlay
        );
    }

    private Observable<PlaybackResponse> getPrePlay(PlayerScreenResponse playerScreenResponse) {

        // Falls back to an interceptor that forwards the request unchanged, so the client chain is
        // built the same way whether or not one is configured.
        Interceptor loaderInterceptor = config.getLoaderInterceptor() != null
                ? config.getLoaderInterceptor()
                : (Interceptor.Chain chain) -> chain.proceed(chain.request());

        // Each call builds its own Retrofit and OkHttp client. This Gson instance registers the
        // Events deserializer, headers come from config.getRequestHeaders, and logging is at
        // header level.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(Events.class, new Events.EventsDeserializer()).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                        .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                        .addInterceptor(loaderInterceptor)
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                        .build())
                .build();

        Playback playback = retrofit.create(Playback.class);

        // The request is subscribed on the IO scheduler and results are delivered on the Android
        // main thread; each response is passed through the VPAID filter and wrapped together with
        // the player screen response it came from.
        return playback.getPrePlay(playerScreenResponse.url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(prePlayResponse -> {
                    return Observable.just(new PlaybackResponse(playerScreenResponse, MediaLoaderUtils.filterVpaidAds(prePlayResponse, FoxLogUtil.FoxLogger)));
                });
    }

    private Observable<PlayerScreenResponse> resolvePlayerScreenUrl(String playerScreenUrl, StreamMedia.MediaType type) {

        Interceptor loaderInterceptor = config.getLoaderInterceptor() != null
                ? config.getLoaderInterceptor()
                : (Interceptor.Chain chain) -> chain.proceed(chain.request());

        // Registers deserializers for PlayerScreenResponse and Media; the Media one receives both
        // logo URLs, the additional-fields flag and the Nielsen list. Headers here come from
        // LoaderUtils.buildCapabilityHeaders instead of the configured request headers that
        // pre-play uses, and logging is at basic level.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(PlayerScreenResponse.class, new PlayerScreenDeserializer())
                        .registerTypeAdapter(Media.class, new Media.MediaDeserializer(config.getAffiliateLogoUrl(),
                                config.getNetworkLogoUrl(), config.getIncludeAdditionalFields(), nielsenNetworks))
                        .create())
                )
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                        .addInterceptor(new RequestHeaders(LoaderUtils.buildCapabilityHeaders(config)))
                        .addInterceptor(loaderInterceptor)
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                        .build())
                .build();

        Playback playback = retrofit.create(Playback.class);

        // Custom parameters from the configuration are appended before the request is made, so
        // they are part of the URL sent to the API.
        playerScreenUrl = LoaderUtils.appendCustomUrlParams(playerScreenUrl, config);

        // Coordinates are sent as strings, and as null when the configuration holds none.
        return playback.resolvePlayerScreenUrl(
                config.getApiKey(),
                config.getJwtAccessToken(),
                playerScreenUrl,
                config.getLatitude() == null ? null : String.valueOf(config.getLatitude()),
                config.getLongitude() == null ? null : String.valueOf(config.getLongitude()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    // The URL carried in the response is rebuilt with extra parameters; getPrePlay
                    // later requests whatever ends up in this field.
                    Uri uri = Uri.parse(response.url);
                    Uri.Builder builder = uri.buildUpon();

                    // Append the various attributes required for non-Platform playback.
                    if (!type.equals(StreamMedia.MediaType.Platform)) {
                        // When no MVPD hash is configured the literal "nomvpd" is sent instead, so
                        // this parameter is present on every non-Platform request.
                        builder.appendQueryParameter("mvpd", config.getMvpdHash() != null ? config.getMvpdHash() : "nomvpd");

                        if (config.getNielsenAppId() != null) {
                            builder.appendQueryParameter("nielsen_app_id", config.getNielsenAppId());
                        }

                        if (config.getAdEnvironment() != null) {
                            builder.appendQueryParameter("adenv", config.getAdEnvironment().toString());
                        }

                        // The same device id is sent under three parameter names; none of them is
                        // added when the id is null.
                        if (config.getDeviceId() != null) {
                            builder.appendQueryParameter("android_id", config.getDeviceId());
                            builder.appendQueryParameter("vcid2", config.getDeviceId());
                            builder.appendQueryParameter("device_id", config.getDeviceId());
                        }

                        // CCPA support.
                        if (config.getIABUSPrivacyString() != null) {
                            builder.appendQueryParameter("_fw_us_privacy", config.getIABUSPrivacyString());
                        }
                    }

                    uri = builder.build();

                    String playUrl = uri.toString() + "&" + null;

                    // Mutates the response in place; the next step in the chain reads this field
                    // as its request URL.
                    response.url = playUrl;

                    // Emits the single updated response so the outer flatMap can hand it to
                    // getPrePlay.
                    return Observable.just(response);
                });
    }

    /**
     * Suppresses the lint warning for the Disposable returned by subscribeWith, which is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadPlayback(@NonNull final StreamMedia streamMedia, final boolean restartRequested,
                             @NonNull final MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener callback) {

        // Live and VOD go through both API calls, M3U8 is delivered as given, and Platform makes
        // only the pre-play call; for any other type the method returns without invoking the
        // callback.
        StreamMedia.MediaType type = streamMedia.getMediaType();

        if (type.equals(StreamMedia.MediaType.Live) || type.equals(StreamMedia.MediaType.VideoOnDemand)) {

            // Both a null and an empty API key fail fast with code -1 before any request is made.
            if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
                String error = "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.";
                Log.w("loadPlayback", error);
                callback.onMediaPlaybackLoadFailure(-1, error, true, new IllegalStateException(error));
                return;
            }

            // The token is checked only when the stream reports that it requires auth; otherwise
            // an empty token is allowed through.
            if (streamMedia.getRequiresAuth() && (Objects.equals(config.getJwtAccessToken(), null) || Objects.equals(config.getJwtAccessToken(), ""))) {
                String error = "StreamMedia.authRequired is true but no Client Configuration jwtAccessToken argument was provided.  API calls will not be invoked unless it is set.";
                Log.e("loadPlayback", error);
                callback.onMediaPlaybackLoadFailure(-1, error, true, new IllegalStateException(error));
                return;
            }

            // A VOD with a live URL uses that live URL; a VOD without one uses playerScreenUrl;
            // Live with restart uses playerScreenUrl so the API can report whether restart is
            // available; plain Live uses the live URL.
            String playerScreenUrl = null;
            if (type.equals(StreamMedia.MediaType.VideoOnDemand) && streamMedia.getLivePlayerScreenUrl() != null) {
                playerScreenUrl = streamMedia.getLivePlayerScreenUrl();
            } else if (type.equals(StreamMedia.MediaType.VideoOnDemand)) {
                // This is a VOD movie or episode without a live URL; we'll use the vod playerScreenUrl.
                playerScreenUrl = streamMedia.getPlayerScreenUrl();
            } else if (type.equals(StreamMedia.MediaType.Live) && restartRequested) {
                // Restart has been requested, we'll use the Playback API to determine if Restart is available.
                playerScreenUrl = streamMedia.getPlayerScreenUrl();
            } else if (type.equals(StreamMedia.MediaType.Live) && !restartRequested) {
                // Live has been requested; Restart is not required because the user is launching/reloading a Live stream.
                playerScreenUrl = streamMedia.getLivePlayerScreenUrl();
            }

            // Whichever branch ran, the chosen getter may have returned null; that case fails with
            // code -987, unlike the -1 used for the other failures.
            if (playerScreenUrl == null) {
                String error = String.format("No URL detected on StreamMedia for Media Type: %s | ID: %s | fromRestart: %s", streamMedia.getMediaType().name(), streamMedia.getId(), restartRequested);
                callback.onMediaPlaybackLoadFailure(-987, error, true, new IllegalStateException(error));
                return;
            }

            getPlayBack(playerScreenUrl, type)
                    .subscribeWith(new DisposableObserver<PlaybackResponse>() {
                        @Override
                        public void onNext(@NonNull PlaybackResponse playbackResponse) {

                            PlayerScreenResponse playerScreenResponse = playbackResponse.playerScreenResponse;
                            PrePlayResponse prePlayResponse = playbackResponse.prePlayResponse;

                            // Runs on the main thread. A response without mediaInfo, or one whose
                            // conversion yields null, fails with the same message and code -1.
                            if (playerScreenResponse.mediaInfo != null) {

                                // If we have restart requested we'll use only the flag from the Playback API to determine if the user can
                                // restart from the beginning or from the live window.
                                if (restartRequested && type.equals(StreamMedia.MediaType.Live) && playerScreenResponse.mediaInfo.timeShiftedLiveRestart) {
                                    // When the API reports time-shifted restart as available, the
                                    // media type is set to Live regardless of what the response
                                    // carried.
                                    playerScreenResponse.mediaInfo.mediaType = StreamMedia.MediaType.Live;

                                } else if (restartRequested && type.equals(StreamMedia.MediaType.Live) && !playerScreenResponse.mediaInfo.timeShiftedLiveRestart) {
                                    // When restart was requested but is unavailable, the live URL
                                    // from the requested stream is copied onto the response's
                                    // media info.
                                    playerScreenResponse.mediaInfo.livePlayerScreenUrl = streamMedia.getLivePlayerScreenUrl();
                                }

                                // A response without trackingData has no properties to update.
                                TrackingData trackingData = playerScreenResponse.mediaInfo.trackingData;
                                Properties properties = trackingData != null ? trackingData.properties : null;
                                // These configuration values overwrite whatever the response held
                                // and are set before toStreamMedia runs, so the conversion sees
                                // them.
                                if (properties != null) {
                                    //
                                    // Extract the necessary playback config data from Client Configuration and inject it into the
                                    // trackingData value objects that will be deserialized as part of the PlaybackResponse.
                                    //
                                    properties.adGracePeriodInSeconds = config.getAdGracePeriodInSeconds();
                                    properties.isMvpdAuthenticated = config.getIsMvpdAuthenticated();
                                    properties.isProfileAuthenticated = config.getIsProfileAuthenticated();
                                    // The display name goes into tracking, while the URL parameter
                                    // set in resolvePlayerScreenUrl uses the MVPD hash.
                                    properties.mvpd = config.getMvpdDisplayName();
                                    properties.viewerId = config.getProfileId();
                                    properties.torleRioExpirationTime = config.getJwtAccessTokenExpiration();
                                }

                                if (trackingData != null) {
                                    playerScreenResponse.mediaInfo.trackingData = trackingData;
                                }

                                // A null result from the conversion is reported as an unavailable
                                // stream.
                                StreamMedia finalStream = playerScreenResponse.mediaInfo.toStreamMedia();
                                if (finalStream != null) {

                                    if (finalStream.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {

                                        // For VOD, the playback position, credit cue point and
                                        // continuity data are taken from the requested stream
                                        // rather than from the API response.
                                        finalStream.setContentPosition(streamMedia.getContentPosition());

                                        // Carry over creditCuePoint if non-zero
                                        if (streamMedia.getCreditCuePoint() > 0) {
                                            // A zero or negative cue point leaves the converted
                                            // value untouched.
                                            finalStream.setCreditCuePoint(streamMedia.getCreditCuePoint());
                                        }

                                        if (streamMedia.getTrackingData() != null && streamMedia.getTrackingData().getProperties() != null) {
                                            // Copy continuity and page collection data from the requested stream into the API result.
                                            if (finalStream.getTrackingData() != null && finalStream.getTrackingData().getProperties() != null) {
                                                // Copied only when both streams have tracking
                                                // properties; otherwise the converted values stay as
                                                // they are.
                                                finalStream.getTrackingData().getProperties().setIsContinuous(streamMedia.getTrackingData().getProperties().getIsContinuous());
                                                finalStream.getTrackingData().getProperties().setPageCollectionTitle(streamMedia.getTrackingData().getProperties().getPageCollectionTitle());
                                            }
                                        }

                                        // Bookmarks near the start or end of the stream, or for unauthenticated profiles, are reset.
                                        long duration = finalStream.getDurationInSeconds() != null ? finalStream.getDurationInSeconds() : 0;
                                        // With a duration of 1000 seconds, a bookmark of 40 is
                                        // below 50 and one of 950 is above 900, so both reset to
                                        // 0, while 500 is kept. A null duration counts as 0, so
                                        // any positive bookmark exceeds it and is reset.
                                        if (config.getIsProfileAuthenticated()) {
                                            if (finalStream.getBookmarkSeconds() < (.05 * duration) || finalStream.getBookmarkSeconds() > (.90 * duration)) {
                                                finalStream.setBookmarkSeconds(0L);
                                            }
                                        } else {
                                            finalStream.setBookmarkSeconds(0L);
                                        }

                                    }

                                    // Only a true flag is carried over, so a false value on the
                                    // request never overwrites the converted one.
                                    if (streamMedia.getYoSpaceSDKFailed()) {
                                        finalStream.setYoSpaceSDKFailed(streamMedia.getYoSpaceSDKFailed());
                                    }

                                    // Ads are converted only when present; the other pre-play
                                    // fields are passed through unchanged, along with the restart
                                    // flag from the request.
                                    callback.onMediaPlaybackLoadSuccess(
                                            finalStream,
                                            finalStream.getTrackingData(),
                                            prePlayResponse.prefix,
                                            prePlayResponse.playURL,
                                            prePlayResponse.sid,
                                            prePlayResponse.ads != null ? prePlayResponse.ads.toStreamAds() : null,
                                            prePlayResponse.redirectUrl,
                                            restartRequested);

                                } else {
                                    String error = "API error: Stream media unavailable.";
                                    callback.onMediaPlaybackLoadFailure(-1, error, true, new IllegalStateException(error));
                                }

                            } else {
                                String error = "API error: Stream media unavailable.";
                                callback.onMediaPlaybackLoadFailure(-1, error, true, new IllegalStateException(error));
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            String message = "API ERROR";
                            // These defaults are kept for every error that is not an HTTP error,
                            // such as timeouts, I/O or parsing failures.
                            int code = -1;

                            // Only HTTP errors carry a status code and a message built from a
                            // Conviva error for the SEL API type.
                            if (throwable instanceof HttpException) {
                                HttpException httpException = (HttpException) throwable;
                                AFPHttpException afpHttpException = AFPHttpException.fromHttpException(httpException);
                                ConvivaError convivaError = new ConvivaError(ConvivaError.APIType.SEL, afpHttpException);
                                code = httpException.code();
                                message = convivaError.toString();
                            }

                            callback.onMediaPlaybackLoadFailure(code, message, true, throwable);
                        }

                        @Override
                        public void onComplete() {
                            // N/A
                        }
                    });

        } else if (type.equals(StreamMedia.MediaType.M3U8)) {
            // If this is a simple M3U8 url requested for playback, no additional API calls are made; simply deliver the
            // values that are already in the StreamMedia object.
            callback.onMediaPlaybackLoadSuccess(streamMedia, null, null, streamMedia.getPlayerScreenUrl(), null,
                    null, null, restartRequested);

        } else if (type.equals(StreamMedia.MediaType.Platform)) {
            // If this is a Platform-specific url requested for playback, it will require the Pre-play API call to be made.
            String prePlayUrl = streamMedia.getPlayerScreenUrl();
            // A null URL fails with code -1 and no request is made.
            if (prePlayUrl != null) {
                // Wrap the Pre-play Url in a PlayerScreenResponse object so that we may use the common logic to
                // call the getPrePlay REST API.
                PlayerScreenResponse playerScreenResponse = new PlayerScreenResponse(prePlayUrl, null);
                // getPrePlay requests the wrapper's URL directly; no player screen call, no extra
                // URL parameters and no stream conversion happen on this path.
                getPrePlay(playerScreenResponse)
                        .subscribeWith(new DisposableObserver<PlaybackResponse>() {
                            @Override
                            public void onNext(@NonNull PlaybackResponse playbackResponse) {
                                // The player screen part of this response is the wrapper built
                                // above, so only the pre-play fields are read.
                                PrePlayResponse prePlayResponse = playbackResponse.prePlayResponse;

                                callback.onMediaPlaybackLoadSuccess(
                                        streamMedia, // Return the StreamMedia object this PlaybackLoader was passed from the app.
                                        null, // N/A
                                        prePlayResponse.prefix,
                                        prePlayResponse.playURL,
                                        prePlayResponse.sid,
                                        prePlayResponse.ads != null ? prePlayResponse.ads.toStreamAds() : null,
                                        prePlayResponse.redirectUrl,
                                        restartRequested);
                            }

                            @Override
                            public void onError(@NonNull Throwable throwable) {
                                // The message falls back to "API error" when the throwable has
                                // none, and no HTTP status is extracted here, unlike on the Live
                                // and VOD path.
                                callback.onMediaPlaybackLoadFailure(-1, throwable.getMessage() != null ? throwable.getMessage() : "API error", true, throwable);
                            }

                            @Override
                            public void onComplete() {
                                // N/A
                            }
                        });

            } else {
                // Reported with code -1, the same code used for the configuration checks.
                String error = "No Platform Url provided in StreamMedia";
                callback.onMediaPlaybackLoadFailure(-1, error, true, new IllegalStateException(error));
            }
        }
    }
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor, or the fields would be
        // restored into the wrong slots.
        dest.writeParcelable(this.config, flags);
        dest.writeList(this.nielsenNetworks);
    }
}
