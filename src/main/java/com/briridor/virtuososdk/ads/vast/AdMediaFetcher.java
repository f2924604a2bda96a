package com.briridor.virtuososdk.ads.vast;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.download.DownloaderImpl;
import com.briridor.virtuososdk.utility.CommonUtil;

import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.provider.AdVideoColumns;

import cache.AdCacheCleaner;

import downloader.Download;
import downloader.DownloadEventSink;

/**
 * A class to deal with fetching and maintaining the ad video cache
 */
public class AdMediaFetcher implements DownloadEventSink {

    private ContentResolver resolver;
    private String authority;
    private Context context;
    private Download engine;

    final HandlerThread fetchThread;
    private final AdMediaFetcher.FetchHandler handler;
    private AtomicBoolean running;

    /**
     * Constructor for the fetcher
     * @param engine - the engine to provide access to the downloading service
     */
    public AdMediaFetcher(Download engine) {
        this.engine = engine;
        this.fetchThread = new HandlerThread("AdFetchMessages");
        try{
            fetchThread.start();
        } catch (IllegalStateException ex) {
            Logger2.error("Failed to start message handler thread on downloader. Nothing will download");
        }
        // If the thread failed to start, getLooper returns null and the handler cannot be built,
        // so the fetcher cannot be used.
        this.handler = new FetchHandler(fetchThread.getLooper());

        context = CommonUtil.getContext();
        resolver = context.getContentResolver();
        authority = CommonUtil.getAuthority(context);
        // The running flag allows only one queued refresh at a time; it is cleared by the handler
        // after the refresh finishes.
        running = new AtomicBoolean(false);

    }

    private static class FetchHandler extends Handler {
        public FetchHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1: // refresh the ad media cache
                {
                    if(msg.obj == null)
                    {
                        Logger2.info("Fetcher message missing obj");
                        return;
                    }
                    FetchMessage msgObj = (FetchMessage) msg.obj;
                    AdMediaFetcher fetcher = msgObj.fetcher;
                    try {
                        fetcher.refreshCache(msgObj.callback);
                    }catch(Exception ex) {
                        if(Logger2.isLoggable(3)) {
                            Logger2.debug("Caught exception in refresh Ad media", ex);
                        }
                    }
                    // once we have completed the handling of the message we are no longer running
                    if(!fetcher.running.getAndSet(false)) {
                        Logger2.info("Stopping ad fetcher which is already marked not running");
                    }
                }
                break;
                case 2: // clean up the ad media cache
                {
                    if(msg.obj == null)
                    {
                        Logger2.info("Fetcher message missing obj");
                        return;
                    }
                    FetchMessage msgObj = (FetchMessage) msg.obj;
                    AdMediaFetcher fetcher = msgObj.fetcher;
                    try {
                        // Cleanup is not tied to the running flag, so it can be queued alongside a
                        // refresh.
                        new AdCacheCleaner(fetcher.resolver, fetcher.authority).clean();
                    } catch(Exception ex) {
                        if(Logger2.isLoggable(3)) {
                            Logger2.debug("Caught exception in ad cleanup check", ex);
                        }
                    }
                }
                break;
                default:
                    Logger2.info("Unrecognised message");
                    break;
            }
        }
    }

    /**
     * Method to look for media files waiting to be downloaded
     */
    private void refreshCache(com.google.common.util.concurrent.g_2 token) {
        boolean moreData = true;
        Cursor cursor = null;
        // Each pass starts at most one download for the next pending file and loops only while the
        // engine accepts it. Exceptions end the loop, since moreData was reset to false before the
        // query.
        while(moreData) {
            moreData = false;
            try {
                // A cancelled token stops the loop before the next query; cleanup still runs
                // afterwards.
                if(token != null && token.isCancelled()) {
                    break;
                }
                // loop through files
                cursor = resolver.query(AdVideoColumns.AdVideoContent.buildNextUri(authority),
                        AdVideoColumns.columns, null, null, null);
                if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    moreData = startDownload(cursor);
                    if(!moreData) {
                        //we look for more data so log but no exception
                        if (Logger2.isLoggable(3)) {
                            Logger2.debug("Fetch video content failed on cancellation or missing data. Cancelling loop.");
                        }
                    }
                } else {
                    if(Logger2.isLoggable(3)) {
                        Logger2.debug("No ad media downloads outstanding");
                    }
                }
            } catch(Exception ex) {
                Logger2.warn("Completing refreshAdMediaCache with exception: " + ex.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // do cleanup to delete old files
        new AdCacheCleaner(resolver, authority).clean();

        // The token is completed only if it was not cancelled; a null token comes from requests
        // without a callback.
        if (token != null && !token.isCancelled()) {
            token.x(true);
        }
    }

    /**
     * Helper to update the file in the database
     *
     * @param file - the file to save
     * @param completed - if true the file is marked as no longer pending and its completion time is set
     */
    private void saveFile(VirtuosoAdMediaFile file, boolean completed) {
        if(completed){
            file.setToDownload(false);
            // A completed file is no longer pending and gets a completion time, so it is not
            // picked up for download again.
            file.setCompleteTime(new VirtuosoDIClockHelper().getClock().timeInSeconds());
        }
        resolver.update(ContentUris.withAppendedId(AdVideoColumns.AdVideoContent.buildUri(authority), file.getId()),file.toUpdateValues(), null, null);
    }

    /**
     * Starts downloading a video file.
     *
     * @param data - A Cursor pointing to the row in the database representing the file to download.
     * @return the result of the engine's download request
     */
    private boolean startDownload(Cursor data) {
        boolean result = true;
        VirtuosoAdMediaFile file = new VirtuosoAdMediaFile(data);
        Bundle bundle = new Bundle();
        bundle.putParcelable("download_file_data", file);
        result = engine.queueDownload(bundle, this);
        return result;
    }

    // Implement the DownloaderEventSink interface
    @Override
    public void onEngineEvent(Download source, int msgType, Parcelable data) {
        switch (msgType) {
            case 37:
            case 2:
                // Update the status in our database
                VirtuosoAdMediaFile file = ((Bundle)data).getParcelable("download_update_data");
                try {
                    saveFile(file, false);
                } catch(Exception ex) {
                    Logger2.warn("Handled exception in saving ad progress update, " + ex.getMessage());
                }
                break;
            case 3:
                file = ((Bundle)data).getParcelable("download_update_data");
                Cursor cursor = null;
                try {
                    // The row is checked first so a completion is not saved for a file whose row
                    // is gone.
                    cursor = resolver.query(ContentUris.withAppendedId(AdVideoColumns.AdVideoContent.buildUri(authority), file.getId()), AdVideoColumns.columns, null, null, null);
                    if(cursor != null && cursor.moveToFirst()) {
                        VirtuosoAdMediaFile cached = new VirtuosoAdMediaFile(cursor);
                        saveFile(file, true);
                    }
                } catch (Exception ex) {
                    Logger2.info("");
                } finally {
                   if(cursor != null && !cursor.isClosed()) {
                       cursor.close();
                   }
                }
                break;
            case 0:
                // Update error count = error on update will set to download pending false
                {
                    // get the result parcel
                    Bundle result = (Bundle) data;
                    VirtuosoEngineStatus engineStatus = result.getParcelable("download_update_data");
                    // Only status 5 carries the failed file; other error statuses are ignored
                    // here.
                    if (engineStatus.getStatus() == 5) {
                        VirtuosoAdMediaFile failedFile = (VirtuosoAdMediaFile) engineStatus.getExtras().getParcelable("virtuoso_file");

                        // Update database with new download error information
                        if (failedFile != null) {
                            long errorCount = failedFile.getErrorCount() + 1;
                            failedFile.setErrorCount(errorCount);
                            // stop downloading once the maximum number of retries is reached
                            if (errorCount >= DownloaderImpl.MAX_DOWNLOAD_ERRORS) {
                                failedFile.setToDownload(false);
                            }
                            saveFile(failedFile, false);
                        }
                    }
                }
                break;
            case 1:
                break;
            case 4:
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                break;
            default:
                Logger2.info("unhandled download callback type "+ msgType);
                break;
        }
    }

    
    public void release() {
        // After release the engine is null, so a later refresh will fail in startDownload and end
        // its loop through the exception handler.
        engine = null;
    }

    /**
     * Request the cache refresh from the queue
     * @return true if the refresh was queued
     */
    public synchronized boolean requestCacheRefresh() {
        // check that we are not currently running
        boolean proceed = running.compareAndSet(false, true);
        if(proceed) {
            AdMediaFetcher.FetchMessage fetchMessage = new FetchMessage();
            fetchMessage.fetcher = this;
            fetchMessage.callback = null;
            Message msg = handler.obtainMessage(1);
            msg.obj = fetchMessage;
            handler.sendMessage(msg);
        }

        return proceed;
    }

    /**
     * Request a downloads cache fetch and return the result to the provided callback
     * @param callback - the callback to be called once the refresh completes
     * @return true if the refresh was queued
     */
    public synchronized boolean requestCacheRefreshWithCallback(com.google.common.util.concurrent.g_2 callback) {
        // check that we are not currently running
        boolean proceed = running.compareAndSet(false, true);
        if(proceed) {
            AdMediaFetcher.FetchMessage fetchMessage = new FetchMessage();
            fetchMessage.fetcher = this;
            fetchMessage.callback = callback;
            Message msg = handler.obtainMessage(1);
            msg.obj = fetchMessage;
            handler.sendMessage(msg);
        } else {
            // a refresh is already running, so complete the callback straight away
            callback.x(true);
        }

        return proceed;
    }

    /**
     * Helper class to pass to the handler
     */
    class FetchMessage {
        public AdMediaFetcher fetcher;
        public com.google.common.util.concurrent.g_2 callback;
    }
}
