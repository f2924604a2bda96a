/*
 * Keeps users, user properties, sessions and tracked messages in one SQLite database, opened
 * writable when the store is built and shared by the event, track and message store roles. The
 * nested Factory builds a single instance on first use, hands it out for all three roles and
 * registers it for shutdown, and onShutdown then closes the database. Every public method is
 * synchronized on the instance and first checks that the database is still open: after shutdown,
 * writes do nothing and reads return empty lists. saveSession inserts a session row and, only if
 * that insert succeeds, builds a session message and stores it through saveMessage, which then
 * moves the session's timestamp forward. The actual SQL lives in the record classes.
 */
package app.heap.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import heapinfo.dateTimestamp
import heapinfo.toProtoValues
import com.google.protobuf.Empty
import com.google.protobuf.Timestamp
import heap.HeapErrorHandler
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.Message
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date
import datastore.EventDataStore
import datastore.InfoBuilder
import datastore.MessageStore
import datastore.TrackDataStore
import records.MessageRecord
import records.SessionRecord
import records.UserPropertyRecord
import records.UserRecord

class EnvironmentStore(
    context: Context,
    private val infoBuilder: InfoBuilder
) : EventDataStore, TrackDataStore, MessageStore,
    HeapErrorHandler.ShutdownListener {

    /**
     * Opened once here and held until onShutdown closes it, so every method must check isOpen
     * before touching it.
     */
    private val db: SQLiteDatabase = HeapDBHelper(context).writableDatabase

    class Factory(
        private val context: Context,
        private val infoBuilderProvider: InfoBuilder.Factory
    ) :
        EventDataStore.Factory,
        TrackDataStore.Factory,
        MessageStore.Factory {
        // One store serves all three roles; it is created on first use and registered for shutdown.
        private val store: Lazy<EnvironmentStore> =
            lazy {
                // Kotlin's default lazy is synchronized, so concurrent first calls to the three
                // getters still build only one store and open only one database.
                val store = EnvironmentStore(context, infoBuilderProvider.create())
                // Registering here ties shutdown to the single shared instance, so its database is
                // closed exactly where it was opened.
                HeapErrorHandler.addShutdownListener(store)
                store
            }

        /**
         * All three getters return the same object, so the roles share one database and one
         * monitor lock.
         */
        override val userStore: EventDataStore
            get() = store.value

        override val sessionStore: TrackDataStore
            get() = store.value

        override val messageStore: MessageStore
            get() = store.value
    }

    @Synchronized
    override fun clearUserData(environmentId: String, userId: String) {
        // The same guard appears in every method: once onShutdown has closed the database, calls
        // return quietly instead of querying a closed handle.
        if (!db.isOpen) {
            return
        }

        UserRecord.clearUserData(db, environmentId, userId)
    }

    @Synchronized
    override fun deleteMessages(identifiers: List<Long>) {
        if (!db.isOpen) {
            return
        }

        MessageRecord.delete(db, identifiers)
    }

    @Synchronized
    override fun getAllUsers(): List<UserRecord?> {
        if (!db.isOpen) {
            return emptyList()
        }

        return UserRecord.getAllUsers(db)
    }

    @Synchronized
    override fun deleteUser(environmentId: String, userId: String) {
        if (!db.isOpen) {
            return
        }

        UserRecord.deleteUser(db, environmentId, userId)
    }

    @Synchronized
    override fun saveUser(
        environmentId: String,
        userId: String,
        name: String?,
        creationDate: Date
    ) {
        if (!db.isOpen) {
            return
        }

        UserRecord(environmentId, userId, name, creationDate = creationDate).insert(db)
    }

    @Synchronized
    override fun saveUserProperty(
        environmentId: String,
        userId: String,
        name: String,
        value: String
    ) {
        if (!db.isOpen) {
            return
        }

        UserPropertyRecord.saveProperty(db, environmentId, userId, name, value)
    }

    @Synchronized
    override fun saveIdentity(environmentId: String, userId: String, identity: String) {
        if (!db.isOpen) {
            return
        }

        UserRecord.saveIdentity(db, environmentId, userId, identity)
    }

    @Synchronized
    override fun purgeStale(
        activeEnvironmentId: String,
        activeUserId: String,
        activeSessionId: String,
        minLastMessageDate: Date,
        minUserCreationDate: Date
    ) {
        if (!db.isOpen) {
            return
        }

        // Which rows are stale is decided entirely in UserRecord.purgeStale; this store only
        // passes the active ids and the two cutoff dates through.
        UserRecord.purgeStale(
            db,
            activeEnvironmentId,
            activeUserId,
            activeSessionId,
            minLastMessageDate,
            minUserCreationDate
        )
    }

    @Synchronized
    override fun onShutdown() {
        // Closing under the same lock means no other synchronized call can be halfway through a
        // query when the database closes.
        if (db.isOpen) {
            db.close()
        }
    }

    @Synchronized
    override fun saveSession(
        environment: EnvironmentState,
        userId: String,
        sessionId: String,
        timestamp: Date,
        sessionMessage: SessionInfo
    ) {
        if (!db.isOpen) {
            return
        }

        // The session message is written only when the session row insert reports success; if it
        // returns false, nothing else is stored.
        if (SessionRecord(environment.envId, userId, sessionId, timestamp).insert(db)) {
            // This nested call takes the monitor already held by this thread, and JVM monitors are
            // reentrant, so it does not deadlock.
            saveMessage(
                environment.envId,
                userId,
                sessionId,
                timestamp,
                Message.newBuilder().apply {
                    setId(sessionMessage.m())
                    setEnvId(environment.envId)
                    setUserId(userId)
                    p(Empty.getDefaultInstance())
                    setSessionInfo(sessionMessage)
                    // The Date is converted into a protobuf Timestamp for the message time.
                    setTime(dateTimestamp(Timestamp.newBuilder(), timestamp))
                    setDevice(infoBuilder.deviceInfo)
                    setApplication(infoBuilder.appInfo())
                    setLibrary(infoBuilder.sdkInfo())
                    // Environment properties are copied onto every session message built here.
                    putAllProperties(toProtoValues(environment.propertiesMap))
                }.build()
            )
        }
    }

    @Synchronized
    override fun saveMessage(
        environmentId: String,
        userId: String,
        sessionId: String,
        timestamp: Date,
        message: Message
    ) {
        if (!db.isOpen) {
            return
        }

        // This local shadows the message parameter; from here on it is the row wrapper.
        val message = MessageRecord(environmentId, userId, sessionId, message)
        // The session timestamp moves to this message's time only after the message row was
        // inserted, so a failed insert leaves the session unchanged.
        if (message.insert(db)) {
            SessionRecord.updateTimestamp(db, environmentId, userId, sessionId, timestamp)
        }
    }

    @Synchronized
    override fun deleteSession(environmentId: String, userId: String, sessionId: String) {
        if (!db.isOpen) {
            return
        }

        SessionRecord.deleteSession(db, environmentId, userId, sessionId)
    }


    @Synchronized
    override fun clearMessages(environmentId: String, userId: String) {
        if (!db.isOpen) {
            return
        }

        UserRecord.clearMessages(db, environmentId, userId)
    }


    @Synchronized
    override fun loadMessages(
        environmentId: String,
        userId: String,
        sessionId: String,
        limit: Int
    ): List<Pair<Long?, Message>> {
        // A closed database gives the same empty list as a session with no messages.
        if (!db.isOpen) {
            return emptyList()
        }

        val records: List<MessageRecord> =
            MessageRecord.select(db, environmentId, userId, sessionId, limit)

        // Each message is paired with its row id, which may be null; these ids are of the kind
        // deleteMessages accepts.
        return records.map { record -> Pair(record.id, record.message) }
    }
}
