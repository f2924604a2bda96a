/*
 * Stores downloaded videos as files directly in the app's internal files directory and manages
 * them by name. writeToInternalStorage streams a ResponseBody into a file inside a Completable.
 * The existence check and the delete build the same path by appending the given name to
 * getFilesDir() with no separator. getVideoNameFromUrl produces names in that form, beginning with
 * "/", so names passed in must start with a separator for the file to land inside the directory.
 */
package com.privoza.delta.network.videocache;

import android.content.Context;
import android.text.TextUtils;

import com.privoza.delta.common.util.CloseableUtilsKt;

import io.reactivex.Completable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class VideoCacheFileHelper {

    private static final int BUFFER_SIZE_TO_READ = 4096;
    private static final int END_STREAM = -1;

    public static Completable writeToInternalStorage(Context context, ResponseBody body, String videoNameCacheFile) {
        // The work runs only when the Completable is subscribed, and every path ends in onComplete
        // or onError. The finally block closes both streams either way.
        return Completable.create(emitter -> {
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                byte[] fileReader = new byte[BUFFER_SIZE_TO_READ];
                // The name is appended as is, so a files directory of ".../files" plus "/clip.mp4"
                // gives ".../files/clip.mp4".
                File filesDir = new File(context.getFilesDir() + videoNameCacheFile);
                // contentLength is -1 when the length is unknown; it is used only in the progress
                // log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(filesDir);

                while (true) {
                    // Returns the number of bytes placed in the buffer, at most 4096, or -1 at the
                    // end of the stream.
                    int read = inputStream.read(fileReader);

                    if (read == END_STREAM) {
                        break;
                    }

                    // Only the first read bytes are written, because a short read leaves stale
                    // bytes from the previous pass at the end of the buffer.
                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                    Timber.d("File download progress %d of %d", fileSizeDownloaded, fileSize);
                }
                // Flushed before onComplete so buffered data reaches the file before subscribers
                // are told the write is done.
                outputStream.flush();
                emitter.onComplete();
            } catch (FileNotFoundException fileNotFoundException) {
                emitter.onError(fileNotFoundException);
            } catch (IOException ioException) {
                emitter.onError(ioException);
            } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                emitter.onError(arrayIndexOutOfBoundsException);
            } finally {
                // Either stream may still be null here if opening the body or the file failed.
                CloseableUtilsKt.close(inputStream);
                CloseableUtilsKt.close(outputStream);
            }
        });
    }

    public static boolean isFileExistInInternalStorage(Context context, String videoCacheFileName) {
        // A null or empty name returns false without touching the filesystem.
        if (TextUtils.isEmpty(videoCacheFileName)) {
            return false;
        }
        File file = new File(context.getFilesDir() + videoCacheFileName);
        return file.exists();
    }

    /**
     * A url of "a/b/clip.mp4" yields "/clip.mp4", keeping the slash so the result can be appended
     * directly to getFilesDir(). A null or empty url returns defaultName.
     */
    public static String getVideoNameFromUrl(String url, String defaultName) {
        if (TextUtils.isEmpty(url)) {
            return defaultName;
        }
        return url.substring(url.lastIndexOf("/"), url.length());
    }

    public static boolean deleteVideoCacheFile(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Timber.e("File name is empty is cannot be found to delete!");
            return false;
        }

        File file = new File(context.getFilesDir() + fileName);

        if (!file.exists()) {
            Timber.e("There is not such file %s to delete", fileName);
            return false;
        }

        // Returns false both for a missing file and for a failed delete, so only the log tells
        // these two cases apart.
        boolean deleted = file.delete();
        if (deleted) {
            Timber.d("Delete file %s success!", fileName);
        } else {
            Timber.d("Delete file %s fail!", fileName);
        }
        return deleted;

    }
}
