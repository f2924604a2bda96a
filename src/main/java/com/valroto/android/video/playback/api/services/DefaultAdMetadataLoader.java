/*
 * Loads ad cue point metadata for a live stream by calling a ping endpoint and passing the result
 * to a listener. The config is the only state, and it is what gets written to and read from a
 * Parcel so the loader can move between Android components. maybeLoadAdMetadata calls ping, which
 * checks its arguments, builds the request URL and a new Retrofit client from the config, and
 * returns an Observable. The caller subscribes and forwards either the parsed ping data or an
 * error code and message to the listener. Network work runs on the io scheduler, and results
 * arrive on the main thread.
 */
package com.valroto.android.video.playback.api.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.api.deserializers.PingDeserializer;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.playback.api.interfaces.LiveAds;
import com.valroto.android.video.playback.api.models.PingResponse;
import com.valroto.android.video.playback.epg.delta.Ads;
import com.valroto.android.video.playback.player.AdMetadataLoader;
import com.valroto.android.video.playback.player.args.ParcelableAdMetadataLoader;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Default ad metadata loader that gets ad cue points from upLynk's JSON API
 */
public class DefaultAdMetadataLoader extends ParcelableAdMetadataLoader {
    /**
     * Supplies the ping version, request headers, loader interceptor and timeouts for every ping;
     * only this field goes into the Parcel.
     */
    private ClientConfiguration config;

    /**
     * A config without a ping version is rejected here because every ping reads it. A null config
     * fails with a NullPointerException on getPingVersion rather than with this exception.
     */
    public DefaultAdMetadataLoader(@NonNull ClientConfiguration config) throws IllegalArgumentException {
        if (Objects.equals(config.getPingVersion(), null)) {
            throw new IllegalArgumentException("Client Configuration pingVersion argument cannot be null.");
        }

        this.config = config;
    }

    /**
     * Reads the config from the same parcel position writeToParcel wrote it to; this path does not
     * repeat the ping version check.
     */
    private DefaultAdMetadataLoader(Parcel in) {
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(config, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<DefaultAdMetadataLoader> CREATOR = new Parcelable.Creator<DefaultAdMetadataLoader>() {
        @Override
        public DefaultAdMetadataLoader createFromParcel(Parcel in) {
            return new DefaultAdMetadataLoader(in);
        }

        @Override
        public DefaultAdMetadataLoader[] newArray(int size) {
            return new DefaultAdMetadataLoader[size];
        }
    };

    /**
     * Invokes the "ping" endpoint of upLynk's JSON API to get an ad response
     * @param prefix the ping zone prefix
     * @param sid the streaming session ID
     * @param pingVersion the upLynk version of the ad "ping" API endpoint to invoke
     * @param playerTime the current player time of the media being streamed
     * @return the PingResponse of type io.reactivex.Observable
     */
    private Observable<PingResponse> ping(String prefix, String sid, LiveAds.PingVersion pingVersion, Double playerTime) throws IllegalArgumentException {
        if (Objects.equals(prefix, null)) {
            throw new IllegalArgumentException("upLynk Ping zone prefix (prefix) cannot be null.");
        }

        if (Objects.equals(sid, null)) {
            throw new IllegalArgumentException("upLynk Ping session id (sid) cannot be null.");
        }

        // playerTime is unboxed here, so a null Double throws NullPointerException; zero passes
        // this check, and any negative value is rejected.
        if (playerTime < 0) {
            throw new IllegalArgumentException("upLynk Ping playerTime must be a positive value.");
        }

        // For any time other than zero, eventType stays null and no ev parameter is added.
        LiveAds.PingEventType eventType = null;
        if (playerTime == 0.0) {
            // A player time of zero is reported as the start event
            eventType = LiveAds.PingEventType.start;
        }

        // Values are inserted as-is without URL encoding. For example, prefix P, sid S, version
        // value V and playerTime 0.0 give "P/session/ping/S.json?v=V&pt=0.0&ev=start", while
        // playerTime 12.5 gives "...&pt=12.5" with no ev.
        String uri = String.format("%s/session/ping/%s.json?v=%s&pt=%s", prefix, sid, pingVersion.getValue(), playerTime);
        if (eventType != null){
            uri += String.format("&ev=%s", eventType.toString());
        }

        Log.d("ping", uri);

        // A new Retrofit client and OkHttp client are built on each ping, so config changes to
        // headers, the interceptor or timeouts apply from the next call. Interceptors run in the
        // order added: header logging, the configured request headers, then the config's loader
        // interceptor. PingResponse bodies are parsed by PingDeserializer.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(PingResponse.class, new PingDeserializer()).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                        .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                        .addInterceptor(config.getLoaderInterceptor())
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                        .build())
                .build();
        // Subscribing runs the request on the io scheduler and delivers results on the Android
        // main thread, so the listener callbacks below run on the main thread.
        return retrofit.create(LiveAds.class)
                .ping(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Makes one ping per call using the configured ping version. An IllegalArgumentException from
     * the checks in ping is thrown straight to the caller and is not sent to the listener.
     */
    @Override
    public void maybeLoadAdMetadata(
        String pingZone,
        String requestId,
        Double playerTime,
        AdMetadataLoader.OnLoadCompleteListener loadCompleteListener
    ) {
        ping(pingZone, requestId, config.getPingVersion(), playerTime)
        .subscribe(new DisposableObserver<PingResponse>() {
            // When the response has no ads, the listener gets null for the ads together with
            // nextTime and error.
            @Override public void onNext(PingResponse pingResponse) {
                // Hand the ping result to the listener
                loadCompleteListener.onAdMetadataLoaded(
                    pingResponse.nextTime,
                    pingResponse.ads != null ? pingResponse.ads.toStreamAds() : null,
                    pingResponse.error
                );
            }

            @Override public void onError(Throwable e) {
                // Only HTTP failures carry a status code; for example, a 404 response gives 404,
                // while timeouts, network failures or parse errors give -1. A null message becomes
                // the fixed text "API error", and the final flag passed is always false here.
                long errorCode = e instanceof HttpException ? ((HttpException) e).code() : -1L;
                String errString = e.getMessage() != null ? e.getMessage() : "API error";

                loadCompleteListener.onAdMetadataError(errorCode, errString, false);
            }

            @Override public void onComplete() { }
        });
    }
}
