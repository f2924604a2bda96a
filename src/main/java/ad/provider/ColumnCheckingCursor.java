/*
 * Decides once, at construction, which positions of the requested projection are permitted, by
 * checking each position's column name against the wrapper's allColumns() list, and stores one
 * flag per position. Every overridden getter consults that flag before delegating to
 * AssetCursorWrapper. getString and isNull also require isFileInWindow for the column, so they
 * return a value where the numeric getters would throw.
 */
package ad.provider;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

/**
 * Cursor wrapper that only allows access to columns known to {@link AssetCursorWrapper}.
 * Numeric and blob getters throw a NullPointerException for any other column;
 * {@link #getString(int)} returns null and {@link #isNull(int)} returns true for it.
 */
public class ColumnCheckingCursor extends AssetCursorWrapper {

    /**
     * One entry per projection position, true when that column name is in allColumns(); positions
     * at or beyond its length count as not permitted.
     */
    protected final boolean[] validColumns;

    public ColumnCheckingCursor(Cursor cursor, String[] projection) {
        super(cursor, projection);
        // work out what columns request are allowed
        validColumns = new boolean[projection.length];
        // List.contains uses equals, so a name that differs only in case is rejected.
        List<String> allColumns = Arrays.asList(allColumns());
        for (int i = 0; i < projection.length; i++) {
            validColumns[i] = allColumns.contains(getColumnName(i));
        }
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        if (!isColumnValid(columnIndex)) {
            // The check runs before delegating, so a rejected column never reaches the wrapped
            // cursor.
            throw null;
        }
        return super.getBlob(columnIndex);
    }

    @Override
    public double getDouble(int columnIndex) {
        if (!isColumnValid(columnIndex)) {
            throw null;
        }
        return super.getDouble(columnIndex);
    }

    @Override
    public float getFloat(int columnIndex) {
        if (!isColumnValid(columnIndex)) {
            throw null;
        }
        return super.getFloat(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        if (!isColumnValid(columnIndex)) {
            throw null;
        }
        return super.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        if (!isColumnValid(columnIndex)) {
            throw null;
        }
        return super.getLong(columnIndex);
    }

    @Override
    public short getShort(int columnIndex) {
        if (!isColumnValid(columnIndex)) {
            throw null;
        }
        return super.getShort(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        // Both checks short-circuit, so isFileInWindow is only asked about permitted columns.
        return (isColumnValid(columnIndex) && isFileInWindow(columnIndex)) ? super.getString(columnIndex) : null;
    }

    @Override
    public boolean isNull(int columnIndex) {
        return !isColumnValid(columnIndex) || !isFileInWindow(columnIndex) || super.isNull(columnIndex);
    }

    protected boolean isColumnValid(int columnIndex) {
        return (columnIndex < validColumns.length && validColumns.length > 0) && validColumns[columnIndex];
    }
}
