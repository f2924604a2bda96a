/*
 * Sends a Nielsen DAR tag as a fire-and-forget HTTP request built from a ClientConfiguration,
 * which is the only state the class holds. loadNielsenDarTag checks the configuration's enable
 * flag, then sendNielsenDarTag builds a fresh Retrofit and OkHttp client, assembles the full tag
 * URL, and subscribes so that the outcome is only logged. The configuration survives a parcel
 * round trip because writeToParcel and the private parcel constructor write and read that single
 * value in the same order.
 */
package com.valroto.android.video.player.api.services;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.NielsenDar;
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DefaultNielsenDarLoader extends ParcelableNielsenDarLoader {

    /**
     * Android uses this creator to rebuild the loader from a parcel; it delegates to the private
     * parcel constructor, so both must stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<DefaultNielsenDarLoader> CREATOR = new Parcelable.Creator<DefaultNielsenDarLoader>() {
        public DefaultNielsenDarLoader createFromParcel(Parcel in) {
            return new DefaultNielsenDarLoader(in);
        }

        public DefaultNielsenDarLoader[] newArray(int size) {
            return new DefaultNielsenDarLoader[size];
        }
    };

    private ClientConfiguration config;

    public DefaultNielsenDarLoader(@NonNull ClientConfiguration config){
       this.config = config;
    }

    /**
     * Reads only the configuration, mirroring writeToParcel; if a null configuration was written,
     * it reads back as null, which is why the other methods guard against a null config.
     */
    private DefaultNielsenDarLoader(Parcel in) {
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }


    /**
     * Report the contents of this instance.
     *
     * @return An integer area that indicates the special object types present in the marshal.
     */
    @Override
    public int describeContents() {

        return (0);

    }

    /**
     * Write this parcel to a destination.
     *
     * @param dest  The destination parcel.
     * @param flags Operation flags.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {

        dest.writeParcelable(config, flags);

    }

    /**
     * A new Retrofit instance is built for every tag sent. Retrofit requires a base URL to build,
     * while the actual target comes from the absolute URL produced by buildUrl.
     */
    private Retrofit buildRetrofit(){

        return new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .build();
    }

    /**
     * With a null config, deviceId and asid fall back to empty strings, so c13 becomes "asid,".
     * For example, pageCode "home" with refreshTimeStamp 1700 ends the query with pc=home, c9,
     * c13=asid,<appId> and r=1700. Uri.Builder encodes each query value.
     */
    private String buildUrl(@NonNull String pageCode, long refreshTimeStamp)
    {
        String deviceId = config != null ? config.getDeviceId() : "";
        String asid = config != null ? config.getNielsenAppId() : "";

        return new Uri.Builder().scheme("https")
                .authority("secure-gl.imrworldwide.com")
                .path("cgi-bin")
                .appendPath("m")
                //fixed values
                .appendQueryParameter("ca","YOUR_NIELSEN_CAMPAIGN_ID")
                .appendQueryParameter("cr","creative")
                .appendQueryParameter("ce","examplenet")
                .appendQueryParameter("ci","YOUR_NIELSEN_CLIENT_ID")
                .appendQueryParameter("am","4")
                .appendQueryParameter("at","view")
                .appendQueryParameter("rt","banner")
                .appendQueryParameter("st","image")
                //page code
                .appendQueryParameter("pc", pageCode)
                //device id
                .appendQueryParameter("c9", deviceId)
                //asid
                .appendQueryParameter("c13",  String.format("asid,%s",asid))
                .appendQueryParameter("r", Long.toString(refreshTimeStamp))
                .build().toString();
    }

    /**
     * Each event is only logged and nothing is reported back, so callers never learn whether a tag
     * was delivered or failed.
     */
    private DisposableObserver<ResponseBody> getDisposableObserver()
    {
        return new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("PlayerMPF", "DefaultNielsenDarLoader::onNext");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("PlayerMPF", "DefaultNielsenDarLoader::onError");
                Log.e("PlayerMPF", "ERROR", e);
            }

            @Override
            public void onComplete() {
                Log.d("PlayerMPF", "DefaultNielsenDarLoader::onComplete");
            }
        };
    }

    /**
     * Logging is at HEADERS level, so request and response bodies are not logged. Without a
     * config, only the logging interceptor is added, and OkHttp's default timeouts apply.
     */
    private OkHttpClient getOkHttpClient()
    {
        final OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS));
        if (config != null) {
            okhttpBuilder
                    .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                    .addInterceptor(config.getLoaderInterceptor())
                    .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                    .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);
        }
        return okhttpBuilder.build();
    }

    //Fire and forget methods
    @Override
    public void loadNielsenDarTag(@NonNull String pageCode, long refreshTimeStamp) {
       // Sending is skipped silently when there is no configuration or the DAR tag flag is off.
       if (config != null && config.getIsNielsenDarTagEnabled()) {
           sendNielsenDarTag(pageCode, refreshTimeStamp);
       }
    }

    private void sendNielsenDarTag(@NonNull String pageCode, long refreshTimeStamp)
    {
        Log.d("PlayerMPF", "DefaultNielsenDarLoader::sendNielsenDarTag");
        // The network call runs on the io scheduler, and callbacks arrive on the main thread. The
        // returned subscription is not kept, so a request in flight cannot be cancelled from this
        // class.
        buildRetrofit().create(NielsenDar.class)
                .sendDarTag(buildUrl(pageCode,refreshTimeStamp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDisposableObserver());
    }
}
