/*
 * Fetches live ad metadata by issuing a ping request for a stream session and reports the outcome
 * to a listener. The constructor requires a configured ping version. maybeLoadLiveAdMetadata
 * passes that version, with the caller's zone prefix, session id and player time, to ping. ping
 * validates them, builds the request URL and a fresh HTTP client from the configuration, and
 * returns an Observable that runs on an I/O thread and delivers on the Android main thread. The
 * configuration is the only state, and it is what the Parcelable methods save and restore.
 */
package com.valroto.android.video.player.api.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.deserializers.PingDeserializer;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.LiveAds;
import com.valroto.android.video.player.api.models.PingResponse;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.epg.delta.Events;
import com.valroto.android.video.player.loaders.LiveAdMetadataLoader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.observers.DisposableObserver;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.schedulers.Schedulers;

public class UpLynkLiveAdMetadataLoader extends ParcelableLiveAdMetadataLoader {

    private final ClientConfiguration config;

    public UpLynkLiveAdMetadataLoader(@NonNull final ClientConfiguration config) throws IllegalArgumentException {

        // Every ping puts the version in its v= query value, so a loader without one is refused up
        // front.
        if (Objects.equals(config.getPingVersion(), null)) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_VERSION);
        }

        this.config = config;
    }

    private Observable<PingResponse> ping(String prefix,
                                          String sessionId,
                                          LiveAds.PingVersion version,
                                          Double playerTime) throws IllegalArgumentException {

        // eventType stays null except when the player time is exactly zero.
        LiveAds.PingEventType eventType = null;

        if (Objects.equals(prefix, null)) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_ZONE);
        }

        if (Objects.equals(sessionId, null)) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_SESSION);
        }

        if (playerTime < 0) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_PLAYER_TIME);
        }

        // A player time of zero marks session start and adds ev=start to the query.
        if (playerTime == 0) {
            eventType = LiveAds.PingEventType.start;
        }

        // Example: prefix P, session abc and player time 12.5 give
        // "P/session/ping/abc.json?v=<version value>&pt=12.5". At 0.0 the suffix "&ev=start"
        // follows.
        String pingUrl = String.format("%s/session/ping/%s.json?v=%s&pt=%s", prefix, sessionId, version.getValue(), playerTime);
        if (eventType != null) {
            pingUrl += String.format("&ev=%s", eventType.toString());
        }

        Log.d("ping", pingUrl);

        // Define gson
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(PingResponse.class, new PingDeserializer())
                .registerTypeAdapter(Events.class, new Events.EventsDeserializer())
                .create();

        // A new client is built for each ping. Its interceptors run in the order they are added,
        // and every call is bounded by the configured call, connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .addInterceptor(new RequestHeaders(this.config.getRequestHeaders()))
                .addInterceptor(this.config.getLoaderInterceptor())
                .callTimeout(this.config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                .connectTimeout(this.config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(this.config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                .build();

        // Setup retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();


        LiveAds liveAds = retrofit.create(LiveAds.class);

        // Work is subscribed on the I/O scheduler and observed on the main thread, so the listener
        // callbacks below run on the main thread.
        return liveAds.ping(pingUrl)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Performs an upLynk Ping call and reports the returned ad metadata, or the error, to the listener.
     */
    @Override
    public void maybeLoadLiveAdMetadata(String prefix,
                                        String sessionId,
                                        Double playerTime,
                                        final LiveAdMetadataLoader.OnLoadCompleteListener loadCompleteListener) {


        // Argument errors from ping are thrown synchronously, before any Observable exists, so
        // they reach this method's caller rather than the listener. The observer is not kept, so
        // nothing here cancels an in-flight ping.
        ping(prefix, sessionId, this.config.getPingVersion(), playerTime)
                .subscribe(new DisposableObserver<PingResponse>() {

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // -1 marks a failure with no HTTP status, such as a network or parsing
                        // error; an HttpException supplies the real status code.
                        long code = -1L;
                        if (e instanceof HttpException) {

                            HttpException he = (HttpException) e;
                            code = he.code();
                        }


                        loadCompleteListener.onLiveAdMetadataError(code, (e.getMessage() != null) ? e.getMessage() : "API error", false);
                    }

                    @Override
                    public void onComplete() {
                        // n/a
                    }

                    @Override
                    public void onNext(@NonNull PingResponse pingResponse) {

                        // Missing fields get defaults. A missing current break end becomes
                        // Double.MIN_VALUE, the smallest positive double rather than a negative
                        // value. Missing ads are passed as null, and a missing error gets a fixed
                        // message.
                        loadCompleteListener.onLiveAdMetadataLoaded(pingResponse.nextTime,
                                                                    pingResponse.currentBreakEnd != null ? pingResponse.currentBreakEnd : Double.MIN_VALUE,
                                                                    pingResponse.ads != null ? pingResponse.ads.toStreamAds() : null,
                                                                    pingResponse.error != null ? pingResponse.error : "No error message returned in the Ping response");

                    }

                });

    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Only the configuration is written, and the private Parcel constructor must read it back
        // as the first value.
        parcel.writeParcelable(config, flags);
    }

    private UpLynkLiveAdMetadataLoader(Parcel parcel) {
        // Reads with ClientConfiguration's class loader; the constructor's ping-version check is
        // not repeated on this path.
        config = parcel.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    public static final Parcelable.Creator<UpLynkLiveAdMetadataLoader> CREATOR = new Parcelable.Creator<UpLynkLiveAdMetadataLoader>() {
        @Override
        public UpLynkLiveAdMetadataLoader createFromParcel(Parcel parcel) {
            return new UpLynkLiveAdMetadataLoader(parcel);
        }

        @Override
        public UpLynkLiveAdMetadataLoader[] newArray(int size) {
            return new UpLynkLiveAdMetadataLoader[size];
        }
    };
}
