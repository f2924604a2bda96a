package provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.database.DatabaseManager;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;

/**
 * Serves the download SDK's content URIs (content://&lt;package key&gt;/...) from the SDK database kept by
 * {@link DatabaseManager}. The first path segment names the data set; further segments narrow it to one row
 * ("/content/5", "/content/cid/&lt;uuid&gt;", "/fragment/parent/&lt;uuid&gt;", "/license/uuid/&lt;uuid&gt;").
 * The asset state paths ("/assets/...", "/internal/...", "/queue/...", "/download/...") work on the file table.
 * Every change notifies the URI it was made on, and asset changes also notify "/content".
 * Subclasses say which authority they serve through {@link #resolvePackageKey()}.
 */
public abstract class BaseContentProvider extends ContentProvider {

    private static final String LOG_TAG = "BaseContentProvider";

    /** First path segment -> table */
    private static final Map<String, String> TABLES = new HashMap<>();
    /** Second path segment under "internal" -> table, for the internal tables */
    private static final Map<String, String> INTERNAL_TABLES = new HashMap<>();
    /** Asset state paths (first two segments) that work on the asset (file) table */
    private static final List<String> ASSET_PATHS = Arrays.asList(
            "assets/update", "assets/delete", "assets/multidelete", "assets/expire", "assets/root", "assets/downloaded",
            "assets/expiredAssets", "internal/expiredAssets",
            "internal/update", "internal/silentupdate", "internal/parserupdate", "internal/parsecomplete",
            "internal/downloaderupdate", "internal/downloadersilentupdate", "internal/root", "internal/downloaded",
            "internal/queue", "queue/add", "queue/queuedAssets", "queue/flush", "queue/move", "queue/reset",
            "queue/pause", "queue/observerchange", "download/next", "download/complete", "download/error",
            "download/maxerror");

    /** queuePosition of an asset that is not in the download queue */
    private static final String NOT_QUEUED = String.valueOf(Integer.MAX_VALUE);

    static {
        TABLES.put("content", "file");
        TABLES.put("file", "file");
        TABLES.put("fragment", "fragment");
        TABLES.put("feed", "feed");
        TABLES.put("manifest", "manifest");
        TABLES.put("settings", "settings");
        TABLES.put("backplane", "backplane");
        TABLES.put("assetviewed", "assetViewed");
        TABLES.put("dend", "downloadEnd");
        TABLES.put("dremoved", "downloadRemoved");
        TABLES.put("vastad", "adverts");
        TABLES.put("adslot", "adslots");
        TABLES.put("adtracking", "adTracking");
        TABLES.put("adimpression", "adResponses");
        TABLES.put("advideo", "adfiles");
        TABLES.put("license", "asset_keys");
        TABLES.put("queuestatus", "queueStatus");
        TABLES.put("playlist", "playlistControl");
        TABLES.put("playlistitems", "assetQueue");
        INTERNAL_TABLES.put("playlist", "playlistControl");
        INTERNAL_TABLES.put("playlistitem", "assetQueue");
    }

    private String packageKey;
    private volatile boolean databaseReady = false;

    /**
     * @return the authority this provider serves; the SDK builds its content URIs on it.
     */
    public abstract String resolvePackageKey();

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }

    @Override
    public boolean onCreate() {
        // The database is opened on first use, not here.
        if (TextUtils.isEmpty(packageKey)) {
            packageKey = resolvePackageKey();
        }
        return true;
    }

    /** Opens the SDK database on first use and hands out the shared connection holder. */
    private DatabaseManager.DatabaseHolder holder() {
        if (!databaseReady) {
            synchronized (this) {
                if (!databaseReady) {
                    DatabaseManager.init(getContext(), packageKey);
                    databaseReady = true;
                }
            }
        }
        return DatabaseManager.getHelper();
    }

    /** The table, and the row filter the path adds, for one URI. */
    private static final class Target {
        String table;
        String where;
        String[] whereArgs;
        boolean orphaned;
        /** first two path segments, for the asset state paths */
        String action;
        /** what a queue reset covers ("perm", "mac", ...), null for one asset */
        String scope;
    }

    /**
     * The operation a path segment names: the "rpq" suffix (permission required at queue time) and the
     * reset scopes are dropped.
     */
    private static String operation(String segment) {
        if (segment.startsWith("reset")) {
            return "reset";
        }
        return segment.endsWith("rpq") ? segment.substring(0, segment.length() - 3) : segment;
    }

    private Target resolve(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            return null;
        }
        String first = segments.get(0);
        Target target = new Target();
        if ("internal".equals(first) && segments.size() > 1 && INTERNAL_TABLES.containsKey(segments.get(1))) {
            target.table = INTERNAL_TABLES.get(segments.get(1));
        } else if (TABLES.containsKey(first)) {
            target.table = TABLES.get(first);
        } else if (segments.size() > 1 && ASSET_PATHS.contains(first + "/" + operation(segments.get(1)))) {
            target.table = "file";
            target.action = first + "/" + operation(segments.get(1));
            if (segments.get(1).startsWith("reset") && segments.get(1).length() > "reset".length()) {
                // "/queue/resetperm", "/queue/resetmac" ... name which permissions to reset
                target.scope = segments.get(1).substring("reset".length());
            }
        } else {
            return null;
        }

        String last = segments.get(segments.size() - 1);
        String beforeLast = segments.size() > 1 ? segments.get(segments.size() - 2) : null;
        if ("fragment".equals(first) && "orphaned".equals(last)) {
            target.orphaned = true;
        } else if ("fragment".equals(first) && "parent".equals(beforeLast)) {
            target.where = "parentUuid=?";
            target.whereArgs = new String[]{last};
        } else if ("cid".equals(beforeLast) || ("license".equals(first) && "uuid".equals(beforeLast))) {
            target.where = "uuid=?";
            target.whereArgs = new String[]{last};
        } else if ("playlistitems".equals(first) && segments.size() > 1) {
            target.where = "queueName=?";
            target.whereArgs = new String[]{last};
        } else if (segments.size() > 1 && TextUtils.isDigitsOnly(last)) {
            target.where = "_id=?";
            target.whereArgs = new String[]{last};
        }
        return target;
    }

    private static String combine(String pathWhere, String selection) {
        if (TextUtils.isEmpty(pathWhere)) return selection;
        if (TextUtils.isEmpty(selection)) return pathWhere;
        return "(" + pathWhere + ") AND (" + selection + ")";
    }

    private static String[] combineArgs(String[] pathArgs, String[] selectionArgs) {
        if (pathArgs == null) return selectionArgs;
        if (selectionArgs == null) return pathArgs;
        String[] all = new String[pathArgs.length + selectionArgs.length];
        System.arraycopy(pathArgs, 0, all, 0, pathArgs.length);
        System.arraycopy(selectionArgs, 0, all, pathArgs.length, selectionArgs.length);
        return all;
    }

    private void notifyChange(Uri uri, Target target) {
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null);
        if ("file".equals(target.table) && !TextUtils.isEmpty(packageKey)) {
            Uri content = Uri.parse("content://" + packageKey + "/content");
            if (!content.equals(uri)) {
                resolver.notifyChange(content, null);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target target = resolve(uri);
        if (target == null) {
            Log.w(LOG_TAG, "query on unknown uri " + uri);
            return null;
        }
        String where = target.where;
        if ("queue/queuedAssets".equals(target.action) || "internal/queue".equals(target.action)) {
            where = combine(where, "queuePosition<" + NOT_QUEUED);
        } else if ("download/next".equals(target.action)) {
            // queued, still pending and below the error limit of 3
            where = combine(where, "queuePosition<" + NOT_QUEUED + " AND pending=1 AND (errorCount IS NULL OR errorCount<3)");
        } else if ("assets/downloaded".equals(target.action) || "internal/downloaded".equals(target.action)) {
            where = combine(where, "pending=0");
        } else if ("assets/root".equals(target.action)) {
            // the client's assets: those in order (contentState 0); the expired ones (3) it reads through expiredAssets,
            // those marked for deletion (1, 2, 4) are on their way out
            where = combine(where, "contentState=0");
        } else if ("assets/expiredAssets".equals(target.action) || "internal/expiredAssets".equals(target.action)) {
            // File.CONTENT_STATE_EXPIRED
            where = combine(where, "contentState=3");
        }
        DatabaseManager.DatabaseHolder holder = holder();
        SQLiteDatabase db = holder.acquireDatabaseForRead();
        try {
            Cursor cursor = db.query(target.table, projection, combine(where, selection),
                    combineArgs(target.whereArgs, selectionArgs), null, null, sortOrder);
            if (cursor != null) {
                // Fill the window while the lock is held, then hand the cursor out.
                cursor.getCount();
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return cursor;
        } finally {
            holder.release();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target target = resolve(uri);
        if (target == null) {
            Log.w(LOG_TAG, "insert on unknown uri " + uri);
            return null;
        }
        long id;
        DatabaseManager.DatabaseHolder holder = holder();
        SQLiteDatabase db = holder.acquireDatabase();
        try {
            id = db.insert(target.table, null, values);
        } finally {
            holder.release();
        }
        if (id < 0) {
            return null;
        }
        Uri rowUri = ContentUris.withAppendedId(uri, id);
        notifyChange(uri, target);
        return rowUri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        Target target = resolve(uri);
        if (target == null) {
            Log.w(LOG_TAG, "bulkInsert on unknown uri " + uri);
            return 0;
        }
        int count = 0;
        DatabaseManager.DatabaseHolder holder = holder();
        SQLiteDatabase db = holder.acquireDatabase();
        try {
            db.beginTransaction();
            try {
                for (ContentValues row : values) {
                    if (db.insert(target.table, null, row) >= 0) {
                        count++;
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            holder.release();
        }
        if (count > 0) {
            notifyChange(uri, target);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target target = resolve(uri);
        if (target == null) {
            Log.w(LOG_TAG, "update on unknown uri " + uri);
            return 0;
        }
        int count = 0;
        boolean deletion = ("assets/delete".equals(target.action) || "assets/multidelete".equals(target.action))
                && values != null && values.containsKey("delete_reason");
        boolean expiry = "assets/expire".equals(target.action);
        DatabaseManager.DatabaseHolder holder = holder();
        SQLiteDatabase db = holder.acquireDatabase();
        try {
            if (("internal/downloaderupdate".equals(target.action) || "internal/downloadersilentupdate".equals(target.action))
                    && values != null && Integer.valueOf(-1).equals(values.getAsInteger("errorType")) && target.where != null
                    && DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM file WHERE " + target.where + " AND errorType>=1", target.whereArgs) > 0) {
                // early downloading (-1) is for an asset still parsing: the downloader's copy of an asset the parser's
                // queue sync has already queued (1) or moved on (2) is downloading (2), as the downloader reads it back
                values.put("errorType", 2);
            }
            if ("internal/parserupdate".equals(target.action)
                    && values != null && Integer.valueOf(-2).equals(values.getAsInteger("errorType")) && target.where != null
                    && DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM file WHERE " + target.where + " AND errorType IN (-1,2)", target.whereArgs) > 0) {
                // the parse mark (-2) is for an asset the downloader has not started: a save of the parser's copy (such as
                // its manifest hash) keeps the downloader's downloading mark (-1 or 2), which the downloader reads back
                values = new ContentValues(values);
                values.remove("errorType");
            }
            if (deletion) {
                // the reason (0 user, 1 remote, 2 internal) marks the asset for the SDK's deletion (FileManager.remove):
                // contentState 1, 2 or 4; a multi-delete names its rows' ids as the selection's arguments
                int reason = values.getAsInteger("delete_reason");
                values = new ContentValues(values);
                values.remove("delete_reason");
                values.put("contentState", reason == 1 ? 2 : reason == 2 ? 4 : 1);
                if (TextUtils.isEmpty(selection) && selectionArgs != null && selectionArgs.length > 0) {
                    selection = "_id IN (" + TextUtils.join(",", java.util.Collections.nCopies(selectionArgs.length, "?")) + ")";
                }
            }
            if (expiry) {
                // expired (File.CONTENT_STATE_EXPIRED, download status 11 as the download engine marks an expired asset):
                // the SDK's deletion (FileManager.remove) removes its files and keeps its row, flagged removed
                values = values == null ? new ContentValues() : new ContentValues(values);
                values.put("contentState", 3);
                values.put("errorType", 11);
            }
            if (values != null && values.size() > 0) {
                count = db.update(target.table, values, combine(target.where, selection),
                        combineArgs(target.whereArgs, selectionArgs));
            }
            if ("queue/add".equals(target.action) && target.where != null) {
                // an asset joins the queue behind the last queued one
                db.execSQL("UPDATE file SET queuePosition=(SELECT IFNULL(MAX(queuePosition)+1,0) FROM file WHERE queuePosition<"
                        + NOT_QUEUED + ") WHERE " + target.where + " AND queuePosition>=" + NOT_QUEUED, target.whereArgs);
            } else if ("download/complete".equals(target.action) && target.where != null) {
                ContentValues leave = new ContentValues();
                leave.put("queuePosition", Integer.MAX_VALUE);
                count = Math.max(count, db.update("file", leave, target.where, target.whereArgs));
            } else if ("queue/reset".equals(target.action) && target.where != null) {
                // the asset gets a fresh error count
                ContentValues reset = new ContentValues();
                reset.put("errorCount", 0);
                count = Math.max(count, db.update("file", reset, target.where, target.whereArgs));
            } else if ("queue/reset".equals(target.action) && "perm".equals(target.scope)) {
                // every asset asks for its download permission again
                ContentValues reset = new ContentValues();
                reset.put("downloadPermissionCode", -1);
                count = db.update("file", reset, "downloadPermissionCode!=?", new String[]{"-1"});
            } else if ("queue/flush".equals(target.action)) {
                ContentValues leave = new ContentValues();
                leave.put("queuePosition", Integer.MAX_VALUE);
                count = db.update("file", leave, "queuePosition<" + NOT_QUEUED, null);
            }
        } finally {
            holder.release();
        }
        if ((deletion || expiry) && count > 0) {
            new WorkManagerTaskScheduler().scheduleAssetDelete();
        }
        // Command paths are updated with empty values to signal their observers.
        notifyChange(uri, target);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = resolve(uri);
        if (target == null) {
            Log.w(LOG_TAG, "delete on unknown uri " + uri);
            return 0;
        }
        String where = target.where;
        if (target.orphaned) {
            where = "parentUuid NOT IN (SELECT uuid FROM file WHERE uuid IS NOT NULL)";
        }
        int count;
        DatabaseManager.DatabaseHolder holder = holder();
        SQLiteDatabase db = holder.acquireDatabase();
        try {
            count = db.delete(target.table, combine(where, selection), combineArgs(target.whereArgs, selectionArgs));
        } finally {
            holder.release();
        }
        if (count > 0) {
            notifyChange(uri, target);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        Target target = resolve(uri);
        if (target == null) {
            return null;
        }
        String kind = target.where != null && "_id=?".equals(target.where) ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/";
        return kind + "vnd." + packageKey + "." + target.table;
    }
}
