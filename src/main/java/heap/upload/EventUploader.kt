package heap.upload

import capture.InfoBuilder
import capture.TrackDataStore
import capture.Uploader
import com.google.protobuf.Timestamp
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.IdentifyProtos
import io.heap.core.common.proto.TrackProtos
import io.heap.core.common.proto.UserPropertiesProtos
import java.net.URI
import logging.Logger
import support.nowTimestamp
import support.toProtoValues
import upload.HeapUploader
import upload.HeapUploader.RequestMetadata
import app.upload.UserToUpload

/**
 * The EventUploader will upload data from the DataStore to the Heap Servers
 * The class relies on lastUserId and currentSessionId to track what was previously uploaded
 * If a invalid event is detected by the server, the data will be removed from the DataStore
 * If a server error was encountered, the EventUploader will halt
 */
class EventUploader(private val infoProvider: InfoBuilder, private val baseUri: URI) : Uploader {
    /**
     * Id of the current user whose initial user data was rejected by the server; that user is skipped afterwards
     */
    private var lastUserId: String? = null

    /**
     * Id of the session in which the uploader is making requests.
     * This will be used to not remove events from the active session if they are erroneous
     */
    private var currentSessionId: String? = null

    /**
     * Whether or not any http calls were made to indicate some data was
     * uploaded.
     */
    private var hadUploads: Boolean = false

    override fun upload(dataStore: TrackDataStore, environmentState: EnvironmentState) : Boolean {
        hadUploads = false

        // get all the users in the cache
        val users = dataStore.usersToUpload()
        // find the current user from the users
        // the current user's data is uploaded before the other users' data
        val currentUser = users.find {
            it.environmentId == environmentState.u() && it.userId == environmentState.A()
        }
        // uploads user data and session events of the current user first
        var uploadedData = false
        // A current user whose initial properties got a 400 is skipped for the rest of this
        // uploader's life, since lastUserId is never cleared.
        if (null != currentUser && currentUser.userId != lastUserId) {
            uploadedData = uploadUserData(dataStore, environmentState, currentUser).let {
                if (!it.first) {
                    Logger.warn("A server issue was encountered while uploading. Heap will try again later.")
                    // Any non-200/400 response stops the whole pass at once; nothing later is
                    // tried until the next call.
                    return false
                }
                return@let it.second
            }

            val current = uploadSessionEvents(dataStore, environmentState, currentUser).let {
                if (!it.first) {
                    Logger.warn("A server issue was encountered while uploading. Heap will try again later.")
                    return false
                }
                return@let it.second
            }
            // True means some data was discarded after a 400, not that anything was sent;
            // hadUploads tracks that.
            uploadedData = uploadedData || current
        }
        // upload the other users' data and session events,
        // then delete those users.

        users.filter {
            // Every user except the current one is uploaded and then deleted, so only the current
            // user's record survives a full pass.
            it.userId != currentUser?.userId
            || it.environmentId != currentUser?.environmentId
        }.forEach { user ->
            uploadUserData(dataStore, environmentState, user).let {
                if (it.second) uploadedData = true

                if (!it.first) {
                    Logger.warn("A server issue was encountered while uploading. Heap will try again later.")
                    return false
                }
            }

            uploadSessionEvents(dataStore, environmentState, user).let {
                if (it.second) uploadedData = true

                if (!it.first) {
                    Logger.warn("A server issue was encountered while uploading. Heap will try again later.")
                    return false
                }
            }

            // Reached only when both uploads for this user returned success, so a server error
            // never deletes a user.
            dataStore.deleteUser(user.environmentId, user.userId)
        }

        // uploadedData means a 400 discarded data, hence this message differs from the plain
        // success below.
        if (uploadedData) {
            Logger.info("All pending data has been uploaded. Some invalid data has been discarded.")
        } else if (hadUploads) {
            Logger.info("All pending data has been uploaded.")
        } else {
            Logger.debug("Uploader completed operation with no data.")
        }

        return true
    }

    private fun uploadTracks(dataStore: TrackDataStore, userToUpload: UserToUpload, sessionId: String, isPreviousSession: Boolean) : Pair<Boolean, Boolean> {
        var uploadedData = false

        // Fetches at most TRACK_BATCH_SIZE (100) tracks per request; 250 stored tracks take three
        // requests, then a fourth, empty fetch ends the loop.
        do {
            val next = dataStore.fetchTracks(userToUpload.environmentId, userToUpload.userId, sessionId, TRACK_BATCH_SIZE)
            if (next.isEmpty()) {
                break
            }

            val request = TrackProtos.MessageBatch.m()
                .e(next.map { it.second })
                .build()

            val url = baseUri.resolve("/api/capture/v2/track")
                .toURL()

            // response code is needed here because we need to check if:
            // 1. bad data that's unrecognizable
            // 2. server error
            val code = HeapUploader.upload(url, request, RequestMetadata.from(userToUpload))
            hadUploads = true
            when (code) {
                200 -> {
                    // delete the session's tracks
                    val trackIds = next.map { it.first.toLong() }
                    dataStore.deleteTracks(trackIds)
                }
                // A 400 leaves the batch in the store; for the environment's own session the
                // session is remembered and skipped on later passes instead of retried.
                400 -> {
                    // invalid messages will not be continuously attempting to upload
                    if (isPreviousSession) {
                        currentSessionId = sessionId

                        // Returns before the session-deleting step, so the active session's tracks
                        // stay stored.
                        return true to true
                    } else {
                        uploadedData = true
                        // For other sessions, leaving the loop falls through to deleting the whole
                        // session, which discards the rejected batch too.
                        break
                    }
                }
                else -> return false to false
            }
        } while (true)

        // The environment's own session is never deleted here because it may still receive events.
        if (!isPreviousSession) {
            dataStore.deleteSessionTracks(userToUpload.environmentId, userToUpload.userId, sessionId)
        }

        return true to uploadedData
    }

    private fun uploadSessionEvents(dataStore: TrackDataStore, environmentState: EnvironmentState, userToUpload: UserToUpload) : Pair<Boolean, Boolean> {
        var boolean = false

        // the events of the environment's session are uploaded first, without deleting that session
        val previousSession = userToUpload.sessionIds.find { it == environmentState.s()?.m() }

        // Skipped once a 400 was seen for this session, which keeps rejected tracks from being
        // resent every pass.
        if (null != previousSession && previousSession != currentSessionId) {
            boolean = uploadTracks(dataStore, userToUpload, previousSession, true).let {
                if (!it.first) return false to false
                return@let it.second
            }
        }

        // then the events of the other sessions
        userToUpload.sessionIds.filter {
            // Excludes the environment's session by id, so it is handled only by the branch above.
            it != environmentState.s()?.m()
        }.forEach { sessionId ->
            uploadTracks(dataStore, userToUpload, sessionId, false).let {
                if (it.second) boolean = true
                // A partial failure is still reported as failure, so later sessions of this user
                // are not tried.
                if (!it.first) return false to false
            }
        }

        return true to boolean
    }

    private fun uploadUserData(dataStore: TrackDataStore, environmentState: EnvironmentState, userToUpload: UserToUpload) : Pair<Boolean, Boolean> {
        var uploadedData = false
        val currentUser = environmentState.A() == userToUpload.userId
                && environmentState.u() == userToUpload.environmentId

        // The initial properties must go first; a server error returns before identity or pending
        // properties are sent.
        if (userToUpload.needsInitialUpload) {
            infoProvider.let {
                val request = UserPropertiesProtos.UserProperties.r()
                    .f(userToUpload.environmentId)
                    .j(userToUpload.userId)
                    .e(listOf())
                    .h(it.deviceInfo)
                    .g(it.clientInfo())
                    .i(it.appInfo())
                    .build()

                val url = baseUri.resolve("/api/capture/v2/add_user_properties")
                    .toURL()

                val code = HeapUploader.upload(url, request, RequestMetadata.from(userToUpload))
                hadUploads = true

                if (code == 400) {
                    // The current user is only remembered and skipped; other users are deleted
                    // because their data will never be accepted.
                    if (currentUser) {
                        lastUserId = userToUpload.userId
                    } else {
                        dataStore.deleteUser(userToUpload.environmentId, userToUpload.userId)
                    }

                    // Returns early after a 400, so identity and pending properties for this user
                    // are not sent in this pass.
                    return true to true
                } else if (code == 200) {
                    dataStore.markUserPropertiesUploaded(userToUpload.environmentId, userToUpload.userId)
                } else {
                    return false to false
                }
            }
        }

        if (userToUpload.needsIdentityUpload) {
            val request = IdentifyProtos.UserIdentification.o()
                .e(userToUpload.environmentId)
                .i(userToUpload.userId)
                .f(userToUpload.identity)
                .h(nowTimestamp(Timestamp.newBuilder()))
                .g(infoProvider.appInfo())
                .build()

            val url = baseUri.resolve("/api/capture/v2/identify")
                .toURL()

            val code = HeapUploader.upload(url, request, RequestMetadata.from(userToUpload))
            hadUploads = true

            when (code) {
                200 -> {
                    // server errors will not mark the data as uploaded, so Heap will try again later
                    dataStore.markIdentityUploaded(userToUpload.environmentId, userToUpload.userId)
                }
                400 -> {
                    // the invalid identity is marked as uploaded and thereby discarded
                    dataStore.markIdentityUploaded(userToUpload.environmentId, userToUpload.userId)
                    uploadedData = true
                }
                else -> {
                    return false to false
                }
            }
        }

        if (userToUpload.pendingUserProperties.isNotEmpty()) {
            infoProvider.let {
                val request = UserPropertiesProtos.UserProperties.r()
                    .f(userToUpload.environmentId)
                    .j(userToUpload.userId)
                    .e(toProtoValues(userToUpload.pendingUserProperties))
                    .h(it.deviceInfo)
                    .g(it.clientInfo())
                    .i(it.appInfo())
                    .build()

                val url = baseUri.resolve("/api/capture/v2/add_user_properties")
                    .toURL()

                val code = HeapUploader.upload(url, request, RequestMetadata.from(userToUpload))
                hadUploads = true
                if (code == 200 || code == 400) {
                    // a bad request discards the invalid properties
                    if (code == 400) {
                        uploadedData = true
                    }
                    // On 200 or 400 every pending property is marked uploaded, so rejected
                    // properties are dropped rather than retried.
                    userToUpload.pendingUserProperties.forEach { (key, value) ->
                        dataStore.markUserPropertyUploaded(userToUpload.environmentId, userToUpload.userId, key, value)
                    }
                } else {
                    // server error so stop looping
                    return false to false
                }
            }
        }

        return true to uploadedData
    }

    companion object Factory {
        /**
         * Caps the track messages in one batch request.
         */
        private const val TRACK_BATCH_SIZE = 100
    }

    class UploaderFactory : Uploader.Factory {
        private lateinit var instance : EventUploader

        override fun create(infoBuilder: InfoBuilder, baseUri: URI) : Uploader {
            // Later calls return the first instance and ignore their arguments, so a different
            // infoBuilder or baseUri has no effect.
            if (!::instance.isInitialized) {
                instance = EventUploader(infoBuilder, baseUri)
            }

            return instance
        }
    }

}
