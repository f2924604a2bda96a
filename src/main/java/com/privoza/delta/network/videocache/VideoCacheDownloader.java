/*
 * Holds one lazily created Retrofit client and exposes a single call that downloads a video as a
 * raw response body for caching. The private constructor sets 60-second read and connect timeouts
 * on the shared OkHttp builder and lets the telemetry interface adapt that builder. It then binds
 * Retrofit with an RxJava 2 call adapter, so VideoCacheApiService can return Single. getInstance()
 * creates the instance on first use and returns that same instance afterwards.
 */
package com.privoza.delta.network.videocache;

import com.privoza.delta.configuration.OkHttpClientBuilder;
import com.valroto.android.velsavio.telemetry.client.VelsaVioTelemetryInterface;
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Video cache downloader
 */
public class VideoCacheDownloader {

    /**
     * Fetched once when the class loads and shared by every instance.
     */
    private static VelsaVioTelemetryInterface velsaVioTelemetryInterface = VelsaVioTelemetryProvider.getInstance();
    private final String BASE_URL = "https://config.streaming.example/";
    private final int TIME_OUT_IN_SECOND = 60; // Wait base url up to 60s if no connection
    private static VideoCacheDownloader videoCacheDownloader;
    private VideoCacheApiService videoCacheApiService;

    private VideoCacheDownloader() {
        OkHttpClient.Builder clientBuilder = OkHttpClientBuilder
                .build()
                .readTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS);

        // The telemetry interface receives the builder with the timeouts already set, and the
        // client built from the builder it returns is the one Retrofit uses.
        OkHttpClient client = velsaVioTelemetryInterface.getOkHttpClientBuilder(clientBuilder).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        videoCacheApiService = retrofit.create(VideoCacheApiService.class);
    }

    public static VideoCacheDownloader getInstance() {
        if (null == videoCacheDownloader) {
            videoCacheDownloader = new VideoCacheDownloader();
        }
        return videoCacheDownloader;
    }

    /**
     * Retrofit resolves the path against BASE_URL, and no request is made until the returned
     * Single is subscribed.
     */
    public Single<ResponseBody> downloadVideoForCaching(String downloadVideoCachePath) {
        return videoCacheApiService.downloadVideo(downloadVideoCachePath);
    }
}
