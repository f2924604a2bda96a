/*
 * Presents an asset-table cursor under a caller-chosen projection. The constructor maps each
 * projection position to a column of the wrapped cursor and records, for a fixed set of column
 * names, both indexes in ColumnInfo holders. The typed getters translate a projection index
 * through that map before reading the wrapped cursor. Two columns are intercepted:
 * activePercentOfDownloads yields a computed progress fraction, and playlist is rewritten into a
 * generated manifest string. fillWindow copies rows through these same getters, using longColumns
 * to pick putLong, so window readers see the mapped and computed values; isFileInWindow lets
 * subclasses gate the file path and playlist columns.
 */
package ad.provider;

import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.deletion.PermissionManager;
import app.inject.NetworkComponents;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cursor wrapper for asset rows. It maps the columns of a projection onto the columns of the
 * wrapped cursor and computes derived values such as the download progress and the playlist path.
 */
public abstract class AssetCursorWrapper extends CursorWrapper implements CrossProcessCursor {

	/**
	 * Keyed by every column name of the wrapped cursor, including names left out of the
	 * projection, which are stored with projection index -1; a name that appears only in the
	 * projection gets no entry.
	 */
	protected final Map columnInfoByName = new HashMap();
	protected final String[] projection;
	protected final ColumnInfo filePathColumn;
	protected final ColumnInfo eadColumn;
	protected final ColumnInfo eapColumn;
	protected final ColumnInfo startWindowColumn;
	protected final ColumnInfo endWindowColumn;
	protected final ColumnInfo firstPlayTimeColumn;
	protected final ColumnInfo completeTimeColumn;
	protected final ColumnInfo contentTypeColumn;
	protected final ColumnInfo playlistColumn;
	protected final ColumnInfo assetUrlColumn;
	protected final ColumnInfo currentSizeColumn;
	protected final ColumnInfo unmappedColumn;
	protected final ColumnInfo hlsFragmentCompletedCountColumn;
	protected final ColumnInfo expectedSizeColumn;
	protected final ColumnInfo hlsFragmentCountColumn;
	protected final ColumnInfo errorTypeColumn;
	protected final ColumnInfo audioBitrateColumn;
	protected final ColumnInfo uuidColumn;
	protected final ColumnInfo subContentTypeColumn;
	protected final ColumnInfo activePercentOfDownloadsColumn;
	protected final ColumnInfo contentLengthColumn;
	protected final ColumnInfo assetDownloadLimitColumn;

	/**
	 * For each position in the projection, the index of that column in the wrapped cursor.
	 */
	protected final int[][] projectionIndexes;
	/**
	 * Projection positions that fillWindow writes with putLong instead of putString; only the
	 * names tested in the constructor are ever added.
	 */
	protected final Set longColumns;

	public AssetCursorWrapper(Cursor cursor, String[] projection) {
		super(cursor);
		
		// One slot per projection entry; a projected name the wrapped cursor lacks keeps the
		// default 0, so mapColumnIndex sends it to cursor column 0.
		this.projectionIndexes = new int[projection.length][1];
                

		this.projection = projection;
		this.longColumns = new HashSet();
		// Each holder starts at (-1, -1) and is filled only when the wrapped cursor has a column
		// of that name, so a missing name keeps -1 for both indexes.
		this.filePathColumn = new ColumnInfo(-1, -1);
		this.eadColumn = new ColumnInfo(-1, -1);
		this.eapColumn = new ColumnInfo(-1, -1);
		this.startWindowColumn = new ColumnInfo(-1, -1);
		this.endWindowColumn = new ColumnInfo(-1, -1);
		this.firstPlayTimeColumn = new ColumnInfo(-1, -1);
		this.completeTimeColumn = new ColumnInfo(-1, -1);
		this.contentTypeColumn = new ColumnInfo(-1, -1);
		this.playlistColumn = new ColumnInfo(-1, -1);
		this.assetUrlColumn = new ColumnInfo(-1, -1);
		this.currentSizeColumn = new ColumnInfo(-1, -1);
		this.unmappedColumn = new ColumnInfo(-1, -1);
		this.hlsFragmentCompletedCountColumn = new ColumnInfo(-1, -1);
		this.expectedSizeColumn = new ColumnInfo(-1, -1);
		this.hlsFragmentCountColumn = new ColumnInfo(-1, -1);
		this.errorTypeColumn = new ColumnInfo(-1, -1);
		this.audioBitrateColumn = new ColumnInfo(-1, -1);
		this.uuidColumn = new ColumnInfo(-1, -1);
		this.subContentTypeColumn = new ColumnInfo(-1, -1);
		this.activePercentOfDownloadsColumn = new ColumnInfo(-1, -1);
		this.contentLengthColumn = new ColumnInfo(-1, -1);
		this.assetDownloadLimitColumn = new ColumnInfo(-1, -1);

		List projectionList = Arrays.asList(projection);

		// Walks the wrapped cursor's columns, not the projection. Example: projection {"uuid",
		// "_id"} over cursor columns {"_id", "uuid", "filePath"} gives "uuid" projection index 0,
		// "_id" projection index 1 and "filePath" -1, and projectionIndexes becomes [cursor index
		// of uuid, cursor index of _id].
		for (String cursorColumn : cursor.getColumnNames()) {
			// indexOf returns the first match, so a name repeated in the projection maps only its
			// first position.
			int projectionIndex = projectionList.indexOf(cursorColumn);
			int cursorIndex = cursor.getColumnIndex(cursorColumn);

			this.columnInfoByName.put(cursorColumn, new ColumnInfo(projectionIndex, cursorIndex));

			if (projectionIndex >= 0) {
				projectionIndexes[projectionIndex][0] = cursorIndex;
			}

			/**
			 * Keep the projection and cursor indexes of the columns that need special handling.
			 * Columns missing from the projection keep -1 as their projection index.
			 */
			if (cursorColumn.equals("filePath")) {
				this.filePathColumn.cursorColumn = cursorIndex;
				// A column left out of the projection keeps -1 as its projection index, so
				// projection-index comparisons elsewhere match no projected column.
				this.filePathColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("ead")) {
				this.eadColumn.cursorColumn = cursorIndex;
				this.eadColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("eap")) {
				this.eapColumn.cursorColumn = cursorIndex;
				this.eapColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("startWindow")) {
				this.startWindowColumn.cursorColumn = cursorIndex;
				this.startWindowColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("endWindow")) {
				this.endWindowColumn.cursorColumn = cursorIndex;
				this.endWindowColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("firstPlayTime")) {
				this.firstPlayTimeColumn.cursorColumn = cursorIndex;
				this.firstPlayTimeColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("completeTime")) {
				this.completeTimeColumn.cursorColumn = cursorIndex;
				this.completeTimeColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("contentType")) {
				this.contentTypeColumn.cursorColumn = cursorIndex;
				this.contentTypeColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("playlist")) {
				this.playlistColumn.cursorColumn = cursorIndex;
				this.playlistColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("assetUrl")) {
				this.assetUrlColumn.cursorColumn = cursorIndex;
				this.assetUrlColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("uuid")) {
				this.uuidColumn.cursorColumn = cursorIndex;
				this.uuidColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("audio_bitrate")) {
				this.audioBitrateColumn.cursorColumn = cursorIndex;
				this.audioBitrateColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("currentSize")) {
				this.currentSizeColumn.cursorColumn = cursorIndex;
				this.currentSizeColumn.projectionIndex = projectionIndex;
				// Only projected columns are added, because fillWindow loops over projection
				// positions.
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}
			} else if (cursorColumn.equals("expectedSize")) {
				this.expectedSizeColumn.cursorColumn = cursorIndex;
				this.expectedSizeColumn.projectionIndex = projectionIndex;
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}
			} else if (cursorColumn.equals("hlsFragmentCompletedCount")) {
				this.hlsFragmentCompletedCountColumn.cursorColumn = cursorIndex;
				this.hlsFragmentCompletedCountColumn.projectionIndex = projectionIndex;
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}
			} else if (cursorColumn.equals("hlsFragmentCount")) {
				this.hlsFragmentCountColumn.cursorColumn = cursorIndex;
				this.hlsFragmentCountColumn.projectionIndex = projectionIndex;
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}
			} else if (cursorColumn.equals("errorType")) {
				this.errorTypeColumn.cursorColumn = cursorIndex;
				this.errorTypeColumn.projectionIndex = projectionIndex;
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}
			} else if (cursorColumn.equals("subContentType")) {
				this.subContentTypeColumn.cursorColumn = cursorIndex;
				this.subContentTypeColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("activePercentOfDownloads")) {
				this.activePercentOfDownloadsColumn.cursorColumn = cursorIndex;
				this.activePercentOfDownloadsColumn.projectionIndex = projectionIndex;
			} else if (cursorColumn.equals("contentLength")) {
				this.contentLengthColumn.cursorColumn = cursorIndex;
				this.contentLengthColumn.projectionIndex = projectionIndex;
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}
			} else if (cursorColumn.equals("assetDownloadLimit")) {
				this.assetDownloadLimitColumn.cursorColumn = cursorIndex;
				this.assetDownloadLimitColumn.projectionIndex = projectionIndex;
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}
			} else if (cursorColumn.equals("errorCount")) {
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}
			} else if (cursorColumn.equals("queuePosition")) {
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}

			} else if (cursorColumn.equals("durationSeconds")) {
				if (projectionIndex != -1) {
					longColumns.add(projectionIndex);
				}
			}

		}
		
	}

	/**
	 * Full Column Projection Query
	 */
	public final static String[] allColumns() {
		// Builds a new array on each call, so a caller can change the returned array without
		// affecting other callers.
		return new String[]{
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
	
	// Download progress of the current row as a fraction, depending on the content type
	private double computeProgress(final int type){
		// Type 1 divides currentSize by expectedSize and falls back to contentLength when
		// expectedSize is 0 or negative. Example: currentSize 250, expectedSize 0 and
		// contentLength 1000 give 0.25. The sizes are held in float. Any other type, or a size
		// that stays at 0 or below, returns 0.
		if (type == 1) {
			float expectedSize = super.getLong(expectedSizeColumn.cursorColumn);
			if (expectedSize <= 0) {
				expectedSize = super.getLong(contentLengthColumn.cursorColumn);
			}
			if (expectedSize > 0) {
				return super.getLong(currentSizeColumn.cursorColumn) / expectedSize;
			}
		} else if (type == 4) {
			// A cursor index above -1 means the wrapped cursor has the column; type 4 then hands
			// the stored long to an AtomicDouble through g and returns the double it reports.
			if (activePercentOfDownloadsColumn.getCursorColumn() > -1) {
				CommonUtil.AtomicDouble temp = new CommonUtil.AtomicDouble();
				temp.g(readLong(activePercentOfDownloadsColumn.projectionIndex, type));
				return temp.doubleValue();
			}
		}
		return 0;
	}

	/**
	 * Maps the passed in column index found in the projection to the actual index of the
	 * column in the cursor.
	 *
	 * @param projectionIndex
	 * @return the index of the column in the wrapped cursor
	 */
	protected int mapColumnIndex(int projectionIndex) {
                // There is no range check: an index outside 0 to projection.length - 1, such as
                // the -1 from getColumnIndex for an unknown name, throws
                // ArrayIndexOutOfBoundsException.
                return this.projectionIndexes[projectionIndex][0];
	}


	/**
	 * Reads a long value for the given projection column from the wrapped cursor.
	 *
	 * @param columnIndex
	 * @return
	 */
	public long readLong(final int columnIndex, final int type)  {
         	
		// The progress position reads the stored raw value straight from its recorded cursor
		// index; every other position goes through projectionIndexes.
		if(columnIndex == activePercentOfDownloadsColumn.projectionIndex){
			return super.getLong(activePercentOfDownloadsColumn.cursorColumn); // this is packed into the "activePercentOfDownloads" field
		}
		return  super.getLong(mapColumnIndex(columnIndex));
	}

	/**
	 * Fills the window from this wrapper's values, so that the mapped and computed
	 * columns are used instead of the raw values of the wrapped cursor.
	 */
	@Override
	public void fillWindow(int position, CursorWindow window) {
		// A negative position leaves the window untouched.
		if (position < 0 || position > getCount()) {
			return;
		}
		window.acquireReference();
		try {
			// Moving one row before the start lets the first moveToNext in the loop land on the
			// requested position.
			moveToPosition(position - 1);
			window.clear();
			window.setStartPosition(position);
			int columnNum = getColumnCount();
			window.setNumColumns(columnNum);
			// Rows are copied until the cursor runs out or allocRow fails for lack of space;
			// getPosition() gives the absolute row number, which the window offsets by the start
			// position set above.
			while (moveToNext() && window.allocRow()) {
				for (int i = 0; i < columnNum; i++) {

					// The progress column is written as a double from computeProgress, using the
					// content type of the current row of the wrapped cursor.
					if(activePercentOfDownloadsColumn.projectionIndex == i){
						int type = super.getInt(contentTypeColumn.getCursorColumn());
						if(!window.putDouble(computeProgress(type), getPosition(), i)){
							// freeLastRow drops the partly written row, and break leaves only the
							// column loop; the outer loop then moves on and tries to allocate the
							// next row.
							window.freeLastRow();
							break;
						}
					} else if (longColumns.contains(i)) {
						// this.getLong goes through readLong, so the value comes from the mapped
						// cursor column.
						if (!window.putLong(this.getLong(i), getPosition(), i)) {
							window.freeLastRow();
							break;
						}
					} else {
						// This calls the overridden getString, so the playlist column is written
						// with its generated value rather than the stored one.
						String field = getString(i);
						if (field != null) {
							if (!window.putString(field, getPosition(), i)) {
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
			// Balances acquireReference even when an IllegalStateException is swallowed.
			window.releaseReference();
		}
	}

	protected int findColumnIndex(String columnName) {
		// Returns the projection index, which is -1 both for names the wrapped cursor lacks and
		// for cursor columns left out of the projection.
		ColumnInfo columnInfo = (ColumnInfo) this.columnInfoByName.get(columnName);

		if (columnInfo != null) {
			return (columnInfo.projectionIndex);
		} else {
			return (-1);
		}
	}

	/**
	 * A blob read has no special columns, only the projection-to-cursor mapping.
	 */
	@Override
	public byte[] getBlob(final int columnIndex)  {
		
		return super.getBlob(mapColumnIndex(columnIndex));
	}

	@Override
	public int getColumnCount() {
		// Counts the projection, not the wrapped cursor, so callers index columns by projection
		// position.
		return (projection.length);
	}

	@Override
	public int getColumnIndex(String columnName) {
		return (findColumnIndex(columnName));
	}

	@Override
	public int getColumnIndexOrThrow(String columnName) {
		int index = getColumnIndex(columnName);

		// The -1 case covers names absent from the wrapped cursor as well as cursor columns that
		// were not projected.
		if (index == -1) {
			throw new IllegalArgumentException("Invalid Column " + columnName);
		}

		return (index);
	}

	@Override
	public String getColumnName(int index) {
		// Out-of-range indexes return null instead of throwing.
		return (index >= 0 && index < projection.length ? projection[index] : null);
	}

	@Override
	public String[] getColumnNames() {
		return (projection);
	}

	@Override
	public double getDouble(int columnIndex)  {
		
		// currentSize goes through getLong and readLong, so the double is the mapped long value
		// widened.
		if (columnIndex == currentSizeColumn.projectionIndex) {
			return getLong(columnIndex);
		}
		
		// Returns the computed fraction instead of the stored value; for type 1, currentSize 250
		// and expectedSize 1000 give 0.25.
		if (columnIndex == activePercentOfDownloadsColumn.projectionIndex) {
			int type = super.getInt(contentTypeColumn.getCursorColumn());
			return computeProgress(type);
		}
		
		return super.getDouble(mapColumnIndex(columnIndex));
	}

	@Override
	public float getFloat(int columnIndex)  {
		
		if (columnIndex == currentSizeColumn.projectionIndex) {
			return getLong(columnIndex);
		}
		
		if (columnIndex == activePercentOfDownloadsColumn.projectionIndex) {
			int type = super.getInt(contentTypeColumn.getCursorColumn());
			return (float) computeProgress(type);
		}
		
		return super.getFloat(mapColumnIndex(columnIndex));
	}

	@Override
	public int getInt(int columnIndex)  {
		
		if (columnIndex == currentSizeColumn.projectionIndex) {
			// The narrowing cast keeps only the low 32 bits of the long.
			return (int) getLong(columnIndex);
		}
		
		return super.getInt(mapColumnIndex(columnIndex));
	}

	@Override
	public long getLong(int columnIndex) {
		// The content type is read from the current row of the wrapped cursor on every call, so
		// the cursor must be positioned on a row.
		int type = super.getInt(contentTypeColumn.getCursorColumn());
		return readLong(columnIndex, type);
	}

	@Override
	public short getShort(int columnIndex)  {
		
		if (columnIndex == currentSizeColumn.projectionIndex) {
			// The cast keeps only the low 16 bits of the long.
			return (short) getLong(columnIndex);
		}
		
		return super.getShort(mapColumnIndex(columnIndex));
	}

	@Override
	public String getString(int columnIndex)  {
		
		// The stored value is read first; for the playlist position it becomes the input to the
		// manifest generation below.
		String result = super.getString(mapColumnIndex(columnIndex));
		if (playlistColumn.projectionIndex == columnIndex) {
			// These values are read by cursor index, or by name for hlsVersion, straight from the
			// wrapped cursor, so they need not be in the projection.
			int contentType = super.getInt(subContentTypeColumn.cursorColumn);
			long audioBitrate = super.getLong(audioBitrateColumn.cursorColumn);
			String assetId = super.getString(uuidColumn.cursorColumn);
			String version = super.getString(super.getColumnIndex("hlsVersion"));
			// legacyFlag stays true when hlsVersion is null or does not start with "U"; for
			// example "U2" gives false and "3" gives true.
			boolean legacyFlag = true;
			if (version != null) {
				legacyFlag = !version.startsWith("U");
			}
			// The level checks keep the log strings from being built when those levels are off.
			if (Logger2.isLoggable(2)) {
				Logger2.verbose("Getting playlist for file: " + result);
				Logger2.verbose("Asset Id is: " + assetId + " and audio bitrate for file is: " + audioBitrate);
			}
			// Sub content type 4 passes 6 and true, ignoring legacyFlag; every other type passes
			// its own value and legacyFlag.
			if (contentType == 4) {
				result = CommonUtil.o("", result, assetId, 6, true);
			} else {
				result = CommonUtil.o("", result, assetId, contentType, legacyFlag);
			}
			if (Logger2.isLoggable(3)) {
				Logger2.debug(this.getClass().getName(), "Generated dynamic manifest URL: " + result);
			}
		}

		return (result);
	}

	@Override
	public CursorWindow getWindow() {
		
		// Returning null means this cursor offers no window of its own, so values reach a window
		// only through fillWindow.
		return (null);
	}
	
	/**
	 * Checks whether the given column of the current row may be used. The file path and
	 * playlist columns are only usable inside the availability window, and a file path
	 * only if the file exists.
	 * @param columnIndex
	 * @return
	 */
	protected boolean isFileInWindow(int columnIndex){
		boolean inWindow = false;
		// An index of -1, or one at or beyond the wrapped cursor's column count, gives false.
		if(columnIndex != -1 && columnIndex < super.getColumnCount()){
			// Columns other than file path and playlist are always usable.
			if (columnIndex != filePathColumn.projectionIndex &&
					columnIndex != playlistColumn.projectionIndex) {
				return true;
			}
			NetworkComponents components = new NetworkComponents();
			long completeTime = super.getLong(completeTimeColumn.cursorColumn);
			// PermissionManager combines the ead, eap, end window, completion time and first play
			// time values of the current row into one expiry time.
			long expires = PermissionManager.computeExpiry(super.getLong(eadColumn.cursorColumn), 
					super.getLong(eapColumn.cursorColumn), 
					super.getLong(endWindowColumn.cursorColumn), 
					completeTime, 
					super.getLong(firstPlayTimeColumn.cursorColumn));
			long now = components.getClock().getTime();
			long start = super.getLong(startWindowColumn.cursorColumn);
			// The row is outside the window when the start is after now or the expiry is at or
			// before now. Example: with start 100 and expiry 200, now 150 is inside, while now 200
			// and now 50 are outside.
			if(start> now || expires<=now){
				if(Logger2.isLoggable(4)){
					Logger2.info("File outside of window e: %s, n: %s, s: %s", expires, now, start);
				}
			} else if (columnIndex == filePathColumn.projectionIndex) {
				inWindow = true;
				String filePath = super.getString(filePathColumn.cursorColumn);
				// A null or empty path still counts as in the window; only a non-empty path is
				// checked on disk.
				if (!TextUtils.isEmpty(filePath)) {
					inWindow = new File(filePath).exists();
				}
			} else {
				inWindow = true;
			}
		}
		return inWindow;
	}

	@Override
	public boolean isNull(int columnIndex)  {
		
		// Uses only the mapped index, so the playlist and progress columns report the nullness of
		// their stored values, not of the computed ones.
		return super.isNull(mapColumnIndex(columnIndex));
	}

	@Override
	public boolean onMove(int oldPosition, int newPosition) {
		
		// Accepts every move, since this wrapper keeps no per-row state to update.
		return true;
	}

	/**
	 * A mutable pair of indexes: projectionIndex -1 means the column is not projected, and
	 * cursorColumn -1 means the wrapped cursor lacks it. The enclosing class reads and writes the
	 * private fields directly.
	 */
	protected final class ColumnInfo {
			private int cursorColumn;
			private int projectionIndex;


			public ColumnInfo(int projectionIndex, int cursorColumn) {
				this.cursorColumn = cursorColumn;
				this.projectionIndex = projectionIndex;
			}

			public int getCursorColumn() {
				return cursorColumn;
			}
		}
}
