/*
 * Finds content rows flagged pelvara=1 with pelvaRaReady=0 and starts a download for each through
 * the Download callback, doing the query work on a dedicated handler thread. postNewItem and
 * postNewItemRequest only post message 1; the handler then calls processPendingItems on that
 * thread. Each download is started with this object as its event sink, so progress comes back to
 * onDownloadEvent. Event 3 marks the file ready and records timing, and state 5 in event 0 raises
 * the file's error count. All row reads and writes go to one content URI built from the authority
 * taken from the settings.
 */
package com.briridor.virtuososdk.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import com.google.common.util.concurrent.SettableFuture;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoPelvaRaFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.inject.AdComponents;
import app.inject.NetworkComponents;
import app.virtuoso.bridge.ExtendedAssetManager;
import downloader.Download;
import downloader.DownloadEventSink;
import downloader.FastPlayCallback;
import ad.provider.DownloadContract;
import app.backplane.store.DownloadEventStore;

import java.util.List;

public class PelvaRaDownloadManager implements FastPlayCallback, DownloadEventSink {

    private final Context context;
    private final String authority;
    private final ContentResolver contentResolver;
    /**
     * Used only to read the current download queue, to decide whether a started file should
     * trigger notifyQueueChanged.
     */
    private final ExtendedAssetManager downloadManager;
    private final PelvaRaMessageHandler messageHandler;
    private final HandlerThread messageThread;
    /**
     * Receives the elapsed time from row creation to readiness in markPelvaRaReady.
     */
    private DownloadEventStore statsRecorder;
    /**
     * Starts each download and is told when a started file appears in the queue; it is assigned
     * only in the constructor.
     */
    private Download callback;

    public PelvaRaDownloadManager(Download callback) {
        this.callback = callback;
        final AdComponents components = CommonUtil.getSettings();
        this.context = components.getContext();
        this.authority = components.getSessionToken();
        this.contentResolver = context.getContentResolver();
        this.downloadManager = components.getAnalyticsSettings();
        this.statsRecorder = components.getClock();

        // Every pending-item pass runs on this one thread, so passes never run on a caller's
        // thread and are handled one at a time in posting order.
        messageThread = new HandlerThread("PelvaRaManagerMessages");
        try {
            messageThread.start();
        } catch (IllegalStateException e) {
            Logger2.error("Failed to start message handler thread on downloader. Nothing will download");
        }
        // The handler is bound to this thread's looper and holds no manager reference; each
        // message carries its own manager.
        messageHandler = new PelvaRaMessageHandler(messageThread.getLooper());

    }

    /**
     * Static, so it keeps no implicit reference to an outer instance; the manager to act on comes
     * from the message object.
     */
    private static class PelvaRaMessageHandler extends Handler {
        public PelvaRaMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message inputMessage) {
            switch (inputMessage.what) {
                // new item request
                case 1:
                    Object object = inputMessage.obj;
                    if (object == null) {
                        Logger2.info("PelvaRaDownloadManager message missing obj");
                        return;
                    }
                    // The cast relies on every what-1 message carrying a PelvaRaMessage, as both
                    // post methods build.
                    PelvaRaMessage message = (PelvaRaMessage) object;
                    PelvaRaDownloadManager mngr = message.manager;
                    SettableFuture<Boolean> result = message.item;
                    // Exceptions are logged and dropped so the looper thread keeps serving later
                    // messages; processPendingItems still completes the future in its finally
                    // block.
                    try {
                        mngr.processPendingItems(result);
                    } catch (Exception e) {
                        if (Logger2.isLoggable(3))
                            Logger2.debugException("Caught exception ", e);
                    }
                    break;
                default:
                    Logger2.info("Unrecognised message");
            }
        }
    }

    /**
     * Walks every matching row, builds a file from the cursor's current row, asks the callback to
     * start it, and notifies a queue change for each started file whose id is then in the queue.
     * With three pending rows where the second fails to start, notifyQueueChanged runs at most
     * twice.
     */
    private void processPendingItems(SettableFuture<Boolean> result) {
        if(Logger2.isLoggable(3))
            Logger2.debug("Handle new item");

        Cursor pelvaRaItems = null;
        try {
            pelvaRaItems = contentResolver.query(DownloadContract.ContentUris2.getContentUri(authority), null, "pelvara =1 AND pelvaRaReady=0", null, null);
            if (pelvaRaItems != null && pelvaRaItems.moveToFirst()) {
                VirtuosoPelvaRaFile file;
                do {
                    // Cancellation is checked before each row, so cancelling stops the remaining
                    // rows; downloads already started are left running.
                    if (result != null) {
                        if(result.isCancelled())
                            break;
                    }
                    file = new VirtuosoPelvaRaFile(context, pelvaRaItems);
                    if (Logger2.isLoggable(3))
                        Logger2.debug("Pending fast play cursor " + file.getUuid());
                    if(startPelvaRaDownload(file)) {
                        // The queue is re-read for every started file, so the check sees the queue
                        // as it stands after that start.
                        final List<IIdentifier> elements = downloadManager.getDownloadQueue().getItems();
                        final int id = file.getId();
                        for (final IIdentifier e : elements) {
                            if (e.getId() == id) {
                                callback.notifyQueueChanged();
                                break;
                            }
                        }
                    }
                } while (pelvaRaItems.moveToNext());
            }
        } finally {
            // The cursor is closed even when a start or the queue check throws.
            if (pelvaRaItems != null && !pelvaRaItems.isClosed()) {
                pelvaRaItems.close();
            }
            // The future is set true whether or not any row started, and even after an exception;
            // a null future from postNewItemRequest skips this.
            if (result != null && !result.isCancelled())
                result.set(true);
        }
    }

    /**
     * The file is sent in a Bundle under "download_file_data" with this object as sink; any
     * exception becomes false, so the caller moves on to the next row.
     */
    private boolean startPelvaRaDownload(VirtuosoPelvaRaFile file) {
        boolean ret;

        try {
            Bundle multiItemPacket = new Bundle();
            multiItemPacket.putParcelable("download_file_data", file);
            ret = callback.startDownload(multiItemPacket, this);
        }
        catch (Exception e){
            Logger2.warn("Issue with pelvara download for asset " + e.getMessage());
            ret = false;
        }
        return ret;
    }

    @Override
    public void onDownloadEvent(Download source, int eventType, Parcelable data) {
        // Only event types 0 and 3 change stored rows; the listed other types are ignored and
        // unknown ones are only logged.
        switch (eventType) {
            case 0:
                // A state of 5 counts one more fast-play error. Reaching
                // ChannelItemMapper.MAX_PELVARA_ERRORS disables fast play for that file.
                VirtuosoEngineStatus status = ((Bundle) data).getParcelable("download_update_data");
                if (status.getState() == 5) {
                    VirtuosoPelvaRaFile f = (VirtuosoPelvaRaFile)status.getExtras().getParcelable("virtuoso_file");
                    if (f != null) {
                        // For example, a stored count of 2 becomes 3, and if the limit is 3 fast
                        // play is switched off in the same row update.
                        long errors = f.getPelvaRaErrorCount();
                        f.setPelvaRaErrorCount(errors+1);
                        if ((errors+1)>= ChannelItemMapper.MAX_PELVARA_ERRORS) {
                            f.setPelvaRaEnabled(false);
                        }
                        try {
                            // The row is updated by id with all of the file's values; a failure is
                            // only logged and is not retried.
                            contentResolver.update(ContentUris.withAppendedId(DownloadContract.ContentUris2.getContentUri(authority), f.getId()), f.getContentValues(), null, null);
                        } catch (Exception e) {
                            if (Logger2.isLoggable(3))
                                Logger2.debugException("Exception is gracefully handled.  Logging for tracking purposes.", e);
                        }
                    }
                }
                break;
            case 1:
                break;
            case 4:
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
            case 3:
                // Here the payload under "download_update_data" is the file itself, not a status
                // object as in event 0.
                VirtuosoPelvaRaFile file = ((Bundle) data).getParcelable("download_update_data");
                markPelvaRaReady(file);
                break;
            case 2:
            case 37:
                Parcelable progressInfo =  ((Bundle) data).getParcelable("download_update_data");
                VirtuosoPelvaRaFile fileDownload = null;
                if (progressInfo != null) {
                    fileDownload = (VirtuosoPelvaRaFile) progressInfo;
                }
                break;
            default:
                Logger2.info("unhandled download callback type " + eventType);
        }
    }

    /**
     * Request the Pelvara Manager check content table for new items.
     * This is an asynchronous call.
     */
    @Override
    public void postNewItem(SettableFuture<Boolean> res) {
        if(Logger2.isLoggable(3))
            Logger2.debug("PelvaRaDownload newItem");
        // What 1 is the only value the handler acts on; the manager travels in the message because
        // the handler is static. Cancelling the future stops a running pass between rows.
        Message pelvaRaMsg = messageHandler.obtainMessage(1);
        PelvaRaMessage msg = new PelvaRaMessage();
        msg.manager = this;
        msg.item = res;
        pelvaRaMsg.obj = msg;
        messageHandler.sendMessage(pelvaRaMsg);
    }

    /**
     * Request the Pelvara Manager check content table for new items.
     * This is an asynchronous call.
     */
    @Override
    public void postNewItemRequest( ) {
        if(Logger2.isLoggable(3))
            Logger2.debug("PelvaRaDownload newItem");
        Message pelvaRaMsg = messageHandler.obtainMessage(1);
        PelvaRaMessage msg = new PelvaRaMessage();
        msg.manager = this;
        // With no future, the caller gets no completion signal and the pass cannot be cancelled.
        msg.item = null;
        pelvaRaMsg.obj = msg;
        messageHandler.sendMessage(pelvaRaMsg);
    }

    /**
     * Marks the file ready and writes its row; success means at least one row was updated. Only
     * then is the row re-read for _id and creationTime to record how long the file took to become
     * ready, e.g. creationTime 1000 and epoch 4500 record 3500.
     */
    public boolean markPelvaRaReady(VirtuosoPelvaRaFile file) {
        boolean success = false;
        file.setPelvaRaReady(true);
        // The same epoch is stored as the ready time and used for the elapsed measure, so both
        // agree.
        long epoch = new NetworkComponents().getTimeProvider().getCurrentTime();
        file.setPelvaRaReadyTime(epoch);
        ContentValues values = file.getContentValues();

        int affected = 0;
        try {
            // An update exception leaves affected at 0, so the method returns false and records no
            // stats.
            affected = contentResolver.update(ContentUris.withAppendedId(DownloadContract.ContentUris2.getContentUri(authority), file.getId()), values, null, null);
        } catch (Exception e) {
            if (Logger2.isLoggable(3))
                Logger2.debugException("Exception is gracefully handled.  Logging for tracking purposes.", e);
        }
        if (affected > 0) {
            success = true;
        }
        Cursor cursor = null;
        if (success) {
            try {
                cursor = contentResolver.query(ContentUris.withAppendedId(DownloadContract.ContentUris2.getContentUri(authority), file.getId()), new String[]{"_id", "creationTime"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int virtuosoId = cursor.getInt(0);
                    // Stats are recorded only if the row read back has this file's id.
                    if (virtuosoId == file.getId()) {
                        long timeSinceCreation = epoch - cursor.getLong(1);
                        statsRecorder.recordPelvaRaReady(file.getAssetId(), file.getUuid(), file.getCurrentSize(), timeSinceCreation);
                    }
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return success;
    }

    /**
     * Carries the manager and an optional future from the post methods to the handler thread.
     */
    class PelvaRaMessage {
        public PelvaRaDownloadManager manager;
        public SettableFuture<Boolean> item;
    }

}
