package com.privoza.delta.network.videocache.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privoza.delta.network.videocache.VideoCacheDownloader;
import com.privoza.delta.network.videocache.VideoCacheFileHelper;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import timber.log.Timber;

/**
 * Downloads 2 onboarding mp4 files on a background thread and stores them in internal storage
 * for playback purpose.
 */
public class OnboardingVideoCacheManager {
    public static final String HTTP = "http";
    public static final String MP4_FORMAT = ".mp4";
    public static final String ASSET_PREFIX = "assets:///";
    private final String TAG = "OnboardingVideoCacheManager";
    private final String ONBOARDING_SHARE_PREFERENCE = "onboarding_sharepreference";
    private final String ONBOARDING_SP_VIDEO_PORTRAIT_KEY = "onboarding_sp_video_portrait_key";
    private final String ONBOARDING_SP_VIDEO_LANDSCAPE_KEY = "onboarding_sp_video_landscape_key";
    private final String ASSET_PORTRAIT_ONBOARDING_FILE = ASSET_PREFIX + "onboarding_portrait_video" + MP4_FORMAT;
    private final String ASSET_LANDSCAPE_ONBOARDING_FILE = ASSET_PREFIX + "onboarding_landscape_video" + MP4_FORMAT;
    private Context context;

    public @interface OrientationMode {
        int PORTRAIT_MODE = 0;
        int LANDSCAPE_MODE = 1;
    }

    public OnboardingVideoCacheManager(Context context) {
        this.context = context;
    }

    /**
     * Get the path of a video which matches with device's orientation. Depend on previous
     * downloaded status, turn to our cached file or default video placed in assets.
     *
     * @param orientationMode  0 for PORTRAIT_MODE, 1 for LANDSCAPE_MODE. The value is from {@code OrientationMode} interface
     * @return A single which emits downloaded video file location or an asset location.
     */
    public Single<String> getOnboardingVideoPath(@OrientationMode int orientationMode) {
        return Single.defer(() -> {
            String portraitFileName = getVideoNameFromSharePreference(ONBOARDING_SP_VIDEO_PORTRAIT_KEY);
            String landscapeFileName = getVideoNameFromSharePreference(ONBOARDING_SP_VIDEO_LANDSCAPE_KEY);
            String videoFilePath;

            if (orientationMode == OrientationMode.PORTRAIT_MODE) {
                // The stored name is appended straight to the files directory path, so it must
                // carry its own leading separator for the file to be found.
                videoFilePath = TextUtils.isEmpty(portraitFileName) ? null : new File(context.getFilesDir() + portraitFileName).exists() ? new File(context.getFilesDir() + portraitFileName).getPath() : null;
            } else {
                videoFilePath = TextUtils.isEmpty(landscapeFileName) ? null : new File(context.getFilesDir() + landscapeFileName).exists() ? new File(context.getFilesDir() + landscapeFileName).getPath() : null;
            }

            // Any missing, empty or deleted cache falls back to the bundled asset video.
            if (TextUtils.isEmpty(videoFilePath)) {
                // Any mode other than LANDSCAPE_MODE, including invalid values, gets the portrait
                // asset.
                if (orientationMode != OrientationMode.LANDSCAPE_MODE) {
                    videoFilePath = ASSET_PORTRAIT_ONBOARDING_FILE;
                } else {
                    videoFilePath = ASSET_LANDSCAPE_ONBOARDING_FILE;
                }
            }

            Timber.d("Path for loading onboarding video %s", videoFilePath);
            return Single.just(videoFilePath);
        });
    }

    /**
     * This will start a download video flow, store it in internal storage and save file name into
     * shared preference
     *
     * @param portraitUrl  A portrait orientation mp4 file url
     * @param landscapeUrl A landscape orientation mp4 file url
     */
    public void downloadOnboardingVideo(String portraitUrl, String landscapeUrl) {
        // Gather some information before starting a download
        String portraitFileName = VideoCacheFileHelper.getVideoNameFromUrl(portraitUrl, "");
        // The empty second argument is passed to the helper along with the URL.
        String landscapeFileName = VideoCacheFileHelper.getVideoNameFromUrl(landscapeUrl, "");

        String preSavePortraitFileName = getVideoNameFromSharePreference(ONBOARDING_SP_VIDEO_PORTRAIT_KEY);
        String preSaveLandscapeFileName = getVideoNameFromSharePreference(ONBOARDING_SP_VIDEO_LANDSCAPE_KEY);

        //we check saved file name in the app sandbox to see if the file is existed or not
        Timber.d("Portrait video name is %s", portraitFileName);
        Timber.d("Landscape video name is %s", landscapeFileName);

        // A file that already exists under the URL-derived name is not downloaded again, so a
        // changed URL with the same name reuses the old file.
        boolean isPortraitVideoExistedInSandbox = VideoCacheFileHelper.isFileExistInInternalStorage(context, portraitFileName);
        boolean isLandscapeVideoExistedInSandbox = VideoCacheFileHelper.isFileExistInInternalStorage(context, landscapeFileName);

        //only download urls pointing to an mp4 file
        if (!isPortraitVideoExistedInSandbox && portraitUrl.endsWith(MP4_FORMAT)) {
            downloadAndSaveOnboardingVideo(portraitUrl, ONBOARDING_SP_VIDEO_PORTRAIT_KEY,
                    preSavePortraitFileName, portraitFileName);
        }
        // Portrait and landscape download independently; one failing does not stop the other.
        if (!isLandscapeVideoExistedInSandbox && landscapeUrl.endsWith(MP4_FORMAT)) {
            downloadAndSaveOnboardingVideo(landscapeUrl, ONBOARDING_SP_VIDEO_LANDSCAPE_KEY,
                    preSaveLandscapeFileName, landscapeFileName);
        }
    }

    /**
     * This will start a flow to download an onboarding video file from server, with the intent
     * to store it in internal storage for later use. also, delete the old video file from
     * internal storage, and save the new file name to share preference
     *
     * @param sourceUrl      the url of the video need to store
     * @param sharePrefKey   which key is used to save the video file name in the Share Preference
     * @param deletedFile    need to deleted file name
     * @param downloadedFile saved file name
     * @return Disposable of the download
     */
    private Disposable downloadAndSaveOnboardingVideo(String sourceUrl, String sharePrefKey, String deletedFile, String downloadedFile) {
        // The returned Disposable is not kept by the caller, so the download runs to completion or
        // error and cannot be cancelled from here.
        Disposable downloadSubscription = VideoCacheDownloader.getInstance().downloadVideoForCaching(sourceUrl).flatMapCompletable(
                responseBody -> VideoCacheFileHelper.writeToInternalStorage(context, responseBody, downloadedFile))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(() -> {
                    // The old file is removed only after the new one is written, so a failed
                    // download keeps the previous cache and preference intact.
                    deleteOldFile(deletedFile);
                    // Preference is updated last; if the process dies before this, the new file
                    // exists but the old name stays recorded.
                    saveVideoNameToSharedPreferences(sharePrefKey, downloadedFile);
                }, Timber::e);
        return downloadSubscription;
    }

    /**
     * Save the file name to share preference with a specific key
     *
     * @param key  Will be either {@code ONBOARDING_SP_VIDEO_PORTRAIT_KEY} or {@code ONBOARDING_SP_VIDEO_LANDSCAPE_KEY}
     * @param name video file name in internal storage
     */
    private void saveVideoNameToSharedPreferences(String key, String name) {
        Timber.d("Save new video file into SharedPreferences key = %s, value = %s", key, name);
        SharedPreferences.Editor mEditor = context.getSharedPreferences(ONBOARDING_SHARE_PREFERENCE, Context.MODE_PRIVATE).edit();
        mEditor.putString(key, name);
        // apply writes asynchronously, so a read right after may not yet see the new name on disk,
        // though in-memory reads do.
        mEditor.apply();
    }

    /**
     * Get saved file name in the share preference by the key
     *
     * @param key the key for get value.
     * @return The correspondent file name in case exist, otherwise an empty string
     */
    private String getVideoNameFromSharePreference(String key) {
        // An empty string, not null, means nothing has been cached for this key.
        return context.getSharedPreferences(ONBOARDING_SHARE_PREFERENCE, Context.MODE_PRIVATE).getString(key, "");

    }

    /**
     * Delete a video file from the internal storage
     *
     * @param fileName the file need to delete
     * @return delete result, true in case removing file successfully
     */
    private boolean deleteOldFile(String fileName) {
        Timber.d("Delete old file %s", fileName);
        return VideoCacheFileHelper.deleteVideoCacheFile(context, fileName);
    }
}
