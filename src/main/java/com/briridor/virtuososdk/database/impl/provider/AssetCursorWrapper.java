/*
 * Wraps a database cursor so the client sees its own projection: column positions and names come
 * from the client column list, and each read is translated to the wrapped cursor's index. The
 * constructor walks the wrapped cursor's columns once, recording for each its client position and
 * actual index, and filling mappers for columns that later get special handling. The playlist
 * column returns a generated playlist string, and activePercentOfDownloads yields a computed
 * fraction for asset types 1 and 4. fillWindow copies rows into a CursorWindow through those
 * overridden getters, writing long-typed columns as longs. isAccessible checks file path and
 * playlist columns against an availability window and, for file path, file existence.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.annotation.SuppressLint;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.text.TextUtils;

import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.manager.PermissionManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of a cursor wrapper specifically for the ASSET table.
 * It transforms the output cursor based on the input/client SQL as well as maintaining
 * the mapping from actual column index to mapped projection column.
 *
 */
@SuppressLint("DefaultLocale")
public class AssetCursorWrapper extends CursorWrapper implements CrossProcessCursor
{
	/**
	 * Pairs a column's position in the client projection (mapped, -1 when not requested) with its
	 * index in the wrapped cursor (actual, -1 until found); the fields stay mutable so the
	 * constructor can fill the pre-created special mappers as it meets their names.
	 */
	protected final class ColumnMapper
	{
		private int mapped;
		private int actual;
		public ColumnMapper(int map, int act) {
			this.actual = act;
			this.mapped = map;
		}
		public int getActual() { return actual; }
		public int getMapped() { return mapped; }
	}
	
	//store mapped index and name
	protected final Map<String, ColumnMapper> mMapper = new HashMap<String, ColumnMapper>();
	/**
	 * Indexed by client position; element [0] holds the wrapped cursor's index for that column,
	 * and every plain getter reads it through getActualFromMappedIndex.
	 */
	protected final int[][] mIndexMapper;
	/**
	 * The client's projection in its own order; it defines column count, names and mapped indexes.
	 */
	protected final String[] mClientColumns;
	/**
	 * Client positions that fillWindow writes with putLong instead of as strings.
	 */
	protected final Set<Integer> longFields;

    /** file path column */
    protected final ColumnMapper mFilePathIndex;
    /** effective date column absolute */
    protected final ColumnMapper mEADIndex;
    /** effective date column playback */
    protected final ColumnMapper mEAPIndex;
    /** start window column */
    protected final ColumnMapper mStartWinIndex;
    /** end window column */
    protected final ColumnMapper mEndWinIndex;
    /** first play column */
    protected final ColumnMapper mFirstPlayIndex;
    /** completion Time column */
    protected final ColumnMapper mCompletionIndex;
    /** asset type */
    protected final ColumnMapper mAssetTypeIndex;
    /** hls playlist */
    protected final ColumnMapper mPlaylistIndex;
    /** asset url */
    protected final ColumnMapper mAssetURLIndex;
    /** current size */
    protected final ColumnMapper mCurrentSizeIndex;
    /** download size */
    protected final ColumnMapper mSumSizeIndex;
    /** sub content type */
    protected final ColumnMapper mAssetSubTypeIndex;
    /** asset uuid */
    protected final ColumnMapper mAssetUuidIndex;
    /** audio bitrate */
    protected final ColumnMapper mAudioBitrateIndex;
    /** hls completed index */
    protected final ColumnMapper mHlsCompletedIndex;
    /** hls total count index */
    protected final ColumnMapper mHlsTotalIndex;
    /** content length */
    protected final ColumnMapper mContentLength;
    /** download Status */
    protected final ColumnMapper mDownloadStatusIndex;
    /** The mapped index of the activePercentOfDownloads results column. */
    protected final ColumnMapper mFractionComplete;
    /** expected size */
    protected final ColumnMapper mExpectedSizeIndex;
    /** asset download limit */
    protected final ColumnMapper mAssetDownloadLimitIndex;

	/**
	 * colMap gives the client's column order; every special mapper starts at -1/-1 so a column
	 * absent from the wrapped cursor stays marked as missing.
	 */
	public AssetCursorWrapper(Cursor c, String[] colMap) {
		super(c);
        mIndexMapper = new int[colMap.length][1];
		mClientColumns = colMap;
		longFields = new HashSet<Integer>();
        mFilePathIndex = new ColumnMapper(-1, -1);
        mEADIndex = new ColumnMapper(-1, -1);
        mEAPIndex = new ColumnMapper(-1, -1);
        mStartWinIndex = new ColumnMapper(-1, -1);
        mEndWinIndex = new ColumnMapper(-1, -1);
        mFirstPlayIndex = new ColumnMapper(-1, -1);
        mCompletionIndex = new ColumnMapper(-1, -1);
        mAssetTypeIndex = new ColumnMapper(-1, -1);
        mPlaylistIndex = new ColumnMapper(-1, -1);
        mAssetURLIndex = new ColumnMapper(-1, -1);
        mCurrentSizeIndex = new ColumnMapper(-1, -1);
        mSumSizeIndex = new ColumnMapper(-1, -1);
        mHlsCompletedIndex = new ColumnMapper(-1, -1);
		mExpectedSizeIndex = new ColumnMapper(-1, -1);
		mHlsTotalIndex = new ColumnMapper(-1, -1);
		mDownloadStatusIndex = new ColumnMapper(-1, -1);
		mAudioBitrateIndex = new ColumnMapper(-1, -1);
		mAssetUuidIndex = new ColumnMapper(-1, -1);
        mAssetSubTypeIndex = new ColumnMapper(-1, -1);
        mFractionComplete = new ColumnMapper(-1, -1);
        mContentLength = new ColumnMapper(-1, -1);
        mAssetDownloadLimitIndex = new ColumnMapper(-1, -1);

        // We need to first review the requested SQL columns so that we know
        // which ones have been substituted
        List<String> toMap = Arrays.asList(mClientColumns);
        // Only columns the wrapped cursor has are visited, so a client column it lacks gets no
        // mMapper entry and getColumnIndex returns -1 for it.
        String[] actual = c.getColumnNames();
        for(String s : actual) {
        	// indexOf gives -1 when the caller did not request this column; the special columns
        	// then keep -1 as their mapped index.
        	int map = toMap.indexOf(s);
        	// Index in the wrapped cursor, whatever position the client gave the column.
        	int key = c.getColumnIndex(s);
        	mMapper.put(s,  new ColumnMapper(map, key));
            if (map >= 0)
            {
                // Example: client columns {"_id","filePath"} with filePath at wrapped index 5 set
                // mIndexMapper[1][0] to 5.
                mIndexMapper[map][0] = key;
            }
        	// The chain stores both indexes for columns that later need special reading; branches
        	// that add to longFields mark numeric columns for putLong in fillWindow.
        	if (s.equals("filePath")) {
                mFilePathIndex.actual = key;
                mFilePathIndex.mapped = map;
            } else if (s.equals("ead")) {
                mEADIndex.actual = key;
                mEADIndex.mapped = map;
            } else if (s.equals("eap")) {
                mEAPIndex.actual = key;
                mEAPIndex.mapped = map;
            } else if (s.equals("startWindow")) {
                mStartWinIndex.actual = key;
                mStartWinIndex.mapped = map;
            } else if (s.equals("endWindow")) {
                mEndWinIndex.actual = key;
                mEndWinIndex.mapped = map;
            } else if (s.equals("firstPlayTime")) {
                mFirstPlayIndex.actual = key;
                mFirstPlayIndex.mapped = map;
            } else if (s.equals("completeTime")) {
                mCompletionIndex.actual = key;
                mCompletionIndex.mapped = map;
            } else if (s.equals("contentType")) {
                mAssetTypeIndex.actual = key;
                mAssetTypeIndex.mapped = map;
            } else if (s.equals("playlist")){
            	mPlaylistIndex.actual = key;
            	mPlaylistIndex.mapped = map;
            } else if (s.equals("assetUrl")){
            	mAssetURLIndex.actual = key;
            	mAssetURLIndex.mapped = map;
            } else if (s.equals("uuid")){
            	mAssetUuidIndex.actual = key;
            	mAssetUuidIndex.mapped = map;
            } else if (s.equals("audio_bitrate")){
            	mAudioBitrateIndex.actual = key;
            	mAudioBitrateIndex.mapped = map;
            } else if (s.equals("currentSize")) {
                mCurrentSizeIndex.actual = key;
                mCurrentSizeIndex.mapped = map;
                // Only requested columns have a client position to mark; -1 would never match a
                // loop index in fillWindow.
                if(map != -1)
                    longFields.add(map);
            } else if (s.equals("expectedSize")) {
                mExpectedSizeIndex.actual = key;
                mExpectedSizeIndex.mapped = map;
                if(map != -1)
                    longFields.add(map);
            } else if (s.equals("hlsFragmentCompletedCount")) { //if this field exists it will be the HLS finished count
                mHlsCompletedIndex.actual = key;
                mHlsCompletedIndex.mapped = map;
                if(map != -1)
                    longFields.add(map);
            } else if (s.equals("hlsFragmentCount")) {
                mHlsTotalIndex.actual = key;
                mHlsTotalIndex.mapped = map;
                if(map != -1)
                    longFields.add(map);
            } else if (s.equals("errorType")) {
            	mDownloadStatusIndex.actual = key;
                mDownloadStatusIndex.mapped = map;
                if(map != -1)
                    longFields.add(map);
            } else if (s.equals("subContentType")){
                mAssetSubTypeIndex.actual = key;
                mAssetSubTypeIndex.mapped = map;
            } else if (s.equals("activePercentOfDownloads")){
                // This column may not have been requested by the caller, but its key is recorded
                // and a mapping is registered either way, so the fraction can be computed later.
                mFractionComplete.actual = key;
                mFractionComplete.mapped = map;
            } else if (s.equals("contentLength")) {
                mContentLength.actual = key;
                mContentLength.mapped = map;
                if(map != -1)
                    longFields.add(map);
            } else if (s.equals("assetDownloadLimit")) {
                mAssetDownloadLimitIndex.actual = key;
                mAssetDownloadLimitIndex.mapped = map;
                if(map != -1)
                    longFields.add(map);
            } else if (s.equals("errorCount")) {
                // error count is always written as a long
                if (map != -1)
                    longFields.add(map);
            } else if (s.equals("queuePosition")) {
                // queue position is always written as a long
                if (map != -1)
                    longFields.add(map);
            } else if (s.equals("durationSeconds")){
                if (map != -1) {
                    longFields.add(map);
                }
            }
        }
	}
	
	/*
	 *  FIELD NAMES for clients. If we change the db the client will still see the same column names
	 */
	public static final String[] CLIENT_FULL_PROJECTION() {
	    // A fresh array is built on each call, so a caller may change its copy without affecting
	    // others.
	    return new String[] { 
            "_id",
            "contentType",
            "uuid",
            "assetUrl",
            "assetId",
            "contentLength",
            "mimeType",
            "creationTime",
            "modifyTime",
            "completeTime",
            "httpStatusCode",
            "hlsFragmentCount",
            "hlsFragmentCompletedCount",
            "bitrate",
            "audio_bitrate",
            "resolution",
            "targetDuration",
            "filePath",
            "playlist",
            "errorType",
            "errorCount",
            "autoCreated",
            "subscribed",
            "feedUuid",
		    "hlsdownloadEncryptionKeys",
            "queuePosition",
            "eap", 
            "ead", 
            "description",
            "startWindow",
            "endWindow",
            "firstPlayTime",
            "customHeaders",
            "currentSize",
            "expectedSize",
            "subContentType",
		    "unsupportedProtection",
		    "protected",
		    "hasAllLicenses",
		    "protectionUuid",
            "durationSeconds",
            "downloadPermissionResponse",
            "activePercentOfDownloads",
            "assetDownloadLimit",
            "pelvara",
            "pelvaRaReady",
            "hlsVersion"
        };
	}

	@Override
	public void fillWindow(int position, android.database.CursorWindow window) {
	    // A position equal to getCount() passes; the loop then finds no row and the cleared window
	    // stays empty, while larger or negative positions leave the window untouched.
	    if (position < 0 || position > getCount()) {
	        return;
	    }
	    // Holding a reference keeps the window from being freed while rows are written; finally
	    // releases it.
	    window.acquireReference();
	    try {
	        // Stepping to position - 1 lets the first moveToNext land on position itself,
	        // including 0 from -1.
	        moveToPosition(position - 1);
	        window.clear();
	        window.setStartPosition(position);
	        int columnNum = getColumnCount();
	        window.setNumColumns(columnNum);
	        String s;
	        // allocRow returns false once the window is full, which ends the copy.
	        while (moveToNext() && window.allocRow()) {
	            for (int i = 0; i < columnNum; i++) {
	                // The fraction column is checked first because its value is computed, so it
	                // goes in as a double even when its stored value is read as a long.
	                if (mFractionComplete.mapped == i) {
	                    final double value = computeFractionComplete(AssetCursorWrapper.super.getInt(mAssetTypeIndex.actual));
                        if (!window.putDouble(value, getPosition(), i)) {
                            // A failed put drops the partly written row and stops filling its
                            // remaining columns.
                            window.freeLastRow();
                            break;
                        }
                    } else if (this.longFields.contains(i)) {
                        // getLong translates the client index through mIndexMapper.
                        long l = getLong(i);
                        if (!window.putLong(l, getPosition(), i)) {
                            window.freeLastRow();
                            break;
                        }
                    } else {
                        // This is the overridden getString, so the playlist column carries the
                        // generated playlist string rather than the stored value.
                        s = getString(i);
                        if (s != null) {
                            if (!window.putString(s, getPosition(), i)) {
                                window.freeLastRow();
                                break;
                            }
                        } else {
                            if (!window.putNull(getPosition(), i)) {
                                window.freeLastRow();
                                break;
                            }
                        }
                    }
                }
	        }
	    } catch (IllegalStateException e) {
	        // simply ignore it
	    } finally {
	        window.releaseReference();
	    }
	}

	/**
	 * Gives -1 when the name is not a column of the wrapped cursor.
	 */
	protected int getActualColumnIndex(String s) {
		ColumnMapper map = mMapper.get(s);
		return map != null ? map.getActual() : -1;
	}
	/**
	 * Gives -1 both for names the wrapped cursor lacks and for ones the client did not request.
	 */
	protected int getMappedColumnIndex(String s) {
		ColumnMapper map = mMapper.get(s);
		return map != null ? map.getMapped() : -1;
	}
	/**
	 * No bounds check: mapped must lie between 0 and the client column count minus one, or the
	 * array access throws.
	 */
	protected int getActualFromMappedIndex(int mapped)
    {
        return mIndexMapper[mapped][0];
    }
	
	/**
	 * Returns false for -1 or an index at or past the wrapped cursor's column count; any other
	 * column besides file path and playlist is accessible.
	 */
	protected boolean isAccessible(int index) {
		if (index != -1 && index < super.getColumnCount()) {
			// only the file path and playlist columns are checked against the availability window
            boolean isField = (index == mFilePathIndex.mapped || index == mPlaylistIndex.mapped);
			if (!isField) {
				return true;
			}
		    VirtuosoDIClockHelper helper = new VirtuosoDIClockHelper();
			long endDate = super.getLong(mCompletionIndex.actual);
			// effectiveExpiry combines the two effective dates, window end, completion time and
			// first play time into one expiry e, compared below with the clock's seconds.
			long e = PermissionManager.effectiveExpiry(super.getLong(mEADIndex.actual),
					super.getLong(mEAPIndex.actual), 
					super.getLong(mEndWinIndex.actual),
					endDate,
					super.getLong(mFirstPlayIndex.actual));
			long now = helper.getClock().timeInSeconds();
			long s = super.getLong(mStartWinIndex.actual);
			// Example: start 100 with now 50 gives false; expiry 200 with now 200 also gives
			// false, since the expiry instant itself is outside.
			if (s > now || e <= now) {
				CnCLogger logger = CnCLogger.Log;
				if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
					logger.i("File outside of window e: %s, n: %s, s: %s", e, now, s);
	        	return false;
	        }
			// now check that the actual file still exists
			boolean accessible = true;
			// Only the file path is checked on disk; a null or empty path leaves accessible true.
			if (index == mFilePathIndex.mapped) {
				String path = super.getString(mFilePathIndex.actual);
				if (!TextUtils.isEmpty(path)) {
					accessible = new java.io.File(path).exists();
				}
			}
			return accessible;
		}
		return false;
	}

    @Override
	public boolean onMove(int oldPosition, int newPosition) {
		// Always allows the move, so positioning never fails here.
		return true;
	}

	@Override
	public CursorWindow getWindow() {
		// Offers no prebuilt window, so rows reach a window only through fillWindow.
		return null;
	}

	/**
	 * Computes the fraction complete. 
	 * 
	 * @param assetType an int representing an asset type
	 * @return the fraction complete
	 */
	private double computeFractionComplete(int assetType)
	{
		// Asset type 1 divides stored sizes; type 4 reads a stored fraction.
		if (assetType == 1)
		{
			// Declared float, so the division below runs in float precision before widening to
			// double.
			float expectedSize = super.getLong(mExpectedSizeIndex.getActual());
			if (expectedSize <= 0)
			{
				// Content length is the fallback when no positive expected size is stored, e.g.
				// expected 0, content length 500 and current 250 give 0.5.
				expectedSize = super.getLong(mContentLength.getActual());
			}

			if (expectedSize > 0)
			{
				// Example: current 250 of expected 1000 returns 0.25.
				return super.getLong(mCurrentSizeIndex.getActual()) / expectedSize;
			}
		}
		else if (assetType == 4)
		{
			// The test uses the actual index, so it passes even when the client did not request
			// the column.
			if (mFractionComplete.getActual() > -1)
			{
				// the stored value holds the raw bits of the fraction
				final CommonUtil.AtomicDouble value = new CommonUtil.AtomicDouble();
				// When unrequested, mapped is -1, yet getLong(-1, ...) still matches
				// mFractionComplete.mapped and reads the actual index.
				value.setRawLongBits(getLong(mFractionComplete.getMapped(), assetType));
				return value.doubleValue();
			}
		}
		// Other asset types, and type 1 with no positive size, report 0.
		return 0;
	}

	@Override
	public long getLong(int index) {
        // The asset type is read from the wrapped cursor's current row before delegating.
        return getLong(index, super.getInt(mAssetTypeIndex.getActual()));
    }

	public long getLong(int index, int assetType) {
		// The fraction column reads its actual index directly; every other index goes through
		// mIndexMapper.
		return index == mFractionComplete.mapped ?
				super.getLong(mFractionComplete.actual)
				: super.getLong(getActualFromMappedIndex(index));
    }
	
	@Override
	public double getDouble(int index) {
		// Current size is returned as its long value widened to double.
		if (index == mCurrentSizeIndex.mapped)
			return getLong(index);
		if (index == mFractionComplete.getMapped()) { 
			// The fraction is computed from other columns, not read from this one.
			return computeFractionComplete(super.getInt(mAssetTypeIndex.getActual()));
		}
		return super.getDouble(getActualFromMappedIndex(index));
	}
	
	@Override
	public float getFloat(int index) {
		// Current size goes through getLong; float holds whole numbers exactly only up to 2^24, so
		// larger sizes are rounded.
		if (index == mCurrentSizeIndex.mapped)
			return getLong(index);
		if (index == mFractionComplete.getMapped()) { 
			return (float) computeFractionComplete(super.getInt(mAssetTypeIndex.getActual()));
		}
		return super.getFloat(getActualFromMappedIndex(index));
	}
	
	@Override
	public int getInt(int index) {
		// The narrowing cast keeps only the low 32 bits of the long.
		if (index == mCurrentSizeIndex.mapped)
			return (int)getLong(index);
		return super.getInt(getActualFromMappedIndex(index));
	}

	@Override
	public short getShort(int index) {
		// The narrowing cast keeps only the low 16 bits of the long.
		if (index == mCurrentSizeIndex.mapped)
			return (short)getLong(index);
		return super.getShort(getActualFromMappedIndex(index));
	}

	@Override
	public String getString(int index) {
		// The stored value is read first so the playlist branch can pass it to the builder as its
		// source.
		String s = super.getString(getActualFromMappedIndex(index));
		if (mPlaylistIndex.mapped == index) {
			int subType = super.getInt(mAssetSubTypeIndex.getActual());
			long audioBitrate = super.getLong(mAudioBitrateIndex.getActual());
			String assetId = super.getString(mAssetUuidIndex.getActual());
			// Looked up by name on the wrapped cursor, so it is read whether or not the client
			// requested hlsVersion.
			String version = super.getString(super.getColumnIndex("hlsVersion"));

			// avoidFmp4 is false only when a version exists and starts with "U"; null or any other
			// version gives true.
			boolean avoidFmp4 = version == null || !version.startsWith("U");
			CnCLogger logger = CnCLogger.Log;
			if(logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
			{
                logger.v("Getting playlist for file: " + s);
                logger.v("Asset Id is: " + assetId + " and audio bitrate for file is: " + audioBitrate);
			}

			if(subType == 4)
			{
				// sub type 4 is built as type 6 and always avoids fmp4
				s = CommonUtil.createPlaylistFile("", s, assetId, 6, true);
			}
			else
			{
				// Other sub types pass through unchanged with the flag from the version check.
				s = CommonUtil.createPlaylistFile("", s, assetId, subType, avoidFmp4);
			}

			if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			{
				logger.d(getClass().getName(), "Generated dynamic manifest URL: " + s);
			}
		}
		// Columns other than playlist return the stored string unchanged.
		return s;
	}
	
	@Override
	public byte[] getBlob(int index) {
		// Translated through mIndexMapper with no special cases.
		return super.getBlob(getActualFromMappedIndex(index));
	}
	
	@Override
	public boolean isNull(int index) {
		// Checks the stored value, so the playlist and fraction columns answer from their stored
		// fields, not the values their getters produce.
		return super.isNull(getActualFromMappedIndex(index));
	}
	
	@Override
	public String getColumnName(int columnIndex){
		// Out-of-range indexes give null rather than throwing.
		if (columnIndex < 0 || columnIndex >= mClientColumns.length) {
			return null;
		}
		return  mClientColumns[columnIndex];
	}
	
	@Override
	public int getColumnCount() {
		// The count comes from the client projection, so a client column the wrapped cursor lacks
		// is still counted.
		return mClientColumns.length;
	}

	@Override
	public int getColumnIndex(String s) {
		// Returns the client position from mMapper, not the wrapped cursor's index.
		return getMappedColumnIndex(s);
	}

	@Override
	public int getColumnIndexOrThrow(String columnName) {

	    final int index = getColumnIndex(columnName);
	    // -1 covers both a name the wrapped cursor lacks and one the client did not request.
	    if (index == -1)
            throw new IllegalArgumentException("Invalid Column " + columnName);
	    return index;
	}

	@Override
	public String[] getColumnNames() {
		// Returns the array given to the constructor itself, so a caller changing it alters this
		// cursor's column names.
		return mClientColumns;
	}
	
}
