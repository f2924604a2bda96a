/*
 * Implements RegistryDao with Room against the common_registry_settings table, mapping each row's
 * id, registry_key and registry_value into a RegistrySetting. Blocking reads acquire a pooled
 * query, map the cursor and release both in finally. observeAllEntries wraps the same mapping in a
 * Callable that Room's coroutine Flow reruns whenever the table changes. Batch writes go through a
 * replace-on-conflict insertion adapter or an update adapter, each inside one transaction so a
 * batch commits as a whole.
 */
package app.serversettings;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.backplane.settings.RegistrySetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RegistryDaoImpl implements RegistryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public RegistryDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;

        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that conflicts on a unique constraint, such as an
                // existing id, is replaced; an id of 0 becomes NULL through nullif, so such
                // settings are inserted without an explicit id.
                return "INSERT OR REPLACE INTO `common_registry_settings` (`id`,`registry_key`,`registry_value`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object registrySetting) {
                bindEntry(statement, (RegistrySetting) registrySetting);
            }

            // Binds id, key and value in the column order of the INSERT; a null key or value is
            // bound as SQL NULL.
            public void bindEntry(androidx.sqlite.db.SupportSQLiteStatement statement, RegistrySetting registrySetting) {
                statement.bindLong(1, registrySetting.getId());

                String key = registrySetting.getKey();
                if (key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, key);
                }
                String value = registrySetting.getValue();
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Overwrites the row whose id equals the setting's id; the fourth placeholder
                // repeats the id for the WHERE clause, and UPDATE OR ABORT throws on a constraint
                // conflict.
                return "UPDATE OR ABORT `common_registry_settings` SET `id` = ?,`registry_key` = ?,`registry_value` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object registrySetting) {
                bindEntry(statement, (RegistrySetting) registrySetting);
            }

            public void bindEntry(androidx.sqlite.db.SupportSQLiteStatement statement, RegistrySetting registrySetting) {
                statement.bindLong(1, registrySetting.getId());

                String key = registrySetting.getKey();
                if (key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, key);
                }
                String value = registrySetting.getValue();
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value);
                }
                statement.bindLong(4, registrySetting.getId());
            }
        };
    }

    /**
     * Shared immutable empty list from Collections; it cannot be added to.
     */
    public static List emptyEntryList() {
        return Collections.emptyList();
    }

    @Override
    public List getAllRegistryEntries() {
        // Reads the whole table with no ORDER BY, so rows come back in the order SQLite yields
        // them.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM common_registry_settings", 0);
        this.database.assertNotSuspendingTransaction();

        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int keyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "registry_key");
            int valueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "registry_value");
            List arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String value = null;
                int settingId = query.getInt(idIndex);
                // Null key or value columns stay null in the RegistrySetting thanks to the isNull
                // checks.
                String key = query.isNull(keyIndex) ? null : query.getString(keyIndex);
                if (!query.isNull(valueIndex)) {
                    value = query.getString(valueIndex);
                }
                arrayList.add(new RegistrySetting(settingId, key, value));
            }
            return arrayList;
        } finally {
            // Runs on success and on exception alike, returning the query to Room's pool after the
            // cursor is closed.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertEntries(RegistrySetting... settings) {
        this.database.assertNotSuspendingTransaction();


        this.database.beginTransaction();
        try {
            // All settings in the array are inserted in this one transaction; if any insert
            // throws, none of the batch is committed. An empty array inserts nothing.
            this.insertionAdapter.insert(settings);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeAllEntries() {
        // Acquired once and reused by every re-query the Flow performs, so it is not released
        // after each call.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM common_registry_settings", 0);

        // createFlow runs the Callable when the Flow is collected and again each time Room reports
        // a change to common_registry_settings, emitting a fresh list; false means the query does
        // not run inside a transaction.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"common_registry_settings"}, new Callable() {
            @Override
            public List call() {
                Cursor query = androidx.room.util.DBUtil.query(RegistryDaoImpl.this.database, acquire, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
                    int keyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "registry_key");
                    int valueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "registry_value");
                    List arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String value = null;
                        int settingId = query.getInt(idIndex);
                        String key = query.isNull(keyIndex) ? null : query.getString(keyIndex);
                        if (!query.isNull(valueIndex)) {
                            value = query.getString(valueIndex);
                        }
                        arrayList.add(new RegistrySetting(settingId, key, value));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query must survive for the next
                    // emission.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // finalize runs when the Callable is garbage-collected, which is when the shared
                // query goes back to the pool.
                acquire.release();
            }
        });
    }

    @Override
    public void updateEntries(RegistrySetting... settings) {
        this.database.assertNotSuspendingTransaction();

        this.database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per setting; a setting whose id matches no row
            // changes nothing, and a throwing update rolls back the whole batch.
            this.updateAdapter.handleMultiple(settings);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public RegistrySetting getEntryByKey(String key) {
        RegistrySetting registrySetting;
        // Looks up a setting by exact key; a null key binds NULL, which never equals anything in
        // SQL, so it finds nothing.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT  * FROM common_registry_settings WHERE registry_key=?", 1);
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }

        this.database.assertNotSuspendingTransaction();

        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int keyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "registry_key");
            int valueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "registry_value");
            // Only the first matching row is used; if several rows share the key, which one is
            // returned is up to SQLite.
            if (query.moveToFirst()) {
                int settingId = query.getInt(idIndex);
                RegistrySetting entry = new RegistrySetting(settingId, query.isNull(keyIndex) ? null : query.getString(keyIndex), query.isNull(valueIndex) ? null : query.getString(valueIndex));
                registrySetting = entry;
            } else {
                // No matching row gives null rather than an exception.
                registrySetting = null;
            }
            return registrySetting;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
