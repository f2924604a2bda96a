package com.briridor.virtuososdk.ads.vast;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.inject.AdComponents;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;
import ad.provider.AdSlotColumns.AdSlotContent;
import ad.provider.AdTrackingColumns.AdTrackingContent;
import ad.provider.AdVideoColumns;
import ad.provider.AdVideoColumns.AdVideoContent;
import ad.provider.VastAdColumns;
import ad.provider.VastAdColumns.VastAdContent;
import com.briridor.virtuososdk.ads.VirtuosoAdScheduling;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.utility.FileUtilities;
import app.session.Asset2;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.ads.vast.parser.VastParserException;
import com.briridor.virtuososdk.utility.CommonUtil;

import vast.VastAd;
import vast.VastDocument;
import vast.VastMedia;
import vast.VastTracking;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Video Advertising parser.  
 * The Ads Parser handles parser and recording VAST ad records. 
 * Parsing of Adds can occur asynchronously using parseAsync or synchronously using parseSync.
 * 
 * Parsing of Ad records involves:
 * <ul>
 * <li>Downloading the VAST document from the ad server
 * <li>Parsing the VAST document
 * <li>Storing the Ad records.
 * </ul>
 * <p>
 * Downloading of video advert media files is not handled by the parser and is performed at a later time.
 *
 */

public class VastAdParser {
	
	/**
	 * <code>ParseListener</code> is used in asynchronous parsing operations.
	 * The ParseListener interface allows applications to receive information when parsing has succeeded or failed.
	 * Upon success an application will receive the original URL used in the parser request, the asset passed with the request and the stored ads.
	 * In the case of failure an error code and an error message will be provided.
	 */
	public interface ParseListener {
		
		/**
		 * Returns when parsing is successful
		 * @param url the url of the parsed document
		 * @param assetRecord a struct provided by the client during the request
		 * @param infoSet the stored ads
		 */
		void onSuccess(URL url, Asset2 assetRecord, List infoSet);

		/**
		 * Returns if a parse operation fails
		 * @param errCode an error code for the failure
		 * @param msg a message detailing the problem
		 * @param assetRecord a struct provided by the client during the request
		 */
		void onError(int errCode, String msg, Asset2 assetRecord);
	}

	/**
	 * The name ManifestParseManager uses for a ParseListener; it is handed to
	 * AdUrlResolver.resolveVastAd like any ParseListener.
	 */
	public interface IParseListener extends ParseListener {
	}
	
	
	private WorkManagerTaskScheduler scheduler;
	
	/**
	 * Creates a new instance of the ad parser.
	 * A background download is scheduled once new ads have been stored.
	 * @param scheduleDownload flag passed to the download scheduler
	 */
	public VastAdParser(boolean scheduleDownload) {
		// The flag is handed to the scheduler that runs after ads are stored.
		scheduler = new WorkManagerTaskScheduler(scheduleDownload);
	}
	
	/**
	 * Defines an asynchronous task that will download and parse VAST ads.
	 * Upon completion or error the observer will be triggered.
	 * @param url the url that should be loaded.  If this is a VMAP based document
	 * the url could contain the VMAP document.
	 * @param asset pass through asset object to identify which asset an AD is for
	 * @param observer the listener that should be triggered upon success or failure.
	 */
	public void parseAsync(URL url, Asset2 asset, ParseListener observer) {
		
		// The checks run before the task starts, so a bad argument is thrown to the caller instead
		// of reaching the listener.
		if (observer == null) {
			throw new IllegalArgumentException("Missing observer");
		}
		
		if (url == null) {
			throw new IllegalArgumentException("Missing url");
		}
		
		ParseTask task = new ParseTask(CommonUtil.getContext(), asset, observer);
		task.execute(url);
	}
	
	/**
	 * This runs the task body on the calling thread, with no AsyncTask and no null checks. Any
	 * exception not caught inside is reported as error 4. The observer must not be null, because
	 * it is called directly.
	 */
	public void parseSync(URL url, Asset2 asset, ParseListener observer) {
		ParseTask task = new ParseTask(CommonUtil.getContext(), asset, observer);
		try {
			List result = task.doInBackground(url);
			task.reportResult(result);
		}
		catch (Exception e) {
			observer.onError(4, e.getMessage(), asset);
		}
	}
	
    private class ParseTask extends AsyncTask<URL, Void, List> 
    {
    	private ParseListener listener;
    	private Asset2 asset;
    	private int errorCode = 0;
    	private String errorMessage;
    	private Context context;
    	ContentResolver resolver;
    	String packageName;
    	private URL url;
    	
    	/**
    	 * Create a new Async task instance
    	 * @param listener the listener that should be triggered upon success or failure.
    	 */
    	public ParseTask(Context context, Asset2 assetRecord, ParseListener listener) {
    		this.context = context;
    		this.resolver = context.getContentResolver();
    		this.packageName = CommonUtil.getSdkPackage(this.context);
    		this.asset = assetRecord;
    		this.listener = listener;
    	}
    	
    	/**
         * Creates an Ad Video record.
         * This is called when new ad element are created.  It will find/create a video record.
         * @param id the id for the ad definition this media file is associated with
         * @param file the media file definition
         * @return the ad video record
         */
        private VirtuosoAdMediaFile createMediaFile(String id, VastAd.VastLinear.MediaFile file) {
        	AdComponents cm = CommonUtil.getSettings();
        	String sessionToken = cm.getSessionToken();
        	Cursor cursor = null;
        	VirtuosoAdMediaFile toReturn = null;
        	try {
        		// Media files are shared by asset URL, so two creatives pointing at the same file
        		// reuse one video record and one download.
        		cursor = resolver.query(AdVideoContent.buildUri(sessionToken), AdVideoColumns.columns, "assetUrl=?", new String[] {file.url}, null);
        		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
        			toReturn = new VirtuosoAdMediaFile(cursor);
        		}
        	}
        	finally {
        		if (cursor != null && !cursor.isClosed()) {
        			cursor.close();
        		}
        	}
        	
        	if (toReturn == null) {
	        	// The new record's name is the ad id followed by the file path. Its status is 1
	        	// with a computed range header, and it is inserted later in storeAd.
	        	String amended = id + file.id;
	        	toReturn = new VirtuosoAdMediaFile(amended, file, "");
	        	VirtuosoDIAssetHelper settings = CommonUtil.getDIAssetHelper();
	        	String filePath = FileUtilities.generateAdFilePath(toReturn, settings.getSettings(), settings.getRegistryInstance(), settings.getAppContext());
	        	toReturn.setFilePath(filePath);
	        	toReturn.setStatus(1);
        	}
        	return toReturn;
        }
    	
    	private void deactivateAds(Asset2 assetRecord) {
    		ContentValues values = new ContentValues();
    		values.put("inactive", 1);
    		// Only active ads for this asset are marked inactive, and the modify time is stamped.
    		// Rows are kept, not deleted.
    		values.put("modifyTime", new VirtuosoDIClockHelper().getClock().time());
    		resolver.update(VastAdContent.buildUri(packageName), values, "assetid=? AND inactive=0", new String[] {Integer.toString(assetRecord.getId())});
    	}
    	
    	private void processAdSet(VastDocument document, Asset2 assetRecord, VirtuosoAdScheduling adBreakInfo, List resultSet) {
    		for (VastAd ad : (List<VastAd>) document.items) {
    			InlineAd result = storeAd(ad, assetRecord.getId(), adBreakInfo);
    			if (result != null) {
    				if (Logger2.isLoggable(3)) {
    					Logger2.debug("Ad definition processed and stored for asset " + assetRecord.getAssetId());
    				}
    				resultSet.add(result);
    			}
    		}
    	}
    	
    	private VastAd.VastLinear.MediaFile selectBestMediaFile(List<VastAd.VastLinear.MediaFile> mediaFiles) {
    		VastAd.VastLinear.MediaFile toReturn = null;
    		if (mediaFiles.size() > 0) {
    			// The list passed in is sorted in place. The first entry is the widest, then the
    			// tallest, then the one with the highest bitrate.
    			Collections.sort(mediaFiles, new MediaFileComparator());
    			toReturn = mediaFiles.get(0);
    		}
    		return toReturn;
    	}
    	
    	/**
         * Store a new ad record
         * @param ad the ad to store
         * @param assetId the id of the asset that resources this ad.
         * @return the new added ad.
         */
        InlineAd storeAd(VastAd ad, int assetId, VirtuosoAdScheduling adBreakInfo) {
        	InlineAd toReturn = null;
        	assert(ad != null);
        	if (ad.inline != null) {
        		if (ad.id == null) {
        			if (ad.inline.adTitle == null) {
        				Logger2.warn("Vast Ad definition missing adId and inLine title. Cannot store.");
        				return null;
        			}
        			// With no ad id, one is built from the asset id and the title's hash, so the
        			// same title under the same asset maps to the same stored row on every parse.
        			// For example, asset 12 and a title hashing to 345 give "12345".
        			ad.id = Integer.toString(assetId) + Integer.toString(ad.inline.adTitle.hashCode());
        		}
        		//if an ad break info object is specified ensure that we differentiate this ad by slot id or slot name
        		if (adBreakInfo != null) {
        			if (adBreakInfo.getBreakId() != null){
        				ad.id = ad.id + adBreakInfo.getBreakId();
        			}
        			else if (adBreakInfo.getTimeOffset() != null) {
        				ad.id = ad.id + adBreakInfo.getTimeOffset();
        			}
        		}
        		String[] args = { ad.id, Integer.toString(assetId), Integer.toString(ad.sequence) };
        		Cursor cursor = null;
        		try {
        			// A stored ad is found by ad id, asset id and sequence together. A match is
        			// reused and refreshed instead of being inserted again.
        			cursor = resolver.query(VastAdContent.buildUri(packageName), VastAdColumns.columns, "adid=? AND assetid=? AND seq=?", args, null);
        			if (cursor != null && cursor.getCount() > 0) {
        				cursor.moveToFirst();
        				toReturn = new InlineAd(cursor);
        			}
        			else {
        				// No stored row matched, so a new ad is built and then loaded from the
        				// database.
        				toReturn = new InlineAd(ad.id, assetId, ad.sequence, ad.inline.adSystem, ad.inline.adTitle, ad.inline.description, ad.inline.error, url.toString());
        				toReturn.loadFromDatabase();
        			}
        		}
        		finally {
        			if (cursor != null && !cursor.isClosed()) {
        				cursor.close();
        			}
        		}
        		// Each stored list is reconciled with the parsed document. A stored item that
        		// matches a parsed one is moved into the new list and removed from the old list.
        		// Whatever is left in the old list afterwards is deleted from the database further
        		// down.
        		toReturn.setAdScheduling(adBreakInfo);
        		ArrayList<InlineAd.Impression> impressions = toReturn.getImpressions();
        		ArrayList<InlineAd.Impression> impList = new ArrayList<>();
        		for (VastAd.VastImpression imp : (List<VastAd.VastImpression>) ad.inline.impressions) {
        			boolean found =  false;
        			if (impressions != null && impressions.size() > 0) {
        				for (InlineAd.Impression existingImp : impressions) {
        					// An impression matches on a non-empty name or on its URL, both
        					// ignoring case. A matched row keeps its row id, so it is updated
        					// rather than duplicated.
        					if ((!TextUtils.isEmpty(imp.id) && imp.id.equalsIgnoreCase(existingImp.getName())) 
        							|| imp.url.equalsIgnoreCase(existingImp.getUrl())) {
        						found = true;
        						impressions.remove(existingImp);
        						impList.add(existingImp);
        						break;
        					}
        				}
        			}
        			if (!found) {
        				impList.add(new InlineAd.Impression(imp.url, imp.id, ad.id));
        			}
        		}
        		toReturn.setImpressions(impList);
        		ArrayList<InlineAd.Creative> creatives = toReturn.getCreatives();
        		ArrayList<InlineAd.Creative> creativeList = new ArrayList<>();
        		ArrayList<InlineAd.TrackingEvent2> trackingList = new ArrayList<>();
        		// The fallback creative id uses this counter. It only advances for linear
        		// creatives that got a media file, so skipped creatives do not consume a number.
        		int sequence = 0;
        		for (VastAd.VastCreative creative : (List<VastAd.VastCreative>) ad.inline.creatives) {
        			// Non-linear creatives are never stored.
        			if (creative.linear == null) {
        				Logger2.warn("Only supporting linear ads, skipping creative: " + creative.id + " for ad id: " + creative.adId);
        			}
        			else {
	        			String id = creative.id;
	        			// When the document gives no creative id, ad id plus counter is used, for
	        			// example "ad7-0", "ad7-1".
	        			if (id == null) {
	        				id = ad.id + "-" + Integer.toString(sequence);
	        			}
	        			InlineAd.Creative currentCreative = null;
	        			if (creatives != null) {
		        			for (InlineAd.Creative c : creatives) {
		        				if (c.getCreativeId().equalsIgnoreCase(id)) {
		        					currentCreative = c;
		        					creativeList.add(currentCreative);
		        					creatives.remove(currentCreative);
		        					break;
		        				}
		        			}
	        			}
	        			if (currentCreative == null) {
	        				currentCreative = new InlineAd.Creative(ad.id, id, creative.sequence, creative.linear.skipOffset, creative.linear.duration, creative.linear.durationSec);
	        				creativeList.add(currentCreative);
	        			}
	        			
		        		VastAd.VastLinear.MediaFile file = selectBestMediaFile(creative.linear.mediaFiles);
		        		// A creative with no media file is dropped. If this leaves no creatives,
		        		// the whole ad is rejected below.
		        		if (file == null) {
	        				Logger2.warn("Found no suitable linear media file, removing from set of creatives");
		        			creativeList.remove(currentCreative);
		        		}
		        		else {
		        			currentCreative.setMediaDetails(createMediaFile(ad.id, file), file.id, file.delivery, file.type, file.width, file.height, file.scalable);
		        			
		        			List<InlineAd.TrackingEvent2> creativeTrackingEvents = currentCreative.getTrackingEvents();
		        			ArrayList<InlineAd.TrackingEvent2> creativeTrackingList = new ArrayList<>();
		        			// Stored tracking events are matched by name, and their URL and offset
		        			// are overwritten from the document.
		        			for (VastAd.Tracking event : (List<VastAd.Tracking>) creative.linear.trackings) {
		        				InlineAd.TrackingEvent2 evt = null;
		        				if (creativeTrackingEvents.size() > 0) {
		        					for (InlineAd.TrackingEvent2 existingEvent : creativeTrackingEvents) {
		        						String name = existingEvent.getName();
		        						if (name.contentEquals(event.event)) {
		        							evt = existingEvent;
		        							evt.setUrl(event.url);
		        							evt.setVideoOffset(event.offset);
		        							creativeTrackingEvents.remove(evt);
		        							creativeTrackingList.add(evt);
		        							break;
		        						}
		        					}
		        				}
		        				if (evt == null) {
		        					creativeTrackingList.add(new InlineAd.TrackingEvent2(ad.id, event.url, event.event, 0, event.offset, currentCreative.getCreativeId()));
		        				}
		        			}
		        			currentCreative.setTrackingEvents(creativeTrackingList);
		        			trackingList.addAll(creativeTrackingEvents);
		        			sequence ++;
		        		}
        			}
        		}
        		toReturn.setCreatives(creativeList);
        		// An ad is stored only if at least one creative has media. Otherwise null is
        		// returned and nothing is written.
        		if (toReturn.getCreatives().size() == 0) {
                    Logger2.warn("Not adding advert - no suitable creative elements: " + toReturn.getAdId());
                    return null;
        		}
        		
        		// A negative row id means the ad was never stored. The new row id is read from the
        		// second path segment of the returned URI.
        		if (toReturn.getId() < 0) {
        			Uri uri = resolver.insert(VastAdContent.buildUri(packageName), toReturn.getContentValues());
        			if (uri != null) {
        				if (Logger2.isLoggable(3)) {
        					Logger2.debug("insert " + uri.toString());
        				}
        				toReturn.setId(Integer.parseInt(uri.getPathSegments().get(1)));
        			}
        		}
        		else {
        			// deactivateAds marked every stored ad inactive; an ad found again is active.
        			toReturn.setInactive(false);
        			// The update clears the dirty flag and resets status before writing, so the
        			// stored row reflects the freshly parsed state.
        			toReturn.updateModifyTime();
        			int count = resolver.update(ContentUris.withAppendedId(VastAdContent.buildUri(packageName), toReturn.getId()), toReturn.getContentValues(), null, null);
        			if (count <= 0) {
        				Logger2.warn("Could not update advert details");
        			}
        		}
        		
        		// Child rows are written only once the ad has a positive row id. If the insert
        		// returned no URI, impressions, creatives and tracking events are not written.
        		if (toReturn.getId() > 0) {
        			// These are the stored impressions that no parsed impression matched.
        			if (impressions != null && impressions.size() > 0) {
        				for (InlineAd.Impression d : impressions) {
        					resolver.delete(AdTrackingContent.buildUri(packageName), "_id=?", new String[] {Integer.toString(d.getRowId())});
        				}
        			}
        			for (InlineAd.Impression imp : toReturn.getImpressions()) {
        				if (imp.getRowId() >= 0) {
        					resolver.update(ContentUris.withAppendedId(AdTrackingContent.buildUri(packageName), imp.getRowId()),imp.toContentValues(), null, null);
        				}
        				else {
        					Uri uri = resolver.insert(AdTrackingContent.buildUri(packageName), imp.toContentValues());
        					if (uri != null) {
        						imp.setRowId(Integer.parseInt(uri.getPathSegments().get(1)));
        					}
        				}
        			}
        			// These are the stored creatives that no parsed creative matched, so their
        			// slot rows are deleted.
        			if (creatives != null && creatives.size() > 0) {
        				for (InlineAd.Creative d : creatives) {
        					resolver.delete(ContentUris.withAppendedId(AdSlotContent.buildUri(packageName), d.getRowId()), null, null);
        				}
        			}
        			// These are the stored tracking events that no parsed event matched.
        			for (InlineAd.TrackingEvent2 d : trackingList) {
        				if (d.getRowId() > 0) {
        					resolver.delete(ContentUris.withAppendedId(AdTrackingContent.buildUri(packageName), d.getRowId()), null, null);
        				}
        			}
        			for (InlineAd.Creative c : toReturn.getCreatives()) {
        				VirtuosoAdMediaFile mediaFile = c.getMediaFile();
        				if (mediaFile != null) {
                        	if (mediaFile.getId() > 0) {
                    			if (Logger2.isLoggable(3)) {
                    				Logger2.debug("Media file already created for creative " + c.getCreativeId() + " - not recreating");
                    			}
                            	// A media file already stored in one of these statuses is set back
                            	// to 1 and updated. This queues it again for the background
                            	// download. Any other status is left untouched.
                            	int curStatus = mediaFile.getStatus();
                            	if (curStatus == 0 ||
                            		curStatus == 4 || 
                            		curStatus == 3 ||
                            		curStatus == 5 ||
                            		curStatus == 7){
                        			if (Logger2.isLoggable(3)) {
                        				Logger2.debug("Existing media file in failure state. Retrying download");
                        			}
                            		int newStatus = 1;
                    				mediaFile.setStatus(newStatus);
                                	resolver.update(ContentUris.withAppendedId(AdVideoContent.buildUri(packageName), mediaFile.getId()), mediaFile.toContentValues(), null, null);
                            	}
        					}
                        	else {
                        		// A media file with no id yet is inserted, and its new id is
                        		// linked to the creative before the creative row is written.
                        		Uri uri = resolver.insert(AdVideoContent.buildUri(packageName), mediaFile.toContentValues());
        						if (uri != null) {
        							mediaFile.setId(Integer.parseInt(uri.getPathSegments().get(1)));
        						}
                        	}
                        	// The creative must carry the media file id before its slot row is
                        	// written, so this assignment has to come before the insert or update.
                        	c.setMfId(mediaFile.getId());
                    		if (c.getRowId() > 0) {
                    			resolver.update(ContentUris.withAppendedId(AdSlotContent.buildUri(packageName), c.getRowId()), c.toContentValues(), null, null);
                    		}
                    		else {
                    			resolver.insert(AdSlotContent.buildUri(packageName), c.toContentValues());
                    		}
                			Uri uri = AdTrackingContent.buildUri(packageName);
                			for (InlineAd.TrackingEvent2 evt : c.getTrackingEvents()) {
                				if (evt.getRowId() > 0) {
                					resolver.update(ContentUris.withAppendedId(uri, evt.getRowId()), evt.toContentValues(), null, null);
                				}
                				else {
                					Uri u = resolver.insert(uri, evt.toContentValues());
                					if (u != null) {
                						evt.setRowId(Integer.parseInt(u.getPathSegments().get(1)));
                					}
                				}
                			}
        				}
        				else {
        					Logger2.warn("Cannot create creative for ad " + ad.id + ", creative " + c.getCreativeId() + " - missing media");
        				}
        			}
        		}
        	}
        	return toReturn;
        }
    	
    	protected List doInBackground(URL... url) {
    		this.url = url[0];
    		List resultSet = new ArrayList<>();
    		if (url[0] != null) {
                HttpURLConnection urlConnection = null;
                InputStreamReader reader = null;
                try {
                	urlConnection = SdkSettings.RedirectFollower.getOpenConfiguredConnection(url[0]);
                	int code = urlConnection.getResponseCode();
                	// Only 301 and 302 trigger an explicit redirect follow. The second response
                	// code call makes the redirected request before its stream is read.
                	if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                		urlConnection = SdkSettings.RedirectFollower.followRedirects(urlConnection, null);
                        urlConnection.getResponseCode();
                	}     	
                    reader = new InputStreamReader(urlConnection.getInputStream());
                    VastTracking map = parser.parse(reader);
                    if (map.adSystem != null) {
                    	if (map.adSystem.items != null && map.adSystem.items.size() > 0) {
                    		// Existing ads are deactivated only when the new document actually
                    		// contains ads. An empty or failed response leaves the previous ads
                    		// active.
                    		deactivateAds(asset);
                    	}
                    	processAdSet(map.adSystem, asset, null, resultSet);
                    }
                    else {
                    	// For VMAP, ads are counted across all breaks first, so deactivation
                    	// happens once and only if at least one break holds ads.
                    	int count = 0;
                    	for (VastTracking.AdBreak b : (List<VastTracking.AdBreak>) map.adBreaks) {
                    		if (b.source.wrapper != null && b.source.wrapper.items != null) {
                    			count += b.source.wrapper.items.size();
                    		}
                    	}
                    	if (count > 0) {
                    		deactivateAds(asset);
                    	}
                    	for (VastTracking.AdBreak vmapBreak : (List<VastTracking.AdBreak>) map.adBreaks) {
                    		if (vmapBreak.source.wrapper != null) {
                    			// Break details travel with each ad so storeAd can give it a
                    			// per-slot id.
                    			VirtuosoAdScheduling info = new VirtuosoAdScheduling();
                    			info.setBreakId(vmapBreak.breakId);
                    			info.setTimeOffset(vmapBreak.timeOffset);
                    			info.setBreakType(vmapBreak.breakType);
                    			info.setAdSourceId(vmapBreak.source.id);
                    			// allowMulti marks server-side breaks; client-side ads stay due for refresh.
                    			info.setAllowMultiple(false);
                    			if (vmapBreak.trackingEvents.size() > 0) {
                    				info.setVmapTracking(vmapBreak.toJson());
                    			}
                    			processAdSet(vmapBreak.source.wrapper, asset, info, resultSet);
                    		}
                    		else {
                    			if (Logger2.isLoggable(3)) {
                    				Logger2.debug("Not adding AdBreak to VMAP set, missing VAST data");
                    			}
                    		}
                    	}
                    }
                }
                catch (IOException e) {
                	errorCode = 2;
                	errorMessage = e.getMessage();
                }
        		catch (VastParserException e) {
                	errorCode = 3;
                	errorMessage = e.getMessage();
                }
                finally {
                	if (reader != null) {
                		try {
                			reader.close();
                		}
                		catch (IOException e) {
                			// nothing further to do
                		}
                	}
                	if (urlConnection != null) {
                		urlConnection.disconnect();
                	}
                }
    		}
    		// The download is scheduled only when at least one ad was stored.
    		if (resultSet.size() > 0) {
    			scheduler.scheduleDownloadIfRequired();
    		}
    		return resultSet;
    	}
        
        protected void reportCancelled(List result) {
    		if (listener != null) {
    			// Cancellation is always reported as error 1, and any partial result is ignored.
    			listener.onError(1, "parse was cancelled", asset);
    		}
        }
        
    	protected void reportResult(List result) {
    		if (listener == null) {
    			return;
    		}
    		// A recorded error takes precedence over any partial results. An empty result is
    		// reported as error 3, and a null result as error 4.
    		if (errorCode != 0) {
    			listener.onError(errorCode, errorMessage, asset);
    		}
    		else if (result != null){
    			if (result.size() > 0) {
    				listener.onSuccess(url, asset, result);
    			}
    			else {
    				listener.onError(3, "No suitable results found in vast document", asset);
    			}
    		}
    		else {
    			listener.onError(4, "no vast document results", asset);
    		}
    	}
    	
        @Override
        protected void onCancelled(List result) {
            reportCancelled(result);
        }

        @Override
        protected void onPostExecute(List result) {
        	reportResult(result);
        }
    }
    
    /**
     * Orders media files by width, then height, then bitrate, largest first.
     */
    private class MediaFileComparator implements Comparator<VastAd.VastLinear.MediaFile> {
    	
		int compareMediaFiles(VastAd.VastLinear.MediaFile media1, VastAd.VastLinear.MediaFile media2) {
			// The later argument's value minus the earlier one's gives a descending order, so
			// larger sizes sort first. Height breaks ties in width, and bitrate breaks ties in
			// height.
			int result = media2.width - media1.width;
			if (result == 0) {
				result = media2.height-media1.height;
				if (result == 0) {
					result = media2.bitrate-media1.bitrate;
				}
			}
			return result;
		}
		
		@Override
		public int compare(VastAd.VastLinear.MediaFile file1, VastAd.VastLinear.MediaFile file2) {
			return compareMediaFiles(file1, file2);
		}

	}
    
    
	private VastMedia parser = new VastMedia();
}
