/*
 * Picks the film strip whose aspect ratio, format, height and width match the configured
 * FilmStripSpec, downloads it over HTTP, and hands the converted result or an error to the
 * caller's listener. A new Retrofit client is built for each load from the configuration's
 * headers, interceptor and timeouts, and the request runs asynchronously. Every error path reports
 * with the flag set to false. Only the configuration is parceled.
 */
package com.valroto.android.video.playback.api.services;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.api.configuration.FilmStripSpec;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.playback.api.interfaces.FilmStrip;
import com.valroto.android.video.playback.api.models.FilmStripResponse;
import com.valroto.android.video.playback.player.FilmStripLoader;
import com.valroto.android.video.playback.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.playback.player.args.StreamDocumentRelease;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefaultFilmStripLoader extends ParcelableFilmStripLoader {
    /**
     * Parcelable factory; instances are rebuilt through the private Parcel constructor.
     */
    public static final Creator<DefaultFilmStripLoader> CREATOR;

    static {
        CREATOR = new Creator<DefaultFilmStripLoader>() {
            public DefaultFilmStripLoader createFromParcel(Parcel parcel) {
                return new DefaultFilmStripLoader(parcel);
            }

            public DefaultFilmStripLoader[] newArray(int size) {
                return new DefaultFilmStripLoader[size];
            }
        };
    }

    /**
     * Read on every load for the film strip spec, request headers, loader interceptor and the
     * three timeouts.
     */
    private ClientConfiguration config;

    /**
     * Default Film Strip Loader class.
     *
     * @param config The client implementation's configuration values.
     */
    public DefaultFilmStripLoader(@NonNull ClientConfiguration config) throws IllegalArgumentException {
        //Set configuration attributes.
        this.config = config;
    }

    /**
     * Reads back the single value that writeToParcel writes.
     */
    private DefaultFilmStripLoader(Parcel p) {
        this.config = p.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(this.config, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void maybeLoadFilmStrip(List<StreamDocumentRelease> filmStrips, FilmStripLoader.OnLoadCompleteListener onLoadCompleteListener) {
        try {
            // A null list is reported to the listener as an error; an empty list falls through and
            // ends as "not found".
            if (filmStrips != null) {
                String filmstripUrl = null;

                //Properties are validated to find the correct Film Strip based on the Film Strip Spec settings.
                FilmStripSpec filmStripSpec = config.getFilmStripSpec();
                // A configuration without a spec falls back to the small film strip spec.
                if (Objects.equals(filmStripSpec, null)) {
                    filmStripSpec = FilmStripSpec.small;
                }
                // The first release matching all four values wins, and later matches are ignored.
                // A release that differs in any single value, such as height, is skipped.
                for (StreamDocumentRelease filmStrip : filmStrips) {
                    if (Objects.equals(filmStrip.getAspectRatio(), filmStripSpec.aspectRatio.getValue()) &&
                            Objects.equals(filmStrip.getFormat(), StreamDocumentRelease.FormatType.Filmstrip) &&
                            Objects.equals(filmStrip.getHeight(), filmStripSpec.height.getValue()) &&
                            Objects.equals(filmStrip.getWidth(), filmStripSpec.width.getValue())) {
                        filmstripUrl = filmStrip.getUrl();
                        break;
                    }
                }

                //If an URL was retrieved for the correct Film Strip spec settings then load the Film Strip URL.
                if (filmstripUrl != null) {
                    //Placeholder base URL; Retrofit requires the value to start with HTTP or HTTPS.
                    String baseUrl = "https://127.0.0.1/";
                    // Application interceptors run in the order they are added, so the header
                    // logger records the request before RequestHeaders and the loader interceptor
                    // change it.
                    final Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client((new OkHttpClient.Builder())
                                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                                    .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                                    .addInterceptor(config.getLoaderInterceptor())
                                    .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                                    .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                                    .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                                    .build())
                            .build();

                    // The call is queued and returns at once, so this method ends before any
                    // callback runs. Exceptions thrown inside the callbacks are not caught by the
                    // surrounding try.
                    retrofit.create(FilmStrip.class).getFilmStrip(filmstripUrl).enqueue(new Callback<FilmStripResponse>() {
                        public void onResponse(Call<FilmStripResponse> call, Response<FilmStripResponse> response) {
                            //Result has been received; continue...
                            if (response.isSuccessful()) {
                                //Found the correct Film Strip; pass object on to the listener.
                                onLoadCompleteListener.onFilmStripLoaded(response.body().toStreamFilmStrip());
                            } else {
                                //Error occurred with the API call; pass error on to the listener.
                                onLoadCompleteListener.onFilmStripLoadError(response.code(), response.message() != null ? response.message() : "API error", false);
                            }
                        }

                        public void onFailure(Call<FilmStripResponse> call, Throwable t) {
                            // An HttpException supplies its status code; any other throwable, such
                            // as a network failure or timeout, is reported as -1.
                            long resultCode = t instanceof HttpException ? (long) ((HttpException) t).code() : -1L;

                            //Error occurred with the API call; pass error on to the listener.
                            onLoadCompleteListener.onFilmStripLoadError(resultCode, t.getMessage() != null ? t.getMessage() : "API error", false);
                        }
                    });
                } else {
                    //The Film Strip could not be found.
                    onLoadCompleteListener.onFilmStripLoadError(-1L, "Film Strip was not found.", false);
                }
            } else {
                //The list of Film Strip objects was null.
                onLoadCompleteListener.onFilmStripLoadError(-1L, "NULL film strips were provided to the Default Film Strip Loader.", false);
            }
        } catch (Exception e) {
            //Errors here are passed on to the listener.
            onLoadCompleteListener.onFilmStripLoadError(-1L, e.getMessage() != null ? e.getMessage() : "Film Strip load error", false);
        }
    }
}
