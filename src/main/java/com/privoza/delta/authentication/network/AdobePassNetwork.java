/*
 * Builds one Retrofit-backed ProviderService for the provider API and keeps it in a static field.
 * getInstance creates the single AdobePassNetwork lazily, and its constructor wires Gson with a
 * fixed date format, an OkHttp client that stamps the API key on each request, and an RxJava2 call
 * adapter. getAdobePassNetworkObs wraps that same instance in a connected, replaying observable,
 * so any number of subscribers receive it, or the construction error, without building it again.
 * Only the arguments of the first call take effect; later base URLs and keys are ignored.
 */
package com.privoza.delta.authentication.network;

import com.privoza.delta.authentication.network.service.ProviderService;
import com.privoza.delta.configuration.OkHttpClientBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class AdobePassNetwork {
    private static final String HEADER_KEY_API_KEY = "x-api-key";
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private static AdobePassNetwork sInstance;
    private ProviderService providerService;
    private static ConnectableObservable<AdobePassNetwork> adobePassNetworkReplaySubject;

    private AdobePassNetwork(final String providerBaseUrl, final String providerApiKey) {
        initProviderService(providerBaseUrl, providerApiKey);
    }

    public static AdobePassNetwork getInstance(final String providerBaseUrl, final String providerApiKey) {
        if (sInstance == null) {
            sInstance = new AdobePassNetwork(providerBaseUrl, providerApiKey);
        }

        return sInstance;
    }

    public static Observable<AdobePassNetwork> getAdobePassNetworkObs(final String providerBaseUrl, final String providerApiKey) {
        if (adobePassNetworkReplaySubject == null) {
            // defer postpones getInstance until subscription, and the try turns a construction
            // exception into an error event instead of a throw from this method.
            adobePassNetworkReplaySubject = Observable.defer(() -> {
                try {
                    return Observable.just((AdobePassNetwork.getInstance(providerBaseUrl, providerApiKey)));
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }).replay();

            // connect subscribes at once, so construction runs here on the calling thread and
            // replay stores the single result, value or error, for every later subscriber.
            adobePassNetworkReplaySubject.connect();
        }

        return adobePassNetworkReplaySubject;
    }

    private void initProviderService(String providerBaseUrl, final String providerApiKey) {
        Timber.d("provider base url: " + providerBaseUrl);

        Gson gson = new GsonBuilder()
            .setDateFormat(DATE_FORMAT)
            .create();

        OkHttpClient okHttpClient = OkHttpClientBuilder.build()
            .addInterceptor(chain -> {
                Request original = chain.request();

                Request request = original.newBuilder()
                    .addHeader(HEADER_KEY_API_KEY, providerApiKey)
                    .build();
                return chain.proceed(request);
            })
            .build();

        final Retrofit providerRetrofit = new Retrofit.Builder()
            .baseUrl(providerBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

        providerService = providerRetrofit.create(ProviderService.class);
    }

    public ProviderService getProviderService() {
        return providerService;
    }
}
