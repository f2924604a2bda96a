/*
 * Keeps a segmented HLS or MPEG-DASH asset on the device, with each of its segments stored as a
 * fragment row under the asset's uuid through content provider URIs. The populate methods turn a
 * parsed manifest into FragDescriptor records, insert them in bulk slices and raise the segment
 * totals in a SegmentedFileState. Every VirtuosoFileSegment built for the asset shares that state
 * and the asset's currentSize counter, so size reports and completions from segments move the
 * asset's progress directly. During download, getNextSegmentExcluding pages pending rows into
 * downloadCache, and SegmentSizeStats refines the expected size from per-type size data. Protected
 * content gets raw type 7 rows, whose licenses fetchLicenses requests one at a time, blocking on a
 * latch for each. The asset itself is saved by toContentValues, reloaded by loadFromCursor and
 * parcelled by writeToParcel and readFromParcel, which must read fields in the order they are
 * written.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;


import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.client.drm.UUIDS;
import com.briridor.virtuososdk.client.drm.VirtuosoDrmInitData;
import com.briridor.virtuososdk.download.DownloadProfile;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType;
import app.stream.VideoStreamBase;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.utility.FileUtilities;
import com.briridor.common.utility.SdkSettings;

import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.ISegmentQueryResult;
import com.briridor.virtuososdk.internal.interfaces.SegmentPlaybackInfo;
import app.session.SessionController;
import app.inject.NetworkComponents;
import com.briridor.virtuososdk.internal.interfaces.IPlaybackInfoQueryResult;
import app.virtuoso.bridge.SegmentIterator;
import com.briridor.virtuososdk.drm.KeyFetcher;
import app.dash.manifest.AdaptationSet;
import app.dash.manifest.Initialization;
import app.dash.manifest.MediaPresentationDescription;
import app.dash.manifest.Period2;
import app.dash.manifest.Representation;
import app.dash.manifest.Segment2;
import app.dash.manifest.SegmentUrl;
import app.dash.manifest.XmlNode;
import okio.BufferedSink;
import okio.Okio;
import com.briridor.virtuososdk.manager.PermissionManager;
import ad.provider.DownloadContract;
import ad.provider.FragmentUris;
import ad.provider.ManifestContract;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;
import app.stream.AudioSubManifest;
import app.stream.EncryptedSegment;
import app.stream.ManifestStreamItem;
import app.stream.SegmentItem;
import app.stream.SubtitleSubManifest;
import app.stream.VideoStream;
import hls.ParseContext;
import com.google.android.exoplayer2.util.UriUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stores a segmented (HLS or MPEG-DASH) media item on the device.
 */
public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile
{
	
	/**
	 * Page size used when loading segments for download.
	 */
	protected static final int pageSize = DownloadProfile.getDefault().getMaxLimit();

	/**
	 * Simple type which encapsulates some tracking states used
	 * for asset progress.
	 */
	public static final class SegmentedFileState {
		
		/**
		 * Totals are plain ints that inserts, reloads and recounts overwrite, while the completion
		 * and error counters are atomic because every VirtuosoFileSegment of the asset holds this
		 * same object and increments them, for example in markComplete.
		 */
		int segmentCount = 0;
		int videoSegmentCount = 0;
		AtomicInteger completedCount = new AtomicInteger(0);
		AtomicInteger completedVideoCount = new AtomicInteger(0);
		AtomicInteger errorCount = new AtomicInteger(0);
		/**
		 * Cached 1 / segmentCount filled by computeSegmentWeight; 0.0 means not yet computed,
		 * which is why initSegmentProvider and populateDash set it back to 0.0 after the count
		 * changes, so the next call recomputes it from the new total.
		 */
		CommonUtil.AtomicDouble segmentWeight = new CommonUtil.AtomicDouble();
		/**
		 * Cached segment weight divided by 100, filled lazily by getPercentFraction; like
		 * segmentWeight, 0.0 means not yet computed and initSegmentProvider clears it.
		 */
		CommonUtil.AtomicDouble percentFraction = new CommonUtil.AtomicDouble();
	}
	
	/**
	 * Mutable record of one fragment row before it is inserted: the populate methods fill it field
	 * by field, and buildSegmentValues turns it into ContentValues. Raw descriptors hold manifest
	 * structure or DRM init data rather than a file to fetch, and they are skipped by the segment
	 * totals and by wrapSegments unless raw entries are requested.
	 */
	private static class FragDescriptor {
		String url;
		long duration;
		/**
		 * Encrypted non-raw descriptors are key files; updatePelvaRaSegments matches them by url
		 * and enc_data, and buildSegmentPath names their rows key<idx>.key.
		 */
		boolean encrypted;
		String encMethod;
		String encData;
		String rawTag;
		String rawData;
		/**
		 * The populate methods use 2 for video, which the video totals count, 3 for audio, 5 for
		 * text, 6 for DASH init segments and 7 for DRM init data rows, the type getDrmSegments
		 * queries.
		 */
		int fileType;
		/**
		 * Folder under the asset directory; DASH values carry the TEMPLATED_CNC_SUBFOLDER marker
		 * between the period/type folder and any template subfolder, which splitSubtype separates
		 * again.
		 */
		String fileSubtype;
		String rawAttribs;
		/**
		 * For raw DASH rows, rawId is the row's position in overall insert order and rawParent the
		 * rawId of the element that contains it; media rows point rawParent at their segment base
		 * row.
		 */
		int rawParent;
		int rawId;
		boolean isRaw = false;
		/**
		 * Only read for type 7 rows: when set, buildSegmentValues stores the row with status 10
		 * and a creation and complete time; otherwise the status column receives rawParent.
		 */
		boolean alreadyComplete = false;
		/**
		 * 0 for regular rows; the pelvaRa populate methods set 2 on rows they insert and 1 on rows
		 * matched against the online manifest, which become updates.
		 */
		int pelvaRa = 0;
		long fpBitRate = 0L;
		/**
		 * -1 means unknown; buildSegmentValues only writes it for non-zero pelvaRa with a positive
		 * value, and updatePelvaRaSegments only when positive.
		 */
		long expectedSize = -1L;
		/**
		 * Position within its own stream; every paged segment query sorts by segIndx and then _id,
		 * so this decides download and playback order.
		 */
		int segIndx = 0;
	}
	
	/**
	 * Mutable counter that the anonymous key response handler in fetchLicenses can increment,
	 * since a captured local variable cannot be reassigned from inside the handler.
	 */
	private static final class IntWrapper {
		private int value = 0;
	}
	
	String hlsCodecs;
	/**
	 * Set while parsing whenever DRM signalling is found. unsupportedProtection is set for schemes
	 * other than UUIDS.FIRST_SCHEME_UUID, for protection the device cannot handle, or when a
	 * license fetch fails; checkLicenses then returns false.
	 */
	boolean protectedContent;
	boolean unsupportedProtection;
	/**
	 * Cached outcome of the last license count; checkLicenses and fetchLicenses return early once
	 * it is true, and refreshLicenses clears it to force a new fetch.
	 */
	boolean hasAllLicenses;
	/**
	 * Asset folder on disk; read it through getFilePath, which adds the trailing slash segment
	 * paths are appended to.
	 */
	String filePath;
	String protectionUuid;
	/**
	 * The assetId constructor sets this to false; createHlsFile and mpdSegmentedFile then copy
	 * their argument, while createPelvaRaFile leaves it false.
	 */
	boolean downloadEncryptionKeys = true;
	/**
	 * Text and gzip forms of the manifest: getManifest inflates manifestBytes into manifest on
	 * first use, toContentValues stores the compressed form, and the populate methods set the text
	 * to a single space.
	 */
	String manifest = "";
	byte[] manifestBytes = null;
	
	long bitrate = 0L;
	long audioBitrate = 0L;
	String resolution = null;
	
	long targetDuration = 0L;
	/**
	 * Seconds; -1 until known. HLS parsing raises it to the summed video element durations, and
	 * populateDash sets it from the period or MPD durations divided by 1000.
	 */
	long duration = -1L;
	int width = -1;
	int height = -1;
	
	/**
	 * Page of pending segments handed out one at a time by getNextSegmentExcluding; null until
	 * first needed or until initSegmentProvider runs, and set back to null by clearDownloadCache.
	 */
	List downloadCache = null;
	SegmentSizeStats sizeStats = new SegmentSizeStats();
	CommonUtil.AtomicDouble progress = new CommonUtil.AtomicDouble(0.0);
	HashMap cachedSegments = null;
	String playlistType;
	String hlsVersion;
	
	SegmentedFileState state3;
	/**
	 * Source of the timestamps stored as completeTime by markComplete and as creation and complete
	 * time for DRM rows already complete.
	 */
	SessionController clock;


	/**
	 * Refines the asset's expected size from per-file-type counts and average sizes that the
	 * fragment provider reports, limited by a refresh interval and guarded by a semaphore so only
	 * one thread queries at a time.
	 */
	static class SegmentSizeStats {

		/**
		 * Holds / collates size data for a given file type
		 */
		class SizeData {
			
			/**
			 * completeCount, averageSize and currentFraction come from size-info rows with subtype
			 * 10; extraAverageSize and videoCount from rows with subtype 2; totalCount from the
			 * counts query.
			 */
			int completeCount;
			int videoCount;
			double averageSize;
			double currentFraction;
			double extraAverageSize;
			double calculatedSize;
			int fileType;
			int totalCount;
			
			public SizeData(int type, int total) {
				this.fileType = type;
				this.totalCount = total;
			}
			
			/**
			 * Projects the total bytes for this file type: bytes already counted plus an average
			 * size for each segment not yet accounted for. Example: total 100, complete 60,
			 * videoCount 10, averageSize 2000, extraAverageSize 1500, currentFraction 120000:
			 * fragsLeft is 30, adding 60000, then 10 × 1500 adds 15000, giving 195000.
			 */
			public double calculate() {
				double result = this.currentFraction;
				
				int fragsLeft = this.totalCount - this.completeCount;
					
				int videoCount = this.videoCount;
				
				// Rows counted in videoCount are priced separately below with extraAverageSize, so
				// they are taken out of the remaining count first.
				fragsLeft-= videoCount;
				
				if (fragsLeft > 0) {
					// With one segment left the extra average is used; with more, averageSize is
					// preferred and extraAverageSize is the fallback while no average is known.
					if (fragsLeft == 1) {
						result+= this.extraAverageSize;
					} else if (this.averageSize > 0.0) {
						result+= (this.averageSize * fragsLeft);
					} else if (this.extraAverageSize > 0.0){
						result+= (this.extraAverageSize * fragsLeft);
					}
				}
				
				if (videoCount > 0 && this.extraAverageSize > 0) {
					result+= (videoCount * this.extraAverageSize);
				}
				
				if (Logger2.isLoggable(3)) {
					Logger2.debug(" calculated size: " + Math.max(result, 0.0) + " for filetype: " + this.fileType);
				}
				
				// Kept in calculatedSize so isEstimateReliable can see which types produced no
				// usable size; a negative sum is clamped to zero.
				this.calculatedSize = Math.max(result, 0.0);
				return this.calculatedSize;
			}
			
			/**
			 * Clears every figure except fileType and calculatedSize so estimateSize can refill
			 * the same instance from fresh query rows.
			 */
			public void reset() {
				this.totalCount = 0;
				this.completeCount = 0;
				this.videoCount = 0;
				this.averageSize = 0.0;
				this.currentFraction = 0.0;
				this.extraAverageSize = 0.0;
			}
			
			@Override
			public String toString() {
				return new String("FT: " + this.fileType + " tot: " + this.totalCount + " comp: " + this.completeCount
						+ " avg: " + this.averageSize + " avgEx: " + this.extraAverageSize + " cur: " + this.currentFraction);
			}
		}
		
		
		/**
		 * Keyed by file type; created on the first counts query that returns rows and reused on
		 * later passes.
		 */
		private HashMap sizeDataMap;
		double estimatedSize;
		/**
		 * Time of the last accepted recalculation; 0 makes the first call query.
		 */
		private long lastCalcTime = 0L;
		/**
		 * -1 until read from settings on first use; a setting of zero or less falls back to a 10
		 * second interval.
		 */
		long refreshIntervalMs = -1L;
		/**
		 * Fair single permit; a caller that cannot take it returns the asset's plain expected size
		 * instead of waiting.
		 */
		private final Semaphore calcLock = new Semaphore(1, true); 
		/**
		 * Becomes true once a computed total has been accepted; after that an unreliable
		 * recalculation may still raise the estimate but is dropped if it would lower it.
		 */
		private boolean usingEstimate = false;
		
		int calcCount = 0; // if > 10 perform a recalc
		
		/**
		 * Early on in media download use the basic estimate for asset size and adjust it later
		 * based on the actual file sizes in download.
		 * @param file
		 * @return the estimated size
		 */
		public double estimateSize(VirtuosoSegmentedFile file) {
			
			// first check if refresh interval is set
			if (this.refreshIntervalMs < 0L) {
				this.refreshIntervalMs = CommonUtil.getDIAssetHelper().getSettings().getProgressUpdateByTime();
			}
			
			// The first call seeds the estimate from the asset's expected size, so a failed query
			// still has something to return.
			if (this.estimatedSize <= 0.0) {
				this.estimatedSize  = file.expectedSize;
			}
			
			// sizeRatio is bytes so far over expected bytes and complete is the share of segments
			// done; both feed the recalculation trigger below.
			double sizeRatio  = file.currentSize.getValue() / file.expectedSize;
			double complete = (double)file.getCompletedSegmentCount()  / file.getSegmentCount();
			
			// determine if we should do a recalc or not
			if (this.lastCalcTime == 0L || this.lastCalcTime < (System.currentTimeMillis() - 
					(refreshIntervalMs > 0L?refreshIntervalMs: 10000L))
				|| sizeRatio > .95 && complete < 0.6 && ++this.calcCount > 10
				|| sizeRatio > 1.0) {
				
				// A recalculation runs when none has been done, when the interval has passed, when
				// bytes exceed the expectation, or when more than 95% of the expected bytes
				// arrived with under 60% of segments done, the last only after more than ten such
				// calls. If another thread holds the lock, this call returns the unrefined
				// expected size.
				if (!this.calcLock.tryAcquire()) {
					return file.expectedSize;
				}
				
				// reset calc count
				this.calcCount = 0;
				
				Context context = CommonUtil.getContext();
				ContentResolver resolver = context.getContentResolver();
				
				Cursor cursor = null;
				
				try {
					// One row per file type: column 0 the type and column 1 its total segment
					// count.
					Uri uri = Uri.parse(FragmentUris.getCountsUri(CommonUtil.getAuthority(context)) + file.getUuid());
					cursor = resolver.query (uri, null, null, null, null);
					
					if (cursor != null && (cursor.moveToFirst())) {
						
						if (this.sizeDataMap == null) {
							this.sizeDataMap = new HashMap();
						}
						
						do {
							int fileType = cursor.getInt(0);
							
							SizeData currentData = (SizeData)this.sizeDataMap.get(fileType);
							
							// An entry kept from the previous pass is reset so its old completion
							// figures do not mix with this pass.
							if (currentData == null) {
								currentData = new SizeData(fileType, cursor.getInt(1));
							} else {
								currentData.reset();
								currentData.totalCount = cursor.getInt(1);
							}
							
							this.sizeDataMap.put(fileType, currentData);
						} while (cursor.moveToNext());
					}
				} catch (Exception e) {
					if (Logger2.isLoggable(6)) {
						Logger2.error("problem refreshCursor for [" + file.getUuid() + "]", e);
					}
				}
				// make sure cursor is closed / discarded
				finally {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
					
					// Without any counts row nothing can be estimated; the lock is released here
					// because this path returns before the release at the end of the block.
					if (this.sizeDataMap == null) {
						// no size data available yet
						this.calcLock.release();
						return file.expectedSize;
					}
				}

				cursor = null;
				try {
					// Size-info rows give, per type and subtype, a count in column 2, an average
					// size in column 3, an extra average in column 4 and the bytes so far in
					// column 5.
					Uri uri = Uri.parse(FragmentUris.getSizeInfoUri(CommonUtil.getAuthority(context)) + file.getUuid());
					cursor = resolver.query (uri, null, null, null, null);
					
					if (cursor != null && (cursor.moveToFirst())) {
						
						do {
							int type = cursor.getInt(0);
							// subtype tells if complete or not
							int subtype = cursor.getInt(1);

							SizeData currentData = (SizeData)this.sizeDataMap.get(type);
							// Subtype 10 rows carry the completed figures and subtype 2 rows the
							// figures priced with extraAverageSize; other subtypes change nothing.
							if (subtype == 10) {
								currentData.completeCount = cursor.getInt(2);
								currentData.averageSize = cursor.getDouble(3);
								currentData.currentFraction = cursor.getDouble(5);
							} else if (subtype == 2) {
								currentData.extraAverageSize = cursor.getDouble(4);
								currentData.videoCount = cursor.getInt(2);
							}
							
							this.sizeDataMap.put(type, currentData);
						} while (cursor.moveToNext());
					}
				} catch (Exception e) {
					if (Logger2.isLoggable(6)) {
						Logger2.error("problem refreshCursor for [" + file.getUuid() + "]", e);
					}
				}
				// make sure cursor is closed / discarded
				finally {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}
				
				// now ready to do a full size calculation
				if (this.sizeDataMap != null && !this.sizeDataMap.isEmpty()) {
					
					if (Logger2.isLoggable(3)) {
						Logger2.debugDetail("starting size calc ++++++++++++++++++++++++++++++++ ");
					}
					
					double total = 0.0;
					boolean usedEstimate = false;
					
					// A type whose projection is at most one byte has no data yet, so the total is
					// marked as partly guessed.
					for (Object value : this.sizeDataMap.values()) {
						SizeData data = (SizeData)value;
						double size = data.calculate();
						if (size <= 1.0) {
							usedEstimate = true;
						}
						total+= size;
					}
					
					// A partly guessed total is accepted the first time only if isEstimateReliable
					// vouches for it; once estimates are in use, an unreliable total is discarded
					// only when it is lower than the current estimate.
					if (usedEstimate) {
						
						if (!this.usingEstimate) {
						
							this.usingEstimate = isEstimateReliable(file);
							
							if (!this.usingEstimate) {
								if (Logger2.isLoggable(3)) {
									Logger2.debugDetail("not using estimate, missing type(s)");
								}
								total = 0.0;
							}
						} else {
							// make sure we do not reduce the estimated value size on an invalid fetch
							if (!isEstimateReliable(file)) {
								if (total < this.estimatedSize) {
									total = 0.0;
								}
							}
						}
					}
					
					// Only a positive total replaces the estimate and restarts the interval.
					if (total > 0.0) {
						if (Logger2.isLoggable(3)) {
							Logger2.debugDetail("size result " + total);
						}
					
						this.estimatedSize = total;
						this.lastCalcTime = System.currentTimeMillis();
						this.usingEstimate = true;
					}
					
					if (Logger2.isLoggable(3)) {
						Logger2.debugDetail("ending size calc ----------------------------------- ");
					}
				}
				
				this.calcLock.release();
			}
			
			double results = this.estimatedSize;
			
			// smooth adjust to prevent jumps in estimated size that make progress jump around
			// when less than 60% or greater than 150% of the expected size.
			double ratio = results / file.expectedSize;
			
			// An estimate more than 1.5 times or less than 0.6 times the expected size is moved
			// halfway toward it. Example: estimate 300, expected 100 gives ratio 3.0 and a new
			// estimate of 300 − (300 − 100) / 2 = 200.
			if (ratio > 1.5 || ratio < 0.6) {
				this.estimatedSize = results - (results - file.expectedSize) / 2.0;
				
				if (Logger2.isLoggable(3)) {
					Logger2.debugDetail("smoothing new estimated size due to change in size from previous estimate with ratio: " + ratio);
				}
			}

			return this.estimatedSize;
		}
		
		// checks if the size data info should be used for estimated size calculation
		public boolean isEstimateReliable(VirtuosoSegmentedFile file) {
			// Only types whose projection came out at most one byte are judged. Type 9 weighs 4,
			// types 2 and 3 weigh 2, types 4 and 5 weigh 1 and all others 0, which are ignored; a
			// weight 4 type makes the verdict false.
			int totalFrags = file.state3.segmentCount;
			
			double parentFraction = file.currentSize.getValue() / file.expectedSize;
			
			boolean ret = true;
			int typesFound = 0;
			
			for (Object value : this.sizeDataMap.values()) {
				
				SizeData data = (SizeData)value;
				if(data.calculatedSize <= 1.0) {
					// filter types we want to check on
					int weight = 4;
					if (data.fileType != 9) {
						if (data.fileType == 2 || data.fileType == 3) {
							weight = 2;
						} else if (data.fileType == 4 || data.fileType == 5) {
							weight = 1;
						} else {
							weight = 0;
						}
					}
					
					if (weight > 0) {
						if (weight < 3 && ( weight <= 2 ||  data.totalCount != 1) ) {
							// Example: an empty type owning 5 of 100 segments has share 0.05,
							// under 0.1, and is tolerated; with 20 of 100 it is tolerated only
							// once more than 75% of the expected bytes are in, and any share is
							// tolerated beyond 98%.
							float currentPerc = (float)data.totalCount / totalFrags;
							double perc = currentPerc;
							
							if (perc < 0.1 || parentFraction > 0.75 && perc < 0.25 || parentFraction > 0.98) {
								if (Logger2.isLoggable(3)) {
									Logger2.debugDetail("trusting estimate as current complete % high");
								}
								ret = true;
							} else {
								if (Logger2.isLoggable(3)) {
									Logger2.debugDetail("Not trusting estimate on proportion / percentage: " + currentPerc + " / " + parentFraction);
								}
								ret = false;
							}
						} else {
							ret = false;
						}
						typesFound++;
					}
				}
			}
			
			// Two or more empty types are never reliable; with one, its verdict stands, and with
			// none the result is true.
			return typesFound <= 1 ? ret : false;
		}
	}
	
	/**
	 * Simple class that exposes a fragment descriptor as an ISegment
	 */
	static class FDWrapper implements ISegment {
	
		/**
		 * bulkInsertSegments reuses one wrapper for a whole batch and swaps this before each
		 * listener call, so a listener that keeps the ISegment sees later descriptors.
		 */
		protected FragDescriptor descriptor;
		protected String parentUuid;

		@Override
		public String getAssetUrl() {
			return this.descriptor.url;
		}

		@Override
		public String getParentUuid() {
			return this.parentUuid;
		}

		@Override
		public double getCurrentSize() {
			return 0.0;
		}

		@Override
		public int getDownloadStatus() {
			// Matches the status 1 that placeholder rows are inserted with.
			return 1;
		}

		@Override
		public String getFilePath() { 
			return null;
		}

		@Override
		public boolean isPending() {
			return false;
		}
		
		@Override
		public double getContentLength() {
			return 0.0;
		}

		@Override
		public int getId() {
			return 0;
		}

		@Override
		public String getRemotePath() {
			return this.descriptor.url;
		}

		@Override
		public int getType() {
			return this.descriptor.fileType;
		}
	}
	
	/**
	 * One fragment row in memory, built from a query cursor or from a FragDescriptor before
	 * insert. It holds its parent's SegmentedFileState and currentSize counter, so size updates
	 * and completion change the parent's totals at once, while save and copyFrom write the row
	 * back by its _id under the parent's authority.
	 */
	static class VirtuosoFileSegment implements IEngVirtuosoFileSegment {

		String filePath = null;
		String assetUrl = null;
		int segmentId = -1;
		/**
		 * -1 marks an unknown size: getSegmentFraction then reports 0 and markComplete leaves the
		 * size as it is.
		 */
		double expectedSize = -1.0;
		double contentLength = -1.0;
		double currentSize = 0.0;
		boolean pending;
		long completeTime;
		long duration;
		boolean encFragment;
		String encData;
		String encMethod;
		int httpStatusCode;
		int errorType;
		boolean completed;
		/**
		 * This segment's last computed share of the parent's progress, persisted as the raw long
		 * bits of the double in lastPercentContribution.
		 */
		Double percentContribution;
		String parentUuid;
		String basePath;
		String parentId;
		// shared with the parent asset so state changes are mirrored there
		SegmentedFileState state;
		/**
		 * The parent's currentSize counter; updateSize adds each size delta to it.
		 */
		CommonUtil.AtomicDouble parentProgress;
		CommonUtil.AtomicDouble segmentProgress;
		String customHeaders;
		boolean isRaw;
		String rawTag;
		String rawData;
		int fileType;
		String fileSubtype;
		String mimeTypeSegment;
		String rawAttribs;
		int rawId;
		int rawParent;
		/**
		 * isAd reports 1 and isAdChecked reports 2; the value is written to the containsAd column
		 * and passed into SegmentPlaybackInfo.
		 */
		int containsAd;
		int pelvaRa;
		int fpBitRate;
		int segIndx;
		/**
		 * Chooses between buildSegmentPath and buildDownloadPath in buildFilePath: false for type
		 * 9 rows and for HLS parents (subtype 6) whose hlsVersion starts with U.
		 */
		boolean usePathTemplate;
		SessionController clock;
		
		/**
		 *  Constructor to load from a DB cursor
		 * @param cursor
		 * @param parent
		 */
		VirtuosoFileSegment (Cursor cursor, VirtuosoSegmentedFile parent) {
			// Defaults first, then every column of the cursor's current row; the caller must have
			// positioned the cursor on a fragment row that has all these columns.
			this.pending = false;
			this.completeTime = -1L;
			this.duration = 0L;
			this.encFragment = false;
			this.encData = null;
			this.encMethod = null;
			this.httpStatusCode = 0;
			this.errorType = 0;
			this.completed = false;
			this.percentContribution = new Double(0.0);
			
			this.parentUuid = parent.getUuid();
			this.basePath = parent.getFilePath();
			this.parentId = parent.deviceId;
			this.state = parent.state3;
			this.parentProgress = parent.currentSize;
			this.segmentProgress = parent.progress;
			this.assetUrl = cursor.getString(cursor.getColumnIndex("assetUrl"));
			this.filePath = cursor.getString(cursor.getColumnIndex("filePath"));
			this.segmentId = cursor.getInt(cursor.getColumnIndex("_id"));
			this.expectedSize = cursor.getLong(cursor.getColumnIndex("expectedSize"));
			this.contentLength = cursor.getLong(cursor.getColumnIndex("contentLength"));
			this.currentSize = cursor.getLong(cursor.getColumnIndex("currentSize"));
			this.errorType = (int)cursor.getLong(cursor.getColumnIndex("errorType"));
			this.pending = cursor.getShort(cursor.getColumnIndex("pending"))==1;
			this.duration = cursor.getLong(cursor.getColumnIndex("duration"));
			this.encFragment = cursor.getShort(cursor.getColumnIndex("enc_fragment"))==1;
			this.encData = cursor.getString(cursor.getColumnIndex("enc_data"));
			this.encMethod = cursor.getString(cursor.getColumnIndex("enc_method"));
			this.customHeaders = cursor.getString(cursor.getColumnIndex("customHeaders"));
			this.httpStatusCode =  cursor.getInt(cursor.getColumnIndex("httpStatusCode"));
			this.isRaw = cursor.getShort(cursor.getColumnIndex("isRaw"))==1;
			this.rawTag = cursor.getString(cursor.getColumnIndex("rawTag"));
			this.rawData = cursor.getString(cursor.getColumnIndex("rawData"));
			this.fileType = cursor.getInt(cursor.getColumnIndex("fileType"));
			this.fileSubtype = cursor.getString(cursor.getColumnIndex("fileSubtype"));
			this.mimeTypeSegment = cursor.getString(cursor.getColumnIndex("mimeType"));
			this.rawAttribs = cursor.getString(cursor.getColumnIndex("rawAttribs"));
			this.rawId = cursor.getInt(cursor.getColumnIndex("rawId"));
			this.rawParent = cursor.getInt(cursor.getColumnIndex("rawParent"));
			// Decoded from raw long bits, the reverse of what getContentValues writes.
			this.percentContribution = Double.longBitsToDouble(cursor.getLong(cursor.getColumnIndex("lastPercentContribution")));
			this.containsAd = cursor.getInt(cursor.getColumnIndex("containsAd"));
			this.pelvaRa = cursor.getInt(cursor.getColumnIndex("pelvara"));
			this.fpBitRate = cursor.getInt(cursor.getColumnIndex("fpBitRate"));
			this.segIndx = cursor.getInt(cursor.getColumnIndex("segIndx"));
			
			// Same rule as the other constructor, so a segment picks the same path builder whether
			// loaded or freshly parsed.
			this.usePathTemplate = this.fileType != 9 && (parent.subtype != 6 || !parent.hlsVersion.startsWith("U"));
			
			this.clock = parent.clock;
		}
		
		/**
		 * Builds an unsaved segment from a parsed descriptor: id -1 until a row exists, status 1,
		 * and pending unless the descriptor is raw.
		 */
		VirtuosoFileSegment (FragDescriptor desc, VirtuosoSegmentedFile parent) {
			this.pending = false;
			this.completeTime = -1L;
			this.duration = 0L;
			this.encFragment = false;
			this.encData = null;
			this.encMethod = null;
			this.httpStatusCode = 0;
			this.errorType = 0;
			this.completed = false;
			this.percentContribution = new Double(0.0);
			
			this.parentUuid = parent.getUuid();
			this.basePath = parent.getFilePath();
			this.parentId = parent.deviceId;
			this.state = parent.state3;
			this.parentProgress = parent.currentSize;
			this.segmentProgress = parent.progress;
			this.assetUrl = desc.url;
			this.duration = desc.duration;
			// Raw descriptors describe structure rather than a file, so they never start pending.
			this.pending = !desc.isRaw;
			this.encFragment = desc.encrypted;
			this.encData = desc.encData;
			this.encMethod = desc.encMethod;
			this.isRaw = desc.isRaw;
			this.rawId = desc.rawId;
			this.rawTag = desc.rawTag;
			this.rawData = desc.rawData;
			this.rawAttribs = desc.rawAttribs;
			this.rawParent = desc.rawParent;
			this.fileType = desc.fileType;
			this.fileSubtype = desc.fileSubtype;
			this.pelvaRa = desc.pelvaRa;

			// defaults
			this.filePath = null;
			this.segmentId = -1;
			this.expectedSize = -1.0;
			this.contentLength = 0.0;
			this.currentSize = 0.0;
			this.errorType = 1;
			this.customHeaders = null;
			this.httpStatusCode = 0;
			this.mimeTypeSegment = null;
			this.percentContribution = 0.0;
			this.containsAd = 0;
			
			this.segIndx = desc.segIndx;
			
			this.usePathTemplate = this.fileType != 9 && (parent.subtype != 6 || !parent.hlsVersion.startsWith("U"));
			
			this.clock = parent.clock;
		}
		
		/**
		 * Splits on the TEMPLATED_CNC_SUBFOLDER marker the DASH populate methods append to the
		 * folder; an empty subtype gives an empty array. Example:
		 * "0/audio-enTEMPLATED_CNC_SUBFOLDERv1" gives "0/audio-en" and "v1".
		 */
		static String[] splitSubtype(String fileSubtype) {
			if (!TextUtils.isEmpty(fileSubtype)) {
				return fileSubtype.split("TEMPLATED_CNC_SUBFOLDER");
			}
			return new String[0];
		}
		
		/**
		 * Turns the marker into a path separator, so the example above becomes "0/audio-en/v1"; a
		 * trailing marker leaves only the folder because split drops trailing empty strings, and
		 * an empty subtype gives null.
		 */
		static String cleanSubtype(String rawSubType) {
			String [] subSplit = splitSubtype(rawSubType);
			
			// contains a subfolder structure
			if (subSplit.length > 1) {
				return subSplit[0]  + "/" + subSplit[1];
			}
			if (subSplit.length > 0) {
				return subSplit[0];
			}
			return null;
		}
		
		/**
		 * Verify our percent is currently correct and track the change of our portion
		 */
		private void updateContribution() {
			// The new share comes from getFractionOfParent; percentContribution ends at that
			// value, and getContentValues persists it with the row.
			double newPercentContribution = getFractionOfParent();
			
			double delta = newPercentContribution - percentContribution;
			
			if (Logger2.isLoggable(2)) {
				Logger2.verbose("Current Percentage contributed by segment " + this.segmentId + " is " + this.percentContribution);
				Logger2.verbose("Current Fraction of Parent upd by segment " + this.segmentId + " is " + newPercentContribution);
				Logger2.verbose("new contribution %  to Parent  by segment " + this.segmentId + " is " + delta);
			}
			
			this.percentContribution = this.percentContribution + delta;

			if (Logger2.isLoggable(2)) {
				Logger2.verbose("CNew Calc Percentage contributed by segment " + this.segmentId + " is " + this.percentContribution);
				Logger2.verbose("applying new contribution to ongoing");
			}
		}
		
		private double getSegmentFraction() {
			// Zero while the expected size is unknown (-1) or zero, which also keeps the division
			// from running on zero.
			if (this.expectedSize <= 0.0) {
				return 0.0;
			}
			return this.currentSize / this.expectedSize;
		}
		
		/**
		 * Synchronized so size reports for one segment apply their deltas to the parent counter
		 * one at a time and currentSize stays in step with what was added.
		 */
		private synchronized void updateSize(double aSize) {
			// Only the difference reaches the parent, so reporting the same size twice adds
			// nothing; a skipped tiny increase leaves currentSize unchanged, so it is included in
			// the next delta.
			double delta = aSize - this.currentSize;
			// skip tiny differences to reduce low precision issues
			if (delta < 1e-05 && delta > 0.0) {
				return;
			}
			
			// prevent update below 0.0
			if (this.parentProgress.addAndGet(delta) < 0.0) {
				this.parentProgress.setValue(0.0);
			}
			
			this.currentSize = aSize;
		}
		
		public boolean isRaw() {
			return this.isRaw;
		}

		@Override
		public void markComplete() {
			// completeTime comes from the shared clock. A known expected size becomes the final
			// size, so the parent counter receives the remaining bytes; the completed count rises
			// here, while the video count is raised later by saveCompletedSegment.
			this.completeTime = this.clock.getDuration();
			this.errorType = 10;
			this.pending = false;
			this.completed = true;
			
			if (this.expectedSize > -1.0) {
				updateSize(this.expectedSize);
			}
			
			// The counter is the parent's own, through the shared state.
			this.state.completedCount.incrementAndGet();
			
			updateContribution();
		}

		public boolean isEncrypted() {
			return this.encFragment;
		}

		@Override
		public void setContainsAd(boolean ad) {
			this.containsAd = 1;
		}

		public boolean isAdChecked() {
			return this.containsAd == 2;
		}

		@Override
		public int getRawId() {
			return this.rawId;
		}

		@Override
		public int getRawParent() {
			return this.rawParent;
		}

		@Override
		public void setFilePath(String path) {
			this.filePath = path;
		}

		public void setErrorType(int error) {
			this.errorType = error;
		}

		public void setHttpStatusCode(int httpStatus) {
			this.httpStatusCode  = httpStatus;
		}

		@Override
		public void setMimeType(String mime) {
			this.mimeTypeSegment = mime;
		}

		@Override
		public String getRawData() {
			return this.rawData;
		}

		/**
		 * Must run after segmentId, assetUrl and subtype are set, because the path embeds them;
		 * buildDownloadPath may also create the subfolder on disk.
		 */
		public void buildFilePath() {
			setFilePath(this.usePathTemplate
					? buildSegmentPath(this.assetUrl, this.segmentId, this.basePath, this.fileSubtype, this.encFragment, this.pelvaRa, isAd())
					: buildDownloadPath(this.assetUrl, this.fileSubtype, this.segIndx, this.basePath, isAd()));
		}

		@Override
		public String getSubtype() {
			// Only the part before the template marker, or the whole subtype when there is no
			// marker or it is empty.
			String [] res = splitSubtype(this.fileSubtype);
			if (res.length > 0) {
				return res[0];
			}
			return this.fileSubtype;
		}

		public void setCompleted(boolean completed) {
			this.completed = completed;
		}

		@Override
		public String getAssetUrl() {
			return this.assetUrl;
		}

		@Override
		public String getRawTag() {
			return this.rawTag;
		}

		@Override
		public String getParentUuid() {
			return this.parentUuid;
		}

		public void setAdChecked(boolean isAd) {
			this.containsAd = 2;
		}	
	
		/**
		 * Uses the segment fraction and segment weighting to compute the fraction of the parent
		 */
		public double getFractionOfParent() {
			// Example: a segment half downloaded in an asset of 200 segments contributes 0.5 ×
			// 1/200 = 0.0025 of the parent; the per-percent fraction is only logged.
			double segmentFraction = getSegmentFraction();
			
			double segWeight = computeSegmentWeight(this.state);

			double parentFraction = getPercentFraction(this.state);

			double result = segmentFraction * segWeight;
			
			if (Logger2.isLoggable(2)) {
				Logger2.verbose("Segment " + this.getId() + " Calculating fraction complete for Parent: segmentWeight = " + segWeight);
				Logger2.verbose("Segment " + this.getId() + " Calculating fraction complete for Parent: mCurrentSize = " + this.currentSize);
				Logger2.verbose("Segment " + this.getId() + " Calculating fraction complete for Parent: mExpectedSize = " + this.expectedSize);
				Logger2.verbose("Segment " + this.getId() + " Calculating fraction complete for Parent: 1 % of segment = " + parentFraction);
				Logger2.verbose("Segment " + this.getId() + " Calculating fraction complete for Parent: fraction of segment = " + segmentFraction);
				Logger2.verbose("Segment " + this.getId() + " Calculating fraction complete for Parent: fraction of parent = " + result);
			}
			
			return result;
		}
		
		public boolean hasPelvaRaSize() {
			// True only with a non-zero pelvaRa and a known positive expected size, which
			// buildSegmentValues stores for pelvaRa rows.
			return this.pelvaRa > 0 && this.expectedSize > 0.0;
		}
		
		public boolean isCompleted() {
			return this.completed;
		}

		public String getEncMethod() {
			return this.encMethod;
		}

		@Override
		public void setPending(boolean pending) {
			this.pending = pending;
		}

		@Override
		public String getRawAttribs() { 
			return this.rawAttribs;
		}

		public SegmentPlaybackInfo getInfo() {
			// lightweight segment object for use in the buffering policy
			return new SegmentPlaybackInfo(this.filePath, 
					this.assetUrl, 
					this.segmentId,
					this.segIndx,
					this.errorType, 
					this.contentLength,
					this.mimeTypeSegment,
					this.fileSubtype,
					this.encFragment,
					this.pelvaRa,
					this.containsAd);
		}

		public void setAssetUrl(String url) {
			this.assetUrl = url;
		}

		@Override
		public double getContentLength() {
			return this.contentLength;
		}

		@Override
		public long getDuration() {
			return this.duration;
		}

		@Override
		public int getId() {
			return this.segmentId;
		}

		@Override
		public int getIndex() {
			return this.segIndx;
		}

		@Override
		public String getMimeType() {
			return this.mimeTypeSegment;
		}

		@Override
		public int getType() {
			return this.fileType;
		}

		@Override
		public void setExpectedSize(double expected) {
			this.expectedSize = expected;
		}

		@Override
		public boolean isPelvaRaOnly() {
			// Fast play value 2 marks segments that exist only for fast play. Regular download
			// queries exclude them with pelvara!=2.
			return this.pelvaRa == 2;
		}

		public ContentValues getContentValues(boolean rawOnly) {
			
			// rawOnly writes just assetUrl and customHeaders. The full set leaves out identity,
			// raw and encryption columns, which only insert, copyFrom and addSegment write, and
			// completeTime is only written once markComplete has set it.
			ContentValues values = new ContentValues();
			
			// if raw only return subset of values
			if (rawOnly) {
				 values.put("assetUrl", this.assetUrl);
				 values.put("customHeaders", this.customHeaders);
			} else {
				 values.put("currentSize", Double.valueOf(this.currentSize));
				 values.put("expectedSize", Double.valueOf(this.expectedSize));
				 values.put("contentLength", Double.valueOf(this.contentLength));
				 values.put("errorType", Integer.valueOf(this.errorType));
				 values.put("httpStatusCode", Integer.valueOf(this.httpStatusCode));
				 values.put("filePath", this.filePath);
				 values.put("pending", Integer.valueOf(this.pending?1:0));
				 values.put("fileType", Integer.valueOf(this.fileType));
				 values.put("fileSubtype", this.fileSubtype);
				 values.put("mimeType", this.mimeTypeSegment);
				 values.put("lastPercentContribution", Long.valueOf(Double.doubleToRawLongBits(this.percentContribution.doubleValue())));
				 if (this.completeTime > 1L) {
					 values.put("completeTime", Long.valueOf(this.completeTime));
				 }
				 values.put("containsAd", Integer.valueOf(this.containsAd));
				 values.put("pelvara", Integer.valueOf(this.pelvaRa));
				 values.put("fpBitRate", Integer.valueOf(this.fpBitRate));
			}
			
			return values;
		}

		public void applyCurrentSize(double size) {
			updateSize(size);
			updateContribution();
		}

		public boolean save(Context context, boolean updateRawOnly) {
			
			if (context == null) {
				throw new IllegalArgumentException("Invalid Context");
			}
			
			ContentResolver resolver = context.getContentResolver();
			int res = 0;
			try {
				// Updates the row by _id under the parent's authority; provider errors are logged,
				// so any failure surfaces as a false return.
				res = resolver.update(ContentUris.withAppendedId(FragmentUris.getFragmentUri(this.parentId), this.segmentId), 
							getContentValues(updateRawOnly),
							null,
							null); 
				if (Logger2.isLoggable(3)) {
					Logger2.debugDetail("updated records " + res);
				}
			} catch (Exception e) {
				if (Logger2.isLoggable(6)) {
					Logger2.error("failed updating fragment", e);
				}
			}
			
			return res > 0;
		}

		@Override
		public boolean isPelvaRa() {
			return this.pelvaRa > 0;
		}
		
		@Override
		public double getCurrentSize() {
			// Without a file path the stored value is returned unchanged.
			if (TextUtils.isEmpty(this.filePath)) {
				return this.currentSize;
			}
			
			// update the current size of this file every time it is requested
			updateSize(new File(this.filePath).length());
			
			return this.currentSize;
		}

		@Override
		public double getExpectedSize() {
			return this.expectedSize;
		}

		@Override
		public int getDownloadStatus() {
			return this.errorType;
		}

		@Override
		public String getFilePath() {
			// Returns null unless PermissionManager.getSegmentAccess returns 1 for the parent;
			// getRawFilePath and internalFilePath return the path without this check.
			if (new PermissionManager().getSegmentAccess(this.parentUuid) != 1) {
				return null;
			}
			
			return this.filePath;
		}

		@Override
		public boolean isPending() {
			return this.pending;
		}

		public Bundle getHeaders() {
			// customHeaders holds JSON that CommonUtil.jsonToBundle converts under the headers
			// key.
			return CommonUtil.jsonToBundle(this.customHeaders, "headers");
		}

		public boolean isAd() {
			return this.containsAd == 1;
		}

		@Override
		public void setParentUuid(String parentId) {
			this.parentUuid = parentId;
		}

		public int getHttpStatusCode() {
			return this.httpStatusCode;
		}

		public String getEncData() {
			return this.encData;
		}

		@Override
		public void setContentLength(double length) {
			this.contentLength = length;
		}

		public String getRawFilePath() {
			return this.filePath;
		}

		public void copyFrom(Context context, IEngVirtuosoFileSegment source) {
			
			 // When the source is a VirtuosoFileSegment, its getFilePath applies the access check,
			 // so the copied path can be null; its getCurrentSize also re-reads the file length
			 // and updates the source's own parent counter.
			 this.filePath = source.getFilePath();
			 this.assetUrl = source.getAssetUrl();
			 this.expectedSize = source.getExpectedSize();
			 this.contentLength = source.getContentLength();
			 this.currentSize = source.getCurrentSize();
			 this.pending = source.isPending();
			 this.duration = source.getDuration();
			 this.encFragment = source.isEncryptionSegment();
			 this.encData = source.encryptData();
			 this.encMethod = source.encryptMethod();
			 this.httpStatusCode = source.getLastStatusCode();
			 this.errorType = source.getDownloadStatus();
			 this.fileType = source.getType();
			 this.fileSubtype = source.getSubtype();
			 this.completed = source.isMarkedComplete();
			 this.mimeTypeSegment = source.getMimeType();
			 this.segIndx = source.getIndex();
			 
			 // Copies the source's file details while this segment keeps its own id and parent,
			 // then writes them straight to this row; a row count other than 1 is only logged.
			 ContentValues values = new ContentValues();
			 values.put("filePath", this.filePath);
			 values.put("assetUrl", this.assetUrl);
			 values.put("currentSize", Double.valueOf(this.currentSize));
			 values.put("expectedSize", Double.valueOf(this.expectedSize));
			 values.put("contentLength", Double.valueOf(this.contentLength));
			 values.put("errorType", Integer.valueOf(this.errorType));
			 values.put("httpStatusCode", Integer.valueOf(this.httpStatusCode));
			 values.put("pending", Integer.valueOf(this.pending?1:0));
			 values.put("fileType", Integer.valueOf(this.fileType));
			 values.put("fileSubtype", this.fileSubtype);
			 values.put("mimeType", this.mimeTypeSegment);
			 values.put("duration", Long.valueOf(this.duration));
			 values.put("enc_fragment", Boolean.valueOf(this.encFragment));
			 values.put("enc_data", this.encData);
			 values.put("enc_method", this.encMethod);
			 values.put("segIndx", Integer.valueOf(this.segIndx));
			 
			 ContentResolver resolver = context.getContentResolver();
			 try {
				 if (resolver.update(
						   ContentUris.withAppendedId(FragmentUris.getFragmentUri(this.parentId), this.segmentId), 
						   values,
						   null,
						   null) != 1
						 && Logger2.isLoggable(5)) {
					 Logger2.warn("Failed to save fragment update on copy");
				 }
			 } catch (Exception e) {
				 if (Logger2.isLoggable(6)) {
					 Logger2.error("failed copy fragment", e);
				 }
			 }
		}
		// IEngVirtuosoFileSegment members, under the names the engine calls them by.

		@Override
		public boolean isRawDataSegment() {
			return isRaw();
		}

		@Override
		public boolean isEncryptionSegment() {
			return isEncrypted();
		}

		@Override
		public boolean updatingAd() {
			return isAdChecked();
		}

		@Override
		public void setUpdatingAd(boolean updating) {
			setAdChecked(updating);
		}

		@Override
		public void setDownloadStatus(int status) {
			setErrorType(status);
		}

		@Override
		public void setStatusCode(int code) {
			setHttpStatusCode(code);
		}

		@Override
		public int getLastStatusCode() {
			return getHttpStatusCode();
		}

		@Override
		public void generateFilePath() {
			buildFilePath();
		}

		@Override
		public boolean isMarkedComplete() {
			return isCompleted();
		}

		@Override
		public void setMarkedComplete(boolean complete) {
			setCompleted(complete);
		}

		@Override
		public boolean hasPelvaRaExpectedSize() {
			return hasPelvaRaSize();
		}

		@Override
		public String encryptMethod() {
			return getEncMethod();
		}

		@Override
		public String encryptData() {
			return getEncData();
		}

		@Override
		public String getRemotePath() {
			return getAssetUrl();
		}

		@Override
		public void setRemotePath(String url) {
			setAssetUrl(url);
		}

		@Override
		public ContentValues updatevalues(boolean rawOnly) {
			return getContentValues(rawOnly);
		}

		@Override
		public void setCurrentSize(double size) {
			applyCurrentSize(size);
		}

		@Override
		public boolean update(Context context, boolean updateRawOnly) {
			return save(context, updateRawOnly);
		}

		@Override
		public Bundle getCustomHeaders() {
			return getHeaders();
		}

		@Override
		public boolean containsAd() {
			return isAd();
		}

		@Override
		public String internalFilePath() {
			return getRawFilePath();
		}

		@Override
		public void copyFileDetails(Context context, IEngVirtuosoFileSegment source) {
			copyFrom(context, source);
		}

		@Override
		public double FractionCompleteOfParent() {
			return getFractionOfParent();
		}

		@Override
		public SegmentPlaybackInfo getPlaybackInfo() {
			return getInfo();
		}

		/**
		 * The segment's share of its parent asset (1 / segment count).
		 */
		@Override
		public double percentWeighting() {
			return computeSegmentWeight(this.state);
		}

		@Override
		public int getPelvaRaType() {
			return this.pelvaRa;
		}

		@Override
		public void setPelvaRaType(int type) {
			this.pelvaRa = type;
		}

		@Override
		public void setIndex(int index) {
			this.segIndx = index;
		}

		@Override
		public void setType(int type) {
			this.fileType = type;
		}

		@Override
		public void setSubtype(String subtype) {
			this.fileSubtype = subtype;
		}

		/**
		 * The template subfolder after the marker, or null when the subtype has none.
		 */
		@Override
		public boolean saveOnCompleteMessage(Context context) {
			// Saves the full column set rather than the raw-only subset.
			return save(context, false);
		}

		@Override
		public String getTemplatedSubtypeSub() {
			String[] res = splitSubtype(this.fileSubtype);
			return res.length > 1 ? res[1] : null;
		}

		/**
		 * The content type folder before the marker, or null when the subtype has no template part.
		 */
		@Override
		public String getTemplatedSubtypeSubTag() {
			String[] res = splitSubtype(this.fileSubtype);
			return res.length > 1 ? res[0] : null;
		}

	}
		

	/**
	 * Base for the other constructors: content type 4, expected size 0, unknown content length, a
	 * VOD playlist and HLS version 3.
	 */
	private VirtuosoSegmentedFile(int subtype) {
		super(4, subtype);
		this.expectedSize = 0.0;
		this.contentLength = -1.0;
		this.currentSize.setValue(0.0);
		this.playlistType = "VOD";
		this.hlsVersion = "3";
		
		this.state3 = new SegmentedFileState();
		
		// Each asset gets its clock from a new NetworkComponents.
		this.clock = new NetworkComponents().clock();
	}
	
	/**
	 * Create an HLS segmented file.
	 * @param assetId External Id for the asset.
	 * @param description Description of the asset.
	 * @param downloadKeys Whether or not encryption keys are downloaded.
	 * @param addedToQueue Whether or not the item was added to the queue.
	 * @return The new media item.
	 */
	public static VirtuosoSegmentedFile createHlsFile(String assetId, String description, boolean downloadKeys, boolean addedToQueue) {
		// Subtype 6 is the one getSubContentType, buildPlaybackUrl and resolveSegmentPath treat as
		// HLS.
		VirtuosoSegmentedFile item = new VirtuosoSegmentedFile(assetId, description, 6);
		item.downloadEncryptionKeys = downloadKeys;
		item.addedToQueue = addedToQueue;
		return item;
	}
	
	/**
	 * A missing or empty asset id throws IllegalArgumentException before anything else is set.
	 */
	private VirtuosoSegmentedFile(String assetId, String description, int subtype) {
		this(subtype);
		if (TextUtils.isEmpty(assetId))
			throw new IllegalArgumentException("aAssetId must be provided");
		this.assetId = assetId;
		this.description = description;
		this.downloadEncryptionKeys = false;
		// Replaces the version 3 set by the base constructor.
		hlsVersion = "2";
		
		this.state3 = new SegmentedFileState();
	}

	/** A segmented asset's metadata is its description (createHlsFile's, the row's description column). */
	@Override
	public String getMetadata() {
		return description;
	}

	@Override
	public void setMetadata(String metadata) {
		this.description = metadata;
	}
	
	/**
	 * Create a DASH (MPD) segmented file.
	 * @param assetId External Id for the asset.
	 * @param description Description of the asset.
	 * @param downloadKeys Whether or not encryption keys are downloaded.
	 * @return The new media item.
	 */
	public static VirtuosoSegmentedFile mpdSegmentedFile(String assetId, String description, boolean downloadKeys) {
		// Subtype 8 is the one buildPlaybackUrl and initSegmentProvider treat as DASH.
		VirtuosoSegmentedFile item = new VirtuosoSegmentedFile(assetId, description, 8);
		item.downloadEncryptionKeys = downloadKeys;
		return item;
	}

	/**
	 * Create a fast play segmented file.
	 * @param assetId External Id for the asset.
	 * @param description Description of the asset.
	 * @param addedToQueue Whether or not the item was added to the queue.
	 * @return The new media item.
	 */
	public static VirtuosoSegmentedFile createPelvaRaFile(String assetId, String description, boolean addedToQueue) {
		// Also subtype 8; downloadEncryptionKeys stays at the false the constructor set.
		VirtuosoSegmentedFile item = new VirtuosoSegmentedFile(assetId, description, 8);
		item.addedToQueue = addedToQueue;
		return item;
	}
	
	public VirtuosoSegmentedFile(Parcel in) {
		// state3 must exist before readFromParcel, which writes the counts into it.
		this.state3 = new SegmentedFileState();
		readFromParcel(in);
		this.clock = new NetworkComponents().clock();
	}

	VirtuosoSegmentedFile(Cursor cursor) {
		// The subtype column is read first because the base constructor needs it; loadFromCursor
		// then fills the rest from the same row.
		this(cursor.getInt(cursor.getColumnIndex("subContentType")));
		this.state3 = new SegmentedFileState();
		// populate from cursor
		loadFromCursor(cursor);
	}

	/**
	 * Rethrows any throwable without declaring it, relying on generic erasure of the cast; callers
	 * write throw sneakyThrow(e) so the statement reads as a throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Starting columns of every inserted row: status 1, pending, no complete time, zero size,
	 * unknown expected size, and the asset's uuid as parent; buildSegmentValues overrides some of
	 * them.
	 */
	private ContentValues createPlaceholderValues(String url) {
		ContentValues vals = new ContentValues();
		vals.put("assetUrl", url);
		vals.put("completeTime", -1);
		vals.put("currentSize", 0);
		vals.put("expectedSize", -1);
		vals.put("errorType", 1);
		vals.put("pending", 1);
		vals.put("parentUuid", this.uuid);
		return vals;
	}

	/**
	 * Arguments in the order of buildTypeSelection's placeholders; the two methods must keep the
	 * same branch order. Example: type "7" with no subtype gives {"7"} for "fileType=?".
	 */
	private static String[] buildTypeArgs(String typex, String subtypex){
		String[] ret;
		if(!TextUtils.isEmpty(typex) && !TextUtils.isEmpty(subtypex)){
			ret = new String[]{typex, subtypex};
		}
		else if(!TextUtils.isEmpty(subtypex)){
			ret = new String[]{subtypex};
		}
		else{
			ret = new String[]{typex};
		}
		return ret;
	}

	private static String buildTypeSelection(String typex, String subtypex) {
		// With both filters the query uses both; otherwise the subtype alone wins over the type.
		return !TextUtils.isEmpty(typex) && !TextUtils.isEmpty(subtypex) ? "fileType=? AND fileSubtype=?"
				: !TextUtils.isEmpty(subtypex) ? "fileSubtype=?" : "fileType=?";
	}

	/**
	 * Helper to build path to item on disk
	 * @param baseUrl
	 * @param idx
	 * @param basePath
	 * @param subFolder
	 * @return
	 */
	static String buildSegmentPath(String baseUrl, int idx, String basePath, String subFolder, boolean encFragment, int fp, boolean isAd){
		// Rows with pelvaRa 2 go under an fp folder, joined with the cleaned subtype when there is
		// one; encrypted rows keep that folder but take the name key<idx>.key. Example: idx 12,
		// subtype "0/v1", pelvaRa 2 gives the folder "fp/0/v1".
		String subType = VirtuosoFileSegment.cleanSubtype(subFolder);
		String path = buildDownloadPath(baseUrl, (fp == 2 ? "fp" + (subType != null ? "/"+subType : ""): subType), idx, basePath, isAd);
		if(path != null && encFragment){
			// keys get a .key extension so they do not conflict with other segments
			path = path.substring(0, path.lastIndexOf("/")) + "/key" + idx + ".key";
		}
		return path;
	}

	/**
	 * Returns null for an empty url, for a folder or file that resolves outside the asset folder,
	 * or on any exception. Otherwise the name is the index, with an ad- prefix and part of a
	 * random UUID for ads, joined to the url's last path element. Example: base /a/, subfolder 0,
	 * idx 3, a url ending in /seg_3.m4s gives /a/0/3-seg_3.m4s.
	 */
	private static String buildDownloadPath(String baseUrl, String subFolder, int idx, String basePath, boolean isAd) {
		if(TextUtils.isEmpty(baseUrl)){
			return null;
		}
		try{
			StringBuilder sb = new StringBuilder();
			sb.append(basePath);
			String base = sb.toString();
			if(subFolder != null){
				sb.append(subFolder);
				sb.append("/");
				File sub = new File(sb.toString());
				// Rejects subfolders taken from manifest paths that resolve outside the asset
				// folder, for example through .. elements.
				if(!isWithinBase(base, sub)){
					if (Logger2.isLoggable(6)) {
						Logger2.error("Segment folder outside of asset folder: " + sb.toString());
					}
					return null;
				}
				if(!sub.exists()){
					if (Logger2.isLoggable(3)) {
						Logger2.debug("Creating directory: "  + sb.toString());
					}
					try{
						// A failed mkdirs is only logged; the path is still returned.
						if (!sub.mkdirs() && Logger2.isLoggable(3)) {
							Logger2.debug("Did not create directory: "  + sb.toString());
						}
					}
					catch(SecurityException e){
						if (Logger2.isLoggable(6)) {
							Logger2.error("This exception has been handled gracefully.  Logging for tracking purposes.", e);
						}
					}
				}
			}
			String name = Integer.toString(idx);
			if(isAd){
				// The random part makes each ad segment's file name differ even when indexes
				// repeat.
				name = "ad-" + UUID.randomUUID().toString().substring(14) + "-" + name;
			}

			// A url path ending in a slash gives an empty file name, and the name then falls back
			// to <index>.ts.
			String src = new URL(baseUrl).getPath();
			int i = src.lastIndexOf("/") + 1;
			String fileName = null;
			if (i >= 0) {
				fileName = src.substring(i);
			}
			// preserve the extension
			if(!TextUtils.isEmpty(fileName)){
				sb.append(name + "-" + fileName);
			}
			else {
				sb.append(name);
				sb.append(".ts");
			}
			// Checked again on the full path, since the file name also comes from the url.
			if(!isWithinBase(base, new File(sb.toString()))){
				if (Logger2.isLoggable(6)) {
					Logger2.error("Segment path outside of asset folder: " + sb.toString());
				}
				return null;
			}
			return sb.toString();
		} catch(Exception e) {
			if (Logger2.isLoggable(6)) {
				Logger2.error("This exception was eaten with no action.  Logging for tracking purposes.", e);
			}
			return null;
		}
	}
	
	private static boolean isWithinBase(String base, File target) throws IOException {
		// Compares canonical paths, so links and .. are resolved first; adding the separator stops
		// /a/b from matching /a/bc. An empty base is taken as the working directory.
		String basePath = new File(TextUtils.isEmpty(base) ? "." : base).getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	private static byte[] gzipCompress(String uncompressed) throws IOException {
		// Encodes with the platform default charset, which gzipDecompress also uses when building
		// the string.
		ByteArrayOutputStream bout = new ByteArrayOutputStream(uncompressed.length());
		GZIPOutputStream gzip = new GZIPOutputStream(bout);
		gzip.write(uncompressed.getBytes());
		gzip.close();
		byte[] compressed = bout.toByteArray();
		bout.close();
		return compressed;
	}

	public static String gzipDecompress(byte[] compressed) throws IOException {
		// Reads through a 32-byte buffer until end of stream and returns the joined text.
		ByteArrayInputStream bin = new ByteArrayInputStream(compressed);
		GZIPInputStream gzip = new GZIPInputStream(bin, 32);
		StringBuilder sb = new StringBuilder();
		byte[] buffer = new byte[32];
		int read;
		while ((read = gzip.read(buffer)) != -1) {
			sb.append(new String(buffer, 0, read));
		}
		gzip.close();
		bin.close();
		return sb.toString();
	}

	/**
	 * Check if this content is gzip compressed
	 * @param compressed
	 * @return
	 */
	private boolean isGzipped(byte[] compressed) {
		// Compares the first two bytes with the gzip magic number, low byte first as the gzip
		// header stores it.
		return compressed[0] == (byte)(GZIPInputStream.GZIP_MAGIC) &&
				compressed[1] == (byte)(GZIPInputStream.GZIP_MAGIC >> 8);
	}

	private String resolveUrl(String src, String contextUrl) {
		// Urls not starting with http are appended to contextUrl with one slash added when neither
		// side has one. Example: "seg1.ts" with "base/p" gives "base/p/seg1.ts"; a null src is
		// returned as null.
		return src != null && !src.startsWith("http")
				? (!src.startsWith("/") && !contextUrl.endsWith("/") ? contextUrl + "/" : contextUrl) + src
				: src;
	}

	/**
	 * Insert fast play fragments and update already known fragments, clearing both lists.
	 */
	private void flushPelvaRaSegments(List inserts, List updates, IEngVSegmentedFile.SegmentListener listener) throws AssetCreationFailedException {
		// Inserts are written before updates; a short count on either aborts population with
		// AssetCreationFailedException, and the lists are only cleared on success.
		if (inserts.size() > 0) {
			// false keeps these rows out of the asset's segment totals.
			if (bulkInsertSegments(inserts, false, listener) != inserts.size()) {
				throw new AssetCreationFailedException(getUuid(), "Could not add pelvara fragments to asset");
			}
			inserts.clear();
		}
		if (updates.size() > 0) {
			if (updatePelvaRaSegments(updates) != updates.size()) {
				throw new AssetCreationFailedException(getUuid(), "Could not update pelvara assets on asset");
			}
			updates.clear();
		}
	}

	/**
	 * Add the fragment descriptors in the list to the asset using a bulk insert operation.
	 * @param list List of FragDescriptors to add to the asset database.
	 * @param updateAssetInfo Whether or not to update the asset totals with fragment information.
	 * @param listener  Allows you listen in on each segment added.
	 */
	private int bulkInsertSegments(List list, boolean updateAssetInfo, IEngVSegmentedFile.SegmentListener listener){

		// basic initialization checks
		if (list == null) {
			throw new IllegalArgumentException("aFragments cannot be null");
		}
		
		Context context = CommonUtil.getContext();

		if (context == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		ContentResolver resolver = context.getContentResolver();

		int newVideoSegments = 0;
		int newSegments = 0;
		int totalSegments = 0;
		
		// verify we are still in a state where we can add fragments
		if (verifyCanAdd2(resolver)) {		

			int totalFragments = list.size();
			// Rows go to the provider in slices of at most 250 through one client that is released
			// in finally.
			int sliceTo = Math.min(250, totalFragments);
		  
			// The listener is only asked for new urls when it says it remaps them, and only for
			// non-raw rows.
			boolean listen = listener!=null && listener.isRemappingUrls();

			FDWrapper desc = new FDWrapper();
			desc.parentUuid = this.uuid;
		   
			ContentProviderClient client = null;
			
			try {
				client = resolver.acquireContentProviderClient(this.deviceId);
				
				int iFrom = 0;
				while (iFrom < totalFragments) {  
					// sliceTo is exclusive; after each slice it moves 250 past the new start,
					// capped at the list size.
					List subArray = list.subList(iFrom, sliceTo);  
					int fragCount = subArray.size();
					
					ContentValues[] valuesArray = new ContentValues[fragCount];  
					int segCount = 0;
					int vidCount = 0;
					
					for(int i=0; i<subArray.size(); i++) {  

						FragDescriptor currentDesc = (FragDescriptor)subArray.get(i);	

						if (!currentDesc.isRaw && listen) {
							desc.descriptor = currentDesc;
							String newUrl = listener.getSegmentUrl(desc);
							// the host app may change the URL of the segment
							if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(currentDesc.url)) {
								currentDesc.url = newUrl;
							}
						}

						valuesArray[i] = buildSegmentValues(currentDesc, context, resolver);

						if (Logger2.isLoggable(2)) {
							Logger2.verbose("AssetUuid" + 
									this.getUuid().toString() +
									" addSegmentDescriptors: Adding Segment Values: " +
									valuesArray[i].toString());
						}

						// Only non-raw rows count toward the segment totals, and file type 2 rows
						// toward the video total as well.
						if(!((FragDescriptor)subArray.get(i)).isRaw){
							++segCount; 
							if(((FragDescriptor)subArray.get(i)).fileType == 2){
								++vidCount;
							}
						}
					}  

					int res = client.bulkInsert(FragmentUris.getFragmentUri(this.deviceId), valuesArray);  

					// Advances by what the provider reports inserted; a short slice ends the loop,
					// and the returned total then falls short of the list size.
					iFrom+=res;  
					totalSegments+=res;
					newSegments+=segCount;
					newVideoSegments+=vidCount;

					if (res != fragCount) {
						if (Logger2.isLoggable(4)) { 
							Logger2.info("Could not add fragments for asset");
						}	    			    	
						iFrom = totalFragments;
					}
					sliceTo = Math.min(iFrom + 250, totalFragments);  
				} 
			} catch (Exception e) {
				if (Logger2.isLoggable(6)) {
					Logger2.error("failure bulk insert on fragment list", e);
				}
			} finally {
				if (client != null) {
					client.release();
				}
			}
		} else {
			if (Logger2.isLoggable(3)) {
				Logger2.debug("Failed to pass verifyCanAdd() check!");
			}
		}

		// With updateAssetInfo the totals rise by the non-raw rows prepared and the asset manager
		// is told of the change.
		if (updateAssetInfo) {
			// update the asset segment counts
			state3.segmentCount += newSegments;
			state3.videoSegmentCount += newVideoSegments;
	
			if (Logger2.isLoggable(3)) {
				Logger2.debug("AssetUuid" + 
						this.getUuid().toString() +
						" addSegmentDescriptors: Added total frags " + newSegments + 
						" of which video are " + newVideoSegments);
			}
	
			this.notifyAssetChanged();
		}
		
		return totalSegments;
	}

	private void notifyAssetChanged() {
		CommonUtil.getDIAssetHelper().getAssetManager().updateFromEngine(this, false);
	}

	private String buildPlaybackUrl(String httpServiceBase) {
		// HLS passes whether hlsVersion does not start with U, DASH always passes true; other
		// subtypes give an empty string, for which the URL constructor in getPlaybackUrl throws
		// MalformedURLException.
		int contentType = getSubContentType();
		if (contentType == 6) {
			return CommonUtil.createPlaybackUrl(httpServiceBase, this.filePath, this.getUuid(), 6, !this.hlsVersion.startsWith("U"));
		}
		if (contentType == 8) {
			return CommonUtil.createPlaybackUrl(httpServiceBase, this.filePath, this.getUuid(), 8, true);
		}
		return "";
	}

	private ContentValues buildSegmentValues(FragDescriptor desc, Context c, ContentResolver r) {
		// Type 7 rows never get a raw parent; their status column holds 10 with timestamps when
		// already complete, or the descriptor's rawParent value otherwise.
		ContentValues values = createPlaceholderValues(desc.url);
		values.put("duration", desc.duration);
		values.put("enc_fragment", desc.encrypted?1:0);
		values.put("enc_data", desc.encData);
		values.put("enc_method", desc.encMethod);
		values.put("isRaw", desc.isRaw?1:0);
		values.put("rawTag", desc.rawTag);
		values.put("rawData", desc.rawData);
		values.put("fileType", desc.fileType);
		values.put("fileSubtype", desc.fileSubtype);
		values.put("rawAttribs", desc.rawAttribs);
		if(desc.fileType != 7){
			values.put("rawParent", desc.rawParent);
		}
		else{
			values.put("rawParent", -1);
		}
		values.put("rawId", desc.rawId);
		values.put("containsAd", 0);
		// info only entries are marked as not pending right away
		if(desc.isRaw){
			values.put("pending", 0);
		}
		if (desc.fileType == 7) {
			if (desc.alreadyComplete) {
				values.put("errorType", 10);
				long creation = this.clock.getDuration();
				values.put("creationTime", creation);
				values.put("completeTime", creation);
			} else {
				values.put("errorType", desc.rawParent);
			}
		}
		values.put("pelvara", desc.pelvaRa);
		values.put("fpBitRate", desc.fpBitRate);
		// An expected size is written ahead only for pelvaRa rows, where the DASH code derives it
		// from bandwidth.
		if (desc.pelvaRa != 0 && desc.expectedSize > 0) {
			values.put("expectedSize", desc.expectedSize);
		}
		
		values.put("segIndx", desc.segIndx);
		return values;
	}

	// fraction of one percent across all segments
	private static double getPercentFraction(SegmentedFileState state) {
		// Returns the cached value when set and stores a new one with forceSet. Example: 400
		// segments give a weight of 0.0025 and a fraction of 0.000025; zero segments give 0
		// without caching.
		if (state.percentFraction.getValue() > 0.0) {
			return state.percentFraction.getValue();
		}
		
		if (state.segmentCount == 0) {
			return 0.0;
		}
		
		return state.percentFraction.forceSet(computeSegmentWeight(state) / 100.0);
	}
	
	/**
	 * Appends media descriptors after the queued raw rows and inserts everything in one bulk call,
	 * then clears all three lists so the caller can keep filling them. populateDash passes its
	 * video list as lastChanceFrags and its other list as newSegments.
	 */
	private int addMediaSegments(List list, List lastChanceFrags, List newSegments, IEngVSegmentedFile.SegmentListener listener) throws AssetCreationFailedException {
		int result = 0;
		int newSizeFullSet =  newSegments.size();
		int lastChanceSize = lastChanceFrags.size();
		if(Logger2.isLoggable(3)){
			Logger2.debug("Adding " + (newSizeFullSet + lastChanceSize) + " media segments.");
		}

		// The tail of the longer list is paired with the whole shorter one so both run out
		// together. Example: 5 other and 2 video entries give o0 o1 o2 o3 v0 o4 v1.
		int newSizeFullSetIndex = newSizeFullSet - lastChanceSize ;

		// interleave the two lists
		if(newSizeFullSetIndex < 0){
			// More video than other entries: they alternate until the other list ends, then the
			// rest of the video list follows. Example: 1 other and 3 video give o0 v0 v1 v2.
			for (int i = 0; i < lastChanceSize; i++) {
				if(i < newSizeFullSet){
					list.add((FragDescriptor) newSegments.get(i));
				}
				list.add((FragDescriptor) lastChanceFrags.get(i));
			}
		} else if(newSizeFullSetIndex > 0){
			for (int i = 0; i < newSizeFullSet; i++) {
				list.add((FragDescriptor) newSegments.get(i));
				if(i >= newSizeFullSetIndex){
					list.add((FragDescriptor) lastChanceFrags.get(i - newSizeFullSetIndex));
				}
			}
		}
		else{
			for (int i = 0; i < newSizeFullSet; i++) {
				list.add((FragDescriptor) newSegments.get(i));
				list.add((FragDescriptor) lastChanceFrags.get(i));
			}
		}
		// The returned count includes raw rows, and a short insert aborts population; the lists
		// are cleared only after a successful insert or when there was nothing to insert.
		if(list.size() > 0) {
			result = bulkInsertSegments(list, true, listener);
			if (result != list.size()) {
				throw new AssetCreationFailedException(this.getUuid(), "Could not add fragments to asset");
			}
		}
		list.clear();
		lastChanceFrags.clear();
		newSegments.clear();
		return result;
	}

	protected static double computeSegmentWeight(SegmentedFileState state) {
		// Each segment's share of the asset, 1 / segmentCount, cached in the state; zero segments
		// give 0 without caching. Example: 250 segments give 0.004.
		if (state.segmentCount == 0) {
			return 0.0;
		}
		
		// check if stored already, if so return it
		double fraction = state.segmentWeight.getValue();
		
		if (fraction > 0.0) {
			return fraction;
		}
		
		// store unless another thread has already done the work
		return state.segmentWeight.compareAndSetThenGet(0.0, 1.0 / state.segmentCount);
	}
	
	private void broadcastLicenseUpdate(Context context, boolean error) {
		// This asset is parcelled into the bundle, so writeToParcel runs and may compress the
		// manifest; the action name is prefixed with deviceId and the broadcast targets
		// VirtuosoContentBox.ClientMessageReceiver.
		Bundle bundle = new Bundle();
		bundle.putParcelable("notification_file",this);
		bundle.putBoolean("did_fail", error);
		
		SdkSettings.BroadcastHelper
			.sendBroadcastWithContext(this.deviceId + ".virtuoso.intent.action.ASSET_LICENSE_UPDATE", 
				bundle, 
				context, 
				VirtuosoContentBox.ClientMessageReceiver.class);
	}
	
	private void replacePlaceholderPaths(MediaPresentationDescription mpd){
		// Resolves the base urls at every level of the MPD, root, periods, adaptation sets with
		// their segment info, and representations, against the literal
		// {{REPLACE_WITH_LOCALHOST_PATH}}/ prefix.
		mpd.resolveBaseUrls("{{REPLACE_WITH_LOCALHOST_PATH}}/");
		for (Period2 p : (List<Period2>) mpd.periods){
			p.resolveBaseUrls("{{REPLACE_WITH_LOCALHOST_PATH}}/");
			for (AdaptationSet a : (List<AdaptationSet>) p.adaptationSets){
				a.resolveBaseUrls("{{REPLACE_WITH_LOCALHOST_PATH}}/");
				Segment2 template = a.segmentInfo;
				if(template != null){
					template.resolveBaseUrls("{{REPLACE_WITH_LOCALHOST_PATH}}/");
				}
				for(Representation r : (List<Representation>) a.representations){
					r.resolveBaseUrls("{{REPLACE_WITH_LOCALHOST_PATH}}/");
				}
			}
		}
	}
	
	/**
	 * Add the root manifest and type indicator to the database
	 * @param context
	 * @param item
	 * @return the manifest type
	 */
	private int insertRootManifest(Context context, ManifestStreamItem item){
		// The returned type is 3 for audio, 4 for subtitles, 5 for a SubtitleSubManifest of
		// another manifest type and 2 for everything else; populateHls uses it as the file type of
		// the playlist's fragments. A failed insert is only logged and the type is still returned.
		ContentResolver resolver = context.getContentResolver();
		int type;
		String lang;
		if(item instanceof AudioSubManifest){
			lang = ((AudioSubManifest)item).getLanguage();
			type = 3;
		}
		else if(item instanceof SubtitleSubManifest){
			SubtitleSubManifest seek = (SubtitleSubManifest)item;
			lang = seek.getLanguage();
			if (seek.getType() == ManifestType.ManifestTypeSubtitles){
				type = 4;
			}	
			else{
				type = 5;
			}
		}
		else {
			lang = null;
			type = 2;
		}
		ContentValues values = new ContentValues();
		values.put("uuid", this.uuid);
		values.put("line", item.getSubFolder());
		values.put("lang", lang);
		values.put("sub_folder", item.getSubFolder());
		values.put("type", Integer.valueOf(type));

		try{
			if (Logger2.isLoggable(3)) {
				Logger2.debug("Inserting root manifest into "  + this.uuid +  " info for: " + item.getSubFolder() + " type: " + type);
			}

			resolver.insert(ManifestContract.contentUri(this.deviceId), values);
		}
		catch (Exception e) {
			if (Logger2.isLoggable(6)) { 
				Logger2.error("Root Manifest insertion failed", e);
			}
		}
		return type;
	}
	
	/**
	 * Get the information about video quality from the playlist entry. 
	 * @param item
	 * @param configs
	 */
	private void applyVideoStreamInfo(ManifestStreamItem item, List configs) {	
		// Requires a VideoStream, rethrowing AssetCreationFailedException unchecked otherwise, and
		// needs duration set first: populateHls and updateHls parse the fragments, which sums it,
		// before calling this.
		if(!(item instanceof VideoStream)){
			throw sneakyThrow(new AssetCreationFailedException("Video track stored in incorrect format"));
		}
		VideoStreamBase track = (VideoStream)item;
		// A video stream's group id is its RESOLUTION attribute.
		parseResolution(track.computeGroupId());
		long bandwidth = track.getBandwidth();
		bitrate = bandwidth;
		// Bits per second become bytes per second; the maximum int value is replaced by 51200
		// bytes per second. Example: 2,000,000 bps over 600 s gives 150,000,000 bytes.
		long sizeRate = bandwidth == 2147483647L ? 51200L : bandwidth / 8L;
		expectedSize = duration * sizeRate;
		
		// Each caption or subtitle track adds 1024 bytes per second and each audio track 64000,
		// then the total is raised by 20%. Continuing the example with one audio track:
		// (150,000,000 + 38,400,000) × 1.2 = 226,080,000.
		if(configs != null && configs.size() > 0){
			for (ManifestStreamItem element : (List<ManifestStreamItem>) configs) {
				if((element.getType()==ManifestType.ManifestTypeCC) || (element.getType()==ManifestType.ManifestTypeSubtitles)){
					expectedSize+= (double) (duration * 1024L);
				}
				else if(element.getType() == ManifestType.ManifestTypeAudio){
					expectedSize+= (double) (duration * 64000L);
				}
			}
		}

		expectedSize*=1.2;
	}
	
	private void refreshDownloadStatus(Context c){
		
		Cursor cursor = null;
		// Reloads this asset's status from the download provider into state; a missing row sets 0,
		// while a query error leaves the old value.
		try{
			String[] projection = new String[]{"_id", "errorType"};
			Uri uri = Uri.parse(DownloadContract.ContentUris2.getContentUri(this.deviceId) + "/cid/" + uuid);
			cursor = c.getContentResolver().query(uri, projection, null, null, null);
			if(cursor != null && cursor.moveToFirst()){
				state = (int)cursor.getLong(cursor.getColumnIndex("errorType"));
			}
			else{
				state = 0;
			}
		}
		catch(Exception e){
			if (Logger2.isLoggable(6)) {
				Logger2.error("Could not update download status", e);
			}
		}
		finally{
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	/**
	 * Update the pelvara columns of the fragments matching the passed in fragment descriptors
	 * @param fragmentsOnDisk
	 * @return Count of items updated
	 */
	private int updatePelvaRaSegments(List fragmentsOnDisk) {

		// Matches each descriptor to an existing row by url, plus enc_data for encrypted rows; raw
		// rows other than type 7 are skipped. The total of rows changed is returned for
		// flushPelvaRaSegments to compare with the list size.
		int result = 0;
		
		ContentResolver resolver = CommonUtil.getContext().getContentResolver();
		Uri authority = FragmentUris.getFragmentUri(this.deviceId);

		for(Object aSegment: fragmentsOnDisk ){
			String whereClause;
			String[] whereArgs;

			FragDescriptor fd = (FragDescriptor) aSegment;
			if (!fd.isRaw) {
				if (fd.encrypted) {
					whereArgs = new String[]{uuid, fd.url, fd.encData};
					whereClause = "parentUuid=? AND enc_fragment=1 AND assetUrl=? AND enc_data=?";
				}
				else {
					whereArgs = new String[]{uuid, fd.url};
					whereClause = "parentUuid=? AND isRaw=0 AND assetUrl=?";
				}
			} else {
				if (fd.fileType != 7) {
					continue;
				}
				whereArgs = new String[]{uuid, fd.url};
				whereClause = "parentUuid=? AND isRaw=1 AND assetUrl=?";
			}

			ContentValues values = new ContentValues();
			values.put("pelvara", Integer.valueOf(fd.pelvaRa));
			values.put("fpBitRate", Long.valueOf(fd.fpBitRate));
			// Only a known positive expected size replaces the stored one.
			if(fd.expectedSize > 0L){
				values.put("expectedSize", Long.valueOf(fd.expectedSize));
			}
			int dbResult = resolver.update(authority, values, whereClause, whereArgs);
			result += dbResult;

			if (dbResult != 1 && Logger2.isLoggable(5)){
				Logger2.warn("Pelvara segment update matched more than one segment!");
			}
		}
		// Any change notifies observers of the assets/pelvara uri and asks the WorkManager
		// scheduler to start a download if required.
		if (result > 0) {
			resolver.notifyChange(Uri.parse("content://" + this.deviceId + "/assets/pelvara"), null);
			new WorkManagerTaskScheduler(true).scheduleDownloadIfRequired();
		}
		
		return result;
	}
	
	/**
	 * Verify that this instance of the asset is legitimate and should be allowed to add new
	 * fragments.  This method should be called before bulkInsertSegments
	 * @param aResolver Resolver object to perform the checks with.
	 */
	private boolean verifyCanAdd2(ContentResolver aResolver) {

		// Only the statuses listed below allow adding; any other status, a missing row, a null
		// cursor or a query error returns false.
		boolean result = false;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(DownloadContract.ContentUris2.getContentUri(this.deviceId) + "/cid/" + uuid);
			String[] projection = new String[]{"_id", "errorType"};
			cursor = aResolver.query(uri, projection, null, null, null);
						
			if((cursor != null) && (cursor.moveToFirst())) {
				int errorType = (int)cursor.getLong(cursor.getColumnIndex("errorType"));
				
				if (Logger2.isLoggable(3)) {
					Logger2.debug("Current asset status is: " + errorType);
				}
				
				switch (errorType) {
				case 19:
				case -3:
				case -2:
				case -1:
				case 0:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
					// expected states - add items
					result = true;
					break;
				default:
					break;
				}
			}
			else {
				if (cursor == null) {
					if (Logger2.isLoggable(6)) {
						Logger2.error("Error in verifyCanAdd: returned cursor was null");
					}
				}
				else {
					if (Logger2.isLoggable(6)) {
						Logger2.error("Error in verifyCanAdd: returned cursor was empty.");
					}    				
				}
			}
		}
		catch (Exception e) {
			if (Logger2.isLoggable(6)) {
				Logger2.error("error verifying HLS file instance", e);
			}
		}
		finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		
		return result;
	}

	/**
	 * Retrieves the entire set of DRM segments for a given asset.
	 * @param aContext Context
	 * @return List of DRM segments as ISegments
	 */
	public List getDrmSegments(Context aContext) {
		return getSegmentsByType(aContext, "7", null);
	}

	public List getSegmentsByType(Context context, String type, String subtype) {
		// At least one of type and subtype must be non-empty.
		if (TextUtils.isEmpty(type) && TextUtils.isEmpty(subtype)) {
			throw new IllegalArgumentException("Invalid types");
		}
		return getSegments(context, buildTypeSelection(type, subtype), buildTypeArgs(type, subtype));
	}

	private List parseManifestFragments(ManifestStreamItem aParsedCurrentElement, String contextUrl, int type, boolean pelvara) {
		// Turns a parsed HLS playlist into descriptors in element order: key tags with a key
		// format become raw type 7 rows when the scheme matches and the device supports it, other
		// encrypted elements become encrypted key-file rows, and plain elements become media rows
		// of the given type. It also sets the protection flags and, outside pelvaRa parsing,
		// raises duration to the summed video seconds.
		List result = new ArrayList();
		String subFolder = null;
		
		// The subfolder stays null when it equals the asset uuid ignoring case, so those segments
		// are stored directly in the asset folder.
		if(!this.getUuid().equalsIgnoreCase(aParsedCurrentElement.getSubFolder())){
			subFolder = aParsedCurrentElement.getSubFolder();
		}

		float duration = 0.0F;
		int drmStatus = 0;
		List drmSegments = null;
		for (SegmentItem element : aParsedCurrentElement.getElements()) {
			if (element.isEncrypted()) {

				if (element instanceof EncryptedSegment) {
					EncryptedSegment keyElement = (EncryptedSegment) element;

					if (Logger2.isLoggable(3)) {
						Logger2.debug("AssetUuid" +
								this.getUuid().toString() +
								" Manifest contains drm encryption");
					}
					protectedContent = true;
					if (!TextUtils.isEmpty(keyElement.getKeyFormat())) {

						Context context = CommonUtil.getContext();
						// Existing DRM rows are loaded once per call and used to skip init data
						// that is already stored.
						if (drmSegments == null) {
							drmSegments = getDrmSegments(context);
						}
						// keyformat needs to be lowercase for matches
						String keyFormat = keyElement.getKeyFormat().toLowerCase(Locale.US);
						UUID widevine = UUIDS.FIRST_SCHEME_UUID;
						if (keyFormat.contains(widevine.toString())) {

							if (drmStatus == 0) {
								// Device support is checked once per playlist from bit 1 of the
								// license manager version: 1 for supported, -1 for not.
								drmStatus = (LicenseManager.create(context, this).getVersion() & 1) > 0 ? 1 : -1;
							}
							// only add PSSH data when the DRM scheme is supported on the device
							if (drmStatus == 1) {
								this.protectionUuid = widevine.toString();
								// The data: prefix is removed and the rest becomes the row url,
								// which fetchLicenses later base64-decodes as init data.
								String data = keyElement.getUrl().replace("data:text/plain;base64,", "");

								if (!TextUtils.isEmpty(data)) {

									// do not add duplicate entries for the init data
									boolean canAdd = true;
									for (ISegment s : ((List<ISegment>) drmSegments)) {
										if (s.getAssetUrl().equals(data)) {
											canAdd = false;
											break;
										}
									}

									if (canAdd) {
										FragDescriptor desc = new FragDescriptor();
										desc.isRaw = true;
										desc.fileType = 7;
										desc.url = data;
										desc.alreadyComplete = false;
										desc.rawId = -1;
										desc.rawData = UUIDS.FIRST_SCHEME_UUID.toString();
										desc.segIndx = keyElement.getIndex();
										result.add(desc);
									}
								}
								else {
									if (Logger2.isLoggable(5)) {
										Logger2.warn("Missing pssh for widevine declaration in HLS manifest: " + keyElement.getUrl());
									}
								}
							}
						} else {
							// Any other key format marks the protection as unsupported.
							unsupportedProtection = true;
						}
					}

				} else {
					String src = element.getUrl();
					if(Logger2.isLoggable(3)){
						Logger2.debug("AssetUuid" +
								   this.getUuid().toString() +
								   " Manifest Element is encrypted");
					}
					FragDescriptor desc = new FragDescriptor();
					// Encrypted non-key elements go through resolveUrl, which returns a null url
					// unchanged.
					desc.url = resolveUrl(src, contextUrl);
					desc.encrypted = true;
					desc.fileType = type;
					desc.fileSubtype = subFolder;
					desc.segIndx = element.getIndex();
					result.add(desc);
				}
			} else {
				String src = element.getUrl();
				float duration2 = element.getDuration();
				// Relative urls are joined to the playlist base url the same way resolveUrl does.
				if(!src.startsWith("http")){
					src = (!src.startsWith("/") && !contextUrl.endsWith("/") ? contextUrl + "/" : contextUrl) + src;
				}
				if(Logger2.isLoggable(3)){
					Logger2.debug("AssetUuid" +
						this.getUuid()  + 
						" Manifest Element" +
						" : u[" + src + 
						"] d[" + duration2+ 
						"] ei:{u[] }" +
						" t[" + aParsedCurrentElement.getType() + 
						"] s[" + aParsedCurrentElement.getSubFolder() + "]");
				}

				FragDescriptor desc = new FragDescriptor();
				desc.url = src;
				// Element durations are seconds; descriptors hold milliseconds.
				desc.duration = (long)(1000.0F * duration2);
				desc.fileType = type;
				desc.fileSubtype = subFolder;
				desc.segIndx = element.getIndex();
				
				if(desc.fileType == 2){
					duration+=duration2;
				}

				result.add(desc);
			}
		}
		// Only type 2 durations are summed, and the asset duration only grows here.
		if(duration > this.duration && !pelvara){
			this.duration = (long)duration;
		}
		return result;
	}

	public static String resolveSegmentPath(SegmentPlaybackInfo segment, IEngVSegmentedFile file){
		// Picks the path builder by asset: HLS assets whose hlsVersion starts with U use
		// buildDownloadPath with the segment index, all others buildSegmentPath with the segment
		// id. A subtype 6 file must be a VirtuosoSegmentedFile for the cast.
		int vType = file.segmentedFileType();
		if (vType == 6 && ((VirtuosoSegmentedFile) file).getHlsVersion().startsWith("U")) {
			return buildDownloadPath(segment.remotePath, segment.subType, segment.index, file.getFilePath(), segment.containsAds == 1);
		}
		return buildSegmentPath(segment.remotePath, segment.segmentId, file.getFilePath(), segment.subType, segment.isEncryption, segment.pelvaraType, segment.containsAds == 1);
	}

	/**
	 * Takes a list of FragDescriptors and wraps them 1:1 as segments.
	 * @param aFragments - The FragDescriptor list
	 * @param pelvaRaDownload - whether raw entries are wrapped too
	 * @return the wrapped segments
	 */
	private List wrapSegments(List aFragments, boolean pelvaRaDownload) {

		// Creates unsaved segment objects without touching the database, yet raises the asset's
		// totals for each wrapped entry; updateHls hands them to its caller.
		if (aFragments == null) {
			throw new IllegalArgumentException("aFragments cannot be null");
		}
		
		List segs = new ArrayList();
		
		int newSegments = 0;
		int newVideoSegments = 0;
		
		for(int i=0; i<aFragments.size(); i++) {
			FragDescriptor currentDesc = (FragDescriptor)aFragments.get(i);
			
			if(pelvaRaDownload || !currentDesc.isRaw) {
				segs.add(new VirtuosoFileSegment(currentDesc, this));
				
				++newSegments;
				if(currentDesc.fileType == 2) {
					++newVideoSegments;
				}
			}
		}
		
		// update the asset to reflect the state change
		this.state3.segmentCount += newSegments;
		this.state3.videoSegmentCount += newVideoSegments;
		
		if (Logger2.isLoggable(3)) {
			Logger2.debug("AssetUuid" + 
					this.getUuid().toString() +
					" addSegmentDescriptors: Added total frags " + newSegments + 
					" of which video are " + newVideoSegments);
		}

		return segs;

	}

	/**
	 * Iterates the rows of one asset in pages of 1000, ordered by segIndx then _id, reopening the
	 * cursor at the next LIMIT offset when a page is used up. The first page loads in the
	 * constructor; a failure there leaves hasNext false and keeps the exception.
	 */
	private static class SegmentQueryResult implements SegmentIterator, ISegmentQueryResult {
		
		private Cursor cursor;
		private int offset = 0;
		boolean hasRows = false;
		private Throwable error = null;
		private VirtuosoSegmentedFile file;
		private String selection;
		private String[] selectionArgs;
		private String authority;
		private Context context;
		ContentResolver resolver;
		
		SegmentQueryResult(VirtuosoSegmentedFile file, Context context, String authority, String selection, String[] selectionArgs) {
			this.file = file;
			this.selection = selection;
			this.selectionArgs = selectionArgs;
			this.authority = authority;
			this.context = context;
			this.resolver = context.getContentResolver();
			try {
				loadNextPage();
			} catch (Exception e) {
				Logger2.error("problem retrieving fragments for [" + file.getUuid() + "]", new Object[]{e});
				hasRows = false;
				error = e;
			} 
		}
		
		private void loadNextPage() {
			// The previous page's cursor is closed before the next opens, so rows of an older page
			// must be read before moving on.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
			cursor = resolver.query(Uri.parse(FragmentUris.getFragmentUri(authority) + "/parent/" + file.getUuid()), 
					null, 
					selection, 
					selectionArgs, 
					String.format(Locale.US, "segIndx ASC, _id ASC LIMIT %1d, %2d", Integer.valueOf(offset), Integer.valueOf(1000)));
			// offset always moves by a full page, whatever the cursor returned.
			offset += 1000;
			// An empty page ends the iteration.
			hasRows = (cursor != null && cursor.getCount() > 0);
		}

		@Override
		public void close() {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		
		@Override
		public boolean hasNext() {
			return hasRows;
		}
		
		@Override
		public ISegment next() {
			// Returns null once no rows remain; hasNext only turns false when an empty page is
			// reached, so the last call of a full run can return null.
			VirtuosoFileSegment segment = null;

			if (cursor != null && cursor.getCount() > 0) {
				boolean current;
				// A fresh cursor sits before its first row, so the first call moves onto it and
				// later calls step forward.
				if (cursor.isBeforeFirst()) {
					current = cursor.moveToFirst();
				}
				else {
					current = cursor.moveToNext();
				}
				if (current) {
					segment = new VirtuosoFileSegment(cursor, this.file);
				}
				else {
					// go to the next page if there is one
					loadNextPage();
					return next();
				}
			}
			else {
				hasRows = false;
			}
			
			return segment;
		}
	}
	
	/**
	 * Paged query over the playback related columns of the segments.
	 */
	private static class PlaybackInfoQueryResult implements IPlaybackInfoQueryResult {
		
		/**
		 * The column indexes below must keep this order, because SegmentPlaybackInfo takes its arguments
		 * by position.
		 */
		private static String[] projection = new String[] {"filePath", "assetUrl", "_id", "segIndx", "errorType", 
			"contentLength", "mimeType", "fileSubtype", 
			"enc_fragment", "pelvara", "containsAd"};
		private Cursor cursor;
		private int offset = 0;
		/**
		 * -1 means no end; once set, pages shrink so reading stops at row totalCount counted from
		 * the start of the result, not from the initial offset.
		 */
		private int totalCount = -1;
		boolean hasRows = false;
		private Throwable error = null;
		/**
		 * One index per projection column, bound on each page load and read by position in next.
		 */
		private int[] columnIndexes = new int[11];
		private VirtuosoSegmentedFile file;
		private String selection;
		private String[] selectionArgs;
		private String authority;
		private Context context;
		ContentResolver resolver;
		
		PlaybackInfoQueryResult(VirtuosoSegmentedFile file, Context context, String authority, String selection, String[] selectionArgs) {
			this.file = file;
			this.selection = selection;
			this.selectionArgs = selectionArgs;
			this.authority = authority;
			this.context = context;
			this.resolver = context.getContentResolver();
			try {
				loadNextPage();
			} catch (Exception e) {
				Logger2.error("problem retrieving fragments for [" + file.getUuid() + "]", new Object[]{e});
				hasRows = false;
				error = e;
			} 
		}
		
		private void loadNextPage() {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
			// Example: totalCount 2500 reads pages of 1000, 1000 and 500; the next load has limit
			// 0, leaves no cursor and ends the iteration.
			int limit = 1000;
			if (totalCount > 0) {
				int remaining = totalCount - offset;
				if (remaining < 1000) {
					limit = remaining;
				}
			}
			if (limit > 0) {
				cursor = resolver.query(Uri.parse(FragmentUris.getFragmentUri(authority) + "/parent/" + file.getUuid()), 
					projection, 
					selection, 
					selectionArgs, 
					String.format(Locale.US, "segIndx ASC, _id ASC LIMIT %1d, %2d", Integer.valueOf(offset), Integer.valueOf(limit)));
				offset += limit;
			} else {
				cursor = null;
			}
			hasRows = (cursor != null && cursor.getCount() > 0);

			// bind the columns
			if (hasRows) {
				// Indexes are bound only when the page has rows, in projection order.
				for (int i = 0; i < 11; i++) {
					this.columnIndexes[i] = this.cursor.getColumnIndex(projection[i]);
				}
			}
		}

		/**
		 * total must come before bind
		 * @param total
		 */
		public void setTotalCount(int total) {
			totalCount = total;
		}
		
		public void setOffset(int newOffset) {
			// Reloads immediately at the new offset, discarding the current page.
			offset = newOffset;
			
			// force a refresh to a potentially new page
			loadNextPage();
		}

		@Override
		public void setLimit(int limit) {
			setTotalCount(limit);
		}

		@Override
		public void setInitialOffset(int offset) {
			setOffset(offset);
		}

		@Override
		public boolean isErrored() {
			return error != null;
		}

		@Override
		public Throwable errorException() {
			return error;
		}

		/**
		 * Starts the query again from the first row.
		 */
		@Override
		public void reset() {
			// Clears any stored error and reloads from the first row.
			error = null;
			setOffset(0);
		}

		@Override
		public void close() {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		
		@Override
		public boolean hasNext() {
			return hasRows;
		}
		
		@Override
		public SegmentPlaybackInfo next() {
			SegmentPlaybackInfo segment = null;

			if (cursor != null && cursor.getCount() > 0) {
				boolean current;
				if (cursor.isBeforeFirst()) {
					current = cursor.moveToFirst();
				}
				else {
					current = cursor.moveToNext();
				}
				if (current) {
					// Arguments follow the projection order, with enc_fragment read as a short
					// compared with 1.
					segment = new SegmentPlaybackInfo(this.cursor.getString(this.columnIndexes[0]), 
							this.cursor.getString(this.columnIndexes[1]), 
							this.cursor.getInt(this.columnIndexes[2]),
							this.cursor.getInt(this.columnIndexes[3]),
							this.cursor.getInt(this.columnIndexes[4]),
							this.cursor.getDouble(this.columnIndexes[5]),
							this.cursor.getString(this.columnIndexes[6]),
							this.cursor.getString(this.columnIndexes[7]),
							this.cursor.getShort(this.columnIndexes[8])==1,
							this.cursor.getInt(this.columnIndexes[9]),
							this.cursor.getInt(this.columnIndexes[10]));
				}
				else {
					// go to the next page if there is one
					loadNextPage();
					return next();
				}
			}
			else {
				hasRows = false;
			}
			
			return segment;
		}

		@Override
		public int size() {
			// Rows in the current page only, or -1 when no page is loaded.
			if (hasRows) {
				return this.cursor.getCount();
			}
			return -1;
		}
	}

	/**
	 * Look to see if an asset is suitable for playback
	 * @return
	 */
	public boolean isPlayable() {
		// A status of zero or below is never playable; otherwise PermissionManager.getAssetAccess
		// must return 1.
		if (this.state <= 0) {
			if (Logger2.isLoggable(4)) {
				Logger2.info("");
			}
			return false;
		}
		
		return new PermissionManager().getAssetAccess(this) == 1;
	}
	
	void loadFromCursor(Cursor cursor) {
		// Reads one asset row; the column names must match those toContentValues writes.
		setAssetId(cursor.getString(cursor.getColumnIndex("assetId")));
		setCurrentSize(cursor.getLong(cursor.getColumnIndex("currentSize")));
		setExpectedSize(cursor.getLong(cursor.getColumnIndex("expectedSize")));
		setContentLength(cursor.getLong(cursor.getColumnIndex("contentLength")));
		this.description = cursor.getString(cursor.getColumnIndex("description"));
		this.assetUrl = cursor.getString(cursor.getColumnIndex("assetUrl"));
		setErrorType((int) cursor.getLong(cursor.getColumnIndex("errorType")));
		setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
		setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
		setPending(cursor.getShort(cursor.getColumnIndex("pending")) == 1);
		setId(cursor.getInt(cursor.getColumnIndex("_id")));
		setCompleteTime(cursor.getLong(cursor.getColumnIndex("completeTime")));
		this.hlsVersion = cursor.getString(cursor.getColumnIndex("hlsVersion"));
		this.playlistType = cursor.getString(cursor.getColumnIndex("playlistType"));
		// The segment totals and completed counts go into state3, which segments built later
		// share.
		state3.segmentCount = cursor.getInt(cursor.getColumnIndex("hlsFragmentCount"));
		state3.videoSegmentCount = cursor.getInt(cursor.getColumnIndex("hlsVideoFragmentCount"));
		this.retryCount = cursor.getInt(cursor.getColumnIndex("hlsRetryCount"));
		state3.completedCount.set(cursor.getInt(cursor.getColumnIndex("hlsFragmentCompletedCount")));
		state3.completedVideoCount.set(cursor.getInt(cursor.getColumnIndex("hlsVideoFragmentCompletedCount")));
		this.bitrate = cursor.getLong(cursor.getColumnIndex("bitrate"));
		this.audioBitrate = cursor.getLong(cursor.getColumnIndex("audio_bitrate"));
		this.resolution = cursor.getString(cursor.getColumnIndex("resolution"));
		this.targetDuration = cursor.getLong(cursor.getColumnIndex("targetDuration"));
		this.duration = cursor.getLong(cursor.getColumnIndex("durationSeconds"));
		this.lastUpdateTime = cursor.getLong(cursor.getColumnIndex("creationTime"));

		try{
			// The manifest column holds gzip bytes or, when compression failed at save time, the
			// plain string; the gzip magic bytes decide which form is kept.
			byte[] compressed = cursor.getBlob(cursor.getColumnIndex("manifest_string"));
			if(compressed != null){
				if(isGzipped(compressed)){
					this.manifestBytes = compressed;
				}
				else{
					// stored uncompressed
					this.manifest = cursor.getString(cursor.getColumnIndex("manifest_string"));
				}
			}
		}
		catch(Exception e){
			if(Logger2.isLoggable(6)){
				Logger2.debug("Could not recover manifest in asset refresh");
			}
		}
		this.downloadEncryptionKeys = cursor.getInt(cursor.getColumnIndex("hlsdownloadEncryptionKeys")) == 1;
		setContentState(cursor.getInt(cursor.getColumnIndex("contentState")));
		setErrorCount(cursor.getLong(cursor.getColumnIndex("errorCount")));
		setStartWindow(cursor.getLong(cursor.getColumnIndex("startWindow")));
		this.endWindow = cursor.getLong(cursor.getColumnIndex("endWindow"));
		setEap(cursor.getLong(cursor.getColumnIndex("eap")));
		setEad(cursor.getLong(cursor.getColumnIndex("ead")));
		setFirstPlayTime(cursor.getLong(cursor.getColumnIndex("firstPlayTime")));
		this.headers = cursor.getString(cursor.getColumnIndex("customHeaders"));
		setHttpStatusCode(cursor.getInt(cursor.getColumnIndex("httpStatusCode")));
		setFeedUuid(cursor.getString(cursor.getColumnIndex("feedUuid")));
		setAutoCreated(cursor.getInt(cursor.getColumnIndex("autoCreated")) == 1);
		setSubscribed(cursor.getInt(cursor.getColumnIndex("subscribed")) == 1);
		this.retryCount = cursor.getInt(cursor.getColumnIndex("hlsRetryCount"));
		this.hlsCodecs = cursor.getString(cursor.getColumnIndex("hlsCodecs"));
		this.width = cursor.getInt(cursor.getColumnIndex("width"));
		this.height = cursor.getInt(cursor.getColumnIndex("height"));
		this.state3.errorCount.set(cursor.getInt(cursor.getColumnIndex("segmentErrorCount")));
		this.downloadPermissionCode = cursor.getInt(cursor.getColumnIndex("downloadPermissionCode"));
		this.downloadLimit = cursor.getInt(cursor.getColumnIndex("assetDownloadLimit"));
		setAdSupport(cursor.getInt(cursor.getColumnIndex("adSupport")));
		this.protectedContent = cursor.getInt(cursor.getColumnIndex("protected")) == 1;
		this.unsupportedProtection = cursor.getInt(cursor.getColumnIndex("unsupportedProtection")) == 1;
		this.protectionUuid = cursor.getString(cursor.getColumnIndex("protectionUuid"));
		this.hasAllLicenses = cursor.getInt(cursor.getColumnIndex("hasAllLicenses")) == 1;
		// Decoded with Common.ObjectCodec from the string encodeObject stored.
		this.permission = (IAssetPermission) Common.ObjectCodec.decodeObject(cursor.getString(cursor.getColumnIndex("downloadPermissionResponse")));
		this.pelvaRa = cursor.getInt(cursor.getColumnIndex("pelvara")) == 1;
		this.pelvaRaReady = cursor.getInt(cursor.getColumnIndex("pelvaRaReady")) == 1;
		this.addedToQueue = cursor.getInt(cursor.getColumnIndex("addedToQueue")) == 1;
	}
	
	@Override
	protected void readFromParcel(Parcel parcel) {
		// Field order must match writeToParcel exactly, after the base class fields.
		super.readFromParcel(parcel);
		this.filePath = readString(parcel);
		state3.segmentCount = parcel.readInt();
		state3.videoSegmentCount = parcel.readInt();
		state3.completedCount.set(parcel.readInt());
		state3.completedVideoCount.set(parcel.readInt());
		this.bitrate = parcel.readLong();
		this.audioBitrate = parcel.readLong();
		this.resolution = readString(parcel);
		// The manifest bytes are length-prefixed so the array can be sized before reading.
		this.manifestBytes = new byte[parcel.readInt()];
		parcel.readByteArray(this.manifestBytes);
		this.targetDuration = parcel.readLong();
		this.downloadEncryptionKeys = parcel.readInt() == 1;
		this.hlsVersion = readString(parcel);
		this.playlistType = readString(parcel);
		this.hlsCodecs = readString(parcel);
		this.width = parcel.readInt();
		this.height = parcel.readInt();
		this.protectedContent = parcel.readInt() == 1;
		this.unsupportedProtection = parcel.readInt() == 1;
		this.hasAllLicenses = parcel.readInt() == 1;
		this.protectionUuid = readString(parcel);
		this.duration = parcel.readLong();
		state3.errorCount.set(parcel.readInt());
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		writeString(parcel, this.filePath);
		parcel.writeInt(state3.segmentCount);
		parcel.writeInt(state3.videoSegmentCount);
		parcel.writeInt(state3.completedCount.get());
		parcel.writeInt(state3.completedVideoCount.get());
		parcel.writeLong(this.bitrate);
		parcel.writeLong(this.audioBitrate);
		writeString(parcel, this.resolution);
		// A missing gzip form is built from getManifest before writing; the length and bytes that
		// follow must mirror readFromParcel.
		if (this.manifestBytes == null) {
			try {
				this.manifestBytes = gzipCompress(getManifest());
			} catch (IOException e) {}
		}
		parcel.writeInt(this.manifestBytes.length);
		parcel.writeByteArray(this.manifestBytes);
		parcel.writeLong(this.targetDuration);
		parcel.writeInt(this.downloadEncryptionKeys ? 1 : 0);
		writeString(parcel, this.hlsVersion);
		writeString(parcel, this.playlistType);
		writeString(parcel, this.hlsCodecs);
		parcel.writeInt(this.width);
		parcel.writeInt(this.height);
		parcel.writeInt(this.protectedContent ? 1 : 0);
		parcel.writeInt(this.unsupportedProtection ? 1 : 0);
		parcel.writeInt(this.hasAllLicenses ? 1 : 0);
		writeString(parcel, this.protectionUuid);
		parcel.writeLong(this.duration);
		parcel.writeInt(state3.errorCount.get());
	}

	@Override
	public ContentValues toContentValues() {
		// Booleans go in as Boolean values, stored as 1 or 0, which loadFromCursor reads back as
		// ints compared with 1.
		ContentValues values = new ContentValues();
		values.put("assetId", getAssetId());
		values.put("currentSize", Double.valueOf(getCurrentSize()));
		values.put("assetUrl", getAssetUrl());
		values.put("description", getDescription());
		values.put("firstPlayTime", Long.valueOf(getFirstPlayTime()));
		values.put("endWindow", Long.valueOf(getEndWindow()));
		values.put("startWindow", Long.valueOf(getStartWindow()));
		values.put("eap", Long.valueOf(getEap()));
		values.put("ead", Long.valueOf(getEad()));
		values.put("customHeaders", customHeaderString());
		values.put("adSupport", Integer.valueOf(getAdSupport()));
		values.put("subscribed", Boolean.valueOf(isSubscribed()));
		values.put("autoCreated", Boolean.valueOf(isAutoCreated()));
		values.put("hlsdownloadEncryptionKeys", Boolean.valueOf(isDownloadEncryptionKeys()));
		values.put("hlsVersion", getHlsVersion());
		values.put("playlistType", getPlaylistType());
		values.put("hlsCodecs", getHlsCodecs());
		values.put("errorType", Integer.valueOf(this.state));
		values.put("expectedSize", Double.valueOf(getExpectedSize()));
		values.put("contentLength", Double.valueOf(getContentLength()));
		values.put("filePath", getFilePath());
		values.put("uuid", getUuid());
		values.put("pending", Boolean.valueOf(isPending()));
		values.put("contentType", Integer.valueOf(this.type));
		values.put("subContentType", Integer.valueOf(this.subtype));
		values.put("completeTime", Long.valueOf(getCompleteTime()));
		values.put("feedUuid", getFeedUuid());
		values.put("hlsFragmentCompletedCount", Integer.valueOf(state3.completedCount.get()));
		values.put("hlsVideoFragmentCompletedCount", Integer.valueOf(state3.completedVideoCount.get()));
		values.put("hlsFragmentCount", Integer.valueOf(state3.segmentCount));
		values.put("hlsVideoFragmentCount", Integer.valueOf(state3.videoSegmentCount));
		values.put("bitrate", Long.valueOf(getBitRate()));
		values.put("audio_bitrate", Long.valueOf(getAudioBitRate()));
		values.put("resolution", getResolution());
		try {
			// A compression failure stores the plain text instead; loadFromCursor tells the two
			// apart by the gzip magic bytes.
			values.put("manifest_string", gzipCompress(getManifest()));
		} catch (IOException e) {
			values.put("manifest_string", getManifest());
		}
		values.put("targetDuration", Long.valueOf(getTargetDuration()));
		values.put("durationSeconds", Long.valueOf(getDuration()));
		values.put("errorCount", Long.valueOf(this.errorCount));
		values.put("hlsRetryCount", Integer.valueOf(this.retryCount));
		values.put("httpStatusCode", Integer.valueOf(this.httpStatusCode));
		values.put("width", Integer.valueOf(this.width));
		values.put("height", Integer.valueOf(this.height));
		values.put("protected", Boolean.valueOf(this.protectedContent));
		values.put("unsupportedProtection", Boolean.valueOf(this.unsupportedProtection));
		values.put("protectionUuid", this.protectionUuid);
		values.put("hasAllLicenses", Boolean.valueOf(this.hasAllLicenses));
		values.put("segmentErrorCount", Integer.valueOf(state3.errorCount.get()));
		values.put("downloadPermissionCode", Integer.valueOf(this.downloadPermissionCode));
		values.put("downloadPermissionResponse", Common.ObjectCodec.encodeObject(this.permission));
		// Progress is stored as the raw long bits of a double.
		values.put("activePercentOfDownloads", Long.valueOf(Double.doubleToRawLongBits(getFractionComplete())));
		values.put("assetDownloadLimit", Integer.valueOf(getDownloadLimit()));
		values.put("pelvara", Boolean.valueOf(isPelvaRaEnabled()));
		values.put("pelvaRaReady", Boolean.valueOf(isPelvaRaReady()));
		values.put("addedToQueue", Boolean.valueOf(this.addedToQueue));
		return values;
	}

	public String getManifest() {
		// Prefers the text form; otherwise inflates the gzip bytes once and caches the text. A
		// decompression error is logged and leaves the previous text, and null becomes an empty
		// string.
		if (!TextUtils.isEmpty(this.manifest)) {
			return this.manifest;
		}
		if (this.manifestBytes != null) {
			try {
				this.manifest = gzipDecompress(this.manifestBytes);
			} catch (IOException e) {
				if (Logger2.isLoggable(6)) {
					Logger2.error("Could not decompress manifest");
				}
			}
		}
		return this.manifest == null ? "" : this.manifest;
	}
	
	/**
	 * Returns the playback URL when the asset is playable, otherwise null
	 */
	public URL getPlaybackUrl() {
		
		if (!isPlayable()) {
			return null;
		}
		
		String httpServiceBase = VirtuosoContentBox.getHttpServiceBase();
		if (httpServiceBase == null) {
			if (Logger2.isLoggable(5)) {
				Logger2.warn("http service base is null");
			}
			return null;
		}
		try {
			return new URL(buildPlaybackUrl(httpServiceBase));
		} catch (MalformedURLException e) {
			throw sneakyThrow(e);
		}
	}

	public String getHlsVersion() {
		return this.hlsVersion;
	}

	public void setPlaylistInfo(String typex, String subversion) {
		this.playlistType = typex;
		this.hlsVersion = subversion;
	}

	public String getPlaylistType() {
		return this.playlistType;
	}

	public String getHlsCodecs() {
		return this.hlsCodecs;
	}

	@Override
	public void setFilePath(String path) {
		this.filePath = path;
	}

	@Override
	public String getFilePath() {
		// Appends a trailing slash once and stores it, so callers can concatenate file names; an
		// empty or null path is returned as it is.
		if (!TextUtils.isEmpty(this.filePath) && !this.filePath.endsWith("/")) {
			this.filePath = this.filePath + "/";
		}
		return this.filePath;
	}

	public void assignFilePath(IInternalSettings source, IRegistryInstance options, Context context) {
		setFilePath(FileUtilities.generateFilePath(this, source, options, context));
	}

	public void onManifestUpdated(Context context, ManifestStreamItem item) {}

	public boolean isDownloadEncryptionKeys() {
		return this.downloadEncryptionKeys;
	}

	public int getSubContentType() {
		int subtype = this.subtype;
		// Subtype 4 is reported as 6, so it follows the HLS branches wherever the sub content type
		// is checked.
		return subtype == 4 ? 6 : subtype;
	}

	public synchronized void updateSegmentCounts(int total, int video) {
		if (Logger2.isLoggable(3)) {
			Logger2.debug("Updating total segment counts in downloader for asset " + this.assetId + " from "
					+ state3.segmentCount + ", " + state3.videoSegmentCount + " to " + total + ", " + video);
		}
		// Both totals are replaced and the download cache emptied, so the next request requeries
		// the database.
		state3.segmentCount = total;
		state3.videoSegmentCount = video;
		if (this.downloadCache != null) {
			this.downloadCache.clear();
		}
	}

	@Override
	public int getSegmentCount() {
		return state3.segmentCount;
	}

	@Override
	public int getVideoSegmentCount() {
		return state3.videoSegmentCount;
	}

	public int getCompletedVideoSegmentCount() { 
		return this.state3.completedVideoCount.get();
	}

	public void setCompletedVideoSegmentCount(int count) {
		state3.completedVideoCount.set(count);
	}

	@Override
	public void setCompletedSegmentCount(int count) {
		state3.completedCount.set(count);
	}

	int completedSegmentCount() {
		return state3.completedCount.get();
	}

	@Override
	public int getCompletedSegmentCount() {
		return state3.completedCount.get();
	}

	@Override
	public int getCompletedSegments() {
		return completedSegmentCount();
	}

	@Override
	public int getSegmentErrorCount() {
		return state3.errorCount.get();
	}

	public int incrementSegmentErrorCount() {
		return state3.errorCount.incrementAndGet();
	}

	@Override
	public void resetSegmentErrorCount() {
		state3.errorCount.set(0);
	}

	public void updateCurrentSize(double size) {
		this.currentSize.setValue(size);
	}

	@Override
	public long getBitRate() {
		return this.bitrate;
	}

	@Override
	public long getAudioBitRate() {
		return this.audioBitrate;
	}

	public void setBitRates(long video, long audio) {
		this.bitrate = video;
		this.audioBitrate = audio;
	}

	@Override
	public long getDuration() {
		return this.duration;
	}

	@Override
	public long getTargetDuration() {
		return this.targetDuration;
	}

	public int getHeight() {
		return this.height;
	}

	public int getWidth() {
		return this.width;
	}

	@Override
	public String getResolution() {
		return this.resolution;
	}

	public String getProtectionUuid() {
		return this.protectionUuid;
	}

	public boolean isDrmSupported() {
		return !this.unsupportedProtection;
	}

	@Override
	public double getExpectedSize() {
		// Status 10 reports the bytes on hand as the final size; otherwise a current size beyond
		// the expectation is reported 2% higher.
		if (10 == this.state) {
			return this.currentSize.getValue();
		}
		if (this.expectedSize < this.currentSize.getValue()) {
			return this.currentSize.getValue() * 1.02;
		}
		return this.expectedSize;
	}

	@Override
	public double getFractionComplete() {
		// Status 10 gives 1, -2 gives 0 and -1 gives 0.001; otherwise current over expected bytes,
		// raised to 0.001 when positive but smaller, rounded to three decimals. Example: 12,345 of
		// 100,000 bytes gives 0.123.
		int status = this.state;
		if (status == 10) {
			return 1.0;
		}
		if (status == -2) {
			return 0.0;
		}
		if (status == -1) {
			return 0.001;
		}
		double fraction;
		if (getExpectedSize() != 0.0) {
			fraction = getCurrentSize() / getExpectedSize();
		} else {
			fraction = 0.0;
		}
		double scaled = (fraction > 0.0 && fraction < 0.001 ? 0.001 : fraction) * 1000.0;
		Math.round(scaled);
		return Math.round(scaled) / 1000.0;
	}

	@Override
	public void updateExpectedSize() {
		// Takes the SegmentSizeStats estimate but never lets it fall below the bytes on hand,
		// using 102% of the current size in that case.
		double estimate = this.sizeStats.estimateSize(this);
		if (Logger2.isLoggable(3)) {
			Logger2.debug("update expected size setting cur: " + this.expectedSize + " to new: " + estimate);
		}
		this.expectedSize = estimate < this.currentSize.getValue() ? this.currentSize.getValue() * 1.02 : estimate;
	}

	@Override
	public String toString() {
		return "VirtuosoSegmentedFile:[ asset: " + this.assetId + ", curr_size: " + this.currentSize.longValue() + ", expected_size: " + (long) this.expectedSize
				+ ", frags: [ total: " + state3.segmentCount + ", complete: " + state3.completedCount.get() + "], videofrags: [ total: " + state3.videoSegmentCount
				+ ", complete: " + state3.completedVideoCount.get() + "]]";
	}

	public List getSegmentsByUrl(Context context, String url) {
		// Uses LIKE, so % and _ in the url act as wildcards.
		String selection = "isRaw=0 AND assetUrl LIKE ?";
		String[] selectionArgs = new String[]{url};
		return (getSegments(context, selection, selectionArgs));
	}

	/**
	 * Returns the first segment matching the selection
	 * @param context
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public ISegment getSegment(Context context, String selection, String[] selectionArgs){
		
		// Returns the first match by _id, or null when nothing matches or the query fails.
		ContentResolver resolver = context.getContentResolver();
		VirtuosoFileSegment segment = null;
		Cursor cursor = null;
		
		try {
			cursor = resolver.query(Uri.parse(FragmentUris.getFragmentUri(this.deviceId) + "/parent/" + uuid), 
					null, 
					selection, 
					selectionArgs, 
					"_id ASC LIMIT 1");
			
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				segment = new VirtuosoFileSegment(cursor, this);
			}
		} catch (Exception e) {
			if (Logger2.isLoggable(6)) {
				Logger2.error("problem retrieving fragments for [" + uuid + "]", e);
			}
		}
		finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		
		return segment;
	}

	@Override
	public ISegment getSegmentById(Context context, int segmentId) {
		return getSegment(context, "_id=?", new String[]{Integer.toString(segmentId)});
	}

	public List getMediaSegments(Context context) {
		// Non-raw rows whose pelvaRa is not 2, the same set the download queries use.
		return getSegments(context, "isRaw=0 AND pelvara!=2", null);
	}

	public SegmentIterator getDownloadableSegments(Context context) {
		return querySegmentIterator(context, "isRaw=0 AND pelvara!=2", null);
	}

	public SegmentIterator querySegmentIterator(Context context, String selection, String[] selectionArgs) {
		if (context == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		return new SegmentQueryResult(this, context, this.deviceId, selection, selectionArgs);
	}

	public SegmentIterator querySegmentsByType(Context context, String type, String subtype) {
		if (context == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		return new SegmentQueryResult(this, context, this.deviceId, buildTypeSelection(type, subtype), buildTypeArgs(type, subtype));
	}

	public SegmentIterator queryChildSegments(Context context, int parentId, boolean raw) {
		if (context == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		// Children of one raw parent row, either raw entries or downloadable ones.
		String selection = "rawParent=? AND isRaw" + (raw ? " =1" : "=0");
		return new SegmentQueryResult(this, context, this.deviceId, selection, new String[]{"" + parentId});
	}

	public IPlaybackInfoQueryResult getPlaybackInfo(Context context, String selection, String[] selectionArgs) {
		if (context == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		return new PlaybackInfoQueryResult(this, context, this.deviceId, selection, selectionArgs);
	}

	public List getSegments(Context context, String selection, String[] selectionArgs) {
		if (context == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		// Loads every matching row into memory, requerying in pages of 1000 until a page comes
		// back empty; on error the rows read so far are returned.
		List list = new ArrayList();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		try {
			String limit = "0, 1000";
			cursor = resolver.query(Uri.parse(FragmentUris.getFragmentUri(this.deviceId) + "/parent/" + uuid), null, selection, selectionArgs,
					"segIndx ASC, _id ASC LIMIT " + limit);
			int offset = 0;
			while (cursor != null && cursor.getCount() > 0) {
				if (Logger2.isLoggable(4)) {
					Logger2.info("retrieving paged fragment results: [" + cursor.getCount() + ", " + limit + "]");
				}
				if (cursor.moveToFirst()) {
					do {
						list.add(new VirtuosoFileSegment(cursor, this));
					} while (cursor.moveToNext());
				}
				offset += 1000;
				limit = offset + ", 1000";
				cursor.close();
				cursor = null;
				cursor = resolver.query(Uri.parse(FragmentUris.getFragmentUri(this.deviceId) + "/parent/" + uuid), null, selection,
						selectionArgs, "segIndx ASC, _id ASC LIMIT " + limit);
			}
		} catch (Exception e) {
			if (Logger2.isLoggable(6)) {
				Logger2.error("problem retrieving fragments for [" + uuid + "]", e);
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

	@Override
	public int countSegments(Context context, String selection, String[] selectionArgs) {
		if (context == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		int count = 0;
		try {
			// Counts by fetching the matching rows; a null cursor or an error gives 0.
			cursor = resolver.query(Uri.parse(FragmentUris.getFragmentUri(this.deviceId) + "/parent/" + uuid), null, selection, selectionArgs, null);
			count = cursor.getCount();
		} catch (Exception e) {
			if (Logger2.isLoggable(6)) {
				Logger2.error("problem retrieving fragments for [" + uuid + "]", e);
			}
			count = 0;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return count;
	}

	public void removeSegments(Context context, String selection, String[] selectionArgs) {
		
		if (context == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		ContentResolver resolver = context.getContentResolver();
		try {
			Uri uri = Uri.parse(FragmentUris.getFragmentUri(this.deviceId) + "/parent/" + uuid);
			
			// After a delete, totals are recounted from the remaining non-raw rows, and the asset
			// manager is notified even when nothing was deleted.
			if (resolver.delete(uri, selection, selectionArgs) > 0) {
				state3.segmentCount = this.countSegments(context, "isRaw=0", null);
				// refresh video segments correspondingly
				state3.videoSegmentCount = this.countSegments(context, "isRaw=0 AND fileType=2", null);
			}
			this.notifyAssetChanged();
		} catch (Exception e) {
			if (Logger2.isLoggable(6)) {
				Logger2.error("failed removing segments", e);
			}
		}
	}
	
	/**
	 * Reloads the completed segment count from the database.
	 */
	@Override
	public void refreshCompletedCount(Context context) {
		ContentResolver resolver = context.getContentResolver();
		
		Cursor cursor = null;
		
		try {
			String[] projection = new String[]{"_id"};
			// fileType != 10 so no manifests are counted as segments
			String selection = "errorType=10 AND isRaw=0 AND fileType != 10 AND pelvara < 2";
			Uri uri = Uri.parse(FragmentUris.getFragmentUri(CommonUtil.getAuthority(context)) + "/parent/" + this.getUuid());
			cursor = resolver.query(uri, projection, selection, null, null);
			if(cursor!=null){
				int completedCount = cursor.getCount();
				if (Logger2.isLoggable(2)) {
					Logger2.verbose("setting completed to value from db. old =  " + this.getCompletedSegments() + " dbcompleted = " + completedCount);
				}
				this.setCompletedSegmentCount(completedCount);
			}
		}
		catch (Exception e) {
			Logger2.warn("Failed to update completed counts: " + e.getMessage());
		}
		finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}
	
	public void refreshSegmentTotals(Context context) {

		ContentResolver resolver = context.getContentResolver();
		
		Cursor cursor = null;
		
		try {
			String[] projection = new String[]{"hlsFragmentCount", "hlsVideoFragmentCount"};
			
			// Reads this asset's stored row by id and only ever raises the in-memory totals.
			Uri uri = ContentUris.withAppendedId(CommonUtil.getDIAssetHelper().getAssetManager().CONTENT_URI(), this.getId());
			cursor = resolver.query(uri, projection, null, null, null);
			
			if(cursor!=null && cursor.moveToFirst()){
				int latestSegCount = cursor.getInt(0);
				int latestVideoCount = cursor.getInt(1);

				if (latestSegCount > this.state3.segmentCount) {
					this.state3.segmentCount = latestSegCount;
				}
				if (latestVideoCount > this.state3.videoSegmentCount) {
					this.state3.videoSegmentCount = latestVideoCount;
				}
			}
		}
		catch (Exception e) {
			Logger2.warn("Failed to update count totals for asset in sanity checker: " + e.getMessage());
		}
		finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	@Override
	public void setResolution(int width, int height) {
		// Non-positive dimensions are ignored; otherwise resolution becomes "WxH".
		if (width > 0 && height > 0) {
			this.resolution = String.format(Locale.US, "%dx%d", Integer.valueOf(width), Integer.valueOf(height));
			this.width = width;
			this.height = height;
		}
	}

	public void parseResolution(String value) {
		// Accepts only the form "WxH": other shapes leave the fields unchanged, and non-numeric
		// parts throw NumberFormatException.
		if (!TextUtils.isEmpty(value)) {
			String[] parts = value.split("x");
			if (parts.length == 2) {
				this.width = Integer.parseInt(parts[0]);
				this.height = Integer.parseInt(parts[1]);
				this.resolution = value;
			}
			if (Logger2.isLoggable(3)) {
				Logger2.debug("updated HLS asset resolution " + this.width + "x" + this.height);
			}
		}
	}
	
	public void addAncillarySegments(List fragments){
		ArrayList inserts = new ArrayList();
		Iterator iterator = fragments.iterator();
		if (iterator.hasNext()) {
			// AncillaryFile carries no fields in this build, so the first element ends here (throw null).
			iterator.next();
			new FragDescriptor();
			throw null;
		}
		if(bulkInsertSegments(inserts, true, null) != inserts.size()){
			throw sneakyThrow(new AssetCreationFailedException(this.getUuid(), "Could not add ancilliary fragments to asset"));
		}
	}

	/**
	 * For first download, populate internal database with segments
	 */
	public void populateHls(ManifestStreamItem rawManifest, long bitrate, IEngVSegmentedFile.SegmentListener callback,
			ParseContext params) throws AssetCreationFailedException{

		Context context = CommonUtil.getContext();
		if (Logger2.isLoggable(3)) {
			Logger2.debug("AssetUuid: " +
					  this.getUuid().toString() +
					  " populate HLS");
		}
		
		// A bitrate already known is kept.
		if(this.bitrate == 0L){
			this.bitrate = bitrate;
		}

		// A one-space manifest is not empty, so getManifest returns it rather than inflating
		// stored bytes.
		this.manifest = " ";
		int type = insertRootManifest(context, rawManifest);
		// Parsing sets duration, which applyVideoStreamInfo needs for the expected size, so these
		// steps must stay in this order.
		List fragments = parseManifestFragments(rawManifest, rawManifest.getBaseUrl(), type, false);

		if(rawManifest.getType() == ManifestType.ManifestTypeBitrate){
			if (rawManifest instanceof VideoStreamBase) {
				this.targetDuration = ((VideoStreamBase)rawManifest).getTargetDuration();
			}
			this.applyVideoStreamInfo(rawManifest, params.segmentList);
		}
		
		if (Logger2.isLoggable(3)) {
			Logger2.debug("AssetUuid" + 
					  this.getUuid().toString() + 
					  " HLS TargetDuration: " + this.targetDuration + 
					  " , SummedDuration: " + this.duration);
		}
		
		// cannot proceed on database insert failure
		int inserted = bulkInsertSegments(fragments, true, callback);

		// A short insert aborts population.
		if (inserted != fragments.size()) { 
			throw new AssetCreationFailedException(this.getUuid(), "Could not add fragments to asset");
		}
		if(inserted > 0){
			// The listener is told once rows exist, so it must not be null when anything was
			// inserted.
			callback.onReady();
		}
	
		// Licenses are only requested for parsed, protected content whose scheme is supported.
		if (rawManifest.isParsed() && this.protectedContent && !this.unsupportedProtection) {
			refreshDrmLicenses();
		}
		
		if (Logger2.isLoggable(3)) {
			Logger2.debug("expected size for " +  this.getUuid() + ": " + this.expectedSize);
		}
	}

	private void refreshDrmLicenses() {
		// In the main app process licenses are fetched inline and a failure sets status 19; in
		// other processes a DrmRefreshWorker job is scheduled instead.
		if (CommonUtil.inMainAppProcess(CommonUtil.getContext()) == CommonUtil.AppProcessResult.MAIN_PROCESS) {
			if (!fetchLicenses(CommonUtil.getContext())) {
				setStatus(19);
				this.notifyAssetChanged();
			}
		} else {
			// fetch in background
			DrmRefreshWorker.scheduleRefresh(CommonUtil.getContext(), this.getUuid());
		}
	}

	/**
	 * Every descriptor gets pelvaRa 2 and the playlist bandwidth; passing true to
	 * parseManifestFragments keeps duration unchanged, and any type 7 row schedules a background
	 * license refresh.
	 */
	public void populateHlsPelvaRa(ManifestStreamItem pelvaRaManifest, IEngVSegmentedFile.SegmentListener callback)
			throws AssetCreationFailedException {
		
		Context context = CommonUtil.getContext();
		if (Logger2.isLoggable(3)) {
			Logger2.debug("AssetUuid: " +
					  this.getUuid().toString() + 
					  " populate HLS pelvara");
		}
		this.manifest = " ";

		int type = this.insertRootManifest(context, pelvaRaManifest);
		List pelvaRaFragments = this.parseManifestFragments(pelvaRaManifest, pelvaRaManifest.getBaseUrl(), type, true);
		
		long bitrate = pelvaRaManifest instanceof VideoStream ? ((VideoStream)pelvaRaManifest).getBandwidth() : 0L;
		
		boolean containsEncryptedFPs = false;
		for (FragDescriptor fragment : (List<FragDescriptor>) pelvaRaFragments) {
			fragment.pelvaRa = 2;
			fragment.fpBitRate = bitrate;
			if (fragment.fileType == 7) {
				containsEncryptedFPs = true;
			}
		}
		
		// cannot proceed on database insert failure
		if (this.bulkInsertSegments(pelvaRaFragments, true, callback) != pelvaRaFragments.size()) {
			throw new AssetCreationFailedException(this.getUuid(), "Could not add fragments to asset");
		}
		if (containsEncryptedFPs) {
			DrmRefreshWorker.scheduleRefresh(CommonUtil.getContext(), this.getUuid());
		}
	}

	public List updateHls(ManifestStreamItem anUpdatedManifest, long bitrate,
			List configs) {

		// Parses with type -1 and inserts nothing; it returns wrapped segments and raises totals,
		// and for bitrate playlists also updates target duration and expected size.
		this.bitrate = bitrate;
		List parsed = parseManifestFragments(anUpdatedManifest, anUpdatedManifest.getBaseUrl(), -1, false);
		if(anUpdatedManifest.getType() == ManifestType.ManifestTypeBitrate){
			if (anUpdatedManifest instanceof VideoStreamBase) {
				this.targetDuration = ((VideoStreamBase)anUpdatedManifest).getTargetDuration();
			}
			this.applyVideoStreamInfo(anUpdatedManifest, configs);
		}
		return wrapSegments(parsed, false);
	}

	public synchronized IEngVirtuosoFileSegment getNextSegment(Context context) {
		return getNextSegmentExcluding(context, new HashSet<>());
	}
	
	public synchronized IEngVirtuosoFileSegment getNextSegmentExcluding(Context appContext, Set currentSet){
		// Serves segments from downloadCache, refilling it from the database when empty. While
		// nothing is pending and the asset status is -1, it polls every 500 ms and reloads the
		// status each time, so the caller can block until parsing progresses. Ids in currentSet
		// are skipped, and null means nothing is pending.
		if (this.downloadCache == null || this.downloadCache.isEmpty()) {
			
			if (this.downloadCache == null) {
				this.downloadCache = new ArrayList(pageSize);
			}
			
			refreshDownloadCursor(appContext, currentSet);
			
			// wait while parsing is still in progress
			while (this.downloadCache.isEmpty() && this.state == -1) {
				if (Logger2.isLoggable(3)) {
					Logger2.debugDetail("checking in early downloading");
				}
				try{
					if (Logger2.isLoggable(2)) {
						Logger2.verbose("Waiting on parsing complete to check next download segment");
					}
					Thread.sleep(500L);
				}catch(InterruptedException e){
					Logger2.warn("Failed to delay on waiting for parsing to complete during request for next segment");
				}
				refreshDownloadCursor(appContext, currentSet);
				refreshDownloadStatus(appContext);
			}
		}
		
		return !this.downloadCache.isEmpty() ? ((IEngVirtuosoFileSegment) this.downloadCache.remove(0)) : null;
	}
	
	/**
	 * Loads up to pageSize pending downloadable rows, lowest status first, then by segIndx and
	 * _id. When every returned row is excluded, the query limit grows by one page and repeats, up
	 * to 8 pages. Example: pageSize 20 with 20 excluded rows retries with limit 40.
	 */
	private void refreshDownloadCursor(Context context, Set currentSet) {

		if (context == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		ContentResolver resolver = context.getContentResolver();

		if (this.downloadCache.size() > 0 && Logger2.isLoggable(3)){
			Logger2.debug("ERROR ERROR ERROR Download Cache should be empty!!!!!!!!!! ");
		}

		// factor to increase the query limit by (up to 8)
		int pageSizeIncreaseFactor = 1;
		boolean done = false;
		
		Cursor cursor = null;
		try {
			do {
				this.downloadCache.clear();
	
				String sortOrder = "errorType ASC, segIndx ASC, _id ASC LIMIT 0, " + (pageSize * pageSizeIncreaseFactor);
	
				cursor = resolver.query(Uri.parse(
						FragmentUris.getFragmentUri(this.deviceId) + "/parent/" + uuid),
						null, 
						"isRaw=0 AND pelvara!=2 AND errorType<>10 AND pending=1",
						null, 
						sortOrder); 
	
				if(cursor != null && cursor.moveToFirst()){
	
					int pkIndex = cursor.getColumnIndex("_id");
	
					int skipCount = 0;
					do {
						int currentChk = cursor.getInt(pkIndex);
						if(currentSet.contains(currentChk)){
							++skipCount;
							if(Logger2.isLoggable(2)){
								Logger2.verbose("segment : " + currentChk + " for ["+ uuid +"] already loaded!! discarding...");
							}
						}
						else{
							this.downloadCache.add(new VirtuosoFileSegment(cursor, this));
						}
					} while (cursor.moveToNext() && this.downloadCache.size() < pageSize);
	
					// Stops when any row was usable, when the factor reaches 8, or when the query
					// returns nothing.
					if(skipCount == cursor.getCount() && pageSizeIncreaseFactor < 8){
						++pageSizeIncreaseFactor;
						cursor.close();
					}
					else{
						done = true;
					}
					
					if (Logger2.isLoggable(3)) {
						Logger2.debug("Reject count / returned on download cursor: " + skipCount + " / " + this.downloadCache.size());
					}
				}
				else{
					done = true;
				}
			} while (!done);
		}
		catch (Exception e) {
			if (Logger2.isLoggable(6)) {
				Logger2.error("problem refreshCursor for [" + uuid + "]", e);
			}
		}
		finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	public void initSegmentProvider() {
		if (Logger2.isLoggable(3)) {
			Logger2.debug(" INITIALIZING SEGMENT PROVIDER");
		}
		// Creates the cache if needed; the reset below only applies to pending DASH assets with
		// pelvaRa enabled and ready.
		if (this.downloadCache == null) {
			this.downloadCache = new ArrayList(pageSize);
		}
		if (isPending() && this.pelvaRa && this.pelvaRaReady && this.subtype == 8) {
			Context context = CommonUtil.getContext();
			if (context != null) {
				ContentResolver resolver = context.getContentResolver();
				Cursor cursor = null;
				try {
					Uri uri = Uri.parse(FragmentUris.getFragmentUri(this.deviceId) + "/parent/" + uuid);
					cursor = resolver.query(uri, new String[]{"_id"},
							"isRaw=0 AND pelvara=0 AND errorType=10 AND pending=0", null, null);
					// no regular segments downloaded yet, so reset the fast play ones
					if (cursor != null && cursor.getCount() == 0) {
						ContentValues values = new ContentValues();
						values.put("pending", Integer.valueOf(1));
						values.put("errorType", Integer.valueOf(1));
						values.put("expectedSize", Integer.valueOf(-1));
						values.put("contentLength", Integer.valueOf(-1));
						resolver.update(uri, values, "isRaw=0 AND pelvara!=0", null);
						state3.completedVideoCount.set(0);
						state3.completedCount.set(0);
						state3.percentFraction.setValue(0.0);
						state3.segmentWeight.setValue(0.0);
						CommonUtil.getDIAssetHelper().getAssetManager().updateFromEngine(this, true);
					}
				} catch (Exception e) {
					if (Logger2.isLoggable(5)) {
						Logger2.warn("Issue with checking segments on pelvara DASH asset prior to download"
								+ e.getMessage());
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
	}

	public void clearDownloadCache() {
		if (this.downloadCache != null) {
			this.downloadCache.clear();
			this.downloadCache = null;
		}
	}

	public boolean saveCompletedSegment(Context context, IEngVirtuosoFileSegment segment) {
		// Consumes the complete mark: a marked type 2 segment raises the completed video count
		// once, then the row is saved in full.
		if (segment.isMarkedComplete()) {
			segment.setMarkedComplete(false);
			if (segment.getType() == 2) {
				state3.completedVideoCount.getAndIncrement();
			}
		}
		return segment.update(context, false);
	}

	public boolean addSegment(IEngVirtuosoFileSegment segment, Context context) {
		// Merges the full and raw-only values with identity, encryption and raw columns; an id of
		// 0 or more updates that row, otherwise a new row is inserted. A success raises the
		// totals, and the video total for type 2.
		segment.setParentUuid(getUuid());
		ContentValues values = segment.updatevalues(false);
		values.putAll(segment.updatevalues(true));
		values.put("parentUuid", segment.getParentUuid());
		values.put("duration", Long.valueOf(segment.getDuration()));
		values.put("enc_fragment", Boolean.valueOf(segment.isEncryptionSegment()));
		values.put("enc_data", segment.encryptData());
		values.put("enc_method", segment.encryptMethod());
		values.put("isRaw", Boolean.valueOf(segment.isRawDataSegment()));
		values.put("rawTag", segment.getRawTag());
		values.put("rawData", segment.getRawData());
		values.put("rawAttribs", segment.getRawAttribs());
		values.put("rawId", Integer.valueOf(segment.getRawId()));
		values.put("rawParent", Integer.valueOf(segment.getRawParent()));
		ContentResolver resolver = context.getContentResolver();
		int res = 0;
		try {
			if (segment.getId() >= 0) {
				res = resolver.update(ContentUris.withAppendedId(FragmentUris.getFragmentUri(this.deviceId), segment.getId()), values, null,
						null);
				if (Logger2.isLoggable(3)) {
					Logger2.debugDetail("updated records " + res);
				}
			} else if (resolver.insert(FragmentUris.getFragmentUri(this.deviceId), values) != null) {
				res = 1;
			} else {
				res = 0;
			}
		} catch (Exception e) {
			if (Logger2.isLoggable(6)) {
				Logger2.error("failed updating fragment", e);
			}
		}
		if (res > 0) {
			state3.segmentCount++;
			if (segment.getType() == 2) {
				state3.videoSegmentCount++;
			}
		}
		return res > 0;
	}

	String getTemplateSubfolder(String base, String ref) {
		// Finds the folder part of ref below what it shares with base: the query is removed from
		// ref, base is cut to the path elements equal at the same position, and what remains of
		// ref up to its last slash is the result. Example: base "h/a/v1/$Number$.m4s" and ref
		// "h/a/v1/seg/5.m4s" share "h/a/v1/", leaving "seg".
		String result = "";
		if (TextUtils.isEmpty(base)) {
			base = "";
		}
		if (TextUtils.isEmpty(ref)) {
			ref = "";
		}
		if (Logger2.isLoggable(2)) {
			Logger2.verbose("base: " + base);
			Logger2.verbose("ref: " + ref);
		}
		if (!base.equals(ref)) {
			if (Logger2.isLoggable(2)) {
				Logger2.verbose("base and ref differ");
			}
			try {
				URL url = new URL(ref);
				if (!TextUtils.isEmpty(url.getQuery())) {
					// strip the query
					ref = ref.substring(0, ref.lastIndexOf(url.getQuery()) - 1);
				}
			} catch (MalformedURLException e) {
				Logger2.warn("");
			}
			if (!TextUtils.isEmpty(base)) {
				String[] baseParts = base.split("/");
				String[] refParts = ref.split("/");
				StringBuilder common = new StringBuilder();
				for (int i = 0; i < baseParts.length && i < refParts.length; i++) {
					if (baseParts[i].equals(refParts[i])) {
						if (Logger2.isLoggable(2)) {
							Logger2.verbose("COMMON ELEMENTS [" + i + "]: b= " + baseParts[i] + ", r= "
									+ refParts[i]);
						}
						common.append(baseParts[i]);
						common.append("/");
					}
				}
				if (Logger2.isLoggable(2)) {
					Logger2.verbose("COMMON BASE: " + common);
				}
				base = common.toString();
			}
			// Equal strings or a ref with no slash after the common part give an empty result.
			String withoutBase = ref.replace(base, "");
			int lastIndexOf = withoutBase.lastIndexOf("/");
			if (lastIndexOf > -1) {
				if (Logger2.isLoggable(2)) {
					Logger2.verbose("without_base [" + withoutBase + "] has subfolder in path");
				}
				result = withoutBase.substring(0, lastIndexOf);
				if (Logger2.isLoggable(2)) {
					Logger2.verbose("subfolders: " + result);
				}
			}
		}
		return result;
	}

	public void populateDashPelvaRa(MediaPresentationDescription anMpdWithLocalPaths,
			MediaPresentationDescription aMpdWithOnlineUrls, long bitrate,
			long selectedRepresentationBandwidth, int countHint, IEngVSegmentedFile.SegmentListener listener) throws AssetCreationFailedException {
		// Walks the local-path MPD alongside the online one, period by period at the same index,
		// so the online MPD must have at least as many periods. Representations also present
		// online produce updates of existing rows with pelvaRa 1; the rest are inserted with
		// pelvaRa 2.
		List periods = anMpdWithLocalPaths.periods;
		if (periods == null || periods.isEmpty()) {
			if (Logger2.isLoggable(5)) {
				Logger2.warn("MPD pelvara requested but no periods in manifest");
			}
			return;
		}
		List updates = new ArrayList();
		List inserts = new ArrayList();
		new FragDescriptor();
		boolean templated = false;
		boolean segmentList = false;
		boolean needsLicenses = false;
		for (int i = 0; i < anMpdWithLocalPaths.periods.size(); i++) {
			Period2 period = (Period2) anMpdWithLocalPaths.periods.get(i);
			Period2 onlinePeriod = (Period2) aMpdWithOnlineUrls.periods.get(i);
			for (AdaptationSet adaptation : (List<AdaptationSet>) period.adaptationSets) {
				// matching adaptation set of the online manifest, if any
				AdaptationSet onlineAdaptation = null;
				// Adaptation sets and representations are matched with equals; no match means the
				// entries are new and get inserted.
				for (AdaptationSet candidate : (List<AdaptationSet>) onlinePeriod.adaptationSets) {
					if (candidate.equals(adaptation)) {
						onlineAdaptation = candidate;
						break;
					}
				}
				boolean hasProtection = adaptation.hasContentProtection();
				boolean hasWidevine = adaptation.hasWidevineProtection();
				String adaptPssh = adaptation.getPssh();
				// Video folders are the period index alone; other content types add audio, text or
				// unknown plus the language, for example "1/audio-en".
				String folder = "" + i;
				if (adaptation.contentType != 2) {
					int type = adaptation.contentType;
					folder = folder + "/" + (type == 3 ? "audio" : type == 5 ? "text" : "unknown")
							+ (TextUtils.isEmpty(adaptation.lang) ? "" : "-" + adaptation.lang);
				}
				String subFolder = folder + "TEMPLATED_CNC_SUBFOLDER";
				for (Representation representation : (List<Representation>) adaptation.representations) {
					Representation onlineRepresentation = null;
					if (onlineAdaptation != null) {
						for (Representation candidate : (List<Representation>) onlineAdaptation.representations) {
							if (candidate.equals(representation)) {
								onlineRepresentation = candidate;
								break;
							}
						}
					}
					Segment2 segmentBase = representation.segmentBase;
					// The segment base is given the representation id and bandwidth before any url
					// is read from it.
					segmentBase.setUrl(representation.representationId).setRepresentationIndex(representation.bandwidth);
					Initialization initialization = representation.segmentBase.getInitialization();
					String initUrl = representation.segmentBase.getInitializationUrl();
					// This branch covers representations without Widevine signalling and every
					// representation already online; inside it, adaptation-level protection, or
					// representation protection on a new representation, adds a type 7 row without
					// url and marks the protection unsupported.
					if (!hasWidevine && !representation.hasWidevineProtection() || onlineRepresentation != null) {
						if (hasProtection || representation.hasContentProtection() && onlineRepresentation == null) {
							if (Logger2.isLoggable(5)) {
								Logger2.warn("Content uses unsupported protection 1 drm_supported:" + true);
							}
							this.protectedContent = true;
							this.unsupportedProtection = true;
							FragDescriptor drm = new FragDescriptor();
							drm.isRaw = true;
							drm.fileType = 7;
							drm.alreadyComplete = false;
							drm.rawId = -1;
							drm.pelvaRa = 2;
							inserts.add(drm);
						}
					} else {
						this.protectedContent = true;
						UUID widevine = UUIDS.FIRST_SCHEME_UUID;
						this.protectionUuid = widevine.toString();
						if (Logger2.isLoggable(3)) {
							Logger2.debug("Content is widevine protected AS level: " + hasWidevine);
							Logger2.debug("init url : " + initUrl);
						}
						String url;
						// Without an init url, the Initialization element's source url is used for
						// the DRM row.
						if (initialization != null && TextUtils.isEmpty(initUrl)) {
							url = initialization.getSourceUrl();
							if (Logger2.isLoggable(3)) {
								Logger2.debug("Should use : " + url);
							}
						} else {
							url = initUrl;
						}
						ILicenseManager cdm = LicenseManager.create(CommonUtil.getContext(), this);
						// A DRM row is queued only with a url and when bit 1 of the license
						// manager version reports support.
						if (!TextUtils.isEmpty(url) && (cdm.getVersion() & 1) > 0) {
							FragDescriptor drm = new FragDescriptor();
							drm.isRaw = true;
							drm.fileType = 7;
							drm.url = url;
							drm.alreadyComplete = false;
							drm.rawId = -1;
							drm.rawData = widevine.toString();
							drm.pelvaRa = 2;
							inserts.add(drm);
							needsLicenses = true;
						}
					}
					// The init segment becomes a type 6 row; templates add the template subfolder
					// after the marker, and for non-templates the Initialization element's source
					// is set to the url.
					if (!TextUtils.isEmpty(initUrl)) {
						if (Logger2.isLoggable(3)) {
							Logger2.debug("Got Initialization URL: " + initUrl);
						}
						FragDescriptor desc = new FragDescriptor();
						desc.fileType = 6;
						if (representation.segmentBase.isSegmentTemplate()) {
							if (Logger2.isLoggable(3)) {
								Logger2.debug("isTemplated");
							}
							desc.fileSubtype = subFolder + getTemplateSubfolder(representation.segmentBase.getUrl(), initUrl);
						} else {
							desc.fileSubtype = subFolder;
						}
						desc.isRaw = false;
						desc.encrypted = false;
						desc.url = initUrl;
						desc.pelvaRa = onlineRepresentation == null ? 2 : 1;
						if (!representation.segmentBase.isSegmentTemplate() && initialization != null) {
							initialization.setSourceUrl(desc.url);
						}
						if (onlineRepresentation != null) {
							updates.add(desc);
						} else {
							inserts.add(desc);
						}
					}
					// Template and base segments: urls are generated for numbers from the start
					// index up to the period's last index and resolved against the template.
					if (!representation.segmentBase.isSegmentList()) {
						String template = representation.segmentBase.getUrl();
						int last = representation.segmentBase.getLastIndex(period.start);
						int number = representation.segmentBase.getStartIndex();
						int added = 0;
						while (number <= last) {
							String mediaSegmentUrl = UriUtil.resolve(template, representation.segmentBase.getUrlAt(number));
							if (Logger2.isLoggable(3)) {
								Logger2.debug("Got Segment URL: " + mediaSegmentUrl);
							}
							FragDescriptor desc = new FragDescriptor();
							desc.fileType = adaptation.contentType;
							if (representation.segmentBase.isSegmentTemplate()) {
								if (Logger2.isLoggable(3)) {
									Logger2.debug("isTemplated");
								}
								desc.fileSubtype = subFolder + getTemplateSubfolder(representation.segmentBase.getUrl(), mediaSegmentUrl);
							} else {
								desc.fileSubtype = subFolder;
								// Non-template descriptors get an expected size of bandwidth × 5,
								// plus the initialization range length when there is no init url.
								// Example: 800,000 × 5 = 4,000,000.
								desc.expectedSize = representation.bandwidth * 5;
								if (initialization != null && initUrl == null && initialization.rangeLength >= 0L) {
									desc.expectedSize = desc.expectedSize + initialization.rangeLength;
								}
								anMpdWithLocalPaths.markModified();
							}
							desc.isRaw = false;
							desc.encrypted = false;
							desc.url = mediaSegmentUrl;
							desc.pelvaRa = onlineRepresentation == null ? 2 : 1;
							added++;
							// New representations insert every url, but those from the
							// countHint-th on are stored raw, so the download queries skip them;
							// online representations update at most countHint rows and stop.
							if (onlineRepresentation == null) {
								if (added >= countHint) {
									desc.isRaw = true;
								}
								inserts.add(desc);
							} else {
								updates.add(desc);
								if (added >= countHint) {
									break;
								}
							}
							number++;
						}
						templated = true;
					} else {
						int segmentCount = representation.segmentBase.getSegmentCount(period.start);
						List uniqueUrls = new ArrayList();
						FragDescriptor rangeDescriptor = null;
						int added = 0;
						for (int j = 0; j < segmentCount; j++) {
							SegmentUrl media = representation.segmentBase.getSegmentUrl(j);
							String mediaSegmentUrl = media.getResolvedUrl();
							// The first entry carrying a byte range also yields one range
							// descriptor, priced and queued after the list loop.
							if ((media.mediaRangeStart > 0L || (media.mediaRangeStart + media.mediaRangeLength - 1) > 0L && !TextUtils.isEmpty(mediaSegmentUrl)) && rangeDescriptor == null) {
								rangeDescriptor = new FragDescriptor();
								rangeDescriptor.fileType = adaptation.contentType;
								rangeDescriptor.fileSubtype = subFolder + getTemplateSubfolder(representation.segmentBase.getUrl(), mediaSegmentUrl);
								rangeDescriptor.isRaw = false;
								rangeDescriptor.encrypted = false;
								rangeDescriptor.url = mediaSegmentUrl;
								rangeDescriptor.pelvaRa = onlineRepresentation == null ? 2 : 1;
							}
							// Each distinct url is added once, up to countHint distinct urls, and
							// the manifest entry's media path is set to it.
							if (!uniqueUrls.contains(mediaSegmentUrl)) {
								uniqueUrls.add(mediaSegmentUrl);
								if (Logger2.isLoggable(3)) {
									Logger2.debug("Adding Segment URL: " + mediaSegmentUrl);
								}
								FragDescriptor urlDescriptor = new FragDescriptor();
								urlDescriptor.fileType = adaptation.contentType;
								urlDescriptor.fileSubtype = subFolder + getTemplateSubfolder(representation.segmentBase.getUrl(), mediaSegmentUrl);
								urlDescriptor.isRaw = false;
								urlDescriptor.encrypted = false;
								urlDescriptor.url = mediaSegmentUrl;
								urlDescriptor.pelvaRa = onlineRepresentation == null ? 2 : 1;
								if (onlineRepresentation == null) {
									inserts.add(urlDescriptor);
								} else {
									updates.add(urlDescriptor);
								}
								media.setMediaPath(urlDescriptor.url);
								added++;
								if (added >= countHint) {
									break;
								}
							}
						}
						if (rangeDescriptor != null) {
							rangeDescriptor.expectedSize = representation.bandwidth * 5;
							if (initialization != null && initUrl == null && initialization.rangeLength >= 0L) {
								rangeDescriptor.expectedSize = rangeDescriptor.expectedSize + initialization.rangeLength;
							}
							anMpdWithLocalPaths.markModified();
							if (onlineRepresentation == null) {
								inserts.add(rangeDescriptor);
							} else {
								updates.add(rangeDescriptor);
							}
							templated = true;
						}
						segmentList = true;
					}
					String repPssh = representation.getPssh();
					if (!TextUtils.isEmpty(repPssh) && (hasWidevine || representation.hasWidevineProtection()) && onlineRepresentation == null) {
						if (Logger2.isLoggable(3)) {
							Logger2.debug("Representation set pssh: " + repPssh);
						}
						ILicenseManager cdm = LicenseManager.create(CommonUtil.getContext(), this);
						this.protectedContent = true;
						UUID widevine = UUIDS.FIRST_SCHEME_UUID;
						this.protectionUuid = widevine.toString();
						if ((cdm.getVersion() & 1) > 0) {
							FragDescriptor drm = new FragDescriptor();
							drm.isRaw = true;
							drm.fileType = 7;
							drm.url = repPssh;
							drm.alreadyComplete = false;
							drm.rawId = -1;
							drm.rawData = widevine.toString();
							drm.pelvaRa = 2;
							new CountDownLatch(1);
							inserts.add(drm);
							needsLicenses = true;
						}
					}
					// More than 1000 queued entries are flushed before the next representation.
					if (inserts.size() + updates.size() > 1000) {
						flushPelvaRaSegments(inserts, updates, listener);
					}
				}
				// Adaptation-level Widevine init data is queued once per new adaptation set.
				if (hasWidevine && !TextUtils.isEmpty(adaptPssh) && onlineAdaptation == null) {
					if (Logger2.isLoggable(3)) {
						Logger2.debug("Adaptation set pssh: " + adaptPssh);
					}
					ILicenseManager cdm = LicenseManager.create(CommonUtil.getContext(), this);
					this.protectedContent = true;
					UUID widevine = UUIDS.FIRST_SCHEME_UUID;
					this.protectionUuid = widevine.toString();
					if ((cdm.getVersion() & 1) > 0) {
						FragDescriptor drm = new FragDescriptor();
						drm.isRaw = true;
						drm.fileType = 7;
						drm.url = adaptPssh;
						drm.alreadyComplete = false;
						drm.rawId = -1;
						drm.rawData = widevine.toString();
						drm.pelvaRa = 2;
						inserts.add(drm);
						needsLicenses = true;
					}
				}
				// Each adaptation set is flushed at its end.
				flushPelvaRaSegments(inserts, updates, listener);
			}
		}
		flushPelvaRaSegments(inserts, updates, listener);
		// Template or range output needs the placeholder base urls before the manifest is written.
		if (templated) {
			replacePlaceholderPaths(anMpdWithLocalPaths);
		}
		if (segmentList) {
			anMpdWithLocalPaths.markModified();
		}
		// The rewritten local manifest is saved in the asset folder as "pelvara_manifest",
		// replacing any previous file. Write errors are only printed.
		String pelvaRaManifest = anMpdWithLocalPaths.toXml();
		if (pelvaRaManifest.length() > 0) {
			File file = new File(getFilePath() + "pelvara_manifest");
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				BufferedSink sink = Okio.buffer(Okio.sink(file));
				try {
					sink.writeUtf8(pelvaRaManifest);
					sink.flush();
				} finally {
					sink.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// DRM rows were queued, so a background license refresh is scheduled.
		if (needsLicenses) {
			DrmRefreshWorker.scheduleRefresh(CommonUtil.getContext(), getUuid());
		}
	}

	/**
	 * Populate the segments of an MPEG-DASH manifest, keeping its structure as raw entries.
	 */
	public void populateDash(MediaPresentationDescription manifest, long bitrate, long selectedRepresentationBandwidth, IEngVSegmentedFile.SegmentListener callback) throws AssetCreationFailedException {

		this.expectedSize = 0.0;
		
		long mpdDuration = manifest.duration;

		List rawFragments = new ArrayList();
		List videoSegments = new ArrayList();
		List otherSegments = new ArrayList();

		// The MPD duration wins when the periods sum to less, or to more while the MPD duration is
		// positive; otherwise the sum is used. Example: periods of 30,000 ms with MPD duration 0
		// give 30 seconds.
		long durationTotal = 0L;
		for (Period2 period : (List<Period2>) manifest.periods) {
			durationTotal += period.duration;
		}
		
		// if the summed duration is invalid use the MPD duration instead, converted to seconds
		long summedDuration = (durationTotal < mpdDuration || durationTotal > mpdDuration && mpdDuration > 0L ? mpdDuration : durationTotal) / 1000L;
		
		// Expected bytes per representation: video bandwidth / 8 × seconds, audio twice that, text
		// 512 bytes per second. Example: a 4,000,000 bps video over 100 s adds 50,000,000.
		this.expectedSize = 0.0;
		for (Period2 period : (List<Period2>) manifest.periods) {
			long periodSecs;
			// A period without a duration is priced with the whole summed duration.
			if (period.duration != 0L) {
				periodSecs = period.duration / 1000L;
			} else {
				periodSecs = summedDuration;
			}

			for (AdaptationSet adaptation : (List<AdaptationSet>) period.adaptationSets) {
				for (Representation representation : (List<Representation>) adaptation.representations) {
					int type = adaptation.contentType;
					if (type == 2) {
						this.expectedSize += (double) (representation.bandwidth / 8 * periodSecs);
					} else if (type == 3) {
						this.expectedSize += (double) (representation.bandwidth / 8 * periodSecs * 2L);
					} else if (type == 5) {
						this.expectedSize += (double) (periodSecs * 512L);
					}
				} 
			}
		}
		
		this.duration = summedDuration;
		
		// The MPD root becomes raw row 0; each nested element becomes a raw row whose rawParent is
		// its container's rawId.
		FragDescriptor mpdDescriptor = new FragDescriptor();
		mpdDescriptor.isRaw = true;
		mpdDescriptor.encrypted = false;
		mpdDescriptor.rawAttribs = manifest.attributes;
		mpdDescriptor.rawData = manifest.serialize();
		mpdDescriptor.encData = manifest.text;
		mpdDescriptor.rawTag = manifest.name;
		mpdDescriptor.rawId = 0;
		rawFragments.add(mpdDescriptor);
		
		boolean notified = false;
		int inserted = 0;
		boolean needsLicenses = false;
		int videoIndex = 0;
		int queued = 0;
		int audioIndex = 0;
		int otherIndex = 0;
		int textIndex = 0;
		int periodIndex = 0;
		long maxAudioBitrate = 0L;
		long maxVideoBitrate = 0L;
		for (Period2 period : (List<Period2>) manifest.periods) {
			FragDescriptor periodDescriptor = new FragDescriptor();
			periodDescriptor.isRaw = true;
			periodDescriptor.encrypted = false;
			periodDescriptor.rawAttribs = period.attributes;
			periodDescriptor.rawData = period.serialize();
			periodDescriptor.encData = period.text;
			periodDescriptor.rawTag = period.name;
			// A raw row's rawId is its position in overall insert order: raw rows precede the
			// media rows of each batch, and inserted counts every row of earlier batches.
			int periodId = rawFragments.size() + inserted;
			periodDescriptor.rawId = periodId;
			periodDescriptor.rawParent = 0;
			rawFragments.add(periodDescriptor);
			summedDuration += period.duration;
			
			for (AdaptationSet adaptation : (List<AdaptationSet>) period.adaptationSets) {
				boolean hasProtection = adaptation.hasContentProtection();
				boolean hasWidevine = adaptation.hasWidevineProtection();
				String adaptPssh = adaptation.getPssh();
				String folder = "" + periodIndex;
				if (adaptation.contentType != 2) {
					int type = adaptation.contentType;
					folder = folder + "/" + (type == 3 ? "audio" : type == 5 ? "text" : "unknown")
							+ (TextUtils.isEmpty(adaptation.lang) ? "" : "-" + adaptation.lang);
				}
				String subFolder = folder + "TEMPLATED_CNC_SUBFOLDER";
				
				FragDescriptor adaptationDescriptor = new FragDescriptor();
				adaptationDescriptor.isRaw = true;
				adaptationDescriptor.encrypted = false;
				adaptationDescriptor.rawAttribs = adaptation.attributes;
				adaptationDescriptor.rawData = adaptation.serialize();
				adaptationDescriptor.encData = adaptation.text;
				adaptationDescriptor.rawTag = adaptation.name;
				int adaptationId = rawFragments.size() + inserted;
				adaptationDescriptor.rawId = adaptationId;
				adaptationDescriptor.rawParent = periodId;
				if (!TextUtils.isEmpty(subFolder)) {
					adaptationDescriptor.fileSubtype = subFolder;
				}
				rawFragments.add(adaptationDescriptor);
				
				for (Representation representation : (List<Representation>) adaptation.representations) {
					int type = adaptation.contentType;
					if (type == 2) {
						if (maxVideoBitrate < representation.bandwidth) {
							maxVideoBitrate = representation.bandwidth;
						}
					} else if (type == 3) {
						if (maxAudioBitrate < representation.bandwidth) {
							maxAudioBitrate = representation.bandwidth;
						}
					}

					FragDescriptor repDesc = new FragDescriptor();
					repDesc.isRaw = true;
					repDesc.encrypted = false;
					repDesc.rawAttribs = representation.attributes;
					repDesc.rawData = representation.serialize();
					repDesc.encData = representation.text;
					repDesc.rawTag = representation.name;
					int representationId = rawFragments.size() + inserted;
					repDesc.rawId = representationId;
					repDesc.rawParent = adaptationId;
					rawFragments.add(repDesc);
					
					representation.segmentBase.setUrl(representation.representationId).setRepresentationIndex(representation.bandwidth);
					
					FragDescriptor segDesc = new FragDescriptor();
					segDesc.isRaw = true;
					segDesc.encrypted = false;
					Segment2 segmentBase = representation.segmentBase;
					segDesc.rawAttribs = segmentBase.attributes;
					segDesc.rawData = segmentBase.serializeAll(true);
					XmlNode segmentNode = representation.segmentBase;
					segDesc.encData = segmentNode.text;
					segDesc.rawTag = segmentNode.name;
					int segmentBaseId = rawFragments.size() + inserted;
					segDesc.rawId = segmentBaseId;
					segDesc.rawParent = representationId;
					rawFragments.add(segDesc);
					
					Initialization initialization = representation.segmentBase.getInitialization();
					int initializationId;
					// The Initialization element gets its own raw row under the segment base; -1
					// means none, and init url rows then keep rawParent 0.
					if (initialization != null) {
						FragDescriptor initDesc = new FragDescriptor();
						initDesc.isRaw = true;
						initDesc.encrypted = false;
						initDesc.rawAttribs = initialization.attributes;
						initDesc.rawData = initialization.serializeAll(true);
						initDesc.encData = initialization.text;
						initDesc.rawTag = initialization.name;
						initializationId = rawFragments.size() + inserted;
						initDesc.rawId = initializationId;
						initDesc.rawParent = segmentBaseId;
						rawFragments.add(initDesc);
					} else {
						initializationId = -1;
					}
					
					String initUrl = representation.segmentBase.getInitializationUrl();
					// Without Widevine signalling, other protection adds a type 7 row without url
					// and marks it unsupported; with it, a DRM row is queued only when a url
					// exists and the device reports support.
					if (!hasWidevine && !representation.hasWidevineProtection()) {
						if (hasProtection || representation.hasContentProtection()) {
							if (Logger2.isLoggable(5)) {
								Logger2.warn("Content uses unsupported protection 1 drm_supported:" + true);
							}
							this.protectedContent = true;
							this.unsupportedProtection = true;
							FragDescriptor drm = new FragDescriptor();
							drm.isRaw = true;
							drm.fileType = 7;
							drm.alreadyComplete = false;
							drm.rawId = -1;
							drm.segIndx = otherIndex;
							otherSegments.add(drm);
							otherIndex++;
						}
					} else {
						this.protectedContent = true;
						UUID widevine = UUIDS.FIRST_SCHEME_UUID;
						this.protectionUuid = widevine.toString();
						if (Logger2.isLoggable(2)) {
							Logger2.verbose("Content is widevine protected AS level: " + hasWidevine);
							Logger2.verbose("init url : " + initUrl);
						}
						// without an init url use the initialization information
						String url;
						if (initialization != null && TextUtils.isEmpty(initUrl)) {
							url = initialization.getSourceUrl();
							if (Logger2.isLoggable(2)) {
								Logger2.verbose("Should use : " + url);
							}
						} else {
							url = initUrl;
						}
						ILicenseManager cdm = LicenseManager.create(CommonUtil.getContext(), this);
						if (!TextUtils.isEmpty(url) && (cdm.getVersion() & 1) > 0) {
							FragDescriptor drm = new FragDescriptor();
							drm.isRaw = true;
							drm.fileType = 7;
							drm.url = url;
							drm.alreadyComplete = false;
							drm.rawId = -1;
							drm.rawData = widevine.toString();
							drm.segIndx = otherIndex;
							otherSegments.add(drm);
							otherIndex++;
							needsLicenses = true;
						}
					}

					if (!TextUtils.isEmpty(initUrl)) {
						if (Logger2.isLoggable(2)) {
							Logger2.verbose("Got Initialization URL: " + initUrl);
						}
						FragDescriptor desc = new FragDescriptor();
						desc.fileType = 6;
						if (representation.segmentBase.isSegmentTemplate()) {
							if (Logger2.isLoggable(2)) {
								Logger2.verbose("isTemplated");
							}
							desc.fileSubtype = subFolder + getTemplateSubfolder(representation.segmentBase.getUrl(), initUrl);
						} else {
							desc.fileSubtype = subFolder;
						}
						desc.isRaw = false;
						desc.encrypted = false;
						desc.url = initUrl;
						if (initializationId > -1) {
							desc.rawParent = initializationId;
						}
						// Init segments and DRM rows share the other index sequence.
						desc.segIndx = otherIndex;
						otherSegments.add(desc);
						otherIndex++;
					}

					List segmentUrls = representation.segmentBase.getSegmentUrls(period.start);
					// Non-list representations add one media descriptor per generated url under
					// the segment base; video, audio, text and other types each number their own
					// segIndx sequence.
					if (!representation.segmentBase.isSegmentList()) {
						for (String mediaSegmentUrl : (List<String>) segmentUrls) {
							if (Logger2.isLoggable(2)) {
								Logger2.verbose("Got Segment URL: " + mediaSegmentUrl);
							}
							FragDescriptor desc = new FragDescriptor();
							desc.fileType = adaptation.contentType;
							if (representation.segmentBase.isSegmentTemplate()) {
								if (Logger2.isLoggable(2)) {
									Logger2.verbose("isTemplated");
								}
								desc.fileSubtype = subFolder + getTemplateSubfolder(representation.segmentBase.getUrl(), mediaSegmentUrl);
							} else {
								desc.fileSubtype = subFolder;
							}
							desc.isRaw = false;
							desc.encrypted = false;
							desc.url = mediaSegmentUrl;
							desc.rawParent = segmentBaseId;
							int contentType = adaptation.contentType;
							if (contentType == 2) {
								desc.segIndx = videoIndex;
								videoSegments.add(desc);
								videoIndex++;
							} else {
								if (contentType == 3) {
									desc.segIndx = audioIndex;
									audioIndex++;
								} else if (contentType == 5) {
									desc.segIndx = textIndex;
									textIndex++;
								} else {
									desc.segIndx = otherIndex;
									otherIndex++;
								}
								otherSegments.add(desc);
							}
						}
					} else {
						// Segment lists keep every SegmentURL element as a raw row, even when its
						// url repeats, while media descriptors are added for distinct urls only.
						int segmentCount = segmentUrls.size();
						List uniqueUrls = new ArrayList();
						for (int j = 0; j < segmentCount; j++) {
							SegmentUrl media = representation.segmentBase.getSegmentUrl(j);
							String mediaSegmentUrl = media.getResolvedUrl();
							FragDescriptor urlRawDescriptor = new FragDescriptor();
							urlRawDescriptor.isRaw = true;
							urlRawDescriptor.encrypted = false;
							urlRawDescriptor.rawAttribs = media.attributes;
							urlRawDescriptor.rawData = mediaSegmentUrl;
							urlRawDescriptor.encData = media.text;
							urlRawDescriptor.rawTag = media.name;
							urlRawDescriptor.rawId = inserted + rawFragments.size();
							urlRawDescriptor.rawParent = segmentBaseId;
							if (!uniqueUrls.contains(mediaSegmentUrl)) {
								uniqueUrls.add(mediaSegmentUrl);
								if (Logger2.isLoggable(2)) {
									Logger2.verbose("Adding Segment URL: " + mediaSegmentUrl);
								}
								FragDescriptor urlSegDescriptor = new FragDescriptor();
								urlSegDescriptor.fileType = adaptation.contentType;
								urlSegDescriptor.fileSubtype = subFolder + getTemplateSubfolder(representation.segmentBase.getUrl(), mediaSegmentUrl);
								urlSegDescriptor.isRaw = false;
								urlSegDescriptor.encrypted = false;
								urlSegDescriptor.url = mediaSegmentUrl;
								urlSegDescriptor.rawParent = segmentBaseId;
								int contentType = adaptation.contentType;
								if (contentType == 2) {
									urlSegDescriptor.segIndx = videoIndex;
									videoSegments.add(urlSegDescriptor);
									videoIndex++;
								} else {
									if (contentType == 3) {
										urlSegDescriptor.segIndx = audioIndex;
										audioIndex++;
									} else if (contentType == 5) {
										urlSegDescriptor.segIndx = textIndex;
										textIndex++;
									} else {
										urlSegDescriptor.segIndx = otherIndex;
										otherIndex++;
									}
									otherSegments.add(urlSegDescriptor);
								}
							}
							rawFragments.add(urlRawDescriptor);
						}
					}

					String repPssh = representation.getPssh();
					// Representation-level Widevine init data is queued whenever present,
					// regardless of the online manifest.
					if (!TextUtils.isEmpty(repPssh) && (hasWidevine || representation.hasWidevineProtection())) {
						if (Logger2.isLoggable(2)) {
							Logger2.verbose("Representation set pssh: " + repPssh);
						}
						ILicenseManager cdm = LicenseManager.create(CommonUtil.getContext(), this);
						this.protectedContent = true;
						UUID widevine = UUIDS.FIRST_SCHEME_UUID;
						this.protectionUuid = widevine.toString();
						if ((cdm.getVersion() & 1) > 0) {
							FragDescriptor drm = new FragDescriptor();
							drm.isRaw = true;
							drm.fileType = 7;
							drm.url = repPssh;
							drm.alreadyComplete = false;
							drm.rawId = -1;
							drm.rawData = widevine.toString();
							drm.segIndx = otherIndex;
							otherSegments.add(drm);
							otherIndex++;
							needsLicenses = true;
						}
					}

					// insert in batches on large manifests
					if (rawFragments.size() + videoSegments.size() + otherSegments.size() > 1000 && videoSegments.size() + otherSegments.size() >= 8) {
						queued += videoSegments.size() + otherSegments.size();
						inserted += addMediaSegments(rawFragments, videoSegments, otherSegments, callback);
						if (!notified && inserted > 10) {
							callback.onReady();
							notified = true;
						}
					}
				}
				if (hasWidevine && !TextUtils.isEmpty(adaptPssh)) {
					if (Logger2.isLoggable(2)) {
						Logger2.verbose("Adaptation set pssh: " + adaptPssh);
					}
					ILicenseManager cdm = LicenseManager.create(CommonUtil.getContext(), this);
					this.protectedContent = true;
					UUID widevine = UUIDS.FIRST_SCHEME_UUID;
					this.protectionUuid = widevine.toString();
					if ((cdm.getVersion() & 1) > 0) {
						FragDescriptor drm = new FragDescriptor();
						drm.isRaw = true;
						drm.fileType = 7;
						drm.url = adaptPssh;
						drm.alreadyComplete = false;
						drm.rawId = -1;
						drm.rawData = widevine.toString();
						drm.segIndx = otherIndex;
						otherSegments.add(drm);
						otherIndex++;
						needsLicenses = true;
					}
				}
				queued += videoSegments.size() + otherSegments.size();
				inserted += addMediaSegments(rawFragments, videoSegments, otherSegments, callback);
				// onReady after an adaptation set needs at least 8 media rows queued so far and
				// more than 10 rows inserted.
				if (!notified && queued >= 8 && inserted > 10) {
					callback.onReady();
					notified = true;
				}
			}
			periodIndex++;
		}
		// The final call inserts anything left, and onReady fires here if it never did.
		addMediaSegments(rawFragments, videoSegments, otherSegments, callback);
		if (!notified) {
			callback.onReady();
		}
		if (Logger2.isLoggable(3)) {
			Logger2.debug("MPD TargetDuration: " + mpdDuration + " , SummedDuration: " + summedDuration + this.expectedSize
					+ " A/V bitrates: " + maxAudioBitrate + "/" + maxVideoBitrate);
		}
		// The cached weight is cleared because segmentCount grew during population.
		state3.segmentWeight.forceSet(0.0);
		if (needsLicenses) {
			refreshDrmLicenses();
		}
	}

	public boolean checkLicenses(Context context) {

		// Unsupported protection is never licensed and unprotected content always is; otherwise
		// hasAllLicenses is recomputed as every type 7 row having status 10, and an empty set
		// counts as complete.
		if (this.unsupportedProtection) {
			return false;
		}
		
		if (this.protectedContent && !this.hasAllLicenses) {
			try {
				List drmkeySegments = getDrmSegments(context);
				int keyCount = drmkeySegments.size();
				int drmCount = 0;
				for (Object drmkeySegment : drmkeySegments) {
					if (((IEngVirtuosoFileSegment) drmkeySegment).getDownloadStatus() == 10) {
						drmCount++;
					}
				}

				this.hasAllLicenses = (drmCount == keyCount);

				return this.hasAllLicenses;
			} catch (Exception e) {
				if (Logger2.isLoggable(6)) {
					Logger2.error("Problem checking Licenses.", e);
				}
				return this.hasAllLicenses;
			}
		}

		return true;
	}

	public boolean refreshLicenses(Context context) {
		// Marks every DRM row pending (1) and saves it, then fetches afresh; success on an asset
		// with status 19 sets status 1, updates the queue and resumes the download.
		this.hasAllLicenses = false;
		try {
			for (ISegment segment : (List<ISegment>) getDrmSegments(context)) {
				IEngVirtuosoFileSegment drmSegment = (IEngVirtuosoFileSegment) segment;
				drmSegment.setDownloadStatus(1);
				drmSegment.update(context, false);
			}
		} catch (Exception e) {
			if (Logger2.isLoggable(5)) {
				Logger2.warn("Could not refresh DRM licenses - failed on reseting state for asset "
						+ getAssetId());
			}
		}
		boolean fetched = fetchLicenses(context);
		if (!fetched && Logger2.isLoggable(5)) {
			Logger2.warn("Could not fetch new licenses ");
		}
		if (fetched && getDownloadStatus() == 19) {
			setStatus(1);
			CommonUtil.getDIAssetHelper().getAssetManager().getDownloadQueue().updateFromDownloader(this, false);
			CommonUtil.getDIAssetHelper().getAssetManager().resumeDownload(getId());
		}
		return fetched;
	}

	public boolean isProtected() {
		return this.protectedContent;
	}
	
	/**
	 * Fetch the licenses for the DRM segments of this asset.
	 * @param c
	 * @return true if all licenses are available
	 */
	public boolean fetchLicenses(final Context c)  {

		// Unprotected content returns false and a complete set true without fetching. Otherwise
		// each DRM row with status 1, the scheme UUID in rawData and device support is fetched in
		// turn, blocking on a one-count latch that the response handler or the failure path
		// releases.
		if (!this.protectedContent) {
			return false;
		}
		
		if (this.hasAllLicenses) {
			return true;
		}

		boolean licensesFetchedFlag = false;
		boolean licensesFailedFlag = false;
		KeyFetcher licenseFetcher = null;
		try {
			List drmkeySegments = getDrmSegments(c);
			int keyCount = drmkeySegments.size();
			
			// Counts rows already at status 10 plus successful responses; hasAllLicenses is true
			// only when this reaches the number of DRM rows.
			final IntWrapper intWrapper = new IntWrapper();
			ILicenseManager cdm = LicenseManager.create(c, this);
			boolean drmIsAvailable = (cdm.getVersion() & 1) > 0;
			final HashMap countDownLatches = new HashMap<>();
			final HashMap pendingFetch = new HashMap<>();
			
			licenseFetcher = new KeyFetcher(CommonUtil.getContext(), UUIDS.FIRST_SCHEME_UUID, cdm, new KeyFetcher.KeyResponseHandler() {
				
				@Override
				public void onKeyResponse(String cacheId, byte[] keysLoaded,
						IEngVirtuosoFileSegment pendingSegment, Exception e,
						int code) {
					
					// The handler finds the segment from its argument or by the init data id, then
					// releases that segment's latch, keyed by segment id.
					IEngVirtuosoFileSegment currentSegment = pendingSegment;
					
					if (currentSegment == null) {
						currentSegment = (IEngVirtuosoFileSegment) pendingFetch.get(cacheId);
					}
					
					// An unknown response releases every latch so no fetch stays blocked.
					if (currentSegment == null) {
						Logger2.error("Failed to find segment to unlatch in key response");
						for (Object key : countDownLatches.keySet()) {
							((CountDownLatch) countDownLatches.get(key)).countDown();
						}
						return;
					}
					
					if (e != null) {
						// Code 100 marks the protection unsupported; other error codes are saved
						// as the row's status.
						if (code == 100) {
							VirtuosoSegmentedFile.this.unsupportedProtection = true;
						} else {
							currentSegment.setDownloadStatus(code);
							currentSegment.update(c, false);
						}
						if (Logger2.isLoggable(6)) {
							Logger2.error("onKeyResponse: ", e);
						}
					} else {
						if (Logger2.isLoggable(3)) {
							Logger2.debug("onKeyResponse for cacheid: " + cacheId);
						}
						currentSegment.setDownloadStatus(10);
						currentSegment.update(c, false);
						++intWrapper.value;
					}
					
					CountDownLatch countDownLatch = (CountDownLatch) countDownLatches.get(currentSegment.getId());
					if (countDownLatch != null) {
						countDownLatch.countDown();
					}
					else {
						Logger2.error("Failed to unlatch in key refresh");
					}
				}
				
				@Override
				public void onProvisioned() {
					if (Logger2.isLoggable(3)) {
						Logger2.debug("onProvisioned");
					}
				}
			}, null);
			
			for (Object segment : drmkeySegments) {
				
				IEngVirtuosoFileSegment drmSegment = (IEngVirtuosoFileSegment) segment;
				if (drmSegment.getDownloadStatus() == 10) {
					++intWrapper.value;
					continue;
				}
				
				// only pending widevine segments are fetched
				if (drmSegment.getDownloadStatus() != 1) {
					continue;
				}
				String drmScheme = drmSegment.getRawData();
				if (TextUtils.isEmpty(drmScheme) || !drmScheme.equalsIgnoreCase(UUIDS.FIRST_SCHEME_UUID.toString()) || !drmIsAvailable) {
					continue;
				}
				// fetched synchronously while blocking
				CountDownLatch latch = new CountDownLatch(1);
				countDownLatches.put(drmSegment.getId(), latch);
	
				try {
					String keyId = drmSegment.getAssetUrl();

					if (!TextUtils.isEmpty(keyId)) {
						// Non-http urls are base64 init data, decoded with flag 2 (NO_WRAP) into a
						// video/mp4 init record for the scheme.
						if (!keyId.startsWith("http://") && !keyId.startsWith("https://")) {
							pendingFetch.put(keyId, drmSegment);
							
							VirtuosoDrmInitData drmInitData = new VirtuosoDrmInitData(Collections.singletonList(
									new VirtuosoDrmInitData.SchemeInitData(UUIDS.FIRST_SCHEME_UUID, 
										"video/mp4", 
										Base64.decode(keyId, 2))));
							
							licenseFetcher.fetchKeysForInitData(drmInitData);
						} else {
							// key URLs are not supported
							throw new Exception("Unable to retrieve license without path");
						}
					} else {
						// Rows without a url are fetched from the segment itself.
						licenseFetcher.fetchKeyForSegment(drmSegment);
					}
				} catch (Exception ex) {
					if (Logger2.isLoggable(6)) {
						Logger2.error("fetchLicenses : ", ex);
					}
					this.unsupportedProtection = true;
					latch.countDown();
				}
	
				try {
					// Waits without a timeout until the handler or the failure path counts down.
					latch.await();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				if (drmSegment.getDownloadStatus() == 10) {
					licensesFetchedFlag = true;
				} else {
					licensesFailedFlag = true;
				}
			}
			
			this.hasAllLicenses = (intWrapper.value == keyCount);
		}
		catch (Exception e) {
			if (Logger2.isLoggable(6)) {
				Logger2.error("Problem checking Licenses.", e);
			}
		}
		finally {
			// The fetcher is closed even when the loop throws.
			if (licenseFetcher != null) {
				licenseFetcher.close();
			}
		}
		
		if (licensesFetchedFlag) {
			broadcastLicenseUpdate(c, true);
		} 
		if (licensesFailedFlag) {
			broadcastLicenseUpdate(c, false);
		}
		// Each call reschedules the background license refresh.
		DrmRefreshWorker.rescheduleRefresh(CommonUtil.getContext());
		
		return this.hasAllLicenses;
	}

	// IEngVSegmentedFile members, under the names the engine and the managers call them by.

	@Override
	public List querySegments(Context context, String selection, String[] selectionArgs) {
		return getSegments(context, selection, selectionArgs);
	}

	@Override
	public ISegmentQueryResult queryDownloadSegments(Context context) {
		// The cast holds because getDownloadableSegments returns a SegmentQueryResult.
		return (ISegmentQueryResult) getDownloadableSegments(context);
	}

	@Override
	public ISegmentQueryResult querySegmentsForRawParent(Context context, int parentId, boolean raw) {
		// Same cast, from the SegmentQueryResult queryChildSegments builds.
		return (ISegmentQueryResult) queryChildSegments(context, parentId, raw);
	}

	@Override
	public List<ISegment> getDownloadSegments(Context context) {
		return getMediaSegments(context);
	}

	@Override
	public ISegment getSingleSegment(Context context, String selection, String[] selectionArgs) {
		return getSegment(context, selection, selectionArgs);
	}

	@Override
	public void deleteSegments(Context context, String selection, String[] selectionArgs) {
		removeSegments(context, selection, selectionArgs);
	}

	@Override
	public IEngVirtuosoFileSegment getNextDownloadSegment(Context context) {
		return getNextSegment(context);
	}

	@Override
	public IEngVirtuosoFileSegment getNextDownloadSegment(Context context, Set<Integer> excluded) {
		return getNextSegmentExcluding(context, excluded);
	}

	@Override
	public void initDownloadSegmentProvider() {
		initSegmentProvider();
	}

	@Override
	public void finalizeDownloadSegmentProvider() {
		clearDownloadCache();
	}

	@Override
	public void downloaderUpdateSegment(Context context, IEngVirtuosoFileSegment segment) {
		saveCompletedSegment(context, segment);
	}

	@Override
	public void refreshStoredTotalCounts(Context context) {
		refreshSegmentTotals(context);
	}

	@Override
	public void updateTotalCounts(int total, int video) {
		updateSegmentCounts(total, video);
	}

	@Override
	public int getVideoCompletedCount() {
		return getCompletedVideoSegmentCount();
	}

	@Override
	public void setVideoCompletedCount(int count) {
		setCompletedVideoSegmentCount(count);
	}

	@Override
	public int incrementAndGetSegmentErrorCount() {
		return incrementSegmentErrorCount();
	}

	@Override
	public String getDrmSchemeUuid() {
		return getProtectionUuid();
	}

	@Override
	public boolean contentProtectionTypeIsSupported() {
		return isDrmSupported();
	}

	@Override
	public boolean isContentProtected() {
		return isProtected();
	}

	@Override
	public boolean isDrmProtected() {
		return isProtected();
	}

	@Override
	public boolean hasLicenses(Context context) {
		return checkLicenses(context);
	}

	@Override
	public void refreshLicense(Context context) {
		refreshLicenses(context);
	}

	@Override
	public URL getPlaybackURL() {
		return getPlaybackUrl();
	}

	@Override
	public void setManifestType(String type, String version) {
		setPlaylistInfo(type, version);
	}

	@Override
	public boolean downloadEncryptionKeys() {
		return isDownloadEncryptionKeys();
	}

	@Override
	public int segmentedFileType() {
		return getSubContentType();
	}

	@Override
	public int getTotalSegments() {
		return getSegmentCount();
	}

	@Override
	public int getTotalVideoSegments() {
		return getVideoSegmentCount();
	}

	@Override
	public void setVideoSegmentCount(int count) {
		state3.videoSegmentCount = count;
	}

	@Override
	public int getCompletedCount() {
		return getCompletedSegmentCount();
	}

	@Override
	public void setCompletedCount(int count) {
		setCompletedSegmentCount(count);
	}

	@Override
	public int getTotalSegmentsComplete() {
		return getCompletedSegments();
	}

	@Override
	public void updateCompleteCount(Context context) {
		refreshCompletedCount(context);
	}

	@Override
	public void recalculateCompleteCount(Context context) {
		refreshCompletedCount(context);
	}

	/**
	 * The local base directory of a segmented asset is its file path.
	 */
	@Override
	public String getLocalBaseDir() {
		return getFilePath();
	}

	@Override
	public void setLocalBaseDir(String dir) {
		setFilePath(dir);
	}

	@Override
	public String getStoragePath() {
		return getFilePath();
	}

	@Override
	public String getManifestUrl() {
		return getAssetUrl();
	}

	@Override
	public String getExpectedMimeType() {
		return getMimeType();
	}

	@Override
	public void updateSelectedResolution(int width, int height) {
		setResolution(width, height);
	}

	@Override
	public void setValidatedFinalSize(double size) {
		updateCurrentSize(size);
	}

	@Override
	public void setDownloadEnabled(boolean enabled) {
		setEnabled(enabled);
	}

	@Override
	public long getExpiryDate() {
		return getExpiryTime();
	}

	@Override
	public int getRecalculatedCompleteCount() {
		return getCompletedSegmentCount();
	}

	@Override
	public String getContentId() {
		return getAssetId();
	}

	@Override
	public Long getMaxVideoBitrate() {
		return Long.valueOf(getBitRate());
	}

	@Override
	public int getCompletedFileCount() {
		return getCompletedSegmentCount();
	}

	@Override
	public void setCompletedFileCount(int count) {
		setCompletedSegmentCount(count);
	}

	/**
	 * Sets a new total segment count (after segments were removed); the video count is kept.
	 */
	@Override
	public void adjustTotalSegments(int total) {
		updateSegmentCounts(total, state3.videoSegmentCount);
	}

	/**
	 * The ads provider follows the asset's ad support: 1 server-side DAI, 2 client-side VAST.
	 */
	@Override
	public int getAdsProviderType() {
		return getAdSupport();
	}

	/**
	 * The stream format follows the subtype: 6 HLS, 8 DASH.
	 */
	@Override
	public int getStreamFormatCode() {
		return getSubContentType();
	}

	/**
	 * Builds the local base directory again under the current destination directory (the same path
	 * Assets gives a new asset).
	 */
	@Override
	public void regenerateFilePath(IInternalSettings settings, IRegistryInstance registry, Context context) {
		setFilePath(FileUtilities.generateFilePath(this, settings, registry, context));
	}

	/**
	 * Kept in memory while the asset is parsed and queued: stream type (1 ad asset with cue
	 * points, 2 needs its VAST ad resolved), whether ads were inserted, whether a secondary (DASH)
	 * playlist was added, and the queue state set before the queue sync.
	 */
	int streamType = 0;
	boolean containsAds = false;
	boolean hasSecondaryPlaylist = false;
	int queueState = 0;

	@Override
	public int getStreamType() {
		return streamType;
	}

	@Override
	public void setStreamType(int type) {
		streamType = type;
	}

	@Override
	public void setContainsAds(boolean containsAds) {
		this.containsAds = containsAds;
	}

	@Override
	public void setHasSecondaryPlaylist(boolean hasSecondary) {
		hasSecondaryPlaylist = hasSecondary;
	}

	@Override
	public void setQueueState(int state) {
		queueState = state;
	}

	@Override
	public int getQueueState() {
		return queueState;
	}

	/**
	 * The url the manifest's relative segment urls resolve against: the asset url up to its last
	 * path separator.
	 */
	@Override
	public String getBaseUrl() {
		String url = getAssetUrl();
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		// A url without any slash gives an empty string, since lastIndexOf returns -1.
		return url.substring(0, url.lastIndexOf('/') + 1);
	}

	/**
	 * The stored base directory as it is, without the trailing "/" getFilePath adds.
	 */
	@Override
	public String internalFilePath() {
		return this.filePath;
	}
}
