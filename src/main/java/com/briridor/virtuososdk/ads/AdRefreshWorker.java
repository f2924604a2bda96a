/*
 * Keeps the SDK's stored ads current and removes stale ones, as an androidx WorkManager worker.
 * doWork routes each request first by its tags and then by its input data. "adupdate" folds staged
 * server-side ad segments into a downloaded asset, or drops them. "adclean" deletes inactive ads
 * older than 12 hours. Other requests refresh due ads, one asset's ads or all ads, using
 * client-side VAST parsing or a server-side manifest re-parse depending on each asset's ad support
 * value. After each dispatched run, the next refresh is scheduled from the earliest refreshTime
 * and the next cleanup from the oldest inactive modifyTime.
 */
package com.briridor.virtuososdk.ads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.ads.vast.VastAdParser;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.interfaces.toolkit.IdentifierFactory;
import com.briridor.virtuososdk.internal.impl.workmanager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.virtuoso.bridge.ExtendedAdManager;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import app.session.Asset2;
import app.session.DownloadItem;
import dai.cue.AdBreak2;
import dai.cue.CueProcessor;
import hls.ads.AdRefreshManifestParser;
import hls.ParseContext;
import com.briridor.virtuososdk.manifestparsing.ManifestParseManager;
import hls.ads.HlsDownloadTrackSelector;
import hls.HlsParserListener;
import app.proxy.HttpFetcher;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import app.virtuoso.bridge.SettingsExt;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import app.stream.ManifestStreamItem;
import ad.provider.DownloadContract;
import ad.provider.FragmentUris;
import ad.provider.VastAdColumns;
import ad.provider.WorkManagerUris;
import androidx.work.multiprocess.RemoteWorkManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Workers to perform ad refreshing
 */
public class AdRefreshWorker extends VirtuosoBaseWorker {

    /**
     * Projection for the two scheduling queries, so its order matters: getNextRefreshTime reads
     * index 0 as refreshTime and getNextCleanupTime reads index 1 as modifyTime.
     */
    private static final String[] timeColumns = { "refreshTime", "modifyTime" };

    /**
     * Raw list of asset ids whose client-side ads have already been refreshed by this worker
     * instance. refreshAds checks it with the autoboxed int and adds to it only for assets with ad
     * support value 2. Nothing in this class clears it.
     */
    private ArrayList processedAssetIds = new ArrayList();
    /**
     * Read from the settings once, when the worker is built. It supplies the server-side ad break
     * (cast to AdBreak2) for an asset in processUpdatedAsset, refreshServerAds and
     * removeAdSegments.
     */
    protected ExtendedAdManager adDataProvider = CommonUtil.getSettings().getAdManager();
    /**
     *
     * @param context The application context
     * @param workerParams The parameters to use
     */
    public AdRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // Read once at construction. When it is false, doWork returns success at once, and neither
        // the refresh nor the cleanup is rescheduled from that run.
        workEnabled = CommonUtil.getManifestConfig().adSupportEnabled;
    }

    private boolean workEnabled;

    /**
     * Returns the time at which the oldest inactive ad becomes old enough to delete, or 0 when
     * there are no inactive ads or the oldest has a modifyTime that is not positive. The rows are
     * sorted by modifyTime ascending, so the first row is the oldest. For example, modified
     * 1,000,000 gives 44,200,000. A 0 result makes scheduleAdCleanup skip scheduling.
     */
    private static long getNextCleanupTime(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String pkgName = CommonUtil.getSdkPackage(context);
        Cursor c = null;
        long next = 0L;
        try {
            c = resolver.query(VastAdColumns.VastAdContent.buildUri(pkgName), timeColumns, "inactive=1", null, "modifyTime ASC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                long modified = c.getLong(1);
                // cleanup is due 12 hours after the oldest inactive ad was modified
                if (modified > 0L) {
                    next = modified + 43200000L;
                }
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return next;
    }

    /**
     * Builds the segmented file for an asset from its download row, addressed by appending the id
     * to the download content URI. It returns null and logs a warning when no row matches. The
     * finally block closes the cursor on every path, including that early return.
     */
    private VirtuosoSegmentedFile loadAsset(int assetId, ContentResolver resolver, String pkgName) {
        Cursor c = null;
        try {
            // Load media file for asset.
            c = resolver.query(ContentUris.withAppendedId(DownloadContract.ContentUris2.getContentUri(pkgName), assetId), DownloadContract.columns, null, null, null);
            VirtuosoSegmentedFile asset = null;
            if (c != null && c.moveToFirst()) {
                // The cast assumes the segmented file built from this row is a VirtuosoSegmentedFile; any
                // other type throws ClassCastException.
                asset = (VirtuosoSegmentedFile) IdentifierFactory.segmentedFileFromCursor(c);
            } else {
                Logger2.warn("Could not find asset for refreshing related ads, skipping. Asset id: " + assetId);
                return null;
            }
            return asset;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * Runs the "adclean" work. The cutoff uses the worker's clock, which doWork has resumed before
     * this call.
     */
    private void removeOldInactiveAds() {
        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        String pkgName = CommonUtil.getSdkPackage(context);
        // The bind argument is the clock's current time minus 12 hours, as a string. For example,
        // a time of 50,000,000 deletes inactive rows modified before 6,800,000. refreshDueAds runs
        // the same deletion before its own query.
        int count = resolver.delete(VastAdColumns.VastAdContent.buildUri(pkgName), "inactive=1 AND modifyTime<?", new String [] { Long.toString(clock.time() - 43200000L) });
        if (Logger2.isLoggable(3)) {
            Logger2.debug("Removing " + count + " old inactive ads");
        }
    }

    /**
     * Runs the "adupdate" work for one asset by applying server-side ad segments that were staged
     * as containsAd=2 rows. A missing download row throws IllegalArgumentException, which doWork
     * turns into a failure result. The method is synchronized on this worker instance.
     */
    private synchronized void processUpdatedAsset(int assetId) {
        if (Logger2.isLoggable(3))
            Logger2.debug("+processUpdatedAsset");
        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        String pkgName = CommonUtil.getSdkPackage(context);
        IEngVSegmentedFile hlsAsset = loadAsset(assetId, resolver, pkgName);
        if (hlsAsset == null)
            throw new IllegalArgumentException("Invalid asset for processing server side ads");
        int status = hlsAsset.getDownloadStatus();
        // Status 10, and any status not listed below, goes on to the swap. The first listed group
        // returns without changing anything. The second group discards the staged segments through
        // removeAdSegments.
        if (status != 10) {
            switch (status) {
                case -1:
                case 1:
                case 2:
                case 15:
                    if (Logger2.isLoggable(3))
                        Logger2.debug("-processUpdatedAsset: skipping: asset not download complete");
                    return;
                case 4:
                case 5:
                case 6:
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                    removeAdSegments(hlsAsset);
                    return;
                default:
                    break;
            }
        }
        // Nothing is swapped when the ad break has no new segments, so a repeated update request
        // with nothing staged only logs.
        AdBreak2 adBreak = (AdBreak2) adDataProvider.getServerDAIPackage(hlsAsset);
        if (!adBreak.getNewSegments().isEmpty()) {
            // updating ads exist, need to swap out
            if (Logger2.isLoggable(3)) {
                Logger2.debug("+processUpdatedAsset: updating ads exist");
            }
            // Live ad segments are the containsAd=1 rows, and staged replacements are the
            // containsAd=2 rows. Only their counts decide which path follows.
            List currentAds = hlsAsset.querySegments(context, "containsAd=1", new String[]{});
            int newAdCount = hlsAsset.countSegments(context, "containsAd=2", new String[]{});
            // Equal counts copy each staged ad into the live ad at the same list position. For
            // example, 3 live and 3 staged ads copy staged[0] into live[0], and so on. Any
            // mismatch, including 0 live ads with staged ones present, replaces the asset's whole
            // segment set instead.
            if (currentAds.size() == newAdCount) {
                // ad counts match, so swap the ads one by one
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("+processUpdatedAsset: swapping individual ads");
                }
                List newAds = hlsAsset.querySegments(context, "containsAd=2", new String[]{});

                // Despite its name, newbytesDownloaded counts completed staged segments, not
                // bytes. newdownloadFiles counts the completed staged segments whose type is 2.
                int newdownloadFiles = 0;
                int newbytesDownloaded = 0;

                for (int ii = 0; ii < newAdCount; ii++) {
                    DownloadItem dnew = (DownloadItem) newAds.get(ii);
                    DownloadItem dold = (DownloadItem) currentAds.get(ii);

                    // Completed staged segments are already counted in the asset's completed
                    // totals. Counting them here lets those totals be reduced before the staged
                    // rows are deleted.
                    if (dnew.getDownloadStatus() == 10) {
                        newbytesDownloaded += 1;
                        if (dnew.getType() == 2) {
                            ++newdownloadFiles;
                        }
                    }

                    // copies the new ad data into the old ad row
                    dold.copyFrom(context, dnew);
                }
                // update totals
                hlsAsset.setCompletedSegmentCount(hlsAsset.getCompletedSegmentCount() - newbytesDownloaded);
                // For example, 100 completed segments and 10 completed files, with 2 completed
                // staged segments of which 1 has type 2, leave 98 and 9.
                hlsAsset.setCompletedFileCount(hlsAsset.getCompletedFileCount() - newdownloadFiles);
                // now remove any segments that are still left in the new ads list.
                hlsAsset.deleteSegments(context, "containsAd=2", new String[]{});
            } else {
                // ad sets don't match, so replace the whole manifest
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("+processUpdatedAsset: swapping complete manifest");
                }
                // On this path the staged non-raw segments become the asset's only segments. The
                // completed counts are therefore set to their number, and to the number of those
                // with fileType 2, rather than adjusted.
                int newCount = hlsAsset.countSegments(context, "containsAd=2 AND isRaw=0", null);
                int newFileCount = hlsAsset.countSegments(context, "containsAd=2 AND fileType=2 AND isRaw=0", new String[]{});
                hlsAsset.setCompletedSegmentCount(newCount);
                hlsAsset.setCompletedFileCount(newFileCount);

                // remove all the items that are not new ad items.
                hlsAsset.deleteSegments(context, "containsAd!=2", new String[]{});

                // Move all the new ad items to live items.
                ContentValues toLive = new ContentValues();
                toLive.put("containsAd", 0);
                // The rows are addressed through the fragment parent URI followed by the asset
                // uuid, and every staged row becomes live (containsAd=0). This must follow the
                // delete above. In the opposite order, the delete of containsAd!=2 would remove
                // the rows that had just been made live.
                resolver.update(Uri.parse(FragmentUris.getParentUri(pkgName) + hlsAsset.getUuid()), toLive, "containsAd=2", null);

                // apply the cue points from stored cue data.
                CueProcessor cueProc = new CueProcessor();
                // Cue points are applied only once the staged rows have become the asset's live
                // segments.
                cueProc.applyCuePoints(adBreak, hlsAsset, context);
            }
            // Runs after both the in-place copy and the full replacement, once the segment rows
            // have been rewritten.
            adBreak.commitSegments();
        }
        if (Logger2.isLoggable(3))
            Logger2.debug("-processUpdatedAsset");
    }

    /**
     * Schedules a cleanup run for when the oldest inactive ad passes the 12 hour age. When
     * immediate is true RemoteWorkManager is used; otherwise WorkManager is used. Both cancel
     * existing "adclean" work first, so only one cleanup stays pending.
     */
    static void scheduleAdCleanup(Context context, boolean immediate) {
        // A result of 0 means there is no inactive ad to age out, so nothing is enqueued and any
        // earlier pending "adclean" request stays as it was.
        long next = getNextCleanupTime(context);
        if (next > 0) {
            long now = (new VirtuosoDIClockHelper().getClock()).time();
            // For example, next 44,200,000 and now 44,000,000 give a delay of 200,000 ms. A due
            // time that has already passed is clamped to 1,000 ms.
            long delay = next - now;
            if (delay <= 0)
                delay = 1000; // minimum 1 second
            if (Logger2.isLoggable(3))
                Logger2.debug("Rescheduling cleanup task with delay " + delay);
            // Despite the variable name, the only constraint is battery-not-low, and no network
            // type is required.
            Constraints networkConstraint = new Constraints.Builder().setRequiresBatteryNotLow(true).build();
            OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(AdRefreshWorker.class)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS).setConstraints(networkConstraint).addTag("adclean").build();
            if (immediate) {
                // The multiprocess RemoteWorkManager is used only for the immediate variant. Both
                // branches cancel by tag before enqueueing, in that order, so the new request is
                // not itself cancelled.
                RemoteWorkManager wtr = RemoteWorkManager.getInstance(context);
                wtr.cancelAllWorkByTag("adclean");
                wtr.enqueue(task);
            } else {
                WorkManager wtr = WorkManager.getInstance(context);
                wtr.cancelAllWorkByTag("adclean");
                wtr.enqueue(task);
            }
        } else {
            if (Logger2.isLoggable(3))
                Logger2.debug("Not rescheduling ad clean because there are no ads to clean");
        }
    }

    /**
     * Walks the ad cursor row by row, dispatching on the ad support value of each row's asset.
     * Value 2 refreshes that row's VAST ad client-side, using one lazily created parser shared by
     * all rows. Value 1 hands the asset to refreshServerAds and ends the loop, so later rows wait
     * for another run. Any other value logs and moves on. The caller owns and closes the cursor.
     */
    private void refreshAds(Cursor cursor, ContentResolver resolver, String pkgName) {
        VastAdParser parser = null;
        boolean moreAds = cursor.moveToFirst();
        while (moreAds) {
            // Refresh the ads of each asset only once per run
            int assetId = cursor.getInt(cursor.getColumnIndex("assetid"));
            // Only value-2 assets are added to the list. Rows of a missing asset, or of an asset
            // with another support value, are therefore handled again for each of their rows.
            if (processedAssetIds.contains(assetId)) {
                moreAds = cursor.moveToNext();
                continue;
            }
            // Load the associated asset
            final VirtuosoSegmentedFile asset = loadAsset(assetId, resolver, pkgName);
            if (asset == null) {
                if (Logger2.isLoggable(4))
                    Logger2.info("Skipping ad refresh - missing asset");
                // delay ad refresh for 6h in case the asset comes back
                final VirtuosoBaseAd ad = new VirtuosoBaseAd(cursor);
                // The 6 hours are added to the row's stored refreshTime, not to the clock's
                // current time. For example, 1,000,000 becomes 22,600,000, and the row is written
                // back through persist.
                ad.updateRefreshTime(ad.getRefreshTime() + 21600000L);
                ad.persist();
                moreAds = cursor.moveToNext();
                continue;
            }
            int contentUpdate = asset.getAdSupport();
            if (contentUpdate == 2) {
                if (null == parser) {
                    parser = new VastAdParser(false);
                }
                refreshAd(cursor, parser, asset, resolver, pkgName);
                processedAssetIds.add(assetId);
                // loading next ad
                moreAds = cursor.moveToNext();
            } else if (contentUpdate == 1) {
                // end the loop here
                moreAds = false;
                // Any exception from the server-side refresh, including its
                // IllegalArgumentException for a missing URL, leaves this loop and reaches
                // doWork's catch.
                refreshServerAds(asset);
            } else {
                Logger2.warn("Skipping ad refresh - associated with asset which is not marked for ads");
                moreAds = cursor.moveToNext();
            }
        }
    }

    /**
     * Reads the row's _id and url, then parses the VAST response synchronously for the asset. Both
     * listener callbacks only log, and this method stores nothing itself. A malformed url ends the
     * method quietly, with the row unchanged.
     */
    private void refreshAd(Cursor cursor, VastAdParser parser, VirtuosoSegmentedFile asset, ContentResolver resolver, String pkgName) {
        try {
            final int adId = cursor.getInt(cursor.getColumnIndex("_id"));
            String adUrl = cursor.getString(cursor.getColumnIndex("url"));
            URL url = new URL(adUrl);
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Refreshing ad for asset id: " + asset.getId() + " on url " + adUrl + " with ad id: " + adId);
            }
            parser.parseSync(url, asset, new VastAdParser.ParseListener() {
                @Override
                public void onSuccess(URL requestUrl, Asset2 parsedAsset, List ads) {
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Refreshing ad complete: " + adId);
                    }
                }

                @Override
                public void onError(int code, String message, Asset2 failedAsset) {
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Refreshing ad error: " + adId + " : " + message);
                    }
                }
            });
        } catch (MalformedURLException e) {
            // invalid ad url, nothing to refresh
        }
    }

	/**
	 * (internal use) Internal class to hold callback references.
	 */
	static class RefreshCallbacks implements HlsParserListener {

		/**
		 * Listener given to the track selector in refreshServerAds. Language, resolution and codec
		 * questions go to the manifest parse manager. setAdBreak stores the parsed ad break in the
		 * shared ParseContext, where refreshServerAds reads it after parsing. The remaining
		 * manifest callbacks are ignored.
		 */
		public RefreshCallbacks(ParseContext params, ManifestParseManager filter) {
			this.params = params;
			this.filter = filter;
		}
		private final ParseContext params;
		private final ManifestParseManager filter;

		@Override
		public boolean isLanguageAllowed(String language, boolean isAd) {
			return filter.isLanguageAllowed(language, isAd);
		}

		@Override
		public boolean isResolutionAllowed(String resolution) {
			return filter.isResolutionAllowed(resolution);
		}

		@Override
		public boolean isCodecAllowed(String codec) {
			return filter.isCodecAllowed(codec);
		}

		@Override
		public void setAdBreak(AdBreak2 adBreak) {
			// The only assignment of ParseContext.adBreak in this file. refreshServerAds reads
			// req.adBreak once parse() reports error code 0.
			params.adBreak = adBreak;
		}

		// No-op callbacks.
		@Override
		public void setSegments(List segments) {
		}
		@Override
		public void onOriginalManifest(List items) {
		}
		@Override
		public void onSubManifest(ManifestStreamItem stream, List hlsFile) {
		}
		@Override
		public void onManifestHash(String hash) {
		}
		@Override
		public void onMasterManifest(List items) {
		}
		@Override
		public List<String> getDesiredCodecs(){
			// Wraps the codec array as a fixed-size list view.
			return Arrays.asList(params.desiredCodecs);
		}
		@Override
		public boolean isResolutionSelected(String lang) {
            // A null or empty resolution set selects every value. Otherwise the parse manager
            // matches the given value against that set.
            Set<String> filters = params.params.getResolutions();
            if (filters == null || filters.size() == 0)
				return true;
			// otherwise match language filter sources.
			return filter.matchesSelection(lang, params.params.getResolutions());
		}
	}
	
    /**
     * Re-fetches an asset's server-side ad manifest and rewrites its ad segments. Staged segments
     * that are still pending are deferred to an adupdate job. A missing or malformed ad break URI
     * clears the asset's ad support and throws. Otherwise a successful parse either adds the new
     * ad segments or rebuilds the asset from the new stream items, then resets and saves the
     * download row. A failed parse pushes the ad break expiry 6 hours later.
     */
    private void refreshServerAds(VirtuosoSegmentedFile asset) {
        // already tracking an ad break update so it is processed by the update worker instead
        AdBreak2 adBreak = (AdBreak2) adDataProvider.getServerDAIPackage(asset);
        if (!adBreak.getNewSegments().isEmpty()) {
            if (Logger2.isLoggable(3))
                Logger2.debug("Not refreshing server ads as existing updated ads exist for asset " + asset.getAssetId());
            // The adupdate job swaps in the staged segments, so refreshing now would stage a
            // second set on top of them.
            enqueueAdUpdate (getApplicationContext(), asset.getId());
            return;
        }

        URL requestUrl = null;
        try {
            if (!TextUtils.isEmpty(adBreak.getUri())) {
                requestUrl = new URL(adBreak.getUri());
            }
        } catch (MalformedURLException ex) {
            requestUrl = null;
        }
        if (requestUrl == null) {
            // advert is missing url so cannot be refreshed - mark as not needing refresh
            asset.setAdSupport(0);
            assetManager.update(asset);
            throw new IllegalArgumentException("Asset missing url, cannot be refreshed");
        }
        IEngVSegmentedFile hlsAsset = asset;
        // The stored bit rate is narrowed to int, and addToQueue(false) is passed because these
        // params only feed the parse below.
        final HLSAssetBuilder.HLSAssetParams assetParams = new HLSAssetBuilder()
                .assetId(asset.getAssetId())
                .manifestUrl(HttpFetcher.toUrl(asset.getManifestUrl()))
                .withMetadata(asset.getMetadata())
                .desiredVideoBitrate((int) hlsAsset.getBitRate())
                .addToQueue(false)
                .build();
        ParseContext req = new ParseContext(assetParams);
        req.desiredCodecs = ((SettingsExt) settings).getCodecs();
        req.segmentedFile = asset;
        CommonUtil.initBackgroundProcessing(getApplicationContext());
        RefreshCallbacks callback = new RefreshCallbacks(req, (ManifestParseManager) manifestParseManager);
        // Both flags come from the same params and codecs that RefreshCallbacks answers from, so
        // the selector's filter switches agree with the callback's answers.
        final boolean filter = req.params.getResolutions() != null && req.params.getResolutions().size() > 0;
        final boolean codecFilter = req.desiredCodecs != null && req.desiredCodecs.length > 0;
        // create track selector for use in parsing the playlist.
        HlsDownloadTrackSelector track = new HlsDownloadTrackSelector(
                req.segmentedFile,
                callback, 		// callback to receive updates
                filter, 		// language filter
                codecFilter,		// whether we have codecs to filter tracks
                req.params.getDesiredVideoBitrate(),
                null
        );
        AdRefreshManifestParser parser = new AdRefreshManifestParser(requestUrl, asset.getUuid(), track, adBreak, hlsAsset, req.params.getDesiredVideoBitrate());
        // Error code 0 is success. Any other code takes the retry branch at the end.
        if(parser.parse().getErrorCode() == 0) {
            final Context c = getApplicationContext();

            AdBreak2 refreshBreak = req.adBreak;
            // A successful parse changes nothing when neither the refreshed nor the stored ad
            // break has segments.
            if (refreshBreak.getSegments().size() > 0 || adBreak.getSegments().size() > 0) {

                // check to see if the ads match which would determine the refresh mechanism
                boolean refreshByOverwriting = true;
                if (parser.hasAdSegments()){
                   List<DownloadItem> existing = hlsAsset.querySegments(c, "containsAd=1", new String[] {});
                   List<DownloadItem> newAds = parser.getAdSegments();
                   // For example, existing durations 15, 30, 15 against new durations 15, 30, 15
                   // keep overwriting. A count difference, or a single duration that differs,
                   // forces the full rebuild. Durations are compared with exact equality.
                   refreshByOverwriting = existing.size() == newAds.size();
                   if (refreshByOverwriting){
                       // only the durations are compared
                       for (int ii = 0; ii < existing.size(); ii++){
                           DownloadItem ex = existing.get(ii);
                           DownloadItem add = newAds.get(ii);
                           if( ! (ex.getDuration() == add.getDuration() )){
                               refreshByOverwriting = false;
                               break;
                           }
                       }
                   }
                }


                // The refresh break gets allowMultiple and the asset's id as its index before its
                // segments are refreshed.
                refreshBreak.setAllowMultiple(true);
                refreshBreak.setIndex(hlsAsset.getId());
                refreshBreak.refreshSegments();

                if (!refreshByOverwriting) {
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Recreating full asset on update as new ad segments do not match old ad segments");
                    }

                    // Each parsed stream item is passed to onManifestUpdated, in the order the
                    // parser returns them.
                    for (ManifestStreamItem stream : parser.getStreamItems()) {
                        asset.onManifestUpdated(c, stream);
                    }

                } else {
                    // direct changes.
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Replacing ad segments in update");
                    }

                    List<DownloadItem> newAdSegments = parser.getAdSegments();
                    if (newAdSegments.size() > 0) {
                        for (DownloadItem dnew : newAdSegments) {
                            // Each parsed ad segment is flagged as a new ad and added to the asset
                            // one at a time. The existing ad segments are left untouched on this
                            // path.
                            dnew.setNewAd(true);
                            asset.addSegment((IEngVirtuosoFileSegment) dnew, c);
                        }
                    }
                }

                // The stored ad break takes the refreshed expiry before its own segments are
                // refreshed.
                adBreak.setExpiry(refreshBreak.getExpiry());
                adBreak.refreshSegments();

                // reset the download state of the asset
                hlsAsset.setCurrentSize(0L);
                hlsAsset.setContainsAds(true);
                hlsAsset.setDownloadStatus(0);

                try {
                    ContentResolver resolver = c.getContentResolver();
                    // The URI addresses a single id, so one updated row is expected. Any other
                    // count logs at info level and any exception logs at debug level. Either way
                    // the method goes on to updateFromEngine.
                    int update = resolver.update(ContentUris.withAppendedId(DownloadContract.ContentUris2.getContentUri(CommonUtil.getSdkPackage(c)), hlsAsset.getId()), hlsAsset.toContentValues(), null, null);
                    if (update != 1) {
                        if (Logger2.isLoggable(4)) {
                            Logger2.info("Could not update file on ad refresh");
                        }
                    }
                }catch (Exception ex){
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Failed to update file on ad refresh, "+ ex.getMessage());
                    }
                }

                assetManager.updateFromEngine(hlsAsset, false);
            }
        }else{
            // there was an error during the refresh, so try again later
            Logger2.warn("Could not complete server ad refresh, retry later");
            // For example, an expiry of 1,000,000 becomes 22,600,000.
            adBreak.setExpiry(adBreak.getExpiry() + 21600000L);
            adBreak.refreshSegments();
        }
    }

    /**
     * Drops an asset's staged server-side segments (containsAd=2) for the statuses that
     * processUpdatedAsset routes here. Completed staged segments are subtracted from the completed
     * totals, just as in the in-place swap. Their rows are then deleted and stageNewSegments is
     * called on the ad break. Nothing happens when the ad break has no new segments.
     */
    private void removeAdSegments(IEngVSegmentedFile hlsAsset) {
        Context context = getApplicationContext();
        AdBreak2 adBreak = (AdBreak2) adDataProvider.getServerDAIPackage(hlsAsset);
        if (!adBreak.getNewSegments().isEmpty()) {
            List newAds = hlsAsset.querySegments(context, "containsAd=2", new String[]{});
            int newAdCount = newAds.size();
            int newdownloadFiles = 0;
            int newbytesDownloaded = 0;
            for (int ii = 0; ii < newAdCount; ii++) {
                DownloadItem dnew = (DownloadItem) newAds.get(ii);
                if (dnew.getDownloadStatus() == 10) {
                    newbytesDownloaded += 1;
                    if (dnew.getType() == 2) {
                        ++newdownloadFiles;
                    }
                }
            }
            // update totals
            hlsAsset.setCompletedSegmentCount(hlsAsset.getCompletedSegmentCount() - newbytesDownloaded);
            hlsAsset.setCompletedFileCount(hlsAsset.getCompletedFileCount() - newdownloadFiles);
            // now remove any segments that are still left in the new ads list.
            hlsAsset.deleteSegments(context, "containsAd=2", new String[] {});
            adBreak.stageNewSegments();
        }
    }

    /**
     * Returns the smallest refreshTime among active ads (index 0, sorted ascending), or 0 when
     * there are none. Unlike the cleanup time, no offset is added. scheduleAdRefresh schedules
     * only when the result is positive.
     */
    private static long getNextRefreshTime(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String pkgName = CommonUtil.getSdkPackage(context);
        Cursor c = null;
        long next = 0L;
        try {
            c = resolver.query(VastAdColumns.VastAdContent.buildUri(pkgName), timeColumns, "inactive=0", null, "refreshTime ASC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                next = c.getLong(0);
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return next;
    }

    /**
     * Default refresh path, taken when a non-tagged request carries no input data. The query
     * cutoff is captured once as lastLoaded, while the deletion reads the clock again. Rows with
     * refreshTime before the cutoff and allowMulti=0 are selected, with no inactive filter, and
     * handed to refreshAds.
     */
    private void refreshDueAds() {
        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        String pkgName = CommonUtil.getSdkPackage(context);
        long lastLoaded = clock.time();
        Cursor c = null;
        // clear old inactive ads
        int count = resolver.delete(VastAdColumns.VastAdContent.buildUri(pkgName), "inactive=1 AND modifyTime<?", new String [] { Long.toString(clock.time() - 43200000L) });
        if (Logger2.isLoggable(3)) {
            Logger2.debug("Removing " + count + " old inactive ads");
        }
        try {
            // ask for ads that are due or past due
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Running ad refresh");
            }
            c = resolver.query(VastAdColumns.VastAdContent.buildUri(pkgName), VastAdColumns.columns, "refreshTime<? AND allowMulti=0", new String [] { Long.toString(lastLoaded) }, null);
            if (c != null && c.getCount() > 0) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Refresh required on " + c.getCount() + " ads");
                }
                refreshAds(c, resolver, pkgName);
            } else if (Logger2.isLoggable(3)) {
                Logger2.debug("No ads to refresh at limit time " + lastLoaded);
            }
        } finally {
            // close cursor
            if (c != null && !c.isClosed()) {
                c.close();
            }        }
    }

    /**
     * Refreshes one asset's ads client-side. It never consults the asset's ad support value or
     * processedAssetIds, unlike refreshAds. Only the first active ad row of the asset is
     * refreshed. A -1 id, which is doWork's default when the value cannot be read, logs an error
     * and returns.
     */
    private void refreshSingleAsset(int assetId) {
        if (assetId == -1) {
            Logger2.error("refreshSingleAsset called with no asset id");
            return;
        }
        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        String pkgName = CommonUtil.getSdkPackage(context);
        VastAdParser parser = new VastAdParser(false);
        // Load media file for asset.
        final VirtuosoSegmentedFile asset = loadAsset(assetId, resolver, pkgName);
        if (asset == null) {
            return;
        }

        Cursor c = null;
        try {
            // Load associated ads
            c = resolver.query(VastAdColumns.VastAdContent.buildUri(pkgName), VastAdColumns.columns, "assetid=? AND inactive=0", new String [] { Integer.toString(assetId) }, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                // asset is non-null here, because a missing download row returns early above.
                refreshAd(c, parser, asset, resolver, pkgName);
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * Sends every active ad row through refreshAds. The same once-per-asset skip and the same stop
     * at the first server-side asset apply.
     */
    private void refreshAllAds() {
        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        String pkgName = CommonUtil.getSdkPackage(context);
        Cursor c = null;
        try {
            // Load all active ads
            c = resolver.query(VastAdContent(pkgName), VastAdColumns.columns, "inactive=0", null, null);
            if (c != null && c.getCount() > 0) {
                refreshAds(c, resolver, pkgName);
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }        }
    }

    /**
     * Thin wrapper around the ad table URI, used only by refreshAllAds.
     */
    private static Uri VastAdContent(String pkgName) {
        return VastAdColumns.VastAdContent.buildUri(pkgName);
    }

    /**
     * This method can be used to notify the sdk that an asset
     * has been updated. This passes the asset to the content provider, which
     * handles the processing of the asset.
     * @param context - Application context
     * @param assetId - The id of the asset
     */
    public static void notifyAssetUpdated(Context context, int assetId) {
        // The id goes to the content provider's ad process URI under the key "asset_id", not the
        // "assetid" key used in work input data. Any exception is swallowed and only logged at
        // debug level.
        ContentResolver resolver = context.getContentResolver();
        ContentValues vals = new ContentValues();
        vals.put("asset_id", assetId);
        try{
            resolver.update(WorkManagerUris.getAdProcessUri(context), vals, null, null);
        }catch(Exception ex) {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Exception is gracefully handled.  Logging for tracking purposes.", ex);
            }
        }
    }

    /**
     * Use to enqueue an update to ad segments in asset based on change to cues.
     * @param context - to perform on.
     * @param id - the asset id in the worker.
     */
    public static void enqueueAdUpdate(Context context, int id){
        // No constraints and no unique name are set, so each call queues a separate job. The
        // "adupdate" tag routes doWork to processUpdatedAsset, with the id under "assetid".
        WorkManager wtr =   WorkManager.getInstance(context);
        Data data = new Data.Builder()
                .putInt("assetid", id).build();
        wtr.enqueue(new
                OneTimeWorkRequest.Builder
                (AdRefreshWorker.class)
                .addTag("adupdate")
                .setInputData(data).
                build());
    }


    /**
     * Asks the content provider to reschedule the ads refresh.
     * @param context - the current application context
     */
    public static void rescheduleAdsRefresh(Context context) {
        if (Logger2.isLoggable(3))
            Logger2.debug("Rescheduling ads refresh");
        ContentResolver resolver = context.getContentResolver();
        try {
            // Only IllegalArgumentException is caught. Any other exception from the provider
            // reaches the caller.
            resolver.update(WorkManagerUris.getAdReschedUri(context), new ContentValues(), null, null);
        }
        catch (IllegalArgumentException ex)  {
            Logger2.warn("AdRefresh reschedule failed to locate content provider", ex);
        }
    }

    /**
     * Schedules the next due-ad refresh for the earliest active refreshTime, clamped to at least
     * 1,000 ms. The request requires an unmetered network and battery not low, and replaces any
     * pending unique work named "adrefresh". doWork never checks the "adrefresh" tag. The request
     * reaches refreshDueAds because it has neither "adupdate" nor "adclean" and carries no input
     * data.
     */
    public static void scheduleAdRefresh(Context context) {
        long next = getNextRefreshTime(context);
        if (next > 0) {
            long now = (new VirtuosoDIClockHelper().getClock()).time();
            long delay = next - now;
            if (delay <= 0)
                delay = 1000; // minimum 1 second
            if (Logger2.isLoggable(3))
                Logger2.debug("Rescheduling refresh task with delay " + delay);
            WorkManager wtr =   WorkManager.getInstance(context);
            final Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .setRequiresBatteryNotLow(true)
                    .build();
            final OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(AdRefreshWorker.class).setInitialDelay
                    (delay, TimeUnit.MILLISECONDS).setConstraints(constraints).addTag("adrefresh")
            .build();
            wtr.enqueueUniqueWork("adrefresh", ExistingWorkPolicy.REPLACE, task);
        } else {
            if (Logger2.isLoggable(3))
                Logger2.debug("Not rescheduling ad refresh because there are no ads to refresh");
        }
    }

    /**
     * Creates an immediate ad cleanup task.
     * @param context - the application context
     */
    public static void scheduleImmediateAdCleanup(Context context) {
        // Immediate cleanup goes through RemoteWorkManager. It is still delayed until the oldest
        // inactive ad is 12 hours old, with a minimum of 1,000 ms.
        scheduleAdCleanup(context, true);
    }

    /**
     * Re-arms the ad refresh for the earliest due ad (the content provider's ad reschedule).
     */
    public static void reschedule(Context context) {
        scheduleAdRefresh(context);
    }

    /**
     * Re-arms the removal of old inactive ads.
     */
    public static void scheduleInactiveCleanup(Context context) {
        scheduleAdCleanup(context, false);
    }

    /**
     * Tells the SDK a downloaded asset changed, so its ads are processed (see notifyAssetUpdated).
     */
    public static void processUpdatedAds(Context context, int assetId) {
        notifyAssetUpdated(context, assetId);
    }

    /**
     * Queues the ad processing of an updated asset (the content provider's ad process request).
     */
    public static void processAsset(Context context, int assetId) {
        enqueueAdUpdate(context, assetId);
    }

    /**
     * Queues a refresh of the ads of one asset, once a network is available.
     */
    public static void refreshAdsForAsset(Context context, IAsset asset) {
        // The asset's id is read back by doWork as "assetid" and passed to refreshSingleAsset.
        enqueueRefresh(context, new Data.Builder().putInt("assetid", asset.getId()).build());
    }

    /**
     * Queues a refresh of the ads of every asset, once a network is available.
     */
    public static void refreshAdsForAllAssets(Context context) {
        // Only the presence of the "refreshallads" key is checked by doWork, not its value.
        enqueueRefresh(context, new Data.Builder().putBoolean("refreshallads", true).build());
    }

    /**
     * Requests built here carry no tag, so doWork sends them to the refresh branch, where the
     * input data picks the single-asset or all-ads path. Each call queues another job.
     */
    private static void enqueueRefresh(Context context, Data data) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(AdRefreshWorker.class)
                .setConstraints(constraints)
                .setInputData(data)
                .build();
        WorkManager.getInstance(context).enqueue(task);
    }

    /**
     * Wraps each run in clock.onResume and clock.onPause. Any exception becomes a failure result.
     * After the work, the refresh and the cleanup are both rescheduled, whatever the result. A
     * disabled worker, or an adupdate request with a negative asset id, returns early and skips
     * that rescheduling. The clock is still paused in the finally block.
     */
    @Override
    public @NonNull
    ListenableWorker.Result doWork() {
        if (!workEnabled) {
            return ListenableWorker.Result.success();
        }
        ListenableWorker.Result result;
        try {
            clock.onResume();
            Data inputdata = getInputData();
            // adupdate processes ad break updates for an asset
            if (getTags().contains("adupdate")) {
                int asset = inputdata.getInt("assetid", -1);
                if (asset < 0){
                    // no rescheduling for invalid input
                    Logger2.warn("Missing assetId for server side ad post-download processing");
                    return ListenableWorker.Result.failure();
                }else{
                    processUpdatedAsset(asset);
                }
            } else if (getTags().contains("adclean")) {
                removeOldInactiveAds();
            } else {
                // adrefresh - this is triggered by the refresh mechanism
                Map<String, Object> inputs = inputdata.getKeyValueMap();
                // Empty input runs the due-ad refresh. When both keys are present, "refreshallads"
                // wins over "assetid".
                if (inputs.size() > 0) {
                    if (inputs.containsKey("refreshallads")) {
                        refreshAllAds();
                    }else if (inputs.containsKey("assetid")) {
                        refreshSingleAsset(inputdata.getInt("assetid", -1));
                    } else {
                        Logger2.warn("Unrecognized input data in ad refresh");
                    }
                } else {
                    refreshDueAds();
                }
            }
            result = ListenableWorker.Result.success();
        } catch (Exception ex) {
            Logger2.error("Error in worker for ad refresh: " + ex.getMessage(), ex);
            result = ListenableWorker.Result.failure();
        }
        finally {
            if (clock != null) {
                clock.onPause();
            }
        }
        // Both schedules are re-derived from the ad table after this run's deletions and
        // refreshes. Cleanup uses WorkManager here rather than RemoteWorkManager.
        scheduleAdRefresh(getApplicationContext());
        scheduleAdCleanup(getApplicationContext(), false);
        return result;
    }
}
