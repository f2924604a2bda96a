/*
 * Keeps one shared instance holding a Retrofit tag service built on the app's OkHttp client. The
 * instance can be reached directly through getInstance, or as an Observable that replays that same
 * instance to every subscriber.
 */
package com.privoza.delta.videoplayer;

import com.privoza.delta.configuration.OkHttpClientBuilder;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class TrueXNetwork {

    private static TrueXNetwork sInstance;
    private static ConnectableObservable<TrueXNetwork> trueXNetworkReplaySubject;
    private FreewheelTagService freewheelTagService;

    public TrueXNetwork() {
        initFreewheelService();
    }

    public static TrueXNetwork getInstance() {
        if (sInstance == null) {
            sInstance = new TrueXNetwork();
        }
        return sInstance;
    }

    public static Observable<TrueXNetwork> getAdobePassNetworkObs() {

        // The replay is built and connected only once. Connecting subscribes at once, so the
        // deferred block runs here, and later subscribers get the cached instance or the cached
        // error.
        if (trueXNetworkReplaySubject == null) {
            trueXNetworkReplaySubject = Observable.defer(() -> {
                try {
                    return Observable.just(getInstance());
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }).replay();

            trueXNetworkReplaySubject.connect();
        }
        return trueXNetworkReplaySubject;
    }

    private void initFreewheelService() {
        OkHttpClient client = OkHttpClientBuilder.build().build();

        // Retrofit requires a base URL, but the service's @Url parameter supplies a full URL per
        // request that replaces it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.purple.com")
                .client(client)
                .build();

        freewheelTagService = retrofit.create(FreewheelTagService.class);
    }

    public FreewheelTagService getFreewheelTagService() {
        return freewheelTagService;
    }

}
