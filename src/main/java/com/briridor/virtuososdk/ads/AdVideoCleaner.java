/*
 * Removes expired ad data from content provider tables in two passes. First it groups advert ids
 * by asset id, drops from that grouping any asset whose ad-supported file row is in state 0 and
 * not in error 11 or 14, and deletes every advert left, including those whose asset has no such
 * file row at all. Then it collects the media file ids referenced by ad creative slots and deletes
 * each video cache row, and its file on disk, whose id is not among them. The second pass runs
 * even when the first finds no adverts.
 */
package com.briridor.virtuososdk.ads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.briridor.virtuososdk.database.impl.provider.AdCreativeSlot;
import com.briridor.virtuososdk.database.impl.provider.AdVideoCache;
import com.briridor.virtuososdk.database.impl.provider.Advert;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class AdVideoCleaner {

    /**
     * Columns of the ad-supported file query; their indexes are looked up by name, not assumed
     * from this order.
     */
    private static final String[] FILE_PROJECTION = {"_id", "contentState", "errorType"};
    private ContentResolver resolver;
    /**
     * Names the provider; every content URI in this class is built from it.
     */
    private String authority;

    public AdVideoCleaner(ContentResolver resolver, String authority) {
        this.resolver = resolver;
        this.authority = authority;
    }

    private void deleteFile(String path) {
        // Null or empty paths are ignored without logging.
        if (TextUtils.isEmpty(path))
            return;
        File current = new File(path);

        // An unwritable path is skipped with a warning, so its file or directory stays on disk.
        if (!current.canWrite()) {
            CnCLogger.Log.w("File deletion failed for: " + path + " not writable");
            return;
        }
        if ("/".equalsIgnoreCase(path)) {
            CnCLogger.Log.w("File deletion failed for: " + path + " cannot delete root");
            return;
        }
        // File.delete fails on a non-empty directory, so the contents are removed first.
        if (current.isDirectory()) {
            deleteContents(current);
        }
        if (!current.delete()) {
            CnCLogger.Log.w("File deletion failed for: " + path);
        } else {
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                logger.d("File deletion succeeded for: " + path);
        }
    }

    /**
     * Delete the contents of the directory (including any children)
     * @param parent the directory whose contents to delete
     */
    private void deleteContents(File parent) {
        // listFiles returns null when the path is not a readable directory, which ends this
        // branch.
        File[] files = parent.listFiles();
        if (files == null) return;
        final int max = files.length;
        for (int ih = 0; ih < max; ih++) {
            String path = files[ih].getPath();
            // Depth-first: children are deleted before their parent is attempted.
            if (files[ih].isDirectory()) {
                deleteContents(files[ih]);
            }
            if (!files[ih].delete()) {
                CnCLogger.Log.w("File deletion failed for: " + path);
            } else {
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    logger.i("File deletion succeeded for: " + path);
            }
        }
    }


    /**
     * Called periodically to cleanup cached video. Removes expired cache items and associated files.
     */
    public void expireOldCacheItems() {

        // Declared outside the try so the finally block can close whichever cursors were opened.
        Cursor updateCursor = null;
        Cursor c = null;
        try {
            updateCursor = resolver.query(Advert.Columns.CONTENT_URI(authority), Advert.DEFAULT_PROJECTION, null, null, null);
            // With no adverts the first pass is skipped entirely, but the cache scan below still
            // runs.
            if (updateCursor != null && updateCursor.getCount() > 0) {
                ArrayMap<Integer, ArrayList<Integer>> assetAdverts = new ArrayMap<>();
                final int idColumn = updateCursor.getColumnIndex("_id");
                final int assetColumn = updateCursor.getColumnIndex("assetid");

                // Collate all our adverts (mapped by assetid)
                for (boolean moreUpdate = updateCursor.moveToFirst(); moreUpdate; moreUpdate = updateCursor.moveToNext()) {
                    final int position = updateCursor.getInt(idColumn);
                    final int assetId = updateCursor.getInt(assetColumn);
                    // Builds the asset-to-adverts map; rows (_id 5, asset 2) and (_id 7, asset 2)
                    // give {2: [5, 7]}.
                    ArrayList<Integer> adverts = assetAdverts.get(assetId);
                    if (adverts == null) {
                        adverts = new ArrayList<>();
                    }
                    adverts.add(position);
                    assetAdverts.put(assetId, adverts);
                }
                // now look at related assets and see if they are still adverts
                c = resolver.query(com.briridor.virtuososdk.database.impl.provider.File.FileColumns.CONTENT_URI(authority), FILE_PROJECTION, "adSupport>0", null, null);
                // A null or empty cursor removes nothing from the map, so every collected advert
                // is deleted below.
                boolean more = c != null && c.moveToFirst();
                int assetIdColumn = 0, stateColumn = 0, errorColumn = 0;
                if (more) {
                    assetIdColumn = c.getColumnIndex("_id");
                    stateColumn = c.getColumnIndex("contentState");
                    errorColumn = c.getColumnIndex("errorType");
                }
                while (more) {
                    int assetId = c.getInt(assetIdColumn);
                    // File rows with no advert are ignored; only assets already in the map matter.
                    if (assetAdverts.containsKey(assetId)) {
                        final int error = c.getInt(errorColumn);
                        final int state = c.getInt(stateColumn);
                        // keep adverts whose asset is in state 0 and not in error 11 or 14
                        if (state == 0 && error != 11 && error != 14) {
                            assetAdverts.remove(assetId);
                        }
                    }
                    more = c.moveToNext();
                }
                // Now delete the remaining adverts
                if (assetAdverts.size() > 0) {
                    for (ArrayList<Integer> assets : assetAdverts.values()) {
                        for (Integer i : assets) {
                            // Delete advertisement from database
                            Uri adTable = ContentUris.withAppendedId(Advert.Columns.CONTENT_URI(authority), i);
                            // Each advert is deleted by its id appended to the advert URI; a count
                            // other than 1 is only logged and the loop continues.
                            int delete = resolver.delete(adTable, null, null);
                            if (delete != 1) {
                                CnCLogger.Log.w("Deleted " + delete + " rows in ad expiry checks");
                            }
                        }
                    }
                }
            }
        } finally {
            // This c is closed here but reassigned in the second pass, so the later finally closes
            // the new cursor.
            if (c != null && !c.isClosed()) c.close();
            if (updateCursor != null && !updateCursor.isClosed()) updateCursor.close();
        }
        // collect the media file ids still referenced by ad slots
        HashSet<Integer> adslotIds = new HashSet<>();
        Cursor ac = null;
        try{
            ac = resolver.query(AdCreativeSlot.Columns.CONTENT_URI(authority), new String[]{"mfid"}, null, null, null);
            boolean more = ac!=null && ac.moveToFirst();
            while(more) {
                // Index 0 is safe because the projection holds only the mfid column.
                adslotIds.add(ac.getInt(0));
                more = ac.moveToNext();
            }

            // now scan files for missed deletions
            c = resolver.query(AdVideoCache.Columns.CONTENT_URI(authority), AdVideoCache.DEFAULT_PROJECTION, null, null, null);
            more = c != null && c.moveToFirst();
            int idIndex = 0, pIndex  = 0;
            if (more) {
                idIndex = c.getColumnIndex("_id");
                pIndex = c.getColumnIndex("filePath");
            }
            while(more) {
                int id = c.getInt(idIndex);
                // A cache row's _id is compared with slot mfid values; if the slot query returned
                // nothing, every cache row is removed.
                if (!adslotIds.contains(id)) {
                    // not found, delete the file
                    deleteFile(c.getString(pIndex));
                    Uri adTable = ContentUris.withAppendedId(AdVideoCache.Columns.CONTENT_URI(authority), id);
                    resolver.delete(adTable, null, null);
                }
                more = c.moveToNext();
            }
        } finally {
            if (c!=null && !c.isClosed()) c.close();
            if (ac!=null && !ac.isClosed()) ac.close();
        }
    }
}
