/*
 * Maps asset and download-queue operations onto query, update, insert and notify calls against a
 * content provider whose URIs are all built from one authority string. The operation is chosen by
 * the URI path, with the row id appended and the data carried in ContentValues. The store owns one
 * AssetQueue and three query-only asset providers, and they share its authority and context.
 * Queuing posts a permission-check task, blocks on its result, writes the outcome, then reads the
 * row back to sync the in-memory asset. Creation fills default windows and expiries, inserts a
 * row, and takes the new id from the returned URI. Many interface members are forwarded to the SDK
 * asset manager obtained from CommonUtil's helper.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.virtuoso.bridge.DownloadQueue;
import app.virtuoso.bridge.ExtendedAdManager;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.LanguageSettingsExt;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SegmentedFileCallback;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import app.pelvara.DownloadRequestedEventData;
import app.playlist.PlaylistQueueManager;
import ad.provider.AdVideoColumns;
import com.briridor.virtuososdk.utility.FileUtilities;
import app.backplane2.ServerResponse;
import app.session.Asset2;
import app.session.SessionController;
import app.backplane.store.DownloadEventStore;
import com.briridor.virtuososdk.backplane.DownloadStartPermissionRequest;
import app.task.DeleteAssetsTask;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.backplane.data.AssetPermissionResponse;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.IAssetProvider;
import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.autodownload.IPlaylistManager;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.FileAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.download.DownloaderImpl;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.impl.AddAssetProcessor;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Holds no asset data of its own: every answer comes from the provider at call time, so two calls
 * can see different rows if the provider changes in between.
 */
public class AssetContentStore implements ExtendedAssetManager {

    final String authority;
    final Context context;


    /**
     * Built once in the constructor. getQueue and getDownloadQueue both return this same instance,
     * so queue state is shared by every caller of either getter.
     */
    private final AssetQueue queue;
    private final DownloadEventStore downloadManager;
    private final RegistryStore sdkSettings;
    private final ServerSettingsExt settings;
    private final SettingsExt config;
    private final SessionController clock;
    /**
     * The three providers are inner classes, so they read authority and context from this
     * instance. Their getters hand out these instances, not new ones.
     */
    private final DeferredAssetProvider deferredProvider = new DeferredAssetProvider();
    private final ExpiredAssetProvider expiredProvider = new ExpiredAssetProvider();
    private final DownloadedAssetProvider downloadedProvider = new DownloadedAssetProvider();
    /**
     * The constructor calls setAssetManager(this) on this object, so a null playlist manager makes
     * construction throw a NullPointerException.
     */
    private PlaylistQueueManager playlistManager;
    private ExtendedAdManager permissionPolicy;
    private SegmentedFileCallback permissionHandler;

    /**
     * @param context The application context
     * @param providerAuthority The provider authority identifier for the SDK
     */
    public AssetContentStore(Context context, String providerAuthority, SettingsExt config, ServerSettingsExt serverSettings, RegistryStore storeInfo, DownloadEventStore downloadManager, SegmentedFileCallback externalCallback, ExtendedAdManager policy, PlaylistQueueManager playlistManager, SessionController clock) {

        this.authority = providerAuthority;
        this.context = context;
        // The queue takes the downloadManager parameter directly, so building it before the field
        // below is assigned does not matter.
        this.queue = new AssetQueue(this, downloadManager);
        this.downloadManager = downloadManager;
        this.settings = serverSettings;
        this.config = config;
        this.sdkSettings = storeInfo;
        this.permissionHandler = externalCallback;
        this.permissionPolicy = policy;
        this.clock = clock;
        this.playlistManager = playlistManager;
        // Registers this store with the playlist manager before the constructor returns, so the
        // manager may hold it before any other setup by the caller.
        this.playlistManager.setAssetManager(this);
    }

    static final String baseUri(String authority)
    {
        return "content://" + authority;
    }

    /**
     * Target of insertAsset's insert and of the getAssetList and getAssetsByType queries.
     * insertAsset parses the second path segment of the URI the insert returns as the new row id.
     */
    private final Uri contentUri()
    {
        return Uri.parse(baseUri(authority) + "/content");
    }

    private final Uri updateUri()
    {
        return Uri.parse(baseUri(authority) + "/assets/update");
    }

    private final Uri deleteUri()
    {
        return Uri.parse(baseUri(authority) + "/assets/delete");
    }

    private final Uri expireUri()
    {
        return Uri.parse(baseUri(authority) + "/assets/expire");
    }

    private final Uri internalUpdateUri()
    {
        return Uri.parse(baseUri(authority) + "/internal/update");
    }

    /**
     * Static variant that takes the authority as a parameter. isAssetDownloaded uses it to write
     * an asset's values to the parser update path.
     */
    final static Uri parserUpdateUri(String authority)
    {
        return Uri.parse(baseUri(authority) + "/internal/parserupdate");
    }

    /**
     * Denied permission results are written here by applyPermissionResult. setAssetFlag also
     * writes here when its silent flag is true, and to internalUpdateUri otherwise.
     */
    private final Uri silentUpdateUri()
    {
        return Uri.parse(baseUri(authority) + "/internal/silentupdate");
    }

    /**
     * Runs one permission decision for an asset and stores the resulting permission on the asset
     * in every branch, as well as returning it. It has three outcomes: an ineligible asset gets a
     * response built from -10010 with no request; an eligible asset that is neither forced nor
     * under the rpq setting gets one built from -10000; otherwise a permission request is sent
     * while holding the "PERM" lock.
     */
    private final class PermissionCheckTask implements Callable<IAssetPermission>
    {
        private final Asset2 asset;
        private final boolean forceCheck;

        PermissionCheckTask(Asset2 asset, boolean queue)
        {
            this.asset = asset;
            // The parameter named queue is kept as forceCheck. requestPermission passes its
            // forceRequest here, and add and addAt set that to true only when an observer is
            // given.
            this.forceCheck = queue;
        }
        @Override
        public IAssetPermission call()
        {
            // Eligibility comes from CommonUtil.isAutoDownloadEligible, given the asset, the
            // server settings and the config. A false result skips any request.
            boolean shouldExecuteRequest = CommonUtil.isAutoDownloadEligible(asset, settings, config);
            if (shouldExecuteRequest)
            {
                if (forceCheck || settings.isRpqEnabled())
                {
                    Bundle args = new Bundle();
                    // The worker is initialized and its pending work cancelled before the lock is
                    // taken. The finally block releases the "PERM" lock on every exit from the
                    // try, including the IllegalArgumentException path. Any other exception leaves
                    // call(), and FutureTask records it, so requestPermission's task.get() throws
                    // ExecutionException and the observer is told not permitted with code -1.
                    ScheduledRequestWorker.initialize(context);
                    ScheduledRequestWorker.cancelPending(context);
                    try
                    {
                        ScheduledRequestWorker.acquireLock(context, "PERM");
                        // The request carries the asset id, uuid and download limit. It is
                        // executed with the context and a fresh empty Bundle before its permission
                        // is read.
                        DownloadStartPermissionRequest request = new DownloadStartPermissionRequest(asset.getAssetId(), asset.getUuid(), asset.getDownloadLimit());
                        request.executeToJson(context, args);
                        IAssetPermission permission = request.getAssetPermission();
                        asset.setPermission(permission);
                        // A denial sets the asset's download status to the response category.
                        if (permission.isNotPermitted()) asset.setDownloadStatus(permission.getResponseCategory());
                        // The code is copied to the asset only when it differs from
                        // DOWNLOAD_PERMISSION_NOT_SET. An unset code therefore leaves the asset's
                        // previous code in place, and applyPermissionResult later stores that code
                        // in the row.
                        if (permission.getPermissionCode() != IEngVAsset.DOWNLOAD_PERMISSION_NOT_SET)
                        {
                            ((IEngVAsset) asset).setDownloadPermissionCode(permission.getPermissionCode());
                        }
                        return asset.getPermission();
                    }
                    catch (IllegalArgumentException e)
                    {
                        // On a bad response the asset gets permission code 15, and the returned
                        // response is built from -10000. requestPermission decides on the returned
                        // response's code, not on the asset's 15.
                        Logger2.logError("Invalid response in permission start request on queuing: " + e.getMessage());
                        ((IEngVAsset) asset).setDownloadPermissionCode(15);
                        IAssetPermission notDownloadable = new AssetPermissionResponse(-10000);
                        asset.setPermission(notDownloadable);
                        return notDownloadable;
                    }
                    finally
                    {
                        ScheduledRequestWorker.releaseLock(context, "PERM");
                    }
                }
                else
                {
                    // Without a forced check and with the rpq setting off, no request is sent and
                    // the asset gets the -10000 response.
                    IAssetPermission notDownloadable = new AssetPermissionResponse(-10000);
                    asset.setPermission(notDownloadable);
                    return notDownloadable;
                }
            }
            else
            {
                IAssetPermission notDownloadable = new AssetPermissionResponse(-10010);
                asset.setPermission(notDownloadable);
                return notDownloadable;
            }
        }
    }

    /**
     * Internal implementation of the {@link DownloadQueue} interface
     *
     */
    public final class AssetQueue implements DownloadQueue
    {
        private final ExtendedAssetManager assetManager;
        private final DownloadEventStore downloadManager;
        
        public AssetQueue(ExtendedAssetManager manager,
                          DownloadEventStore downloadManager)
        {
            this.assetManager = manager;
            this.downloadManager = downloadManager;
        }

        /**
         * Base of every count query in this class and of query(), so those counts and cursors
         * cover only rows the provider returns for the queued assets path.
         */
        public final Uri getUri() {
            return Uri.parse(baseUri(authority)  + "/queue/queuedAssets");
        }

        @Override
        public Uri CONTENT_URI() { return getUri(); }

        private final Uri queueAddUri()
        {
            return Uri.parse(baseUri(authority)  + "/queue/add" + queueSuffix());
        }

        private final Uri parseCompleteUri()
        {
            return Uri.parse(baseUri(authority)  + "/internal/parsecomplete");
        }

        private final Uri downloaderSilentUpdateUri()
        {
            return Uri.parse(baseUri(authority)  + "/internal/downloadersilentupdate");
        }

        private final Uri downloaderUpdateUri()
        {
            return Uri.parse(baseUri(authority)  + "/internal/downloaderupdate");
        }

        private final Uri downloadCompleteUri()
        {
            return Uri.parse(baseUri(authority)  + "/download/complete" + queueSuffix());
        }

        private final Uri downloadErrorUri()
        {
            return Uri.parse(baseUri(authority)  + "/download/error" + queueSuffix());
        }

        private final Uri maxErrorUri()
        {
            return Uri.parse(baseUri(authority)  + "/download/maxerror"+ queueSuffix());
        }

        private final Uri downloadNextUri()
        {
            return Uri.parse(baseUri(authority)  + "/download/next" + queueSuffix());
        }

        /**
         * pauseQueue, resumeQueue, refreshQueue and clearQueue differ only in the suffix they pass
         * here: "perm", "mad", "mac" and "mda". Each sends an empty update, so the provider
         * decides the effect from the path alone.
         */
        private final Uri queueResetUriWithSuffix(String suffix)
        {
            return Uri.parse(baseUri(authority)  + "/queue/reset" + suffix);
        }

        private final Uri queueResetUri()
        {
            return Uri.parse(baseUri(authority)  + "/queue/reset" + queueSuffix());
        }

        /**
         * -1 and 0 are queueable. Integer.MAX_VALUE is queueable only while the rpq setting is
         * off, and every other code is not. The result is the observer's second flag, so a code of
         * 13 reports permitted but not queueable.
         */
        private boolean isQueueableCode(int code)
        {
            boolean rv;
            switch (code)
            {
                case -1:
                case 0:
                    rv = true;
                    break;
                case Integer.MAX_VALUE:
                    rv = !(settings.isRpqEnabled());
                    break;
                default:
                    rv = false;
                    break;
            }
            return rv;
        }

        /**
         * Accepts the same codes as isQueueableCode plus 13, 14 and 17. It alone decides whether
         * applyPermissionResult writes to the queue-add path or the silent update path.
         */
        private boolean isPermittedCode(int code)
        {
            boolean rv;
            switch (code)
            {
                case -1:
                case 0:
                case 13:
                case 14:
                case 17:
                    rv = true;
                    break;
                case Integer.MAX_VALUE:
                    rv = !(settings.isRpqEnabled());
                    break;
                default:
                    rv = false;
                    break;
            }
            return rv;
        }

        /**
         * Must agree with toErrorType. applyPermissionResult calls toErrorType only after this
         * returns true, so its exception branch is not reached from there.
         */
        private boolean isErrorPermissionCode(int code)
        {
            switch (code)
            {
                case -62:
                case -300:
                case -64:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Maps -62 to ASSET, -300 to EXTERNAL and -64 to COPIES. Any other code throws
         * IllegalArgumentException.
         */
        private DownloadEventStore.RestrictionType toErrorType(int code)
        {
            switch (code)
            {
                case -62:
                    return DownloadEventStore.RestrictionType.ASSET;
                case -300:
                    return DownloadEventStore.RestrictionType.EXTERNAL;
                case -64:
                    return DownloadEventStore.RestrictionType.COPIES;
                default:
                    throw new IllegalArgumentException("Not a valid Backplane Response Code");
            }
        }

        /**
         * Appended with no slash. With the rpq setting on, the completion path becomes
         * ".../download/completerpq", and with it off it stays ".../download/complete".
         */
        private final String queueSuffix()
        {
            String rv = "";
            if (settings.isRpqEnabled())
            {
                rv = "rpq";
            }
            return rv;
        }

        @Override
        public void add(IAsset asset)
        {
            // Appends with position Integer.MAX_VALUE and no observer, so forceRequest is false.
            // The server request is then sent only when the rpq setting is on.
            addAt(asset, Integer.MAX_VALUE, null);
        }

        @Override
        public void pauseQueue() {
            // Failures from the provider are swallowed and logged only when debug level 3 is
            // loggable, so callers get no signal that the pause did not happen.
            try
            {
                context.getContentResolver().update(queueResetUriWithSuffix("perm"), new ContentValues(), null, null);
            }
            catch (Exception e)
            {
               if (Logger2.isLoggable(3))
               {
                   Logger2.logDebug("Exception is gracefully handled.  Logging for tracking.", e);
               }
            }
        }

        /**
         * Counts queued rows whose downloadPermissionCode is -61, returning 0 for a null cursor.
         * Unlike size(), provider exceptions are not caught here and reach the caller.
         */
        @Override
        public int getQueueSize() {
            int result = 0;
            Cursor c = null;
            try
            {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = getUri();
                c = resolver.query(uri,
                        new String[] { "_id" },
                        "downloadPermissionCode=-61",
                        null,
                        null);
                if (c != null)
                {
                    result = c.getCount();
                }
            }
            finally
            {
                if (c != null && !c.isClosed()) c.close();
            }

            return result;
        }

        /**
         * Writes rather than reads: the asset's values go to the max error path once its error
         * count reaches DownloaderImpl.MAX_DOWNLOAD_ERRORS, and to the error path below that. The
         * result is true when at least one row changed, and false on failure or exception.
         */
        @Override
        public boolean isQueued(Asset2 asset) {
            Uri uri;
            // assets at the maximum error count use the max error uri
            if (asset.getErrorCount() >= DownloaderImpl.MAX_DOWNLOAD_ERRORS)
            {
                uri = maxErrorUri();
            }
            else {
                uri = downloadErrorUri();
            }
            return updateRow(ContentUris.withAppendedId(uri, asset.getId()),
                    assetToValues(asset));
        }

        @Override
        public void resumeQueue() {
            try
            {
                context.getContentResolver().update(queueResetUriWithSuffix("mad"), new ContentValues(), null, null);
            }
            catch (Exception e)
            {
                if (Logger2.isLoggable(3))
                {
                    Logger2.logDebug("Exception is gracefully handled.  Logging for tracking.", e);
                }
            }
        }

        /**
         * Delegates to markDownloadComplete, so the result reports whether the download-complete
         * update changed a row.
         */
        @Override
        public boolean isPending(Asset2 asset) {
            return markDownloadComplete(asset);
        }

        public boolean markDownloadComplete(Asset2 asset) {
            return updateRow(ContentUris.withAppendedId(downloadCompleteUri(), asset.getId()),
                    assetToValues(asset));
        }

        /**
         * Counts queued rows with downloadPermissionCode -64, the same code isErrorPermissionCode
         * maps to COPIES.
         */
        @Override
        public int getActiveCount() {
            int result = 0;
            Cursor c = null;
            try
            {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = getUri();
                c = resolver.query(uri,
                        new String[] { "_id" },
                        "downloadPermissionCode=-64",
                        null,
                        null);
                if (c != null)
                {
                    result = c.getCount();
                }
            }
            finally
            {
                if (c != null && !c.isClosed()) c.close();
            }

            return result;        }

        /**
         * Looks up the row first so it can tell whether the asset was at max errors (three or
         * more) before the reset. The reset counts as done only when exactly one row changes. A
         * missing row still gets the reset update but no completion report. Exceptions are
         * swallowed and leave the result false.
         */
        @Override
        public boolean clearRetryCount(int assetId)
        {
            boolean rv = false;
            Cursor c = null;
            try
            {
                ContentResolver resolver = context.getContentResolver();
                // contentUriPattern ends in "/content/#", so appending the id gives a path such as
                // "/content/#/7". The provider resolves that path.
                c = resolver.query(ContentUris.withAppendedId(contentUriPattern(), assetId),
                        null,
                        null,
                        null,
                        null);
                if (c!=null && c.moveToFirst())
                {
                    IAsset asset = (IAsset) identifierFromCursor(c);
                    c.close();
                    // Read before the reset because the reset update may change the stored count.
                    // markCompleted is reported only when this was true and the reset hit one row.
                    boolean wasMaxError = asset.getErrorCount() >= 3;
                    int count = resolver.update(ContentUris.withAppendedId(queueResetUri(), assetId),
                            new ContentValues(),
                            null,
                            null
                    );
                    rv = count == 1;
                    if (rv && wasMaxError)
                    {
                        if (Logger2.isLoggable(3)) Logger2.logDebug("Reporting max errors reset log event.");
                        downloadManager.markCompleted(asset.getAssetId(),
                                asset.getUuid());
                    }
                }
                else {
                    int count = resolver.update(ContentUris.withAppendedId(queueResetUri(), assetId),
                            new ContentValues(),
                            null,
                            null
                    );
                    rv = count == 1;
                }
            }
            catch (Exception e)
            {
                if (Logger2.isLoggable(3))
                {
                    Logger2.logDebug("Exception is gracefully handled.  Logging for tracking.", e);
                }
            }
            finally
            {
                if (c!=null && !c.isClosed()) c.close();
            }
            return rv;
        }

        /**
         * Same path as the other reset calls with the "mac" suffix, and exceptions are likewise
         * only logged.
         */
        @Override
        public void refreshQueue() {
            try
            {
                context.getContentResolver().update(queueResetUriWithSuffix("mac"), new ContentValues(), null, null);
            }
            catch (Exception e)
            {
                if (Logger2.isLoggable(3))
                {
                    Logger2.logDebug("Exception is gracefully handled.  Logging for tracking.", e);
                }
            }
        }

        @Override
        public void clearQueue() {
            try
            {
                context.getContentResolver().update(queueResetUriWithSuffix("mda"), new ContentValues(), null, null);
            }
            catch (Exception e)
            {
                if (Logger2.isLoggable(3))
                {
                    Logger2.logDebug("Exception is gracefully handled.  Logging for tracking.", e);
                }
            }
        }

        @Override
        public boolean updateQueued(Asset2 asset, boolean silently) {
            // Taken before any status change below, so the new status has to be put into the
            // values explicitly.
            ContentValues values = asset.toContentValues();
            if (asset instanceof IEngVSegmentedFile && ((IEngVSegmentedFile) asset).getQueueState() == 1) {
                // The queue sync of a parsed asset: it leaves its parse state, downloading (2) when
                // the downloader has already started it (-1), else pending (1).
                IIdentifier stored = AssetContentStore.this.get(asset.getId());
                int status = asset.getDownloadStatus() == -1 || (stored instanceof IEngVAsset && ((IEngVAsset) stored).getDownloadStatus() == -1) ? 2 : 1;
                ((IEngVAsset) asset).internalUpdateDownloadStatus(status);
                ((IEngVSegmentedFile) asset).setQueueState(0);
                // Example: an asset whose own or stored status is -1 gets status 2 here, and
                // otherwise 1. That status is written as errorType, and silently picks the
                // downloader silent update path over the downloader update path.
                values.put("errorType", status);
            }
            return updateRow(ContentUris.withAppendedId((silently)?downloaderSilentUpdateUri():downloaderUpdateUri(), asset.getId()),
                    values);
        }

        /**
         * Hands a parsed asset to the queue: the provider's parse-complete update.
         */
        @Override
        public void enqueueAsset(IAsset asset) {
            markParseComplete(asset);
        }

        /**
         * After a successful parse-complete update, the row is read back by id and its download
         * status, pending flag and content state are copied onto the caller's object. The provider
         * may change these during the update, so the in-memory asset stays in step. No rows
         * changed only logs an error.
         */
        public void markParseComplete(IAsset asset) {
            ContentValues values = assetToValues(asset);
            if (context.getContentResolver().update(ContentUris.withAppendedId(parseCompleteUri(), asset.getId()), values, null, null) > 0)
            {
                IEngVAsset updated = (IEngVAsset) AssetContentStore.this.get(asset.getId());
                ((IEngVAsset)asset).internalUpdateDownloadStatus(updated.getDownloadStatus());
                if (Logger2.isLoggable(3))
                {
                    Logger2.logDebug("After marking parse complete, download status : " + updated.getDownloadStatus());
                }

                ((IEngVAsset)asset).setPending(updated.isPending());
                ((IEngVAsset)asset).setContentState(updated.getContentState());
            }
            else
            {
                Logger2.logError("Could not set parse complete on asset: " + asset.getId());
            }
        }

        @Override
        public void addAt(IAsset asset, int position)
        {
            addAt(asset, position, null);
        }

        @Override
        public void addAt(IAsset asset, int position,  IQueue.IQueuedAssetPermissionObserver observer)
        {
            // An observer makes the permission request forced. Without one, the request depends on
            // the rpq setting inside PermissionCheckTask.
            requestPermission(asset, position, observer, observer != null);
        }

        public void requestPermission(IAsset asset, int position, IQueue.IQueuedAssetPermissionObserver observer, boolean forceRequest)
        {
            // A null or pelvara asset is rejected before any task is created. The observer, if
            // any, gets not-permitted and code -1.
            if (asset == null)
            {
                Logger2.logError("AddAt called with null asset");
                if (observer != null)
                {
                    observer.onQueuedWithAssetPermission(false, false, asset, -1);
                }
                return;
            }
            if (asset.isPelvaRa())
            {
                Logger2.logError("AddAt called with an asset configured for pelvara");
                if (observer != null)
                {
                    observer.onQueuedWithAssetPermission(false, false, asset, -1);
                }
                return;
            }
            // CommonUtil.post runs the task and task.get() blocks the calling thread until it
            // finishes. An ExecutionException tells the observer not permitted with code -1. Any
            // other exception, including one thrown by applyPermissionResult, is only printed, and
            // the observer is not called.
            FutureTask<IAssetPermission> task = new FutureTask<>(new PermissionCheckTask((Asset2)asset,forceRequest));
            CommonUtil.post(task);
            try
            {
                applyPermissionResult(asset, position, task.get().getPermissionCode(), observer);
            }
            catch (ExecutionException e)
            {
                e.printStackTrace();
                if (observer != null)
                {
                    observer.onQueuedWithAssetPermission(false, false, asset, -1);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Permission is decided by the code the task returned, while the code stored in the row is
         * the asset's own download permission code. A permitted asset is added at the given
         * position with pending true and then read back. A denied one is written through the
         * silent path with pending false and no position.
         */
        private void applyPermissionResult(IAsset asset, int position, int code, IQueue.IQueuedAssetPermissionObserver observer)
        {
            boolean permitted = isPermittedCode(code);
            ContentValues values = assetToValues(asset);
            IEngVAsset a = (IEngVAsset)asset;
            int downloadCode = a.getDownloadPermissionCode();
            if (permitted)
            {
                values.put("queuePosition", position);
                // A code of -1 means no permission code and no response are written. A code of 0
                // writes them but skips errorType and the error handling.
                if (downloadCode != -1)
                {
                    values.put("downloadPermissionCode", downloadCode);
                    if (downloadCode != 0) {
                        values.put("errorType", asset.getDownloadStatus());
                        if (isErrorPermissionCode(downloadCode))
                        {
                            downloadManager.updateCategory(asset.getAssetId(), asset.getUuid(), toErrorType(downloadCode));
                            // Error codes set errorCount to 3. That matches clearRetryCount's
                            // three-or-more max-error test and getPendingCount's errorCount>2
                            // filter, so these rows count as at max errors.
                            values.put("errorCount", 3);
                        }
                    }
                    values.put("downloadPermissionResponse",a.getBase64AssetPermission());
                }
                values.put("pending", Boolean.TRUE);
                if (context.getContentResolver().update(ContentUris.withAppendedId(queueAddUri(), asset.getId()), values, null, null) > 0)
                {
                    IEngVAsset updated = (IEngVAsset) AssetContentStore.this.get(asset.getId());
                    ((IEngVAsset)asset).internalUpdateDownloadStatus(updated.getDownloadStatus());
                    ((IEngVAsset)asset).setPending(updated.isPending());
                    ((IEngVAsset)asset).setContentState(updated.getContentState());
                }
                // refresh the asset expiry once initial content values have been set
                refreshExpiry();
                downloadManager.deleteEvent(asset.getAssetId(), asset.getUuid());
            }
            else
            {
                // not permitted: store the permission result without queuing the asset
                values.put("downloadPermissionCode", downloadCode);
                values.put("downloadPermissionResponse",a.getBase64AssetPermission());
                values.put("pending", Boolean.FALSE);
                Uri uri = ContentUris.withAppendedId(silentUpdateUri(), asset.getId());
                // Exactly one updated row is expected. Any other count is logged, and the observer
                // is still notified below.
                if (context.getContentResolver().update(uri, values, null, null) != 1)
                {
                    Logger2.logError("Could not update asset after permissions prevented queuing: " + asset.getUuid());
                }
            }
            if (Logger2.isLoggable(3))
            {
                IAssetPermission perm = asset.getPermission();
                if (perm != null)
                {
                    String result;
                    // Permission code 16 is logged by its friendly name. Any other code is logged
                    // through codeToString of the code returned by the task.
                    if (perm.getPermissionCode() == 16) {
                        result = perm.getFriendlyName();
                    } else {
                        result = IAssetPermission.PermissionCode.codeToString(code);
                    }
                    String permissionString = "Permission check: response " + ((permitted)?"":"not ") + "permitted. Download permission: "  + result +
                            ". Response: " + perm.toString();
                    Logger2.logDebug(permissionString);
                }
            }
            if (observer != null)
            {
                // Reached on both paths. The observer receives the permitted flag, the queueable
                // flag computed from the same returned code, the asset and that code.
                observer.onQueuedWithAssetPermission(permitted, isQueueableCode(code), asset, code);
            }
        }

        /**
         * Counts every queued row. Unlike the filtered counts, a provider exception is logged and
         * gives 0.
         */
        @Override
        public int size()
        {
            int result = 0;
            Cursor c = null;
            try
            {
                c = context.getContentResolver().query(getUri(), new String[]{"_id"}, null, null, null);
                if (c != null)
                {
                    result = c.getCount();
                }
            }
            catch (Exception e)
            {
                Logger2.logError("Database issue getting cursor in queue.size()", e);
            }
            finally
            {
                if (c != null && !c.isClosed()) c.close();
            }

            return result;
        }

        @Override
        public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return query(projection, selection, selectionArgs, sortOrder);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection, String[] selectionArgs) {
            return getFilteredCursor(projection, selection, selectionArgs);
        }

        /**
         * A null cursor from the resolver makes setNotificationUri throw a NullPointerException.
         * Non-null cursors are registered for change notifications on the queued assets URI.
         */
        public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Uri uri = getUri();
            ContentResolver resolver = context.getContentResolver();
            Cursor c = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            c.setNotificationUri(resolver, uri);
            return c;
        }

        @Override
        public Cursor getCursor() {
            return query(null, null, null, null);
        }

        public Cursor getFilteredCursor(String[] projection, String selection, String[] selectionArgs) {
            return query(projection, selection, selectionArgs, null);
        }

        /**
         * Reads the download next path sorted by queuePosition ascending and turns the first row
         * into an identifier. It returns null for no row, an unknown content type or an exception.
         * The cursor closed inside the try is not closed again in finally.
         */
        @Override
        public IIdentifier getIdentifier() {
            IIdentifier id = null;
            Cursor queueCursor = null;
            try {
                queueCursor = context.getContentResolver().query(downloadNextUri(), null, null, null, "queuePosition ASC");
                if (queueCursor != null && queueCursor.moveToFirst()){
                    id = identifierFromCursor(queueCursor);
                    queueCursor.close();

                }
            } catch (Exception e) {
                if (Logger2.isLoggable(3))
                {
                    Logger2.logDebug("Exception is gracefully handled.  Logging for tracking.", e);
                }
            }
            finally
            {
                if (queueCursor != null && !queueCursor.isClosed()) queueCursor.close();
            }
            return id;
        }

        @Override
        public Uri getDownloadUri() { return contentUriPattern(); }

        @Override
        public Uri getQueueUri() { return downloadQueueProviderUri(); }

        /**
         * Contains a literal "#" segment. getDownloadUri and clearRetryCount both use it, the
         * latter with an id appended after it.
         */
        public final Uri contentUriPattern() {
            return Uri.parse(baseUri(authority) + "/content/#");
        }

        public final Uri downloadQueueProviderUri() {
            return Uri.parse(baseUri(authority) + "/queue/observerchange");
        }

        /**
         * Pages through the internal queued assets path in queue position order. The anonymous
         * provider overrides only query, so its CONTENT_URI and default cursors return null.
         */
        @Override
        public List getQueuedAssets() {
            return queryPagedAssets(new BaseAssetProvider(){

                @Override
                public Cursor query(String[] projection, String selection, String[] selectionArgs,
                                String sortOrder) {
                    return context.getContentResolver().query(queuedAssetsUri(), projection, selection,
                            selectionArgs, sortOrder);
                }}, "queuePosition ASC");
        }

        /**
         * Returns the row's contentState column, or -1 when no row matches or the query throws.
         */
        @Override
        public int getPriority(int assetId) {
            int result = -1;
            Cursor c = null;
            try {
                c = context.getContentResolver().query(ContentUris.withAppendedId(Uri.parse(baseUri(authority) + "/content"), assetId),
                        new String[] { "contentState" },
                        null,
                        null,
                        null);
                if (c != null && c.moveToFirst()) result = c.getInt(0);
            } catch (Exception e) {
                Logger2.logWarning("Problem retrieving state", e);
            } finally {
                if (c != null && !c.isClosed()) c.close();
            }
            return result;
        }

        @Override
        public void add(IAsset asset, IQueue.IQueuedAssetPermissionObserver observer) {
            // Appends at Integer.MAX_VALUE and forces the request only when an observer is given,
            // like addAt.
            requestPermission(asset, Integer.MAX_VALUE, observer, observer != null);
        }

        @Override
        public void requestPermission(IAsset asset, IQueue.IQueuedAssetPermissionObserver observer, boolean forceRequest) {
            requestPermission(asset, Integer.MAX_VALUE, observer, forceRequest);
        }

        // Moving and flushing go through the SDK asset manager's queue, over the same provider.
        @Override
        public void move(IAsset asset, int position) { sdkAssets().getQueue().move(asset, position); }

        @Override
        public void move(int assetId, int position) { sdkAssets().getQueue().move(assetId, position); }

        @Override
        public void flush() { sdkAssets().getQueue().flush(); }

        private final Uri queuedAssetsUri() {
            return Uri.parse(baseUri(authority) + "/internal/queue/queuedAssets");
        }

        /**
         * Counts queued rows where pelvara is 1 and pelvaRaReady is 0. getAssetCount applies the
         * same filter to the asset root path.
         */
        @Override
        public int getMaxConcurrent() {
            int result = 0;
            Cursor c = null;
            try
            {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = getUri();
                c = resolver.query(uri,
                        new String[] { "_id" },
                        "pelvara =1 AND pelvaRaReady=0",
                        null,
                        null);
                if (c != null)
                {
                    result = c.getCount();
                }
            }
            finally
            {
                if (c != null && !c.isClosed()) c.close();
            }

            return result;
        }

        /**
         * Counts queued rows with code -62, the code toErrorType maps to ASSET.
         */
        @Override
        public int getFailedCount() {
            int result = 0;
            Cursor c = null;
            try
            {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = getUri();
                c = resolver.query(uri,
                        new String[] { "_id" },
                        "downloadPermissionCode=-62",
                        null,
                        null);
                if (c != null)
                {
                    result = c.getCount();
                }
            }
            finally
            {
                if (c != null && !c.isClosed()) c.close();
            }

            return result;        }

        /**
         * errorCount>2 matches the count of 3 that applyPermissionResult writes for error
         * permission codes.
         */
        @Override
        public int getPendingCount() {
            int result = 0;
            Cursor c = null;
            try
            {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = getUri();
                c = resolver.query(uri,
                        new String[] { "_id" },
                        "errorCount>2",
                        null,
                        null);
                if (c != null)
                {
                    result = c.getCount();
                }
            }
            finally
            {
                if (c != null && !c.isClosed()) c.close();
            }

            return result;        }
    }

    /**
     * The reason goes in the "delete_reason" column. delete passes 0 and removeAsset passes 1, and
     * the provider acts on the delete path.
     */
    private final void requestDelete(Context context, int assetId, int deleteReason)  {
        if (Logger2.isLoggable(4)) {
            Logger2.logInfo("requesting delete on " + assetId);
        }
        ContentValues values = new ContentValues();
        values.put("delete_reason", deleteReason);
        context.getContentResolver().update(ContentUris.withAppendedId(deleteUri(), assetId), values, null, null);
    }

    /**
     * Builds a download-requested event for the asset and stores it through updateFormat. The -1
     * expiry and Long.MAX_VALUE end window sentinels become null fields, so a default end window
     * reports no expiry. In the shown code it is called only after a successful
     * createFileAsset(String, String, String, String).
     */
    private void reportDownloadRequest(Asset2 asset)
    {
        // Get configuration variables: the allowed codecs granted by the Client application, and any locale preferences
        String[] allowedCodecs = config.getAllowedTypes();
        LanguageSettingsExt languageSettings = config.getLanguageSettings();
        // ad support other than 0 (UNKNOWN) means ads will be parsed
        boolean isAdSupportEnabled = asset.getAdSupport() != 0;
        DownloadEventStore.AdProvider adProvider = DownloadEventStore.AdProvider.UNKNOWN;
        String allowedCodecsString = null;
        // An empty or null codec list is reported as "All". Otherwise the codecs are joined with
        // commas, so {"a","b"} gives "a,b". The two locale lists below follow the same rule.
        if (allowedCodecs != null && allowedCodecs.length > 0)
        {
            allowedCodecsString = TextUtils.join(",", allowedCodecs);
        }
        else
        {
            allowedCodecsString = "All";
        }
        String allowedAudioLocalesString = null;
        if (languageSettings.hasAudioLanguages()) {
            allowedAudioLocalesString = TextUtils.join(",", languageSettings.getAudioLanguages());
        }
        else
        {
            allowedAudioLocalesString = "All";
        }
        String allowedSubLocalesString = null;
        if (languageSettings.hasLanguages()) {
            allowedSubLocalesString = TextUtils.join(",", languageSettings.getLanguages());
        }
        else
        {
            allowedSubLocalesString = "All";
        }
        DownloadEventStore.DownloadOrigin downloadOrigin = null;
        // A subscribed asset is reported with origin PUSH, and any other with USER.
        if (((IEngVAsset) asset).subscribed())
        {
            downloadOrigin = DownloadEventStore.DownloadOrigin.PUSH;
        }
        else
        {
            downloadOrigin = DownloadEventStore.DownloadOrigin.USER;
        }
        Long expireAfterDownload = null;
        if (asset.getExpiryAfterDownload() != -1)
        {
            expireAfterDownload = asset.getExpiryAfterDownload();
        }
        Long expireAfterPlay = null;
        if (asset.getExpiryAfterPlay() != -1)
        {
            expireAfterPlay = asset.getExpiryAfterPlay();
        }
        Long expireAfter = null;
        if (asset.getEndWindow() != Long.MAX_VALUE)
        {
            expireAfter = asset.getEndWindow();
        }
        // default values for the remaining event fields
        DownloadEventStore.DrmScheme drmScheme = DownloadEventStore.DrmScheme.PASSTHROUGH;
        Long drmTypeString = null;
        long contentBitrate = 0;
        Long resolutionString = null;
        DownloadEventStore.BitrateType bitrateType = DownloadEventStore.BitrateType.PEAK;
        DownloadEventStore.StreamFormat streamFormat = DownloadEventStore.StreamFormat.NON_SEGMENTED; //default
        Long securityLevel = null;
        String contentId = "";
        boolean isLowLatency = false;
        DownloadRequestedEventData data = new DownloadRequestedEventData(isAdSupportEnabled,
                adProvider,
                allowedAudioLocalesString,
                allowedCodecsString,
                allowedSubLocalesString,
                downloadOrigin,
                expireAfter,
                expireAfterDownload,
                expireAfterPlay,
                contentId,
                drmScheme,
                drmTypeString,
                contentBitrate,
                resolutionString,
                securityLevel,
                bitrateType,
                streamFormat,
                null,
                "",
                isLowLatency);
        downloadManager.updateFormat(asset.getAssetId(), asset.getUuid(), data);
    }

    /**
     * Asset2 instances supply their own full values. Other assets get only the common window,
     * expiry, header and limit columns, plus bitrate and segment columns for segmented ones. A
     * null asset yields empty values rather than an exception.
     */
    private ContentValues assetToValues(IAsset asset)
    {
        ContentValues values = null;
        if (asset instanceof Asset2)
        {
            values = ((Asset2)asset).toContentValues();
        }
        else
        {
            values = new ContentValues();
            if (asset != null)
            {
                values.put("firstPlayTime", asset.getFirstPlayTime());
                values.put("description", asset.getDescription());
                values.put("startWindow", asset.getStartWindow());
                values.put("ead", asset.getExpiryAfterDownload());
                values.put("eap", asset.getExpiryAfterPlay());
                values.put("endWindow", asset.getEndWindow());
                values.put("customHeaders", CommonUtil.bundleToJson(asset.getCustomHeaders(), "headers"));
                values.put("assetDownloadLimit", asset.getDownloadLimit());
                if (asset instanceof ISegmentedAsset)
                {
                    ISegmentedAsset segAsset = (ISegmentedAsset)asset;
                    values.put("bitrate", segAsset.getBitRate());
                    values.put("audio_bitrate", segAsset.getAudioBitRate());
                    values.put("resolution", segAsset.getResolution());
                    values.put("targetDuration", segAsset.getTargetDuration());
                    values.put("hlsFragmentCount", segAsset.getTotalSegments());
                    values.put("assetDownloadLimit", asset.getDownloadLimit());
                    values.put("pelvara", segAsset.isPelvaRa());

                }
                else
                {
                    if (asset instanceof IFile)
                    {
                        // no extra values as of now
                    }
                }
            }
        }

        return values;
    }

    /**
     * Reads all matching rows in pages of 250 by appending "LIMIT offset, count" to the sort
     * order. Page 0 uses "0, 250" and page 1 "250, 250", and reading stops at the first empty page
     * or null cursor. Rows of unknown content type add null entries. An exception ends paging and
     * returns the rows gathered so far.
     */
    private List queryPagedAssets(BaseAssetProvider provider, String sortColumns)
    {
        List rv = new ArrayList<>();
        int page = 0;
        String orderBy;
        // A null or empty sort falls back to "_id ASC", so get(int) and get(String) page in id
        // order.
        if (TextUtils.isEmpty(sortColumns))
        {
            orderBy = "_id ASC LIMIT ";
        }
        else
        {
            orderBy = sortColumns + " LIMIT ";
        }
        String limit = page * 250
                + ", " +
                250;
        Cursor c = null;
        try
        {
            c = provider.query(null, null, null, orderBy + limit);
            while (c != null) {
                if (c.getCount() > 0)
                {
                    Logger2.logVerbose(IAssetProvider.class.getName(), "retrieving paged results: [" + c.getCount() + ", " + limit + "]");
                    if (c.moveToFirst()) {
                        do {
                            rv.add(identifierFromCursor(c));
                        } while (c.moveToNext());
                    }
                }
                else {
                    break;
                }
                page++;
                limit = page * 250
                    + ", " +
                    250;
                c.close();
                c = null;
                c = provider.query(null, null, null, orderBy + limit);
            }

        }
        catch (Exception e)
        {
            if (Logger2.isLoggable(3))
            {
                Logger2.logDebug("Exception is gracefully handled.  Logging for tracking purposes.", e);
            }
        }
        finally
        {
            if (c != null && !c.isClosed()) c.close();
        }
        return rv;

    }

    /**
     * Supplies null defaults for the URI and the plain cursors. Subclasses supply query, and the
     * four-argument getCursor goes to it, so a provider that overrides only query gives working
     * sorted queries and null for the rest.
     */
    abstract class BaseAssetProvider implements IAssetProvider
    {
        public Uri getUri() {
            return null;
        }

        @Override
        public Cursor getCursor() {
            return null;
        }

        public Cursor getFilteredCursor(String[] projection, String selection, String[] selectionArgs) {
            return null;
        }

        public abstract Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder);

        @Override
        public Uri CONTENT_URI() { return getUri(); }

        @Override
        public Cursor getCursor(String[] projection, String selection, String[] selectionArgs) { return getFilteredCursor(projection, selection, selectionArgs); }

        @Override
        public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) { return query(projection, selection, selectionArgs, sortOrder); }
    }

    /**
     * contentType 1 becomes a file and 4 a segmented file. Any other type logs a warning and
     * returns null. A cursor without a contentType column throws IllegalArgumentException from
     * getColumnIndexOrThrow.
     */
    private static IIdentifier identifierFromCursor(Cursor c)
    {
        IIdentifier msg = null;
        int type = c.getInt(c.getColumnIndexOrThrow("contentType"));
        if (type == 1)
        {
            msg = IdentifierFactory.fileFromCursor(c);
        }
        else if (type == 4) {
            msg = IdentifierFactory.segmentedFileFromCursor(c);
        }
        else
        {
            Logger2.logWarning("Unknown identifier type " + type);
        }

        return msg;
    }

    private void refreshExpiry()
    {
        ExpiryWorker.triggerExpiryCheck(context);
    }

    /**
     * True only when the update changes at least one row. Provider exceptions are swallowed and
     * reported as false, so callers cannot tell a failure from no matching row.
     */
    private boolean updateRow(Uri uri, ContentValues values)
    {
        int rows = 0;
        try
        {
            rows = context.getContentResolver().update(uri, values, null, null);
            if (rows > 0)
            {
                return true;
            }
        }
        catch (Exception e) {
            if (Logger2.isLoggable(3)) {
                Logger2.logDebug("Exception is gracefully handled.  Logging for tracking purposes.", e);
            }
        }
        return false;
    }

    private boolean insertAsset(IEngVAsset asset) throws AssetCreationFailedException {
        boolean rv = false;


        // resolve the local path (or url) stored for the asset
        String path = FileUtilities.generateFilePath(asset, CommonUtil.getDIAssetHelper().getSettings(), CommonUtil.getDIAssetHelper().getRegistryInstance(), this.context);
        // Type 4 assets start with download status -3 and not pending. Type 1 assets get only the
        // path.
        if (asset.getType() == 4) {
            ((IEngVSegmentedFile) asset).setFilePath(path);
            asset.internalUpdateDownloadStatus(-3);
            asset.setPending(false);
        } else if (asset.getType() == 1) {
            ((IEngVFile) asset).setFilePath(path);
        }
        // One reading of the clock serves as the default start window and as both the modify and
        // creation times, so all three match.
        long timeNow = clock.getDuration();
        // -1 marks an unset value: start becomes now, end becomes Long.MAX_VALUE, and both
        // expiries take the server defaults. Explicit values from the create methods are kept.
        if (asset.getStartWindow() == -1) {
            asset.setStartWindow(timeNow);
        }
        if (asset.getEndWindow() == -1) {
            asset.setEndWindow(Long.MAX_VALUE);
        }
        if (asset.getExpiryAfterDownload() == -1) {
            asset.setEad(settings.getDefaultExpiryAfterDownload());
        }
        if (asset.getExpiryAfterPlay() == -1) {
            asset.setEap(settings.getDefaultExpiryAfterPlay());
        }
        ContentValues values = assetToValues(asset);
        values.put("modifyTime", timeNow);
        values.put("creationTime", timeNow);
        if (Logger2.isLoggable(3)) {
            Logger2.logDebug("inserting into db: "
                    + " " + asset.getUuid());
        }
        Uri uri = context.getContentResolver().insert(contentUri(), values);
        if (uri != null) {
            int newId = Integer.parseInt(uri.getPathSegments().get(1));
            // refresh the asset expiry once initial content values have been set
            refreshExpiry();
            asset.setId(newId);
        } else {
            throw new AssetCreationFailedException("DB creation error");
        }

        return rv;
    }


    @Override
    public IAssetProvider getDownloaded()
    {
        return  downloadedProvider;
    }

    @Override
    public VirtuosoSegmentedFile createSegmentedFile(String assetId, String cid, String localResolvedUrl,
                                                     boolean allowDuplicates, boolean isLive, boolean isPelvaRa,
                                                     int maxFragmentCount, long bitRate, long expireAfterDownload,
                                                     long expireAfterPlay, long startWindow,
                                                     long endWindow, int downloadCount) throws AssetCreationFailedException {
        // maxFragmentCount is passed to setAdSupport as it stands. The playlist info is fixed to
        // "VOD" and "U3", and insertion failures propagate as AssetCreationFailedException.
        VirtuosoSegmentedFile mp4File = VirtuosoSegmentedFile.createHlsFile(assetId, localResolvedUrl, allowDuplicates,isLive);
        if (cid != null) {
            mp4File.setAssetUrl(cid);
        }
        mp4File.setPelvaRa(isPelvaRa);
        mp4File.setAdSupport(maxFragmentCount);
        mp4File.setEad(expireAfterDownload);
        mp4File.setEap(expireAfterPlay);
        mp4File.setStartWindow(startWindow);
        mp4File.setEndWindow(endWindow);
        mp4File.setAssetDownloadLimit(downloadCount);
        // For pelvara assets, any stored download event for this asset id and uuid is removed
        // before insert.
        if (isPelvaRa) {
            this.downloadManager.removeEntry(mp4File.assetId, mp4File.uuid);
        }
        mp4File.bitrate = bitRate;
        mp4File.setPlaylistInfo("VOD", "U3");
        insertAsset(mp4File);
        return mp4File;
    }

    /**
     * Lists assetId for every row with errorType above -2. Without includeBoth, repeats are
     * dropped by a list scan, so each id appears once in first-seen order.
     */
    @Override
    public List getAssetList(boolean includeBoth) {
        List assets = new ArrayList<>();
        Cursor c = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            c = resolver.query(contentUri(),
                    new String[]{"assetId"},
                    "errorType >-2",
                    null,
                    null);
            if (c != null) {
                int index = c.getColumnIndex("assetId");
                while (c.moveToNext()) {
                    String id = c.getString(index);
                    if (!includeBoth) {
                        // only unique values
                        if (!assets.contains(id)) assets.add(id);
                    } else {
                        // allow duplicates
                        assets.add(id);
                    }
                }
            }

        } finally {
            if (c != null && !c.isClosed()) c.close();
        }
        return assets;
    }

    /**
     * Counts asset root rows where pelvara is 1 and pelvaRaReady is 0. Provider exceptions reach
     * the caller.
     */
    @Override
    public int getAssetCount() {
        int size = 0;
        ContentResolver resolver = null;
        Cursor c = null;
        try {
            resolver = context.getContentResolver();
            c = resolver.query(getUri(),
                    new String[]{"_id"},
                    "pelvara =1 AND pelvaRaReady=0",
                    null,
                    null);
            if (c != null) {
                size = c.getCount();
            }
        } finally {
            if (c != null && !c.isClosed()) c.close();
        }
        return size;

    }

    /**
     * Root path for this store's own query, getCursor and getDownloadProgress reads.
     */
    public final Uri getUri() {
        return Uri.parse(baseUri(authority) + "/assets/root");
    }

    @Override
    public Uri CONTENT_URI() { return getUri(); }

    @Override
    public IAssetProvider getExpired()
    {
        return  expiredProvider;
    }

    /**
     * Differs from createSegmentedFile in the factory used, in taking separate video and audio
     * bitrates, and in setting no playlist info. The stored download entry is likewise removed
     * before insert for isPelvaRa assets.
     */
    @Override
    public VirtuosoSegmentedFile createLiveSegmentedFile(String assetId, String cid, String localResolvedUrl,
                                                         boolean isLive, boolean isPelvaRa, int maxFragmentCount,
                                                         long videoBitRate, long audioBitRate,
                                                         long expireAfterDownload, long expireAfterPlay,
                                                         long startWindow, long endWindow,
                                                         int downloadCount) throws AssetCreationFailedException {
        VirtuosoSegmentedFile msg = VirtuosoSegmentedFile.createPelvaRaFile(assetId, localResolvedUrl,isLive);
        if (cid != null) {
            msg.setAssetUrl(cid);
        }
        msg.setPelvaRa(isPelvaRa);
        msg.setAdSupport(maxFragmentCount);
        msg.bitrate = videoBitRate;
        msg.audioBitrate = audioBitRate;
        msg.setEad(expireAfterDownload);
        msg.setEap(expireAfterPlay);
        msg.setStartWindow(startWindow);
        msg.setEndWindow(endWindow);
        msg.setAssetDownloadLimit(downloadCount);
        if (isPelvaRa) {
            this.downloadManager.removeEntry(msg.assetId, msg.uuid);
        }
        insertAsset(msg);
        return msg;
    }


    /**
     * Like the other two providers below, it only queries its own assets path and registers
     * returned cursors for notifications on that path. A null cursor makes setNotificationUri
     * throw.
     */
    public final class ExpiredAssetProvider extends BaseAssetProvider
    {
        @Override
        public final Uri getUri() {
            return Uri.parse(baseUri(authority) + "/assets/expiredAssets");
        }

        @Override
        public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Uri uri = getUri();
            ContentResolver resolver = context.getContentResolver();
            Cursor c = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            c.setNotificationUri(resolver, uri);
            return c;
        }

        @Override
        public Cursor getCursor() {
            return query(null, null, null, null);
        }

        @Override
        public Cursor getFilteredCursor(String[] projection, String selection, String[] selectionArgs) {
            return query(projection, selection, selectionArgs, null);
        }
    }

    public final class DownloadedAssetProvider extends BaseAssetProvider
    {
        @Override
        public final Uri getUri() {
            return Uri.parse(baseUri(authority) + "/assets/downloaded");
        }

        @Override
        public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Uri uri = getUri();
            ContentResolver resolver = context.getContentResolver();
            Cursor c = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            c.setNotificationUri(resolver, uri);
            return c;
        }

        @Override
        public Cursor getCursor() {
            return query(null, null, null, null);
        }

        @Override
        public Cursor getFilteredCursor(String[] projection, String selection, String[] selectionArgs) {
            return query(projection, selection, selectionArgs, null);
        }
    }

    public final class DeferredAssetProvider extends BaseAssetProvider
    {
        @Override
        public final Uri getUri() {
            return Uri.parse(baseUri(authority) + "/assets/deferred");
        }

        @Override
        public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Uri uri = getUri();
            ContentResolver resolver = context.getContentResolver();
            Cursor c = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            c.setNotificationUri(resolver, uri);
            return c;
        }

        @Override
        public Cursor getCursor() {
            return query(null, null, null, null);
        }

        @Override
        public Cursor getFilteredCursor(String[] projection, String selection, String[] selectionArgs) {
            return query(projection, selection, selectionArgs, null);
        }
    }

    /**
     * Creation happens in AddAssetProcessor with this store and the permission handler given at
     * construction. The MPD variant below takes the same route.
     */
    @Override
    public void createHLSSegmentedAssetAsync(HLSAssetBuilder.HLSAssetParams params) {
        AddAssetProcessor.startProcessor(params, this, permissionHandler);
    }

    @Override
    public void createMPDSegmentedAssetAsync(MPDAssetBuilder.MPDAssetParams params) {
        AddAssetProcessor.startProcessor(params, this, permissionHandler);
    }

    /**
     * The SDK asset manager, over the same content provider: it serves the IAssetManager members
     * this store has no form of its own for.
     */
    private static IInternalAssetManager sdkAssets() {
        return CommonUtil.getDIAssetHelper().getAssetManager();
    }

    @Override
    public IFile createFileAsset(FileAssetBuilder.FileAssetParams params) { return sdkAssets().createFileAsset(params); }

    @Override
    public ISegmentedAsset createSegmentedAsset(String assetId, String metadata) { return sdkAssets().createSegmentedAsset(assetId, metadata); }

    @Override
    public ISegmentedAsset createHLSSegmentedAsset(HLSAssetBuilder.HLSAssetParams params) { return sdkAssets().createHLSSegmentedAsset(params); }

    @Override
    public ISegmentedAsset createMPDSegmentedAsset(MPDAssetBuilder.MPDAssetParams params) { return sdkAssets().createMPDSegmentedAsset(params); }

    @Override
    @Deprecated
    public ISegmentedAsset createHLSSegmentedAsset(URL url, int videoBitrate, String assetId, String metadata, boolean downloadEncryptionKeys, boolean addToQueue, IQueue.IQueuedAssetPermissionObserver permissionObserver) {
        return sdkAssets().createHLSSegmentedAsset(url, videoBitrate, assetId, metadata, downloadEncryptionKeys, addToQueue, permissionObserver);
    }

    @Override
    @Deprecated
    public void createHLSSegmentedAssetAsync(ISegmentedAssetFromParserObserver observer, URL url, int videoBitrate, String assetId, String metadata, boolean downloadEncryptionKeys, boolean addToQueue, IQueue.IQueuedAssetPermissionObserver permissionObserver) {
        sdkAssets().createHLSSegmentedAssetAsync(observer, url, videoBitrate, assetId, metadata, downloadEncryptionKeys, addToQueue, permissionObserver);
    }

    @Override
    @Deprecated
    public ISegmentedAsset createMPDSegmentedAsset(URL manifestUrl, int videoBitrate, int audioBitrate, String assetId, String metadata, boolean addToQueue, IQueue.IQueuedAssetPermissionObserver permissionObserver) {
        return sdkAssets().createMPDSegmentedAsset(manifestUrl, videoBitrate, audioBitrate, assetId, metadata, addToQueue, permissionObserver);
    }

    @Override
    @Deprecated
    public void createMPDSegmentedAssetAsync(ISegmentedAssetFromParserObserver observer, URL manifestUrl, int videoBitrate, int audioBitrate, String assetId, String metadata, boolean addToQueue, IQueue.IQueuedAssetPermissionObserver permissionObserver) {
        sdkAssets().createMPDSegmentedAssetAsync(observer, manifestUrl, videoBitrate, audioBitrate, assetId, metadata, addToQueue, permissionObserver);
    }

    @Override
    public boolean addPermissionsObserverForAsset(ISegmentedAsset asset, IQueue.IQueuedAssetPermissionObserver observer) { return sdkAssets().addPermissionsObserverForAsset(asset, observer); }

    /**
     * Deletes through this store's provider with reason 0, while deleteAssets and deleteAll go to
     * the SDK asset manager.
     */
    @Override
    public void delete(int id) { requestDelete(this.context, id, 0); }

    @Override
    public String deleteAssets(List<IAsset> assets) { return sdkAssets().deleteAssets(assets); }

    @Override
    public void deleteAll() { sdkAssets().deleteAll(); }

    @Override
    public void recordOfflinePlay(IAsset asset) { sdkAssets().recordOfflinePlay(asset); }

    @Override
    public void recordOfflinePlay(int id) { sdkAssets().recordOfflinePlay(id); }

    @Override
    public void pauseDownload(IAsset asset) { sdkAssets().pauseDownload(asset); }

    @Override
    public void pauseDownload(int id) { sdkAssets().pauseDownload(id); }

    @Override
    public void resumeDownload(IAsset asset) { sdkAssets().resumeDownload(asset); }

    @Override
    public void resumeDownload(int id) { sdkAssets().resumeDownload(id); }


    /**
     * An insert failure returns null and sends no download event. On success the event is reported
     * and the inserted file, with its new id, is returned.
     */
    @Override
    public IFile createFileAsset(String assetId, String cid, String type, String localResolvedUrl) {
        IFile msg = IdentifierFactory.createFile(assetId, cid, -1.0, type, localResolvedUrl);
        try {
            insertAsset((IEngVAsset)msg);
        } catch (AssetCreationFailedException exception) {
            msg = null;
        }
        if (msg!=null) reportDownloadRequest((Asset2)msg);
        return msg;
    }

    @Override
    public void delete(IAsset identifier) {
        if (identifier == null) return;
        requestDelete(this.context, identifier.getId(), 0);
    }

    /**
     * Null is ignored. Otherwise an empty update on the expire path with the id appended lets the
     * provider apply the expiry.
     */
    @Override
    public void expire(IAsset identifier) {
        if (identifier == null) return;
        expire(identifier.getId());
    }

    @Override
    public void expire(int id) {
        context.getContentResolver().update(ContentUris.withAppendedId(expireUri(), id), new ContentValues(), null, null);
    }

    @Override
    public void removeAsset(IAsset asset) {
        // Unlike delete(IAsset), there is no null check, so a null asset throws a
        // NullPointerException.
        requestDelete(context, asset.getId(), 1);
    }

    /**
     * Writes only the editable columns plus a new modifyTime, not the full asset values. The
     * expiry refresh runs through CommonUtil.post only after a row changed. A null asset returns
     * false.
     */
    @Override
    public boolean update(IAsset asset) {
        if (asset != null) {
            ContentValues values = new ContentValues();
            values.put("modifyTime", clock.getDuration());
            values.put("description", asset.getDescription());
            values.put("endWindow", asset.getEndWindow());
            values.put("startWindow", asset.getStartWindow());
            values.put("eap", asset.getExpiryAfterPlay());
            values.put("ead", asset.getExpiryAfterDownload());
            values.put("customHeaders", CommonUtil.bundleToJson(asset.getCustomHeaders(), "headers"));
            values.put("assetDownloadLimit", asset.getDownloadLimit());
            values.put("adSupport", asset.getAdSupport());

            final boolean success = updateRow(ContentUris.withAppendedId(updateUri(), asset.getId()), values);
            if (success)
            {
                CommonUtil.post(() -> refreshExpiry());
            }
            return success;
        }
        return false;
    }

    public PlaylistQueueManager getPlaylistManager() {
        return this.playlistManager;
    }

    @Override
    public boolean setAssetFlag(Asset2 asset, boolean silent) {
        return updateRow(ContentUris.withAppendedId((silent)?silentUpdateUri():internalUpdateUri(), asset.getId()),
        asset.toContentValues());
    }

    /**
     * Writes the asset's first play time and, when a row changed, triggers an expiry check. The
     * result reports whether the write succeeded, not whether the asset expired.
     */
    @Override
    public boolean isAssetExpired(Asset2 file) {
        ContentValues values = new ContentValues();
        values.put("firstPlayTime", file.getFirstPlayTime());
        boolean rv = updateRow(ContentUris.withAppendedId(updateUri(), file.getId()),
                 values);
        if (rv) ExpiryWorker.triggerExpiryCheck(context);
        return rv;
    }

    /**
     * True only when the ad video next URI returns a non-null cursor with at least one row.
     * Provider exceptions are not caught.
     */
    @Override
    public boolean isStorageAvailable() {
        boolean moved = false;
        Cursor moveCursor = null;
        int count = 0;

        try
        {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = AdVideoColumns.AdVideoContent.buildNextUri(authority);
            moveCursor = resolver.query(uri, new String[] { "_id" }, null, null, null);
            if (moveCursor != null)
            {
                count = moveCursor.getCount();
                moved = true;
            }
        }
        finally
        {
            if (moveCursor != null && !moveCursor.isClosed()) moveCursor.close();
        }
        return moved && (count > 0);
    }

    @Override
    public void setStorageLimits(final boolean silently, final boolean purgeRecords) {

            // Runs on a new thread named "virtuosoDelete" and returns at once. Observers get the
            // flush notification before DeleteAssetsTask executes and flush_complete after it. An
            // exception from the task ends the thread before flush_complete is sent.
            new Thread(new Runnable() {

                @Override
                public void run() {

                    context.getContentResolver().notifyChange(Uri.parse(baseUri(authority) + "/downloads/flush"), null);
                    new DeleteAssetsTask(silently, purgeRecords,config).configure(context, authority).execute();
                    context.getContentResolver().notifyChange(Uri.parse(baseUri(authority) + "/downloads/flush_complete"), null);
                }
            }, "virtuosoDelete").start();
    }

    public IAssetProvider getDeferredProvider()
    {
        return  deferredProvider;
    }

    /**
     * Sums the currentSize column over every asset root row and returns the total as a double.
     * getStorageUsed converts it with bytesToMb. An exception logs a warning and returns the
     * partial sum.
     */
    @Override
    public double getDownloadProgress() {
        double rv = 0;
        Cursor c = null;
        try {
            c = getFilteredCursor(new String[]{"currentSize"}, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    rv += 1.0 * c.getLong(0);
                } while (c.moveToNext());
            }
            if (c != null) c.close();
        }
        catch (Exception e)
        {
            Logger2.logWarning("Caught exception while fetching total disk usage size: " + e);
        }
        finally
        {
            if (c != null && !c.isClosed()) c.close();
        }
        return rv;

    }

    /**
     * Writes the asset's full values to the parser update path and reports whether a row changed.
     */
    @Override
    public boolean isAssetDownloaded(Asset2 asset) {
        return updateRow(ContentUris.withAppendedId(parserUpdateUri(authority), asset.getId()),
                asset.toContentValues());
    }

    /**
     * Pages through every row for the asset id, oldest creationTime first.
     */
    @Override
    public List getByAssetId(String assetId) {
        return queryPagedAssets(new AssetByAssetIdProvider(AssetContentStore.this, assetId) ,"creationTime ASC");

    }

    /**
     * Returns nothing when shouldDownload is false. Rows whose stored response decodes to a
     * permitted permission are listed, deduplicated unless includeBoth. Rows with no decodable
     * response are always added, even as repeats: id "x" with no response on two rows appears
     * twice.
     */
    @Override
    public List getAssetsByType(boolean includeBoth) {
        List assets = new ArrayList<>();
        if (!CommonUtil.shouldDownload(this.settings, this.config))
            return assets;
        Cursor c = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            c = resolver.query(contentUri(),
                    new String[]{"assetId", "downloadPermissionResponse"},
                    "errorType >-2",
                    null,
                    null);
            if (c != null) {
                int index = c.getColumnIndex("assetId");
                int responseIndex = c.getColumnIndex("downloadPermissionResponse");
                while (c.moveToNext()) {
                    String id = c.getString(index);
                    IAssetPermission permission = (IAssetPermission)Common.ObjectCodec.decodeObject(c.getString(responseIndex));
                    if (permission!= null) {
                        if (permission.isPermitted()) {
                            if (!includeBoth) {
                                // only unique values
                                if (!assets.contains(id)) assets.add(id);
                            } else {
                                // allow duplicates
                                assets.add(id);
                            }
                        }
                    } else {
                        // no stored permission response
                        assets.add(id);
                    }

                }
            }

        } finally {
            if (c != null && !c.isClosed()) c.close();
        }
        return assets;
    }

    @Override
    public Cursor getCursor() {
        return query(null, null, null, null);
    }

    public Cursor getFilteredCursor(String[] projection, String selection, String[] selectionArgs)  {
        return query(projection, selection, selectionArgs, null);
    }

    @Override
    public Cursor getCursor(String[] projection, String selection, String[] selectionArgs) { return getFilteredCursor(projection, selection, selectionArgs); }

    @Override
    public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) { return query(projection, selection, selectionArgs, sortOrder); }

    /**
     * Reads every page for the cid and returns the first identifier, which may be null for an
     * unknown content type. It returns null when nothing matches.
     */
    @Override
    public IIdentifier get(String cid) {
        List results = queryPagedAssets(new AssetByCidProvider(AssetContentStore.this, cid), null);
        if (!results.isEmpty()) {
            return (IIdentifier)results.get(0);
        }
        return null;
    }

    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Uri uri = getUri();
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        c.setNotificationUri(resolver, uri);
        return c;
    }

    @Override
    public IIdentifier get(int identifier) {
        List results = queryPagedAssets(new AssetByIdProvider(AssetContentStore.this, identifier), null);
        if (!results.isEmpty()) {
            return (IIdentifier)results.get(0);
        }
        return null;
    }

    @Override
    public long getStorageUsed() {
        // The MB value is cast to long, dropping any fraction, so 1.9 MB reports as 1.
        return (long) CommonUtil.bytesToMb(getDownloadProgress());

    }

    @Override
    public DownloadQueue getDownloadQueue() {
        // getQueue below returns the same object under the IQueue type.
        return this.queue;
    }


    @Override
    public IQueue getQueue() {
        return this.queue;
    }

}
