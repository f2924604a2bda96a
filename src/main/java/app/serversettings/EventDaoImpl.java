/*
 * Implements EventDao with hand-written Room code against the common_events table. Reads acquire a
 * pooled RoomSQLiteQuery, bind its arguments, run it through DBUtil.query and map each cursor row
 * into a StoredEvent, then close the cursor and release the query in finally. Writes go through an
 * entity adapter or a SharedSQLiteStatement inside a database transaction. That transaction is
 * marked successful only after the statement completes, so an exception rolls the change back.
 * Every DAO method first asserts that it is not running inside a suspending Room transaction.
 */
package app.serversettings;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.events2.StoredEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventDaoImpl implements EventDao {
    /**
     * Database that every query and transaction here runs against; the adapters and shared
     * statements are bound to it in the constructor.
     */
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement updateJsonStatement;

    public EventDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;

        // Writes a whole StoredEvent with INSERT OR ABORT, so a constraint conflict aborts the
        // statement and raises an exception instead of replacing the row.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an event built with id 0 is
                // inserted without an explicit id; any other id is written as given.
                return "INSERT OR ABORT INTO `common_events` (`id`,`timestamp`,`event_type`,`asset_uuid`,`json_data`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object commonEvent) {
                bindEvent(statement, (StoredEvent) commonEvent);
            }

            // Binds the five columns in the order of the INSERT column list; a null asset uuid or
            // json goes through bindNull rather than bindString.
            public void bindEvent(androidx.sqlite.db.SupportSQLiteStatement statement, StoredEvent commonEvent) {
                statement.bindLong(1, commonEvent.getId());
                statement.bindLong(2, commonEvent.getTimestamp());
                statement.bindLong(3, commonEvent.getType());

                String assetUuid = commonEvent.getAssetUuid();
                if (assetUuid == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, assetUuid);
                }
                String jsonData = commonEvent.getJsonData();
                if (jsonData == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, jsonData);
                }
            }
        };
        // Deletes a single row matched by the entity's id, the only value it binds.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `common_events` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object commonEvent) {
                bindEvent(statement, (StoredEvent) commonEvent);
            }

            public void bindEvent(androidx.sqlite.db.SupportSQLiteStatement statement, StoredEvent commonEvent) {
                statement.bindLong(1, commonEvent.getId());
            }
        };
        // Rewrites every column of the row whose id equals the entity's id; UPDATE OR ABORT aborts
        // the statement and throws on a constraint conflict.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `common_events` SET `id` = ?,`timestamp` = ?,`event_type` = ?,`asset_uuid` = ?,`json_data` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object commonEvent) {
                bindEvent(statement, (StoredEvent) commonEvent);
            }

            public void bindEvent(androidx.sqlite.db.SupportSQLiteStatement statement, StoredEvent commonEvent) {
                statement.bindLong(1, commonEvent.getId());
                statement.bindLong(2, commonEvent.getTimestamp());
                statement.bindLong(3, commonEvent.getType());

                String assetUuid = commonEvent.getAssetUuid();
                if (assetUuid == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, assetUuid);
                }

                String jsonData = commonEvent.getJsonData();
                if (jsonData == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, jsonData);
                }
                // The sixth placeholder is the WHERE id, bound from the same getter as the first,
                // so the row keeps its id.
                statement.bindLong(6, commonEvent.getId());
            }
        };
        // Removes every row whose id is less than or equal to the bound value; binding 5 deletes
        // ids 1 to 5 alike.
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM common_events WHERE id <= ?";
            }
        };
        // Empties the table in one statement, compiled once and reused across calls.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM common_events";
            }
        };
        // Replaces only the json_data column of the row with the given id, leaving the other
        // columns untouched.
        this.updateJsonStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE  common_events SET json_data = ? WHERE id = ?";
            }
        };

    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyEventList() {
        return Collections.emptyList();
    }

    @Override
    public List getEventsAfterId(int limit, int id) {
        // Pages through events in id order, taking rows with an id strictly above the argument, at
        // most limit of them. With id 100 and limit 50 it returns ids 101 onward, up to 50 rows,
        // so passing the last id seen fetches the next page.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM common_events WHERE id>? ORDER BY id LIMIT ?", 2);
        // Bind order follows the placeholders, not the parameter list: id fills the first ?, limit
        // the second.
        acquire.bindLong(1, id);
        acquire.bindLong(2, limit);
        // Room check that fails if the call is made inside a suspending coroutine transaction,
        // where this blocking query is not allowed.
        this.database.assertNotSuspendingTransaction();

        // false asks DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal; this method must close the cursor itself.
        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            // Column positions are resolved once before the loop; a missing column throws
            // IllegalArgumentException rather than reading a wrong index.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "event_type");
            int assetUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "asset_uuid");
            int jsonDataIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "json_data");
            // Presized to the row count, so an empty result yields an empty list, never null.
            List arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int eventId = query.getInt(idIndex);
                long eventTimestamp = query.getLong(timestampIndex);
                int eventType = query.getInt(typeIndex);
                String eventJsonData = null;
                // Nullable text columns are checked with isNull first, so a NULL stays null in the
                // StoredEvent.
                String eventAssetUuid = query.isNull(assetUuidIndex) ? null : query.getString(assetUuidIndex);
                if (!query.isNull(jsonDataIndex)) {
                    eventJsonData = query.getString(jsonDataIndex);
                }
                arrayList.add(new StoredEvent(eventId, eventTimestamp, eventType, eventAssetUuid, eventJsonData));
            }
            return arrayList;
        } finally {
            // Runs on success and on exception alike; release hands the RoomSQLiteQuery back to
            // Room's pool, so it must not be touched afterwards.
            query.close();
            acquire.release();
        }
    }

    @Override
    public Integer countByTypeAndAsset(int type, String assetUuid) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM common_events WHERE event_type=? AND asset_uuid=?", 2);


        acquire.bindLong(1, type);


        // A null assetUuid binds NULL, and asset_uuid=NULL is never true in SQL, so the count is
        // then 0 even for rows whose asset uuid is NULL.
        if (assetUuid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, assetUuid);
        }



        this.database.assertNotSuspendingTransaction();


        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            // COUNT(*) returns one row even for an empty table, so this normally yields a number,
            // 0 when nothing matches; null comes back only if that row is missing or NULL.
            return (query.moveToFirst() && !query.isNull(0)) ? Integer.valueOf(query.getInt(0)) : null;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List getEventsByTypeAssetAfter(int type, String assetUuid, long afterTimestamp) {
        // Selects events of one type and asset whose timestamp is strictly after afterTimestamp;
        // with no ORDER BY, rows come in whatever order SQLite returns.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM common_events WHERE event_type=? AND asset_uuid=? AND timestamp>?", 3);
        acquire.bindLong(1, type);
        // As in countByTypeAndAsset, a null assetUuid matches no rows, so the result is an empty
        // list.
        if (assetUuid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, assetUuid);
        }
        acquire.bindLong(3, afterTimestamp);
        this.database.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "event_type");
            int assetUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "asset_uuid");
            int jsonDataIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "json_data");
            List arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int eventId = query.getInt(idIndex);
                long eventTimestamp = query.getLong(timestampIndex);
                int eventType = query.getInt(typeIndex);
                String eventJsonData = null;
                String eventAssetUuid = query.isNull(assetUuidIndex) ? null : query.getString(assetUuidIndex);
                if (!query.isNull(jsonDataIndex)) {
                    eventJsonData = query.getString(jsonDataIndex);
                }
                arrayList.add(new StoredEvent(eventId, eventTimestamp, eventType, eventAssetUuid, eventJsonData));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteEventById(int id) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; it is handed back in finally so later calls can
        // reuse it.
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.deleteByIdStatement.acquire();

        // Rows with this id and every lower id are removed, per the statement's id <= ? condition.
        acquire.bindLong(1, id);

        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(acquire);
        }
    }

    @Override
    public void deleteAllEvents() {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        // Same transaction pattern as deleteEventById: the table is emptied only if the delete
        // completes.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public List getEventsByType(int type) {
        // Returns every event of the given type, in unspecified order; an unknown type gives an
        // empty list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM common_events WHERE event_type=?", 1);
        acquire.bindLong(1, type);

        this.database.assertNotSuspendingTransaction();

        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "event_type");
            int assetUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "asset_uuid");
            int jsonDataIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "json_data");
            List arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int eventId = query.getInt(idIndex);
                long eventTimestamp = query.getLong(timestampIndex);
                int eventType = query.getInt(typeIndex);
                String eventJsonData = null;
                String eventAssetUuid = query.isNull(assetUuidIndex) ? null : query.getString(assetUuidIndex);
                if (!query.isNull(jsonDataIndex)) {
                    eventJsonData = query.getString(jsonDataIndex);
                }
                arrayList.add(new StoredEvent(eventId, eventTimestamp, eventType, eventAssetUuid, eventJsonData));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertEvent(StoredEvent commonEvent) {
        this.database.assertNotSuspendingTransaction();

        this.database.beginTransaction();
        try {
            // The adapter binds the event through bindEvent and runs the INSERT OR ABORT; a
            // conflicting row makes it throw, which skips setTransactionSuccessful so nothing is
            // committed.
            this.insertionAdapter.insert(commonEvent);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Integer countEvents() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM common_events", 0);
        this.database.assertNotSuspendingTransaction();

        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            // Same single-row COUNT(*) handling as countByTypeAndAsset, returning 0 for an empty
            // table.
            return (query.moveToFirst() && !query.isNull(0)) ? Integer.valueOf(query.getInt(0)) : null;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void updateEventJson(String jsonData, int id) {
        this.database.assertNotSuspendingTransaction();

        androidx.sqlite.db.SupportSQLiteStatement acquire = this.updateJsonStatement.acquire();
        // Passing null clears json_data to SQL NULL rather than failing.
        if (jsonData == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, jsonData);
        }

        // An id that matches no row leaves the table unchanged, without error.
        acquire.bindLong(2, id);

        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateJsonStatement.release(acquire);
        }
    }

}
