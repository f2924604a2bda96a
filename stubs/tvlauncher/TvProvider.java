// Stand-in for the TV provider of a device with a TV launcher (the platform's android.media.tv content provider,
// which a TV launcher reads its home-screen channels and Watch Next row from). Robolectric's host has none; a test
// installs this one under TvContract.AUTHORITY as the device's. It keeps its tables in memory: channels, preview
// programs and watch-next programs, each row the values it was given plus the _id it got on insert.
package tvlauncher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TvProvider extends ContentProvider {

    /** Table (the address's first path segment: channel, preview_program, watch_next_program) to its rows by id. */
    private final Map<String, LinkedHashMap<Long, ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = matching(uri);
        Set<String> columns = new LinkedHashSet<>();
        if (projection != null) {
            for (String column : projection) {
                columns.add(column);
            }
        } else {
            columns.add(BaseColumns._ID);
            for (ContentValues row : rows) {
                columns.addAll(row.keySet());
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : columns) {
                builder.add(row.get(column));
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, id);
        table(uri).put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> rows = matching(uri);
        for (ContentValues row : rows) {
            table(uri).remove(row.getAsLong(BaseColumns._ID));
        }
        return rows.size();
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> rows = matching(uri);
        for (ContentValues row : rows) {
            row.putAll(values);
        }
        return rows.size();
    }

    private LinkedHashMap<Long, ContentValues> table(Uri uri) {
        String name = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        return tables.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    /** The rows the address names: one by its id (a second path segment), a channel's programs (`channel`), or all. */
    private List<ContentValues> matching(Uri uri) {
        List<ContentValues> rows = new ArrayList<>();
        List<String> segments = uri.getPathSegments();
        String channel = uri.getQueryParameter("channel");
        Iterator<ContentValues> all = table(uri).values().iterator();
        while (all.hasNext()) {
            ContentValues row = all.next();
            if (segments.size() > 1 && !segments.get(1).equals(row.getAsString(BaseColumns._ID))) {
                continue;
            }
            if (channel != null && !channel.equals(row.getAsString(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID))) {
                continue;
            }
            rows.add(row);
        }
        return rows;
    }
}
