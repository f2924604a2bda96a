/*
 * Restricts an asset cursor to the columns listed in CLIENT_FULL_PROJECTION(). The constructor
 * records one flag per projected column. The numeric and blob getters throw a NullPointerException
 * for unflagged columns. getString returns null and isNull returns true when a column is unflagged
 * or isAccessible rejects it.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

public class QueuedAssetCursorWrapper extends AssetCursorWrapper {

	/**
	 * Indexed like the cursor's columns; true means the column name appears in the permitted
	 * projection.
	 */
	protected final boolean[] mValidIndexMap;
	
	public QueuedAssetCursorWrapper(Cursor cursor, String[] projection) {
		super(cursor, projection);
		mValidIndexMap = new boolean[projection.length];
		List<String> permitted = Arrays.asList(CLIENT_FULL_PROJECTION());
		for(int i = 0; i < mValidIndexMap.length; i++)
			mValidIndexMap[i] = permitted.contains(this.getColumnName(i));
	}

	protected boolean isValid(int columnIndex) {
		// An index at or beyond the projection length, or an empty projection, counts as invalid.
		return columnIndex < mValidIndexMap.length && mValidIndexMap.length > 0 && mValidIndexMap[columnIndex] == true;
	}

	@Override
	public byte[] getBlob(int columnIndex) {
		// Throwing null raises a NullPointerException at this point.
		if(!isValid(columnIndex))
			throw null;

		return super.getBlob(columnIndex);
	}

	@Override
	public double getDouble(int columnIndex) {
		if(!isValid(columnIndex))
			throw null;

		return super.getDouble(columnIndex);
	}

	@Override
	public float getFloat(int columnIndex) {
		if(!isValid(columnIndex))
			throw null;

		return super.getFloat(columnIndex);
	}

	@Override
	public int getInt(int columnIndex) {
		if(!isValid(columnIndex))
			throw null;
		
		return super.getInt(columnIndex);
	}

	@Override
	public long getLong(int columnIndex) {
		if(!isValid(columnIndex))
			throw null;
		
		return super.getLong(columnIndex);
	}

	@Override
	public short getShort(int columnIndex) {
		if(!isValid(columnIndex))
			throw null;
		
		return super.getShort(columnIndex);
	}

	@Override
	public String getString(int columnIndex) {
		// Refuses softly: callers get null instead of an exception.
		if(isValid(columnIndex) && isAccessible(columnIndex))
			return super.getString(columnIndex);
		else
			return null;
	}

	@Override
	public boolean isNull(int columnIndex) {
		if(isValid(columnIndex) && isAccessible(columnIndex))
			return super.isNull(columnIndex);
		else
			return true;
	}
}
