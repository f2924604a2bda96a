/*
 * Downloads an ad document from a URL, parses it as VMAP or plain VAST, and reconciles each inline
 * linear ad with what is already stored through the content provider: advert rows, impression and
 * tracking beacons, creative slots and cached media files. Rows are inserted, updated or deleted
 * so the stored set matches the document. AdParseTask does the work, either on an AsyncTask
 * through parseAdsForAsset or on the calling thread through parseAdsForAssetSynchronous, and then
 * hands the observer either the ad list or a numeric error code. All tasks share the processor's
 * parser and scheduler, and a media download is scheduled whenever at least one ad results. Before
 * new ads are stored, the asset's active adverts are marked inactive, and processAd reactivates
 * each one the document still contains.
 */
package com.briridor.virtuososdk.ads.vast;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.briridor.virtuososdk.ads.VirtuosoAdScheduling;
import com.briridor.virtuososdk.ads.vast.VirtuosoVideoAd.VirtuosoAdCreative;
import com.briridor.virtuososdk.ads.vast.VirtuosoVideoAd.VirtuosoAdImpression;
import com.briridor.virtuososdk.ads.vast.VirtuosoVideoAd.VirtuosoAdTracking;
import com.briridor.virtuososdk.ads.vast.parser.VMAPParser;
import com.briridor.virtuososdk.ads.vast.parser.VastAd;
import com.briridor.virtuososdk.ads.vast.parser.VastParserException;
import com.briridor.virtuososdk.client.ads.IVideoAd;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.database.impl.provider.AdCreativeSlot;
import com.briridor.virtuososdk.database.impl.provider.AdTrackingBeacon;
import com.briridor.virtuososdk.database.impl.provider.AdVideoCache;
import com.briridor.virtuososdk.database.impl.provider.Advert;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.FileUtilities;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import vast.VastDocument;
import vast.VastTracking;

/**
 * Utility to process a VMAP document and extract the contents.
 */
public class VastProcessor
{
    /**
     * Receives the outcome of one parse, delivered from onPostExecute or onCancelled. The error
     * codes used are 1 when the task is cancelled, 2 for an I/O failure, 3 for a parser exception
     * or an empty result, and 4 for a null result or any exception thrown on the synchronous path.
     */
    public interface VastParserObserver
    {
        /**
         * Callback notifies the result of the vast parsing request.
         * @param identifier of the request
         * @param asset the asset verified for ads
         */
        void onVastParseComplete(URL identifier, IEngVAsset asset, List<IVideoAd> ads);

        /**
         * Callback notifies the client that an error has occurred
         * @param errorId indicates the error cause
         * @param message provided generally for debugging purposes
         * @param asset the asset being parsed for ads
         */
        void onError(int errorId, String message, IEngVAsset asset);
    }

    /**
     * Orders media files largest first by width, then by height, then by bitrate, because each
     * difference is taken as the second argument minus the first. Comparing a 1920-wide file with
     * a 1280-wide one gives 1280 - 1920 = -640, so the 1920 file sorts ahead of the 1280 one.
     */
    private class MediaFileComparator implements Comparator<VastAd.Linear.MediaFile>
    {
        @Override
        public int compare(VastAd.Linear.MediaFile file, VastAd.Linear.MediaFile file1) {
            int result = file1.width - file.width;
            if(result == 0)
            {
                result = file1.height - file.height;
                if(result == 0)
                {
                    result = file1.bitrate - file.bitrate;
                }
            }
            return result;
        }
    }

    // asynctask to download and parse vast documents
    private class AdParseTask extends AsyncTask<URL, Void, List<IVideoAd>>
    {
        /**
         * Zero means no failure was caught. doInBackground sets it to 2 or 3, and onPostExecute
         * checks it before looking at the results.
         */
        private int errorCode=0;
        private String errorMessage;
        /**
         * Set from the first execute argument in doInBackground. processAd stores its string form
         * as the source of each newly created advert, and onPostExecute passes it back to the
         * observer.
         */
        private URL url;

        private Context context;
        /**
         * Every database read and write in the task goes through this resolver and authority,
         * except createMediaFile, which declares its own local authority taken from the DI asset
         * helper.
         */
        ContentResolver resolver;
        String authority;
        private IEngVAsset asset;
        private VastParserObserver observer;

        public AdParseTask(Context context, IEngVAsset asset, VastParserObserver observer)
        {
            this.context = context;
            resolver = context.getContentResolver();
            authority = CommonUtil.getAuthority(this.context);
            this.asset = asset;
            this.observer = observer;
        }

        /**
         * Sorts the given list in place with MediaFileComparator and takes the head, so the widest
         * (then tallest, then highest-bitrate) file wins. An empty list yields null, and the
         * caller then drops that creative.
         */
        private VastAd.Linear.MediaFile selectBestMediaFile(List<VastAd.Linear.MediaFile> files)
        {
            VastAd.Linear.MediaFile mf = null;
            if(files.size() > 0)
            {
                Collections.sort(files, new MediaFileComparator());
                mf = files.get(0);
            }
            return mf;
        }

        /**
         * A cancelled task reports error code 1 and does not run onPostExecute, so no other
         * callback follows.
         */
        @Override
        protected void onCancelled(List<IVideoAd> params)
        {
            if(observer != null)
            {
                observer.onError(1, "parse was cancelled", asset);
            }
        }

        @Override
        protected void onPostExecute(List<IVideoAd> ads)
        {
        	// With no observer, the results are discarded, but the database changes made in
        	// doInBackground are already committed.
        	if(observer == null)
        		return;
        	
            // A caught error takes precedence over the results, even if some ads were stored
            // before the exception was thrown.
            if(errorCode != 0)
            {
                observer.onError(errorCode, errorMessage, asset);
            }
            else if(ads != null)
            {
                if(ads.size() > 0)
                {
                    observer.onVastParseComplete(url, asset, ads);
                }
                else
                {
                    // An empty list, for example from a null url or a document whose ads were all
                    // rejected by processAd, is reported as error 3, the same code used for parser
                    // exceptions.
                    observer.onError(3, "No suitable results found in vast document", asset);
                }
            }
            else
            {
                observer.onError(4, "no vast document results", asset);
            }
        }

        @Override
        protected List<IVideoAd> doInBackground(URL... params)
        {
            // Only the first URL is used; any further execute arguments are ignored.
            url = params[0];

            List<IVideoAd> results = new ArrayList<IVideoAd>();

            if(url != null)
            {
                HttpURLConnection connection = null;
                try
                {
                    // The connection comes from SdkSettings.RedirectFollower, and the finally
                    // block below disconnects it whether the parse succeeds or fails.
                    connection = SdkSettings.RedirectFollower.getOpenConfiguredConnection(url);
                    InputStreamReader reader = new InputStreamReader(connection.getInputStream());
                    VastTracking vmap;
                    // The inner try/finally closes the reader even when the parser throws, before
                    // the outer catch records the error.
                    try
                    {
                        vmap = parser.parse(reader);
                    }
                    finally
                    {
                        reader.close();
                    }

                    // A parse that fills adSystem holds a single VAST document. It is processed
                    // with no scheduling data, whereas otherwise each VMAP ad break supplies its
                    // own document and scheduling.
                    if(vmap.adSystem != null){
                        if(vmap.adSystem.items != null && vmap.adSystem.items.size() > 0){
                            // Deactivation happens only when the document actually contains ads,
                            // so an empty response leaves the existing adverts active.
                            markExistingAdsInactive(asset);
                        }
                        processVast(vmap.adSystem, asset, null, results);
                    }
                    else{
                        // Ads are counted across all breaks first so that markExistingAdsInactive
                        // runs once, before any break is processed. Calling it per break would
                        // re-mark as inactive the adverts that earlier breaks had just
                        // reactivated, since it targets every row with inactive=0.
                        int totalAds = 0;
                        for(VastTracking.AdBreak adBreak : (List<VastTracking.AdBreak>) vmap.adBreaks){
                            VastDocument vast = adBreak.source.wrapper;
                            if(vast != null && vast.items != null){
                                totalAds += vast.items.size();
                            }
                        }
                        if(totalAds > 0){
                            markExistingAdsInactive(asset);
                        }
                        for(VastTracking.AdBreak adBreak : (List<VastTracking.AdBreak>) vmap.adBreaks) {
                            // A break without an inline VAST document is skipped with only a debug
                            // log and contributes nothing to the results.
                            if(adBreak.source.wrapper == null){
                                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    CnCLogger.Log.d("Not adding AdBreak to VMAP set, missing VAST data");
                                }
                            }
                            else {
                                // Scheduling data copies the break's timing, identity and source
                                // flags. processAd also uses the source id or the break id to make
                                // the ad id unique per break.
                                VirtuosoAdScheduling vas = new VirtuosoAdScheduling();
                                vas.setTimeOffset(adBreak.timeOffset);
                                vas.setBreakType(adBreak.breakType);
                                vas.setBreakId(adBreak.breakId);
                                vas.setRepeatAfter(adBreak.repeatAfter);
                                vas.setAdSourceId(adBreak.source.id);
                                vas.setAllowMultiple(adBreak.source.allowMultipleAds);
                                vas.setFollowRedirects(adBreak.source.followRedirects);
                                // The VMAP tracking JSON is stored only when the break actually
                                // has tracking events.
                                if(adBreak.trackingEvents.size() > 0){
                                    vas.setVmapTracking(adBreak.toJson());
                                }

                                processVast(adBreak.source.wrapper, asset, vas, results);
                            }
                        }
                    }
                } catch (IOException e) {
                    // Both error codes leave results as they were, so ads processed before the
                    // failure stay in the database. onPostExecute still reports only the error.
                    errorCode = 2;
                    errorMessage = e.getMessage();
                } catch (VastParserException e) {
                    errorCode = 3;
                    errorMessage = e.getMessage();
                } finally {
                    if(connection != null) {
                        connection.disconnect();
                    }
                }
            }

            // The download is scheduled on the task's thread before the result is returned, so in
            // async mode this runs on the background thread.
            if(results.size() > 0) {
                // Now that the parse of potential ads is complete - attempt to schedule a download.
                scheduler.scheduleDownloadIfRequired();
            }

            return results;
        }
        
		/**
		 * Sets inactive=1 and stamps modifyTime on every currently active advert row for the
		 * asset. processAd later sets inactive back to false on each advert the new document still
		 * contains, so only ads missing from the document stay inactive.
		 */
		private void markExistingAdsInactive(IEngVAsset asset) {
			String[] args = new String[1];
			args[0] = Integer.toString(asset.getId());

			ContentValues cv = new ContentValues();
			cv.put("inactive", 1);
			cv.put("modifyTime", new VirtuosoDIClockHelper().getClock().time());
			resolver.update(Advert.Columns.CONTENT_URI(authority),
                    cv, "assetid=? AND inactive=0", args);
		}


        /**
         * Provides access to the core processing loop for creating database objects. We use this from the task to process the VAST
         * regardless of whether it comes from a full VMAP doc or a VAST doc on its own
         * @param vast vast data
         * @param asset asset
         * @param vas vast scheduling data
         * @param results list of ads
         */
        private void processVast(VastDocument vast, IEngVAsset asset, VirtuosoAdScheduling vas, List<IVideoAd> results){

            // Each ad goes through processAd. A null return (wrapper ad, no id or title, or no
            // usable creative) is dropped, so results holds only ads that were stored or updated.
            for(VastAd orgAd : (List<VastAd>) vast.items)
            {
                VirtuosoVideoAd ad = processAd(orgAd, asset.getId(), vas);
                if(ad != null) {
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Ad definition processed and stored for asset " + asset.getAssetId());
                    }
                    results.add(ad);
                }
            }
        }

        /**
         * Process the actual vast ad element into a database entry
         * @param orgAd vast ad data
         * @param assetId id of asset
         * @param vas vast scheduling data
         * @return video ad
         */
        VirtuosoVideoAd processAd(VastAd orgAd, int assetId, VirtuosoAdScheduling vas)
        {
            // Returns null when nothing is stored. Otherwise it returns the advert after writing
            // the advert row and then its impressions, tracking beacons, creative slots and media
            // cache rows.
            VirtuosoVideoAd ad = null;

            // Wrapper ads are only logged, so they always yield null.
            if(orgAd.wrapper != null)
            {
                CnCLogger.Log.w("Vast Wrapper currently unsupported");
            }
            else if(orgAd.inLine != null)
            {
                if(orgAd.adId == null)
                {
                    if(orgAd.inLine.adTitle == null)
                    {
                        CnCLogger.Log.w("Vast Ad definition missing adId and inLine title. Cannot store.");
                       return ad;
                    }
                    // The generated id is the asset id concatenated with the title's hash. For
                    // asset 42 and title "A", whose hashCode is 65, the id is "4265"; a negative
                    // hash gives a form like "42-123".
                    orgAd.adId = Integer.toString(assetId) + Integer.toString(orgAd.inLine.adTitle.hashCode());
                }

                // The source id is preferred over the break id, so the same ad appearing in
                // several breaks gets separate rows; for example "4265" with source "pre" becomes
                // "4265pre". This mutates orgAd.adId, which every later impression, creative,
                // tracking and media id is built from.
                if(vas != null){
                    if(vas.getAdSourceId() != null){
                        orgAd.adId += vas.getAdSourceId();
                    }
                    else if(vas.getBreakId() != null){
                        orgAd.adId += vas.getBreakId();
                    }
                }

                // An advert is identified by ad id, asset and sequence together. A match is
                // rebuilt from its stored row, while a miss creates a new object whose id stays
                // negative until it is inserted below.
                Cursor c = null;
                String[] whereArgs = new String[3];
                whereArgs[0] = orgAd.adId;
                whereArgs[1] = Integer.toString(assetId);
                whereArgs[2] = Integer.toString(orgAd.sequence);
                try
                {
                    c = resolver.query(Advert.Columns.CONTENT_URI(authority), Advert.DEFAULT_PROJECTION,  "adid=? AND assetid=? AND seq=?",  whereArgs,  null);

                    if (c != null && c.getCount() > 0)
                    {
                        c.moveToFirst();
                        ad = new VirtuosoVideoAd(c);
                    }
                    else
                    {
                        ad = new VirtuosoVideoAd(orgAd.adId, assetId, orgAd.sequence, orgAd.adSystem, orgAd.inLine.adTitle, orgAd.inLine.description, orgAd.inLine.error, url.toString());

                        // make sure the children are loaded on the new object.
                        ad.refreshChildren();
                    }
                }
                finally
                {
                    if(c != null && !c.isClosed())
                    {
                        c.close();
                    }
                }

                // The scheduling may be null for a plain VAST document.
                ad.setAdScheduling(vas);

                // assign to any existing / already processed or matching impression objects
                List<VirtuosoAdImpression> existing = ad.getImpressions();
                // Document impressions are matched against the stored ones by id
                // (case-insensitive, when the id is not empty) or by url. Matches move from
                // existing into stillActive, so whatever is left in existing afterwards is stale
                // and is deleted once the advert has a database id.
                ArrayList<VirtuosoAdImpression> stillActive = new ArrayList<>();

                boolean found;
                for(VastAd.Impression imp : orgAd.inLine.impressions)
                {
                    found = false;
                    if(existing != null && existing.size() > 0)
                    {
                        for(VirtuosoAdImpression cached : existing)
                        {
                            if((!TextUtils.isEmpty(imp.id) && imp.id.equalsIgnoreCase(cached.getId())) || imp.url.equalsIgnoreCase(cached.getUri()))
                            {
                                // Removing from the list being iterated is safe only because the
                                // loop breaks immediately afterwards.
                                existing.remove(cached);
                                stillActive.add(cached);
                                found = true;
                                break;
                            }
                        }
                    }
                    if(!found)
                    {
                        stillActive.add(new VirtuosoAdImpression(imp.url, imp.id, orgAd.adId));
                    }
                }
                ad.setImpressions(stillActive);


                // creatives
                ArrayList<VirtuosoAdCreative> activeCreatives = new ArrayList<>();
                List<VirtuosoAdCreative> existingCreatives = ad.getInternalCreatives();
                List<VirtuosoAdTracking> orphanedTracking = new ArrayList<VirtuosoAdTracking>();
                // seq is incremented only after a creative gets a media file, so skipped creatives
                // do not use up a number. Creatives without an id are named from the ad id and
                // seq, for example "4265pre-0" and then "4265pre-1".
                int seq = 0;
                for(VastAd.Creative creative : orgAd.inLine.creatives)
                {
                    if(creative.linear == null)
                    {
                        CnCLogger.Log.w("Only supporting linear ads, skipping creative: " + creative.id + " for ad id: " + creative.adId);
                        continue;
                    }

                    String creativeId = creative.id;
                    if(creativeId == null)
                    {
                        creativeId = orgAd.adId + "-" + seq;
                    }

                    VirtuosoAdCreative vac = null;
                    if(existingCreatives != null)
                    {
                        // check if we have a matching creative already
                        for(VirtuosoAdCreative cached : existingCreatives)
                        {
                            // Stored creatives are matched case-insensitively by creative id. Each
                            // match is taken out of existingCreatives, leaving only stale ones
                            // there for deletion later.
                            if(cached.getCreativeId().equalsIgnoreCase(creativeId))
                            {
                                vac = cached;
                                activeCreatives.add(vac);
                                existingCreatives.remove(vac);
                                break;
                            }
                        }
                    }

                    if(vac == null)
                    {
                        vac = new VirtuosoAdCreative(orgAd.adId, creativeId, creative.sequence, creative.linear.skipoffset, creative.linear.durationString, creative.linear.durationSeconds);
                        activeCreatives.add(vac);
                    }

                    // A creative with no media files at all is removed from the active set and is
                    // never given a slot row.
                    VastAd.Linear.MediaFile vastFile = selectBestMediaFile(creative.linear.mediaFiles);
                    if(vastFile == null)
                    {
                        CnCLogger.Log.w("Found no suitable linear media file, removing from set of creatives");
                        activeCreatives.remove(vac);
                        continue;
                    }
                    // createMediaFile reuses a cached row with the same URL when one exists, so
                    // the download status and file path carry over.
                    VirtuosoAdMediaFile adFile = createMediaFile(orgAd.adId, vastFile);

                    vac.setMediaFile(adFile, vastFile.id, vastFile.delivery, vastFile.type, vastFile.width, vastFile.height, vastFile.scalable);

                    // creative tracking
                    List<VirtuosoAdTracking> existingTracking = vac.getTrackingEvents();
                    ArrayList<VirtuosoAdTracking> newTracking = new ArrayList<VirtuosoAdTracking>();

                    // Stored tracking entries are matched by exact event name. A match takes the
                    // document's url and offset, and each stored entry can satisfy only one
                    // document event. Events with no match become new tracking objects with no
                    // database id yet.
                    for(VastAd.Tracking vastTracking : creative.linear.trackingEvents)
                    {
                        VirtuosoAdTracking at = null;
                        if(existingTracking.size() > 0)
                        {
                            for(VirtuosoAdTracking cachedTracking : existingTracking)
                            {
                                if(cachedTracking.getName().contentEquals(vastTracking.event))
                                {
                                    at = cachedTracking;
                                    existingTracking.remove(at);
                                    break;
                                }
                            }
                            if(at != null)
                            {
                                at.setUri(vastTracking.url);
                                at.setOffset(vastTracking.offset);
                                newTracking.add(at);
                            }
                        }
                        if(at == null)
                        {
                            at = new VirtuosoAdTracking(orgAd.adId, vastTracking.url, vastTracking.event, 0, vastTracking.offset, vac.getCreativeId());
                            newTracking.add(at);
                        }
                    }
                    vac.setTrackingEvents(newTracking);

                    // Stored tracking entries left unmatched for this creative are collected and
                    // deleted after the advert row is saved.
                    orphanedTracking.addAll(existingTracking);
                    seq++;
                }


                ad.setCreatives(activeCreatives);

                // When no creative survives, the method returns null without writing anything. An
                // existing advert then stays inactive from markExistingAdsInactive.
                if(ad.getInternalCreatives().size() == 0)
                {
                    // no suitable creative elements found.
                    CnCLogger.Log.w("Not adding advert - no suitable creative elements: " + ad.getAdId());
                    ad = null;
                }
                else
                {
                    // check if the object is in the database or not.
                    if(ad.getId() < 0)
                    {
                        // The new row id is read from the second path segment of the returned URI,
                        // so a URI with path /table/17 gives id 17. A null URI leaves the id
                        // negative, and the child rows below are skipped.
                        Uri uri = resolver.insert(Advert.Columns.CONTENT_URI(authority), ad.getContentValues());
                        if (uri != null)
                        {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("insert " + uri);
                            }
                            int id = Integer.parseInt(uri.getPathSegments().get(1));
                            ad.setId(id);
                        }
                    }
                    else
                    {
                        // mark the advert if it has been previously queued for cleanup.
                        ad.setInactive(false);
                        ad.updateModifyTime();
                        ad.updateRefreshTime(ad.calculateDefaultRefreshTime());

                        int status = resolver.update(ContentUris.withAppendedId(Advert.Columns.CONTENT_URI(authority), ad.getId()), ad.getContentValues(), null, null);
                        if(status <= 0)
                        {
                            CnCLogger.Log.w("Could not update advert details");
                        }
                    }

                    // Child rows are written only once the advert has a positive id. Stale rows
                    // are deleted before new ones are inserted: impressions first, then orphaned
                    // tracking, then the impression upserts, then stale creatives, then the
                    // creatives with their media and tracking.
                    if(ad.getId() > 0)
                    {
                        // check impressions and remove any that are stale.
                        if(existing != null && existing.size() > 0)
                        {
                            Iterator<VirtuosoAdImpression> iter = existing.iterator();
                            while(iter.hasNext())
                            {
                                VirtuosoAdImpression ai = iter.next();
                                // Impressions live in the tracking beacon table, so stale
                                // impressions are deleted there by row id.
                                resolver.delete(AdTrackingBeacon.Columns.CONTENT_URI(authority), "_id=?", new String[]{Integer.toString(ai.getDbId())});
                            }
                        }

                        // remove stored tracking events no longer present in the document.
                        for(VirtuosoAdTracking orphan : orphanedTracking)
                        {
                            // Orphans with no database id were never stored, so there is nothing
                            // to delete for them.
                            if(orphan.getDbId() > 0)
                            {
                                resolver.delete(ContentUris.withAppendedId(AdTrackingBeacon.Columns.CONTENT_URI(authority), orphan.getDbId()), null, null);
                            }
                        }

                        //now process impressions
                        for(VirtuosoAdImpression ai : ad.getImpressions())
                        {
                            // A negative id marks an impression that is not yet stored. It is
                            // inserted and given the id parsed from the returned URI; stored ones
                            // are updated in place.
                            if(ai.getDbId() < 0) {
                                // insert into db
                                Uri uri = resolver.insert(AdTrackingBeacon.Columns.CONTENT_URI(authority), ai.getContentValues());
                                if (uri != null)
                                {
                                    int id = Integer.parseInt(uri.getPathSegments().get(1));
                                    ai.setDbId(id);
                                }
                            }
                            else
                            {
                                // update db
                                resolver.update(ContentUris.withAppendedId(AdTrackingBeacon.Columns.CONTENT_URI(authority), ai.getDbId()), ai.getContentValues(), null, null);
                            }
                        }

                        // check creatives and remove any that are stale.
                        if(existingCreatives != null && existingCreatives.size() > 0)
                        {
                            Iterator<VirtuosoAdCreative> iter = existingCreatives.iterator();
                            while(iter.hasNext())
                            {
                                VirtuosoAdCreative ac = iter.next();
                                // Creatives left in existingCreatives matched nothing in the
                                // document, so their slot rows are deleted.
                                resolver.delete(ContentUris.withAppendedId(AdCreativeSlot.Columns.CONTENT_URI(authority), ac.getDbId()), null, null);
                            }
                        }

                        // now process relevant creatives
                        List<VirtuosoAdCreative> vacList = ad.getInternalCreatives();
                        for(VirtuosoAdCreative vac : vacList)
                        {
                            VirtuosoAdMediaFile adFile = vac.getMediaFile();
                            // A creative without a media file gets no slot, cache or tracking
                            // rows.
                            if(adFile == null)
                            {
                                CnCLogger.Log.w("Cannot create creative for ad " + orgAd.adId + ", creative " + vac.getCreativeId() + " - missing media");
                            }
                            else
                            {
                                if(adFile.getId() > 0)
                                {
                                    // already created - do not redownload or recreate.
                                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                        CnCLogger.Log.d("Media file already created for creative " + vac.getCreativeId() + " - not recreating");
                                    }
                                    // An existing cache row in any of the listed statuses is reset
                                    // to 1, the same status createMediaFile gives a new file, and
                                    // written back. Any other status is left untouched.
                                    int status = adFile.getDownloadStatus();
                                    if(status == 0 || status == 4 || status == 3 ||
                                            status == 5 || status == 7)
                                    {
                                        // attempt to restart these connections.
                                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                            CnCLogger.Log.d("Existing media file in failure state. Retrying download");
                                        }
                                        adFile.setDownloadStatus(1);
                                        resolver.update(ContentUris.withAppendedId(AdVideoCache.Columns.CONTENT_URI(authority), adFile.getId()), adFile.getContentValues(), null, null);
                                    }
                                }
                                else
                                {
                                    Uri uri = resolver.insert(AdVideoCache.Columns.CONTENT_URI(authority), adFile.getContentValues());
                                    if (uri != null)
                                    {
                                        int id = Integer.parseInt(uri.getPathSegments().get(1));
                                        adFile.setId(id);
                                    }
                                }
                                // The cache row id is set on the creative before its slot row is
                                // written, so the slot refers to the media file.
                                vac.setMediaFileId(adFile.getId());

                                // A positive database id means the slot already exists and is
                                // updated; otherwise a new slot row is inserted.
                                if(vac.getDbId() > 0)
                                {
                                    resolver.update(ContentUris.withAppendedId(AdCreativeSlot.Columns.CONTENT_URI(authority), vac.getDbId()), vac.getContentValues(), null, null);
                                }
                                else
                                {
                                    resolver.insert(AdCreativeSlot.Columns.CONTENT_URI(authority), vac.getContentValues());
                                }

                                // now process the tracking events associated with this creative.
                                Uri trackingUri = AdTrackingBeacon.Columns.CONTENT_URI(authority);
                                for(VirtuosoAdTracking tracking : vac.getTrackingEvents())
                                {
                                    // Tracking entries with a positive id are updated; new ones
                                    // are inserted and take their id from the returned URI.
                                    if(tracking.getDbId() > 0)
                                    {
                                        resolver.update(ContentUris.withAppendedId(trackingUri, tracking.getDbId()), tracking.getContentValues(), null, null);
                                    }
                                    else
                                    {
                                        Uri uri = resolver.insert(trackingUri, tracking.getContentValues());
                                        if (uri != null)
                                        {
                                            int id = Integer.parseInt(uri.getPathSegments().get(1));
                                            tracking.setDbId(id);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return ad;
        }

        /**
         * Looks up a cached file by media URL across the whole cache, not just this ad, so
         * creatives sharing a URL share one cache row. A miss builds a new entry named from the ad
         * id plus the media id, such as "4265pre" with "m1" giving "4265prem1", with a generated
         * file path and download status 1. The new entry is not stored here; processAd inserts it.
         */
        private VirtuosoAdMediaFile createMediaFile(String adId, VastAd.Linear.MediaFile vastMediaFile)
        {
            VirtuosoAdMediaFile adFile = null;
            // check if we have a matching entry for the url.
            Cursor c = null;
            VirtuosoDIAssetHelper settings = CommonUtil.getDIAssetHelper();
            String authority = settings.getAuthority();
            try
            {
                c = resolver.query(AdVideoCache.Columns.CONTENT_URI(authority), AdVideoCache.DEFAULT_PROJECTION, "assetUrl=?", new String[]{vastMediaFile.url}, null);
                if (c != null && c.getCount() > 0)
                {
                    if (c.moveToFirst())
                    {
                        adFile = new VirtuosoAdMediaFile(c);
                    }
                }
            }
            finally
            {
                if(c != null && !c.isClosed())
                {
                    c.close();
                }
            }

            if(adFile == null)
            {
                String creativeId = adId + vastMediaFile.id;
                adFile = new VirtuosoAdMediaFile(creativeId, vastMediaFile, "");

                // assign the filepath
                String filePath = FileUtilities.generateAdFilePath(adFile, settings.getSettings(), settings.getRegistryInstance(), settings.getAppContext());
                adFile.setFilePath(filePath);
                adFile.setDownloadStatus(1);
            }
            return adFile;

        }
    }

    /**
     * One parser and one scheduler serve every task this processor starts.
     */
    private VMAPParser parser;
    private WorkManagerTaskScheduler scheduler;

    /**
     * The flag is passed only to the WorkManagerTaskScheduler used for download scheduling; it
     * does not control how parsing runs.
     */
    public VastProcessor(boolean runSynchronously)
    {
        parser = new VMAPParser();
        scheduler = new WorkManagerTaskScheduler(runSynchronously);
    }

    /**
     * Async parse of vast document.
     * When complete the callback is notified on the UI thread.
     * @param url complete url to ad definition
     * @param asset asset that will be requesting ads
     * @param observer object to notify on completion
     */
    public void parseAdsForAsset(URL url, IEngVAsset asset, VastParserObserver observer)
    {
        // The observer and the url are checked before a task is created; the asset is not checked.
        if (observer == null) {
            throw new IllegalArgumentException("Missing observer");
        }
        if(url == null){
            throw new IllegalArgumentException("Missing url");
        }
        VastProcessor.AdParseTask task = new VastProcessor.AdParseTask(CommonUtil.getContext(), asset, observer);
        task.execute(url);
    }

    /**
     * Synchronous parse of vast document.
     * When complete the callback is notified on the calling thread.
     * @param url complete url to ad definition
     * @param asset asset that will be requesting ads
     * @param observer object to notify on completion
     */
    public void parseAdsForAssetSynchronous(URL url, IEngVAsset asset, VastParserObserver observer)
    {
        // Runs doInBackground and onPostExecute directly, without AsyncTask, so onCancelled never
        // fires. A null url is not rejected and ends as error 3 from onPostExecute.
        VastProcessor.AdParseTask task = new VastProcessor.AdParseTask(CommonUtil.getContext(), asset, observer);
        try{
            List<IVideoAd> ads = task.doInBackground(url);
            task.onPostExecute(ads);
        }
        catch(Exception e){
            // Any exception, including a runtime exception from the content provider or one thrown
            // by the observer's own callback, is reported as error code 4.
            observer.onError(4, e.getMessage(), asset);
        }
    }
}
