/*
 * Saves a playback bookmark through a Retrofit web API. Credentials, profile state and the base
 * URL come from a ClientConfiguration, which is the loader's only field and the only thing written
 * to a Parcel. maybeSaveBookMark runs a chain of guards over the event, player, configuration and
 * stream tracking data, and logs and returns at the first one that fails. It then builds a fresh
 * Retrofit client and enqueues the create-bookmark request. The asynchronous callbacks report the
 * result to the listener, log it, and in debug mode show it on each debug view's bookmark TextView
 * through setDebugTextView. setApiKey and setJwtAccessToken change the same configuration, so they
 * affect the next save.
 */
package com.valroto.android.video.player.api.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.ui.instrumentation.ViewInstrumentation;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.Profile;
import com.valroto.android.video.player.api.models.BookmarkRequestBody;
import com.valroto.android.video.player.api.models.BookmarkResponseBody;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Default implementation for {@link BookMarkLoader} interface */
public class DefaultBookMarkLoader extends ParcelableBookMarkLoader {

  /** ClientConfiguration object for configuring API calls */
  private ClientConfiguration config;

  /**
   * Initializes the DefaultBookMarkLoader object
   *
   * @param config Configures API requests
   * @param overrideBaseApiUrl Configures an overriding value to configuration baseApiUrl
   */
  public DefaultBookMarkLoader(
          @NonNull ClientConfiguration config,
          String overrideBaseApiUrl)
          throws IllegalArgumentException {

    // Both checks only warn, and construction still succeeds; the base URL check looks at the
    // configured value before any override below is applied.
    if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
      Log.w(
              "DefaultBookMarkLoader",
              "Client Configuration apiKey argument was not provided.  "
                      + "API calls will not be invoked unless it is set.");
    }

    if (!LoaderUtils.isValidUrl(config.getBaseApiUrl())) {
      Log.w(
              "DefaultBookMarkLoader",
              "Client Configuration baseApiUrl is invalid.  "
                      + "API calls will not be invoked unless it is set with a valid value.");
    }

    // The caller's configuration object itself is stored, so the override below and the later
    // setters change that same object as the caller sees it.
    this.config = config;
    // A null or empty override leaves the configured base URL in place; any other value replaces
    // it without the validity check applied above.
    if (overrideBaseApiUrl != null && !overrideBaseApiUrl.isEmpty()) {
      this.config.setBaseApiUrl(overrideBaseApiUrl);
      Log.w("DefaultBookMarkLoader", "Overriding BaseAPIURL");
    }
  }

  // region Parcelable boilerplate
  private DefaultBookMarkLoader(Parcel in) {
    // Reads back the single configuration written by writeToParcel; reads and writes must stay in
    // the same order if more fields are ever parcelled.
    config = in.readParcelable(ClientConfiguration.class.getClassLoader());
  }

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int i) {
    parcel.writeParcelable(config, i);
  }

  @Override
  public int describeContents() {
    // Zero signals that the parcel holds no file descriptors.
    return 0;
  }

  /**
   * Android looks up this static CREATOR by name to rebuild the loader from a Parcel through the
   * private constructor.
   */
  public static final Parcelable.Creator<DefaultBookMarkLoader> CREATOR =
          new Parcelable.Creator<DefaultBookMarkLoader>() {
            @Override
            public DefaultBookMarkLoader createFromParcel(Parcel in) {
              return new DefaultBookMarkLoader(in);
            }

            @Override
            public DefaultBookMarkLoader[] newArray(int size) {
              return new DefaultBookMarkLoader[size];
            }
          };
  // endregion

  /**
   * Required implementation for interface method which passes listener the current state of
   * configuration value isProfileAuthenticated
   *
   * @param listener Client implementation for BookMarkingEnabled completion callback
   */
  @Override
  public void isBookMarkingEnabled(BookMarkLoader.OnLoadCompleteListener listener) {
    // Answers synchronously from the current flag, so a later change to the configuration shows up
    // on the next call.
    listener.onBookMarkingEnabled(config.getIsProfileAuthenticated());
  }

  /**
   * Receives BookmarkEvent object and performs validations where necessary. Upon success, API call
   * to create bookmark will be invoked.
   *
   * @param parcelableEvent Object of type BookmarkEvent which contains information for creating
   *     bookmark
   * @param onLoadCompleteListener Client implementation for Bookmark saved and failure callbacks
   */
  @Override
  public void maybeSaveBookMark(
      @NonNull BookmarkEvent parcelableEvent,
      final BookMarkLoader.OnLoadCompleteListener onLoadCompleteListener) {

    // These two guards run outside the try block; like the later skips, they only log and return,
    // and the listener gets no callback.
    if (Objects.equals(parcelableEvent.getContext(), null)) {
      Log.w("maybeSaveBookMark", "Context instance is NULL. Bookmark API will not be called.");
      return;
    }

    final Context context = parcelableEvent.getContext();

    // The source must be a FoxPlayer because the debug output later reads its debug views; a null
    // source also fails instanceof and is skipped here.
    if (!(parcelableEvent.getSource() instanceof FoxPlayer)) {
      Log.w(
          "maybeSaveBookMark",
          context.getString(
              R.string.error_api_exoplayer_null,
              context.getString(R.string.error_api_bookmark_skip)));
      return;
    }

    final FoxPlayer foxPlayer = (FoxPlayer) parcelableEvent.getSource();

    // An exception thrown anywhere in the checks or while building the client, such as Retrofit
    // rejecting a malformed base URL, falls to the catch block, which does notify the listener.
    try {
      // Bookmarks are saved only for an authenticated profile, the same flag that
      // isBookMarkingEnabled reports.
      if (!config.getIsProfileAuthenticated()) {
        Log.w(
                "maybeSaveBookMark",
                context.getString(
                        R.string.error_api_fox_profile_not_authenticated, context.
                                getString(R.string.error_api_bookmark_skip)));
        return;
      }

      // A zero or negative position is not saved, so a bookmark at the very start of content is
      // skipped.
      if (parcelableEvent.getContentPosition() <= 0) {
        Log.w(
            "maybeSaveBookMark",
            context.getString(
                R.string.error_api_fox_player_content_position,
                context.getString(R.string.error_api_bookmark_skip)));
        return;
      }

      // A null stream media throws here and is handled by the catch block rather than by a logged
      // skip.
      StreamTrackingData trackingData =
              parcelableEvent.getStreamMedia().getTrackingData();

      if (Objects.equals(trackingData, null)) {
        Log.w(
            "maybeSaveBookMark",
            context.getString(
                R.string.error_api_metadata_tracking_data_null,
                context.getString(R.string.error_api_bookmark_skip)));
        return;
      }
      StreamProperties trackingProperties = trackingData.getProperties();
      if (Objects.equals(trackingProperties, null)) {
        Log.w(
            "maybeSaveBookMark",
            context.getString(
                R.string.error_api_metadata_tracking_properties_null,
                context.getString(R.string.error_api_bookmark_skip)));
        return;
      }
      // The profile id is passed to the request and captured, together with uId, by the callbacks
      // below for their log messages; both must stay effectively final for that capture.
      String profileId = config.getProfileId();
      if (Objects.equals(profileId, null)) {
        Log.w(
                "maybeSaveBookMark",
                context.getString(
                        R.string.error_api_profile_id_null,
                        context.getString(R.string.error_api_bookmark_skip)));
        return;
      }
      // uId from the tracking properties becomes the first argument of the request body builder.
      final String uId = trackingProperties.getUID();
      if (Objects.equals(uId, null)) {
        Log.w(
            "maybeSaveBookMark",
            context.getString(
                R.string.error_api_metadata_tracking_properties_uid_null,
                context.getString(R.string.error_api_bookmark_skip)));
        return;
      }

      // A new Retrofit and OkHttp client is built on every save, so changes made through the
      // setters apply to the next request. The response deserializer receives the
      // includeAdditionalFields flag, and the logging interceptor, added first, is the outermost
      // of the three application interceptors.
      Retrofit retrofit =
              new Retrofit.Builder()
                      .baseUrl(config.getBaseApiUrl())
                      .addConverterFactory(GsonConverterFactory.create(
                              new GsonBuilder()
                      .registerTypeAdapter(
                              BookmarkResponseBody.class,
                                      new BookmarkResponseBody.Deserializer(
                                              config.getIncludeAdditionalFields())).create()))
                      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                      .client(
                              new OkHttpClient.Builder()
                                      .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                                      .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                                      .addInterceptor(config.getLoaderInterceptor())
                                      .build())
                      .build();

      Profile profile = retrofit.create(Profile.class);

      // The position is divided by 1000 before it goes into the request body; an integer position
      // of 65400 gives 65. enqueue returns at once, and the result arrives in one of the two
      // callbacks.
      profile.createBookmark(
              config.getApiKey(),
              config.getJwtAccessToken(),
          profileId,
          new BookmarkRequestBody.Builder(
                  uId, parcelableEvent.getContentPosition() / 1000)
              .build())
          .enqueue(
              new Callback<BookmarkResponseBody>() {

                // isSuccessful covers 2xx statuses; any other status goes to the else branch with
                // its HTTP code.
                @Override
                public void onResponse(@NotNull Call<BookmarkResponseBody> call, @NotNull Response<BookmarkResponseBody> response) {
                  // A successful status with an empty body is reported as saved, with no bookmark
                  // response.
                  if (response.isSuccessful()) {
                    // The listener receives a new event built from the original one, with the
                    // converted bookmark response set, or null when the body is empty.
                    onLoadCompleteListener.onBookMarkSaved(
                        new BookmarkEvent.Builder(parcelableEvent)
                            .setStreamBookmarkResponse(response.body() != null ? response.body().toStreamBookMarkResponse() : null)
                            .build());
                    String logMessage =
                        String.format(
                            "Bookmark SAVED | Viewer Id: %s | uId: %s | contentPosition: %s",
                            profileId,
                            uId,
                                parcelableEvent.getContentPosition());
                    Log.d("maybeSaveBookMark", logMessage);
                    // Debug views are updated only when the event asks for debug mode, and success
                    // is shown in the lime green color.
                    if (parcelableEvent.isDebugMode()) {
                      setDebugTextView(
                          foxPlayer,
                          context,
                          ContextCompat.getDrawable(
                              context, R.drawable.player_vector_debug_api),
                          ContextCompat.getDrawable(context, R.drawable.player_vector_debug_bookmark),
                          logMessage,
                          R.color.limeGreen);
                    }
                  } else {
                    String logMessage =
                        String.format(
                            "Bookmark FAILED | Profile Id: %s | uId: %s | contentPosition: %s | Error: %s",
                            profileId,
                            uId,
                                parcelableEvent.getContentPosition(),
                            response.message());
                    // The HTTP status, for example 500, is passed as the error code, and the
                    // message carries the server's reason phrase.
                    onLoadCompleteListener.onBookMarkSaveError(
                        response.code(), logMessage, false);
                    Log.e("maybeSaveBookMark", logMessage);
                    if (parcelableEvent.isDebugMode()) {
                      setDebugTextView(
                          foxPlayer,
                          context,
                          ContextCompat.getDrawable(
                              context, R.drawable.player_vector_debug_api_error),
                          ContextCompat.getDrawable(context, R.drawable.player_vector_debug_bookmark_error),
                          logMessage,
                          R.color.red);
                    }
                  }
                }

                @Override
                public void onFailure(@NotNull Call<BookmarkResponseBody> call, @NotNull Throwable t) {
                  // Transport failures such as a lost connection are not HttpException and keep
                  // -1, the same code the catch block below uses.
                  long errorCode = -1;
                  if (t instanceof HttpException) {
                    errorCode = ((HttpException) t).code();
                  }
                    String message =
                        String.format(
                            "Bookmark FAILED | Profile Id: %s | uId: %s | contentPosition: %s | Error: %s",
                            profileId,
                            uId,
                                parcelableEvent.getContentPosition(),
                                t.getMessage());
                    onLoadCompleteListener.onBookMarkSaveError(errorCode, message, false);
                    Log.e("maybeSaveBookMark", message);
                    if (parcelableEvent.isDebugMode()) {
                      setDebugTextView(
                          foxPlayer,
                          context,
                          ContextCompat.getDrawable(
                              context, R.drawable.player_vector_debug_api_error),
                          ContextCompat.getDrawable(context, R.drawable.player_vector_debug_bookmark_error),
                          message,
                          R.color.red);
                    }
                }
              });

    } catch (Exception e) {
      // Unlike the callbacks, this path updates the debug views whether or not debug mode is on,
      // and it runs on the thread that called maybeSaveBookMark.
      String errorMessage = String.format("Bookmark Failed | Error: %s", e.getMessage());
      Log.e("maybeSaveBookMark", errorMessage);
      setDebugTextView(
          foxPlayer,
          context,
          ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
          ContextCompat.getDrawable(context, R.drawable.player_vector_debug_bookmark_error),
          errorMessage,
          R.color.red);
      onLoadCompleteListener.onBookMarkSaveError(-1, errorMessage, false);
    }
  }

  /**
   * @param apiKey API Key required for use in API calls
   */
  public void setApiKey(@NonNull String apiKey) {
    // The null branch covers a loader rebuilt from a Parcel that held no configuration; otherwise
    // the key is stored in the shared configuration and sent on the next save.
    if (config != null) {
      config.setApiKey(apiKey);
    } else {
      Log.w("setApiKey", "Client Configuration is null.");
    }
  }

  /**
   * @param jwtAccessToken Client-provided JWT access token required for use in API calls
   */
  public void setJwtAccessToken(@NonNull String jwtAccessToken) {
    // Same pattern as setApiKey; the token is read again when the next createBookmark request is
    // built.
    if (config != null) {
      config.setJwtAccessToken(jwtAccessToken);
    } else {
      Log.w("setJwtAccessToken", "Client Configuration is null.");
    }
  }

  /**
   * Sets the given debug TextView item with passed in values
   *
   * @param player Player instance
   * @param context Context instance
   * @param iconDrawable Drawable shown at the start of the TextView
   * @param messageDrawable Drawable shown at the end of the TextView
   * @param message Text value displayed by the TextView
   * @param colorRes Color value of the passed in message
   */
  private void setDebugTextView(
      FoxPlayer player,
      Context context,
      Drawable iconDrawable,
      Drawable messageDrawable,
      final String message,
      final int colorRes) {
    // Every debug view attached to the player is updated, and views without a bookmark TextView
    // are skipped.
    List<FoxPlayerDebugView> debugViews = player.getDebugViews();
    if (debugViews != null) {
      for (FoxPlayerDebugView view : debugViews) {
        final TextView bookmarkTextView = view.getBookMarkTextView();
        // The context must be an Activity for the cast below. runOnUiThread runs the lambda
        // directly when already on the UI thread and posts it otherwise, so both the callbacks and
        // the catch block can call this method.
        if (bookmarkTextView != null) {
          ((Activity) context)
              .runOnUiThread(
                  () -> {
                    bookmarkTextView.setTextColor(
                        ContextCompat.getColor(context, colorRes));
                    ViewInstrumentation.setTextCharSequence(bookmarkTextView, message);
                    // getCompoundDrawables returns left, top, right and bottom in that order, so
                    // indices 1 and 3 keep the existing top and bottom drawables while the start
                    // and end ones are replaced.
                    Drawable[] drawables = bookmarkTextView.getCompoundDrawables();
                    bookmarkTextView.setCompoundDrawablesWithIntrinsicBounds(
                        iconDrawable, drawables[1], messageDrawable, drawables[3]);
                  });
        }
      }
    }
  }
}
