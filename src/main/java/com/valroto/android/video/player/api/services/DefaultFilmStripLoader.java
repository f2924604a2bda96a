/*
 * Fetches and caches thumbnail film strips for a stream. maybeLoadFilmStrip picks the release
 * document that matches the configured FilmStripSpec, requests its JSON with an OkHttp client
 * built from the ClientConfiguration, and parses it with Moshi. handleFilmStripResponse then loads
 * the thumbnails into a disk directory or into memory through FilmStripBitmapHelper. The pending
 * call and the current helper are kept in fields so cancelLoadFilmStripRequest can stop whichever
 * stage is running. Results and errors are reported through the OnLoadCompleteListener, with -1 as
 * the code when no HTTP status applies.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.configuration.FilmStripSpec;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.models.FilmStripResponse;
import com.valroto.android.video.player.api.utils.ExceptionExtensionsKt;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableStreamFilmStrip;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

public class DefaultFilmStripLoader extends ParcelableFilmStripLoader {
  private final String TAG = "_FilmStripLoader";

  /**
   * Read for the spec, cache strategy, headers, interceptor, timeouts and protocols. It is the
   * only state written to a parcel.
   */
  private ClientConfiguration config;
  /**
   * Holds the in-flight HTTP call from enqueue until the successful-response path clears it in its
   * finally block. Null means there is no call to cancel.
   */
  private Call mOkCall = null;
  /**
   * Each handled response replaces this helper, so cancellation reaches only the most recent
   * bitmap load.
   */
  private FilmStripBitmapHelper bitmapHelper = null;

  /***
   * Helper method to load bitmaps to cache.
   * @param context Application Context
   * @param filmStripResponse Film strip response item
   * @param strategyType CacheStrategyType
   * @param onLoadCompleteListener Listens for callbacks from the FilmStripLoader on completion
   */
  private void handleFilmStripResponse(
          Context context,
          FilmStripResponse filmStripResponse,
          StreamFilmStrip.CacheStrategyType strategyType,
          FilmStripLoader.OnLoadCompleteListener onLoadCompleteListener) {

      // The Disk strategy first wipes and recreates the cache directory, so thumbnails from a
      // previous strip are gone before new ones are written; any other strategy loads into memory.
      // Both paths wrap the helper's result with the response's size, time range and image count.
      bitmapHelper = new FilmStripBitmapHelper();

      if (strategyType == StreamFilmStrip.CacheStrategyType.Disk) {
          File cacheDir = resetCache(context, true);
          bitmapHelper.loadBitmapsToDisk(
                  cacheDir,
                  filmStripResponse.getThumbnails(),
                  (data) -> onLoadCompleteListener.onFilmStripLoaded(
                          new ParcelableStreamFilmStrip(
                                  strategyType,
                                  filmStripResponse.getHeight(),
                                  filmStripResponse.getWidth(),
                                  filmStripResponse.getStartTime(),
                                  filmStripResponse.getEndTime(),
                                  filmStripResponse.getImageCount(),
                                  data)));
      } else {
          bitmapHelper.loadBitmapsToMemory(
                  filmStripResponse.getThumbnails(),
                  (data) -> onLoadCompleteListener.onFilmStripLoaded(
                  new ParcelableStreamFilmStrip(
                          strategyType,
                          filmStripResponse.getHeight(),
                          filmStripResponse.getWidth(),
                          filmStripResponse.getStartTime(),
                          filmStripResponse.getEndTime(),
                          filmStripResponse.getImageCount(),
                          data)));
      }
  }

  private boolean isCancelled() {
      // Also false once the finally block has cleared the call, so a check made after that point
      // never reports cancellation.
      return mOkCall != null && mOkCall.isCanceled();
  }

  /***
   * Resets the thumbnail filesystem cache.
   * @param context Application Context
   */
  private File resetCache(Context context, boolean recreate) {
    // The cache lives under the app's files directory at mpf/filmstrip. Only the directory's
    // direct entries are deleted before the directory itself. With recreate false the directory is
    // left absent; with true it is recreated empty and returned.
    File cleanDir = new File(context.getFilesDir().getAbsolutePath() + "/mpf/filmstrip");
    if (cleanDir.exists()) {
      if (cleanDir.listFiles() != null) {
        for (File child : cleanDir.listFiles()) {
          child.delete();
        }
      }
      cleanDir.delete();
    }
    if (recreate) {
      cleanDir.mkdirs();
    }

    return cleanDir;
  }

  @Override
  public void cancelLoadFilmStripRequest() {
    // Each stage is cancelled separately because either field may be null. Before a response
    // arrives only the call exists, and after it has been handled only the helper can still be
    // running.
    if (mOkCall != null) {
        Log.d("APF_FilmStripLoader", "Cancel HTTP request begin");
        mOkCall.cancel();
    }

    if (bitmapHelper != null) {
        bitmapHelper.cancelBitmapLoading();
    }
  }

  @Override
  public void maybeDeleteCache(Context context) {
    // Only disk caching leaves files behind, so the memory strategy has nothing to delete here.
    if (this.config.getFilmStripCacheStrategy() == StreamFilmStrip.CacheStrategyType.Disk) {
      resetCache(context, false);
    }
  }

  @Override
  public void maybeLoadFilmStrip(Context context, List<StreamDocumentRelease> list, FilmStripLoader.OnLoadCompleteListener loadCompleteListener) {
    try {
      if (list != null) {
        FilmStripSpec filmStripSpec;

        // A missing spec falls back to FilmStripSpec.small.
        if (this.config.getFilmStripSpec() != null) {
          filmStripSpec = this.config.getFilmStripSpec();
        } else {
          filmStripSpec = FilmStripSpec.small;
        }

        String filmStripUrl = null;
        for (StreamDocumentRelease document : list) {
          // A document matches only when its aspect ratio, format, height and width all equal the
          // spec's values under Objects.equals on boxed values, so a null field never matches. The
          // first match wins, and the rest of the list is ignored.
          if (Objects.equals(document.getAspectRatio(), Double.valueOf(filmStripSpec.aspectRatio.getValue())) &&
                  Objects.equals(document.getFormat(), StreamDocumentRelease.FormatType.Filmstrip) &&
                  Objects.equals(document.getHeight(), Integer.valueOf(filmStripSpec.height.getValue())) &&
                  Objects.equals(document.getWidth(), Integer.valueOf(filmStripSpec.width.getValue()))) {
            filmStripUrl = document.getUrl();
            break;
          }
        }

        if (filmStripUrl != null) {
          OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
          // add additional logging
          HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
          // HEADERS level logs request and response lines and headers, but not bodies.
          interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
          okHttpBuilder.addInterceptor(interceptor);

          // add headers
          okHttpBuilder.addInterceptor(new RequestHeaders(this.config.getRequestHeaders()));

          // add any custom interceptors
          okHttpBuilder.addInterceptor(this.config.getLoaderInterceptor());

          // add any timeouts (in milliseconds)
          okHttpBuilder.connectTimeout(this.config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS);
          okHttpBuilder.callTimeout(this.config.getCallTimeOutMs(), TimeUnit.MILLISECONDS);
          okHttpBuilder.readTimeout(this.config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);

          // if additional http protocols are configured, provide them here
          if (this.config.getFilmStripHttpProtocols() != null && this.config.getFilmStripHttpProtocols().size() > 0) {
            // Protocols are overridden only for a non-empty list; otherwise OkHttp's defaults stay
            // in place.
            okHttpBuilder.protocols(config.getFilmStripHttpProtocols());
          }

          OkHttpClient okClient = okHttpBuilder.build();
          Request abrSpecRequest = new Request.Builder()
                  .url(filmStripUrl)
                  .build();

          // create the okhttp call
          mOkCall = okClient.newCall(abrSpecRequest);
          // OkHttp runs these callbacks on its own background thread, so the listener is called
          // there rather than on the caller's thread.
          mOkCall.enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
              if (response.isSuccessful()) {
                try {
                  FilmStripResponse filmStripResponse = new Moshi.Builder()
                          .build()
                          .adapter(FilmStripResponse.class)
                          .fromJson(response.body().source());
                  // A cancel that arrives during parsing drops the result silently, and neither
                  // success nor error reaches the listener.
                  if (!isCancelled()) {
                      handleFilmStripResponse(
                              context,
                              filmStripResponse,
                              config.getFilmStripCacheStrategy(),
                              loadCompleteListener);
                  }
                } catch (Exception ex) {
                  loadCompleteListener.onFilmStripLoadError(
                    -1,
                    (ex.getMessage() != null ? ex.getMessage() : "Parsing error"),
                    false
                  );
                } finally {
                    // Clearing the call here ends its cancellable stage, so from now on
                    // cancellation only affects the bitmap helper. The response is closed only
                    // after parsing, because Moshi reads straight from the body source.
                    if (isCancelled())
                        Log.d("APF_FilmStripLoader", "Cancel HTTP request done");
                    mOkCall = null;
                    response.close();
                }
              } else {
                response.close();
                // An unsuccessful status is passed on as its HTTP code, for example 404, along
                // with the response message.
                loadCompleteListener.onFilmStripLoadError(
                        response.code(),
                        (response.message() != null ? response.message() : "API error"),
                        false
                );
              }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
              // In OkHttp, a call cancelled through cancelLoadFilmStripRequest also ends here, so
              // cancelling before a response reports an error to the listener.
              loadCompleteListener.onFilmStripLoadError(
                      -1,
                      (e.getMessage() != null ? e.getMessage() : "API error"),
                      false
              );
            }
          });
        } else {
          // No document in the list matched the spec.
          loadCompleteListener.onFilmStripLoadError(-1, "Film Strip was not found.", false);
        }
      } else {
        loadCompleteListener.onFilmStripLoadError(-1, "NULL film strips were provided to the Default Film Strip Loader.", false);
      }
    } catch (Exception e) {
      // Exceptions thrown while setting up the request are logged and passed on to the listener.
      Log.e("APF_FilmStripLoader", ExceptionExtensionsKt.convertStackTraceToString(e));
      // For example, a malformed film strip URL makes Request.Builder.url throw
      // IllegalArgumentException, which ends up here with code -1.
      loadCompleteListener.onFilmStripLoadError(-1, (e.getMessage() != null ? e.getMessage() : "Film Strip load error"), false);
    }
  }

  /**
   * The configuration is stored as given; nothing in it is checked until a load is requested.
   */
  public DefaultFilmStripLoader(@NonNull ClientConfiguration config) throws IllegalArgumentException {
    this.config = config;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // Only the configuration is written. A pending call and helper are not, so a loader rebuilt
    // from a parcel starts with nothing to cancel.
    dest.writeParcelable(this.config, flags);
  }

  private DefaultFilmStripLoader(Parcel in) {
    this.config = (ClientConfiguration) in.readParcelable(ClientConfiguration.class.getClassLoader());
  }

  public static final Parcelable.Creator<DefaultFilmStripLoader> CREATOR = new Parcelable.Creator<DefaultFilmStripLoader>() {

    @Override
    public DefaultFilmStripLoader createFromParcel(Parcel source) {
      return new DefaultFilmStripLoader(source);
    }

    @Override
    public DefaultFilmStripLoader[] newArray(int size) {
      return new DefaultFilmStripLoader[size];
    }
  };
}
