/*
 * Presents a segmented download restricted to its non-raw segments marked pelvara, keeping
 * counters, status and priority of its own alongside the parent's. The constructor counts those
 * segments from the database into state4. getNextSegment then fills pelvaRaQueue one page at a
 * time through refreshCursor and hands out one segment per call, until releaseQueue closes the
 * cursor and drops the queue. processSegment raises the video completed count before delegating,
 * and getExpectedSize extrapolates from that count. When legacyMode is on, several setters also
 * reach the parent, and toContentValues copies state4 into state3 before using the parent's
 * columns. getPermission always returns a granted PermanentPermission, and setPermission does
 * nothing.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.session.DownloadItem;
import app.virtuoso.bridge.SegmentIterator;
import ad.provider.FragmentUris;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Segmented file restricted to its fast play segments.
 */
public class VirtuosoPelvaRaFile extends VirtuosoSegmentedFile {

	/**
	 * Fixed answer: not restricted, permitted, level 1, response 200, reason 0, described as
	 * "Permitted".
	 */
	static class PermanentPermission implements IAssetPermission {

		@Override
		public boolean isRestricted() {
			return false;
		}

		@Override
		public int getPermissionLevel() {
			return 1;
		}
		
		@Override
		public boolean isPermitted() {
			return true;
		}

		@Override
		public int getResponseCode() {
			return 200;
		}

		@Override
		public int getReasonCode() {
			return 0;
		}

		@Override
		public String getDescription() {
			return "Permitted";
		}
		
	}
	
	/**
	 * Cursor left open by refreshCursor until the next refresh or releaseQueue closes it.
	 */
	Cursor cursor = null;
	List pelvaRaQueue = null;
	/**
	 * Receives whatever value setHttpStatusCode is given.
	 */
	int pendingCount = 0;
	/**
	 * The status that getStatus reports. The base state field is set from it only once, in the
	 * constructor, and in legacy mode through super.setStatus.
	 */
	int transitionState = 0;
	/**
	 * Backs getPriority, setPriority and getErrorCount.
	 */
	private int pelvaRaPosition = 0;
	/**
	 * Returned by getExpectedSize before any video segment has completed; it stays 0 unless
	 * changed.
	 */
	double fallbackSize = 0;
	
	/**
	 * Set by the overridden setEnabled in place of the base enabled flag.
	 */
	private boolean refreshPending = false;

	// when true, state changes are also forwarded to the parent segmented file
	boolean legacyMode = hlsVersion.startsWith("U");

	/**
	 * Counters for the pelvara segments only; state3 is the parent's own set.
	 */
	VirtuosoSegmentedFile.SegmentedFileState state4;

	public VirtuosoPelvaRaFile(Context aContext, Cursor aCursor) {
		super(aCursor);
		initPelvaRaState(aContext);

		// Field initializers have run by this point, so refreshPending is false and
		// transitionState is 0. The base enabled flag is therefore set to false and the base state
		// to 0, without the transition check.
		super.setEnabled(refreshPending);
		setStatusUnchecked(transitionState);
	}

	/**
	 * Counts fast play segments that are not raw. Among those, segments that are completed
	 * also add to the completed counters. The first null segment ends the scan, and an error only
	 * logs, leaving partial counts.
	 */
	private void initPelvaRaState(Context context)
	{
		state4 = new VirtuosoSegmentedFile.SegmentedFileState();
		SegmentIterator<ISegment> di = null;
		try {
			di = querySegments(context, "pelvara!=0", null);
			while (di.hasNext()) {
				ISegment inf = di.next();
				if (inf == null)
					break;
				VirtuosoFileSegment ns = (VirtuosoFileSegment) inf;
				// Raw segments are skipped before counting, and each counted segment also counts
				// as a video segment.
				if (ns.isRaw())
					continue;
				state4.totalCount++;
				state4.videoTotalCount++;
				if (ns.isCompleted()) {
					state4.completedCount.incrementAndGet();
					state4.videoCompletedCount.incrementAndGet();
				}
			}
		} catch (Exception e) {
			Logger2.warn("Issue fetching segments on FP file state initialisation: " + e.getMessage());
		} finally {
			// The iterator is closed even when the scan fails.
			if (di != null)
				di.close();
		}

	}

	private void refreshCursor(Context aContext, Set aLoadedSegmentIds)
	{	
		// close any cursor that is hanging around.
		closeCursor();

		// The check comes after the old cursor is closed, so a null context still releases it.
		if (aContext == null)
			throw new IllegalArgumentException("Invalid Context");
		ContentResolver r = aContext.getContentResolver();

		if (pelvaRaQueue == null) {
			ensureQueue();
		}

		// Leftover entries are discarded so that each page starts from an empty queue.
		if (pelvaRaQueue.size() > 0) {
			if (Logger2.isLoggable(Log.DEBUG))
			{
				Logger2.debug("ERROR ERROR ERROR PelvaRa Cache should be empty!!!!!!!!!! ");
			}
			pelvaRaQueue.clear();
		}

		try {
			// One page of pageSize rows, ordered by errorType and then _id (for example, pageSize
			// 20 gives "LIMIT 0, 20"). Only non-raw pelvara segments that are pending and not in
			// state 10 are selected.
			String segmentsStr = "errorType ASC, _id ASC LIMIT 0, " + pageSize;
			Uri getUri = Uri.parse(FragmentUris.getFragmentUri(deviceId)+ "/parent/" + uuid);
			String whereClause = "isRaw=0 AND pelvara!=0 AND errorType<>10 AND pending=1";

			cursor = r.query(getUri, null, whereClause, null, segmentsStr);

			if (cursor != null && cursor.moveToFirst()) {

				do {
					ISegment s = new PelvaRaSegment(cursor,this,legacyMode);
					// Check to see if this segment is been loaded
					if (aLoadedSegmentIds.contains(s.getId()))
					{
						if (Logger2.isLoggable(Log.VERBOSE))
							Logger2.verbose("segment : " + s.getId() + " for [" + uuid + "] already loaded!! discarding...");
					}
					else
						pelvaRaQueue.add(s);
				} while (cursor.moveToNext());

			}
		} catch (Exception e) {
			// Errors are only logged, and the queue keeps whatever was added before the failure.
			Logger2.error("problem refreshCursor for [" + uuid + "]", new Object[] {e});
		}
	}
	
	private void closeCursor() {
		if (cursor != null) {
			if (!cursor.isClosed())
				cursor.close();
			cursor = null;
		}
	}

	@Override
	public int getVideoCompletedCount() {
		return state4.videoCompletedCount.get();
	}

	@Override
	public IAssetPermission getPermission() {
		return new PermanentPermission();
	}

	@Override
	public void setStatus(int aState) {
		// Stored without the ReceiverCodeMap check; only legacy mode passes the value on to the
		// parent.
		transitionState = aState;
		if (legacyMode)
			super.setStatus(aState);
	}

	@Override
	public void resetSegmentErrorCount() {
		state4.errorCount.set(0);
	}

	@Override
	public void setHttpStatusCode(int aStatus) {
		if (legacyMode)
			super.setHttpStatusCode(aStatus);
		pendingCount = aStatus;
	}

	@Override
	public void setErrorCount(long aErrorCount) {
		// noop
	}

	@Override
	public void setSegmentTotals(int aCompleted, int aTotal) {
		state4.totalCount = aCompleted;
		state4.videoTotalCount = aTotal;
	}

	@Override
	public void setCompletedCount(int aValue) {
		if (legacyMode)
			super.setCompletedCount(aValue);
		// state4 is updated in every mode; legacy mode also updates the parent.
		state4.completedCount.set(aValue);
	}

	@Override
	public ContentValues toContentValues() {
		if (legacyMode)
		{
			// Copies the pelvara counts into state3 so the parent's columns carry them; the
			// errorType and permission columns are then overwritten.
			state3.completedCount.set(state4.completedCount.get());
			state3.videoCompletedCount.set(state4.videoCompletedCount.get());
			state3.totalCount = state4.totalCount;
			state3.videoTotalCount = state4.videoTotalCount;
			ContentValues val = super.toContentValues();
			val.put("errorType", 0);
			val.put("downloadPermissionCode", 0);
			val.putNull("downloadPermissionResponse");
			return val;
		}
		else
		{
			// Non-legacy mode builds its own column set, which also stores state3's counters.
			ContentValues values = new ContentValues();
			values.put("currentSize", getCurrentSize());
			values.put("expectedSize", getExpectedSize());
			values.put("contentLength", getContentLength());
			values.put("filePath", getFilePath());
			values.put("hlsFragmentCompletedCount", state3.completedCount.get());
			values.put("hlsVideoFragmentCompletedCount", state3.videoCompletedCount.get());
			values.put("hlsFragmentCount", state3.totalCount);
			values.put("hlsVideoFragmentCount", state3.videoTotalCount);
			values.put("httpStatusCode", httpStatusCode);
			values.put("protected", (protectedContent));
			values.put("unsupportedProtection", unsupportedProtection);
			values.put("protectionUuid", protectionUuid);
			values.put("hasAllLicenses", hasAllLicenses);
			// The fraction is stored as the raw long bits of the double.
			values.put("activePercentOfDownloads", Double.doubleToRawLongBits(getFractionComplete()));
            values.put("pelvara", isPelvaRa());
            values.put("pelvaRaReady", isPelvaRaReady());
			// Both branches store permission code 0 and a null response.
			values.put("downloadPermissionCode", 0);
			values.putNull("downloadPermissionResponse");
			return values;
		}

	}

	@Override
	public SegmentIterator getSegments(Context aContext)
	{
		return querySegments(aContext, "isRaw=0 AND pelvara!=0", null);
	}

	@Override
	public int getSegmentErrorCount() {
		return state4.errorCount.get();
	}

	@Override
	int getCompletedCount() {
		return state4.completedCount.get();
	}

	@Override
	public void setMimeType(String aMime) {
		// this file - does not care.
	}

	@Override
	public long getErrorCount() {
		return pelvaRaPosition;
	}

	@Override
	public DownloadItem getNextSegment(Context aContext, Set aLoadedSegmentIds) {
		// The queue is refilled only when it is missing or empty.
		if (pelvaRaQueue == null || pelvaRaQueue.isEmpty()){
			// refesh cursor from db
			refreshCursor(aContext, aLoadedSegmentIds);

			// update segment totals from the db
			if (!pelvaRaQueue.isEmpty()) {
				// Totals are re-read only when the new page contains segments.
				refreshSegmentTotals(aContext);
			}
		}

		// send next segment to downloader
		DownloadItem seg = null;
		if (!pelvaRaQueue.isEmpty()) {
			// Segments are taken from the front in query order; the method returns null when
			// nothing is left.
			seg = (DownloadItem) pelvaRaQueue.remove(0);

            if (Logger2.isLoggable(Log.VERBOSE) && Logger2.isLevelEnabled(Log.VERBOSE))
            {
                Logger2.verbose("Pelvara sending segment with ID [" + seg.getId() + "]");
            }
		}
		return seg;
	}

	@Override
	public int getCompletedFragmentCount() {
		return state4.completedCount.get();
	}

	@Override
	public void setPriority(int aPosition) {
		pelvaRaPosition = aPosition;
	}

	@Override
	public String getEncodedPermission() {
		return null;
	}

	@Override
	public void refreshCompletedCount(Context aContext) {
		ContentResolver r = aContext.getContentResolver();
		Cursor cursor = null;
		try {
			String segmentsStr = null;
			// Counts matching rows with getCount, projecting only _id. The result goes through
			// setCompletedCount, so legacy mode also updates the parent.
			String whereClause = "errorType=10 AND isRaw=0";
			Uri getUri = Uri.parse(FragmentUris.getFragmentUri(CommonUtil.getSdkPackage(aContext))+ "/parent/" + getUuid());
			cursor = r.query(getUri, new String[]{"_id"}, whereClause, null, segmentsStr);
			if (cursor != null) {
				int count = cursor.getCount();
				if (Logger2.isLoggable(Log.VERBOSE))
					Logger2.verbose("setting completed to value from db. old =  " + getStoredCompletedCount() + " dbcompleted = " + count);
				setCompletedCount(count);
			}
		} catch (Exception e) {
			Logger2.warn("Failed to update completed counts: " + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
	}

	@Override
	public void refreshSegmentTotals(Context aContext) {
		ContentResolver r = aContext.getContentResolver();
		Cursor cursor = null;
		try {
			String segmentsStr = null;
			String whereClause = "isRaw=0 AND pelvara!=0";
			Uri getUri = Uri.parse(FragmentUris.getFragmentUri(deviceId)+ "/parent/" + uuid);
			cursor = r.query(getUri, null, whereClause, null, segmentsStr);
			if (cursor != null && cursor.moveToFirst()) {
				int len = cursor.getCount();
				int videoLen = 0;
				int ftIndex = cursor.getColumnIndex("fileType");
				do {
					// file type 2 is a video segment
					if (cursor.getInt(ftIndex) == 2) {
						videoLen++;
					}
				} while (cursor.moveToNext());
				// Totals only grow. For example, a state4.totalCount of 12 stays 12 when 10 rows
				// come back, and becomes 15 when 15 rows come back; state3 and the video counts
				// follow the same rule.
				if (len > state3.totalCount) {
					state3.totalCount = len;
				}
				if (len > state4.totalCount) {
					state4.totalCount = len;
				}

				if (videoLen > state3.videoTotalCount) {
					state3.videoTotalCount = videoLen;
				}
				if (videoLen > state4.videoTotalCount) {
					state4.videoTotalCount = videoLen;
				}
			}
		} catch (Exception e) {
			Logger2.warn("Failed to update count totals for asset in sanity checker: " + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
	}

	@Override
	public int getPriority() {
		return pelvaRaPosition;
	}

	@Override
	public List getSegmentList(Context aContext)
	{
		return querySegmentList(aContext, "isRaw=0 AND pelvara!=0", null);
	}

	@Override
	public int incrementSegmentErrorCount() {
		return state4.errorCount.incrementAndGet();
	}

	@Override
	public void setEnabled(boolean aRefresh) {
		// Stores the flag in refreshPending, leaving the base enabled flag untouched.
		refreshPending = aRefresh;
	}

	@Override
	public void ensureQueue() {
		if (pelvaRaQueue == null) {
			// The initial capacity matches one page.
			pelvaRaQueue = new ArrayList(pageSize);
		}
	}
	
	@Override
	public int getTotalCount() {
		return state4.totalCount;
	}

	@Override
	public void setVideoCompletedCount(int aValue) {
		if (legacyMode)
			super.setVideoCompletedCount(aValue);
		state4.videoCompletedCount.set(aValue);
	}

	@Override
	public void setDrmLevel(int i)
	{
		// no op.
	}

	@Override
	public void releaseQueue() {
		// The cursor is closed before the queue is dropped; the next getNextSegment builds both
		// again.
		closeCursor();
		if (pelvaRaQueue != null) {
			pelvaRaQueue.clear();
			pelvaRaQueue = null;
		}
	}



	@Override
	public boolean isNotPelvaRa() {
		return false;
	}

	@Override
	public boolean processSegment(Context aContext, DownloadItem item) {
		// A ready, non-pending item counts as a video completion when its type is 2 and then goes
		// through the parent's processing. A ready, pending item is only marked not pending and
		// counted. Every item is then passed to item.process, and that result is returned.
		if (item.isReady()) {
			if (!item.isPending()){
				// Update counts
				if (item.getType() == 2)
					state4.videoCompletedCount.getAndIncrement();
				super.processSegment(aContext,item);
			}else {
				item.setPending(false);
                if (item.getType() == 2)
                    state4.videoCompletedCount.getAndIncrement();
			}
		}
		return item.process(aContext,false);
	}

	@Override
	public void setPermission(IAssetPermission aPermission)
	{
		//not applicable
	}

	@Override
	public double getExpectedSize() {
        if (10 == transitionState) {
            // In state 10 the current size is taken as final.
            return currentSize.getValue();
        } else {
            int count = state4.videoCompletedCount.get();
            if (count == 0)
                return fallbackSize;
            double cur = currentSize.getValue();
            double rate = cur/count;
            if (Logger2.isLoggable(Log.DEBUG))
                Logger2.debug("cur("+cur+") comp("+count+") exp("+state3.videoTotalCount*rate+")");
            // Example: currentSize 6,000,000 with 3 completed video segments gives 2,000,000 per
            // segment; with state3.videoTotalCount at 10 the estimate is 20,000,000.
            return rate * state3.videoTotalCount;
        }
	}

	@Override
	public int getStatus() {
		return transitionState;
	}

	@Override
	public double getFractionComplete() {
		// Divides directly, without the base class's clamping and rounding.
		return getCurrentSize()/getExpectedSize();
	}

	@Override
	public int getDrmLevel()
	{
		return 0;
	}

	@Override
	public int getType() {
		return 10;
	}
}
