/*
 * Sends the current playback position of a player to a remote bookmark service, after a chain of
 * checks that each log a warning and return early when something needed is missing. One
 * ClientConfiguration is shared by the constructors, the parcel methods, the token setters and the
 * request code, so changes made through the setters show up in later requests. Each accepted call
 * to maybeSaveBookMark builds a new Retrofit client and enqueues one asynchronous request. The
 * outcome goes to the caller's listener. In debug mode it is also shown in the player's debug text
 * views, which are updated on the UI thread.
 */
package com.valroto.android.video.playback.api.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valroto.android.video.playback.api.R;
import com.valroto.android.video.playback.api.configuration.ClientConfiguration;
import com.valroto.android.video.playback.api.interceptors.RequestHeaders;
import com.valroto.android.video.playback.api.interfaces.Profile;
import com.valroto.android.video.playback.api.models.BookmarkRequestBody;
import com.valroto.android.video.playback.api.models.BookmarkResponse;
import com.valroto.android.video.playback.player.BookMarkLoader;
import com.valroto.android.video.playback.player.FoxPlayer;
import com.valroto.android.video.playback.player.FoxPlayerDebugView;
import com.valroto.android.video.playback.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This component is the Default Bookmark Loader implementation.
 * It bookmarks video content to a bookmark service.
 *
 * The implemented loader works with FoxPlayer and saves the current
 * content position of the content being watched.
 *
 * See {@link com.valroto.android.video.playback.player.BookMarkLoader} for more
 * implementation detail.
 */
public class DefaultBookMarkLoader extends ParcelableBookMarkLoader {
  //region Static Methods
  public static final Parcelable.Creator<DefaultBookMarkLoader> CREATOR = new Parcelable.Creator<DefaultBookMarkLoader>() {
    // Rebuilds a loader through the private Parcel constructor, which reads back exactly what
    // writeToParcel wrote.
    @Override
    public DefaultBookMarkLoader createFromParcel(Parcel in) {
      return new DefaultBookMarkLoader(in);
    }

    @Override
    public DefaultBookMarkLoader[] newArray(int size) {
      return new DefaultBookMarkLoader[size];
    }
  };
  //endregion

  private static final String TAG = "DefaultBookMarkLoader";

  //region Class Members
  private ClientConfiguration config;
  //endregion

  /**
   * Main constructor for DefaultBookMarkLoader object
   * @param config client configuration that holds properties across the entire library.
   */
  public DefaultBookMarkLoader(@NonNull ClientConfiguration config) throws IllegalArgumentException {
    // A null or empty API key only logs a warning, so construction still succeeds and the key can
    // be supplied later through setApiKey.
    if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
      Log.w(TAG, "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
    }
    // An invalid base URL is also only logged; if it is still invalid when a request is built, the
    // Retrofit builder throws and the catch block in maybeSaveBookMark reports it.
    if (!LoaderUtils.isValidUrl(config.getBaseApiUrl())) {
      Log.w(TAG, "Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
    }

    // Only the reference is stored, so the setters below change this same object, and the next
    // request reads its current key, token and headers.
    this.config = config;
  }

  /**
   * Parcel constructor for serializing object.
   */
  private DefaultBookMarkLoader(Parcel in) {
    // Reads the single parcelable written by writeToParcel; if null was written, config comes back
    // null, which is why the setters check for null.
    this.config = in.readParcelable(ClientConfiguration.class.getClassLoader());
  }

  //region Implementations
  @Override
  public void writeToParcel(@NonNull Parcel parcel, int i) {
    // Config is the only state written, and the Parcel constructor must read it back in the same
    // order.
    parcel.writeParcelable(this.config, i);
  }

  @Override
  public int describeContents() {
    // Returning 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  /**
   * This method dynamically updates our API key at runtime.
   */
  public void setApiKey(@NonNull String apiKey) {
    // When config is null, the key is dropped and only a warning is logged.
    if (config != null) config.setApiKey(apiKey);
    else Log.w("setApiKey", "Client Configuration is null.");
  }

  /**
   * This method dynamically updates our JwtAccessToken at runtime.
   */
  public void setJwtAccessToken(@NonNull String jwtAccessToken) {
    // Same null handling as setApiKey; the token is read again each time maybeSaveBookMark sends a
    // request.
    if (config != null) config.setJwtAccessToken(jwtAccessToken);
    else Log.w("setJwtAccessToken", "Client Configuration is null.");
  }

  /**
   * Updates the bookmark text view of each player debug view on the UI thread.
   * @param exoPlayerView Used so we can capture UI components.
   */
  private void setDebugTextView(FoxPlayer exoPlayerView, Context context, Drawable resourceApi, Drawable resourceBookmark, String message, @ColorRes int resourceColor) {
    // A null list or a view with no bookmark text view is skipped. Each update is posted through
    // runOnUiThread, which requires context to be an Activity, since the cast fails for any other
    // Context.
    List<FoxPlayerDebugView> debugViews = exoPlayerView.getDebugViews();
    if (debugViews != null) {
      for (FoxPlayerDebugView debugView : debugViews) {
        TextView tvBookMark = debugView.getBookMarkTextView();
        if (tvBookMark != null) {
          ((Activity)context).runOnUiThread(() -> {
            tvBookMark.setTextColor(ContextCompat.getColor(context, resourceColor));
            tvBookMark.setText(message);

            // The compound drawables come back as left, top, right and bottom, so indices 1 and 3
            // keep the existing top and bottom icons, while left and right are replaced by the API
            // and bookmark icons.
            Drawable[] oldValues = tvBookMark.getCompoundDrawables();
            tvBookMark.setCompoundDrawablesWithIntrinsicBounds(resourceApi, oldValues[1], resourceBookmark, oldValues[3]);
          });
        }
      }
    }
  }

  @Override
  public void maybeSaveBookMark(@NonNull PlayerEvent event, BookMarkLoader.OnLoadCompleteListener listener) {
    // A null context is checked first because every later warning message is built from context
    // string resources.
    if (Objects.equals(event.getContext(), null)) {
      Log.w("maybeSaveBookMark", "Context instance is NULL. Bookmark API will not be called.");
      return;
    }

    Context context = event.getContext();
    // The source must be a FoxPlayer because the callbacks read its debug views.
    if (!(event.getSource() instanceof FoxPlayer)) {
      Log.w("maybeSaveBookMark", context.getString(R.string.error_api_exoplayer_null, context.getString(R.string.error_api_bookmark_skip)));
      return;
    }

    FoxPlayer exoPlayerView = (FoxPlayer) event.getSource();
    // The try covers the remaining checks and building the request, so a synchronous exception,
    // such as a null stream media or a base URL rejected by Retrofit, reaches the catch below
    // instead of the caller.
    try {

      if (!config.getIsProfileAuthenticated()) {
        Log.w("maybeSaveBookMark", context.getString(R.string.error_api_fox_profile_not_authenticated, context.getString(R.string.error_api_bookmark_skip)));
        return;
      }

      // A position of zero or less, for example right at the start of playback, is not saved.
      if (event.getContentPosition() <= 0) {
        Log.w("maybeSaveBookMark", context.getString(R.string.error_api_fox_player_content_position, context.getString(R.string.error_api_bookmark_skip)));
        return;
      }

      StreamTrackingData trackingData = event.getStreamMedia().getTrackingData();
      if (Objects.equals(trackingData, null)) {
        Log.w("maybeSaveBookMark", context.getString(R.string.error_api_metadata_tracking_data_null, context.getString(R.string.error_api_bookmark_skip)));
        return;
      }

      StreamProperties properties = trackingData.getProperties();
      if (Objects.equals(properties, null)) {
        Log.w("maybeSaveBookMark", context.getString(R.string.error_api_metadata_tracking_properties_null, context.getString(R.string.error_api_bookmark_skip)));
        return;
      }

      // Only null is rejected here; an empty profile id or uID passes and is sent as it is.
      final String profileId = config.getProfileId();
      if (Objects.equals(profileId, null)) {
        Log.w("maybeSaveBookMark", context.getString(R.string.error_api_profile_id_null, context.getString(R.string.error_api_bookmark_skip)));
        return;
      }

      final String uID = properties.getUID();
      if (Objects.equals(uID, null)) {
        Log.w("maybeSaveBookMark", context.getString(R.string.error_api_metadata_tracking_properties_uid_null, context.getString(R.string.error_api_bookmark_skip)));
        return;
      }

      /**
       * Dynamically creates API client and request body for out API calls.
       * We have defined custom interceptors to deal with authentication and logging assistance.
       */
      Retrofit bookmarkRetro = new Retrofit.Builder()
        .baseUrl(config.getBaseApiUrl())
        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
          .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
          .addInterceptor(config.getLoaderInterceptor())
          .build())
        .build();

      // The Profile interface describes the service endpoints, and Retrofit builds an
      // implementation of it bound to the client above.
      Profile apiProfileBookmark = bookmarkRetro.create(Profile.class);

      // Content position is sent in seconds
      BookmarkRequestBody requestBody = new BookmarkRequestBody.Builder(uID, event.getContentPosition() / 1000L)
        .build();

      // The body carries the position divided by 1000 with truncation, so 95,800 ms becomes 95
      // seconds. The API key and JWT token are read at this moment, so setter calls made before
      // this line take effect.
      Call<BookmarkResponse> call = apiProfileBookmark.createBookmark(config.getApiKey(), config.getJwtAccessToken(), profileId, requestBody);

      //Asynchronously send the request and notify callback of its response or if an error occurred
      call.enqueue(new Callback<BookmarkResponse>() {
        @Override
        public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
          // isSuccessful is true only for HTTP status codes 200 to 299; any other status goes to
          // the else branch with that code.
          if (response.isSuccessful()) {
            // The listener is notified before the log and the debug view update, so it runs even
            // when debug mode is off.
            listener.onBookMarkSaved(event);
            String message = String.format("Bookmark SAVED | Viewer Id: %s | uId: %s | contentPosition: %s" , profileId, uID, event.getContentPosition());
            Log.d("maybeSaveBookMark", message);
            if (event.getIsDebugMode()) setDebugTextView(exoPlayerView, context, context.getDrawable(R.drawable.player_vector_debug_api), context.getDrawable(R.drawable.player_vector_debug_bookmark), message, R.color.limeGreen);
          } else {
            String message = String.format("Bookmark FAILED | Profile Id: %s | uId: %s | contentPosition: %s | Error: %s", profileId, uID, event.getContentPosition(), response.message());
            // The HTTP status code and a message with profile id, uID and position are passed on;
            // every failure path in this method passes false as the third argument.
            listener.onBookMarkSaveError(response.code(), message, false);
            Log.e("maybeSaveBookMark", message);
            if (event.getIsDebugMode()) setDebugTextView(exoPlayerView, context, context.getDrawable(R.drawable.player_vector_debug_api_error), context.getDrawable(R.drawable.player_vector_debug_bookmark_error), message, R.color.red);
          }
        }

        @Override
        public void onFailure(Call<BookmarkResponse> call, Throwable t) {
          // onFailure covers errors where no response was produced; the code is taken from an
          // HttpException when there is one, and is -1 otherwise.
          long errorCode = t instanceof HttpException ? ((HttpException)t).code() : -1;
          String message = String.format("Bookmark FAILED | Profile Id: %s | uId: %s | contentPosition: %s | Error: %s", profileId, uID, event.getContentPosition(), t.getMessage());
          listener.onBookMarkSaveError(errorCode, message, false);
          Log.e("maybeSaveBookMark", message);
          if (event.getIsDebugMode()) setDebugTextView(exoPlayerView, context, context.getDrawable(R.drawable.player_vector_debug_api_error), context.getDrawable(R.drawable.player_vector_debug_bookmark_error), message, R.color.red);
        }
      });
    } catch (Exception ex) {
      // Reached only for synchronous exceptions in the try block; no request was sent in that
      // case.
      String message = String.format("Bookmark Failed | Error: %s", ex.getMessage());
      Log.e("maybeSaveBookMark", message);
      // Unlike the callbacks, this path updates the debug views without checking debug mode.
      setDebugTextView(exoPlayerView, context, context.getDrawable(R.drawable.player_vector_debug_api_error), context.getDrawable(R.drawable.player_vector_debug_bookmark_error), message, R.color.red);
      // Reports -1 as the error code because no HTTP status exists for this failure.
      listener.onBookMarkSaveError(-1, message, false);
    }
  }
  //endregion
}
