/*
 * Downloads a media item in two chained asynchronous steps. First a media loader turns an id or
 * URL into stream media, then a playback loader turns that media into a stream URL, and the result
 * goes to the caller's download listener. When a film strip loader was supplied, its load starts
 * only after the media-downloaded callback, and its outcome goes to separate film-strip callbacks.
 * The three loaders are the only parcelled state, while the Retrofit instance and film strip API
 * are rebuilt by field initializers on every construction, including unparcelling.
 */
package com.valroto.android.video.playback.api.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.playback.api.interfaces.Download;
import com.valroto.android.video.playback.api.interfaces.FilmStrip;
import com.valroto.android.video.playback.player.FilmStripLoader;
import com.valroto.android.video.playback.player.MediaDownloader;
import com.valroto.android.video.playback.player.MediaLoader;
import com.valroto.android.video.playback.player.PlaybackLoader;
import com.valroto.android.video.playback.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.playback.player.args.ParcelableMediaDownloader;
import com.valroto.android.video.playback.player.args.ParcelableMediaLoader;
import com.valroto.android.video.playback.player.args.ParcelablePlaybackLoader;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamTrackingData;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefaultMediaDownloader extends ParcelableMediaDownloader {

    /**
     * Recreates instances through the private Parcel constructor, which reads the loaders back in
     * the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<DefaultMediaDownloader> CREATOR = new Parcelable.Creator<DefaultMediaDownloader>() {
        @Override
        public DefaultMediaDownloader createFromParcel(Parcel in) {
            return new DefaultMediaDownloader(in);
        }

        @Override
        public DefaultMediaDownloader[] newArray(int size) {
            return new DefaultMediaDownloader[size];
        }
    };

    /**
     * Field initializers run in textual order for both constructors, so this instance exists
     * before filmStripApi below is created from it. Logging is limited to headers.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://127.0.0.1/")
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor()
                            .setLevel(HttpLoggingInterceptor.Level.HEADERS))
                    .build())
            .build();

    private FilmStrip filmStripApi = retrofit.create(FilmStrip.class);
    private ParcelableMediaLoader mediaLoader;
    private ParcelablePlaybackLoader playbackLoader;
    private ParcelableFilmStripLoader filmStripLoader;


    /**
     * Reads the loaders in the same order writeToParcel writes them. The null checks of the public
     * constructor are not repeated here, so whatever was written, including a null film strip
     * loader, is restored as is.
     */
    private DefaultMediaDownloader(Parcel in) {
        mediaLoader = in.readParcelable(ParcelableMediaLoader.class.getClassLoader());
        playbackLoader = in.readParcelable(ParcelablePlaybackLoader.class.getClassLoader());
        filmStripLoader = in.readParcelable(ParcelableFilmStripLoader.class.getClassLoader());
    }

    /**
     * The media and playback loaders are required and a null for either throws
     * IllegalArgumentException. The film strip loader is optional, and null turns off the film
     * strip step in downloadPlayback.
     */
    public DefaultMediaDownloader(@NonNull ParcelableMediaLoader mediaLoader, @NonNull ParcelablePlaybackLoader playbackLoader, @Nullable ParcelableFilmStripLoader filmStripLoader) throws IllegalArgumentException {
        if (Objects.equals(mediaLoader, null))
            throw new IllegalArgumentException("Media Loader argument cannot be null.");

        if (Objects.equals(playbackLoader, null))
            throw new IllegalArgumentException("PLayback Loader argument cannot be null.");

        this.mediaLoader = mediaLoader;
        this.playbackLoader = playbackLoader;
        this.filmStripLoader = filmStripLoader;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor. Swapping any two lines
        // on one side only would put loaders into the wrong fields after unparcelling.
        dest.writeParcelable(mediaLoader, flags);
        dest.writeParcelable(playbackLoader, flags);
        dest.writeParcelable(filmStripLoader, flags);

    }



    /**
     * Always requests VideoOnDemand from the media loader, whatever the id refers to. On success
     * it continues into downloadPlayback, the same second stage used by downloadMediaByUrl.
     */
    @Override
    public void downloadMediaById(@NonNull final Context context,
                                  @NonNull String mediaId,
                                  boolean includeImages,
                                  @NonNull final MediaDownloader.OnDownloadCompleteListener downloadCompleteListener) throws IllegalArgumentException {

        mediaLoader.loadMediaById(StreamMedia.MediaType.VideoOnDemand, mediaId, new MediaLoader.OnLoadCompleteListener() {
            @Override
            public void onMediaLoaded(@NonNull StreamMedia media) throws IllegalArgumentException {
                downloadPlayback(context, media, includeImages, downloadCompleteListener);
            }

            @Override
            public void onLoadError(long errorCode, String errorMessage, boolean fatal) {
                // Adds a hint to the loader's message and always reports the error as fatal,
                // ignoring the loader's own flag. For example, "Not found" becomes "loadMediaById
                // Error: Not found | Verify that you are requesting a Media that is of type Video
                // On Demand."
                errorMessage = String.format("loadMediaById Error: %s | %s", errorMessage, "Verify that you are requesting a Media that is of type Video On Demand.");
                downloadCompleteListener.onMediaDownloadError(errorCode, errorMessage, true);
            }
        });
    }

    @Override
    public void downloadMediaByUrl(@NonNull final Context context,
                                   @NonNull String mediaUrl,
                                   boolean includeImages,
                                   @NonNull final MediaDownloader.OnDownloadCompleteListener downloadCompleteListener) throws IllegalArgumentException {

        mediaLoader.loadMediaByUrl(mediaUrl, new MediaLoader.OnLoadCompleteListener() {
            @Override
            public void onMediaLoaded(@NonNull StreamMedia media) throws IllegalArgumentException {
                downloadPlayback(context, media, includeImages, downloadCompleteListener);
            }

            @Override
            public void onLoadError(long errorCode, String errorMessage, boolean fatal) {
                // Only prefixes the step name. Like the id path, it reports the error as fatal no
                // matter what the loader said.
                errorMessage = String.format("loadMediaByUrl Error: %s", errorMessage);
                downloadCompleteListener.onMediaDownloadError(errorCode, errorMessage, true);
            }
        });
    }

    /**
     * Second stage shared by both public download methods. It resolves the playback for the loaded
     * media and then, optionally, the film strip.
     */
    private void downloadPlayback(@NonNull final Context context,
                                  @NonNull final StreamMedia media,
                                  boolean hasThumbnails,
                                  @NonNull final MediaDownloader.OnDownloadCompleteListener downloadCompleteListener) {

        playbackLoader.loadPlayback(media, false, new PlaybackLoader.OnLoadCompleteListener() {
            @Override
            public void onPlaybackLoaded(@NonNull StreamMedia loadedMedia,
                                         @Nullable StreamTrackingData trackingData,
                                         @Nullable String metaDataUrl,
                                         @NonNull String streamUrl,
                                         @Nullable String drmAuthUrl,
                                         @Nullable StreamAds streamAds,
                                         boolean isMvtpdWithoutSubscription) throws IllegalArgumentException {

                if (trackingData != null)
                    trackingData.toJson();
                if (streamAds != null)
                    streamAds.toJson();

                // The media callback fires before any film strip request starts. So a listener
                // always receives onMediaDownloaded first, and film-strip callbacks come only when
                // a film strip loader was given.
                downloadCompleteListener.onMediaDownloaded(loadedMedia, trackingData, streamUrl, streamAds);

                if (filmStripLoader != null){
                    // Uses the document releases of the media returned by the playback loader, not
                    // of the media passed into this method.
                    filmStripLoader.maybeLoadFilmStrip(loadedMedia.getDocumentReleases(), new FilmStripLoader.OnLoadCompleteListener() {
                        @Override
                        public void onFilmStripLoaded(StreamFilmStrip filmStrip) {
                            downloadCompleteListener.onFilmStripDownloaded(filmStrip);
                        }

                        @Override
                        public void onFilmStripLoadError(long errorCode, String errorMessage, boolean isFatal) {
                            errorMessage = String.format("maybeLoadFilmStrip Error: %s", errorMessage);
                            // Film strip failures are always reported as non-fatal, because the
                            // media itself has already been delivered by this point.
                            downloadCompleteListener.onFilmStripDownloadError(errorCode, errorMessage, false);
                        }
                    });
                }
            }

            @Override
            public void onPlaybackLoadError(long errorCode, String errorMessage, boolean fatal) {
                errorMessage = String.format("loadPlayback Error: %s", errorMessage);
                // A playback failure ends the chain. No film strip load is attempted, and the
                // error is reported as fatal.
                downloadCompleteListener.onMediaDownloadError(errorCode, errorMessage, true);
            }
        });
    }

    private String downloadImage(@NonNull String imageUrl,
                                 @NonNull MediaDownloader.OnDownloadCompleteListener downloadCompleteListener){

        Download download = retrofit.create(Download.class);

        String localPath = null;

        download.getImage(imageUrl)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return localPath;

    }

}
