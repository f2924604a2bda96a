/*
 * Keeps one live SDK state and a per-environment cache, and applies session, pageview, identity
 * and property changes to it. Each public method passes a mutator to mutateState, which runs it on
 * the live state, saves the environment through the state store when it differs from the cached
 * copy, and returns a snapshot with the flags the mutator set. The companion's extension functions
 * do the actual proto edits through applyMutation. initEnvironment must succeed first: until then
 * the state equals SdkState.empty() and the other methods only log and return empty flags.
 */
package core.session

import app.heapinfo.SessionIdGenerator
import app.heapinfo.dateTimestamp
import app.heapinfo.toProtoValues
import app.logging4.Logger2
import app.visibility.AppVisibility
import com.google.protobuf.Timestamp
import io.heap.core.Options
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date
import services.InfoBuilder
import services.StateStore
import heap.state.SdkState
import state.StateUpdate
import state.UpdateFlags

class SessionManager(
    private val stateStoreService: StateStore,
    private val infoBuilder: InfoBuilder,
) {

    /**
     * The live state; the reference never changes, but mutators reassign its fields in place, so
     * callers only ever receive copies.
     */
    private val currentState: SdkState = SdkState.empty().copy()
    /**
     * Cache of environment protos keyed by environment ID, filled by mutateState and read before
     * the state store in lookupEnvironment.
     */
    private val environmentStates: MutableMap<String, EnvironmentState> = mutableMapOf()

    /**
     * Track pageview
     *
     * If an environment is loaded, updates the session and records the pageview's URL, title
     * and properties.
     */
    fun trackPageview(
        pageviewProperties: Map<String, Any?>,
        url: String?,
        title: String?,
        sourceLibraryName: String,
        timestamp: Date
    ) = mutateState { state ->
        val updateFlags = UpdateFlags()

        // Returning here leaves the state untouched, and mutateState skips saving because the
        // empty environment ID fails its non-empty check.
        if (state == SdkState.empty()) {
            Logger2.warn(
                "Heap.trackPageview was called before Heap.startRecording and will not be " +
                    "recorded. It is possible that the $sourceLibraryName library was not properly " +
                    "configured."
            )
            return@mutateState updateFlags
        }

        // The session is renewed or extended before the pageview is written, so a pageview after
        // expiry lands in the fresh session.
        updateSession(state, updateFlags, timestamp)

        state.setPageview(updateFlags, pageviewProperties, url, title, timestamp)

        updateFlags
    }

    /**
     * Set identity
     *
     * If an environment is loaded, sets the identity. Switching from another identity rebuilds
     * the environment and starts a new session.
     */
    fun identify(identity: String, timestamp: Date) = mutateState { state ->
        val updateFlags = UpdateFlags()
        if (identity.isEmpty()) {
            Logger2.warn("Invalid identity string. SDK will not set identity.")
            return@mutateState updateFlags
        }

        if (state == SdkState.empty()) {
            Logger2.warn("No current environment loaded. SDK will not set identity.")
            return@mutateState updateFlags
        }

        if (state.environment.identity == identity) {
            return@mutateState updateFlags
        }

        // Reached only when the new identity differs from a non-empty existing one; an absent or
        // empty identity falls through to setIdentity below.
        if (state.environment.hasIdentity() && state.environment.identity.isNotEmpty()) {
            // Another identity is set: keep only the environment ID and application info,
            // then reset the identity and start a new session.
            val environmentId = state.environment.envId
            val applicationInfo = state.environment.applicationInfo
            state.clearEnvironmentDirty()
            // The rebuilt environment drops everything except the ID and application info, so old
            // properties, session and expiry go away.
            state.environment = EnvironmentState.newBuilder()
                .setEnvId(environmentId)
                .setApplicationInfo(applicationInfo)
                .build()
            // resetIdentity first generates a new user ID, so its nested setIdentity call passes
            // the user-ID check and stores the new identity.
            state.resetIdentity(updateFlags, identity)
            state.startSession(updateFlags, timestamp, infoBuilder)

            return@mutateState updateFlags
        }

        // When no identity was set, this only takes effect if the environment already has a user
        // ID; otherwise it logs and sets no flag.
        state.setIdentity(updateFlags, identity)

        updateSession(state, updateFlags, timestamp)

        updateFlags
    }

    /**
     * Add properties to event
     *
     * Adds properties to the current environment.
     */
    fun addEventProperties(
        sanitizedProperties: Map<String, Any?>
    ) = mutateState { state ->
        val updateFlags = UpdateFlags()
        if (state == SdkState.empty()) {
            Logger2.warn("No current environment loaded. SDK will not add event properties.")
            return@mutateState updateFlags
        }

        // No update flag is set here, so callers get empty flags even though the environment
        // changed and mutateState will save it.
        state.applyMutation { environmentBuilder, _, _ ->
            environmentBuilder.putAllProperties(toProtoValues(sanitizedProperties))
        }

        updateFlags
    }

    /**
     * Pull SdkState from memory
     *
     * Returns a copy of the current SdkState.
     */
    fun getCurrentState(): SdkState = currentState.copy()

    /**
     * Init environment
     *
     * Loads or creates the state for the given environment ID, keeping the session and identity
     * when the environment ID is unchanged, and then starts or resets the session.
     */
    fun initEnvironment(
        environmentId: String,
        sanitizedOptions: Options,
        timestamp: Date
    ) = mutateState { state ->
        val updateFlags = UpdateFlags()
        if (environmentId.isEmpty()) {
            Logger2.warn("Empty environment ID. Recording will not proceed.")
            return@mutateState updateFlags
        }

        // Both the ID and the options must match to skip; the same ID with new options still
        // reloads and keeps the prior session and identity.
        if (
            environmentId == state.environment.envId &&
            sanitizedOptions == state.options
        ) {
            // This environment has already been loaded. No need to perform a switch.
            return@mutateState updateFlags
        }

        // Get values we want to persist.
        val priorEnvironmentId = state.environment.envId
        // These are read before the environment is replaced below, since afterwards
        // state.environment holds the loaded one.
        val priorSessionId = state.environment.sessionId
        val priorIdentity = if (state.environment.hasIdentity()) state.environment.identity else null
        val priorPageview = state.lastPageview

        state.clearDirty()
        state.options = sanitizedOptions

        // Pull or retrieve state for the new environment.
        val environmentBuilder = lookupEnvironment(environmentId)?.toBuilder()
            ?: EnvironmentState.newBuilder().setEnvId(environmentId)

        // For a different environment ID the loaded or new proto keeps its own session ID and
        // identity instead.
        if (environmentId == priorEnvironmentId) {
            environmentBuilder.setSessionId(priorSessionId)
            if (priorIdentity != null) {
                environmentBuilder.setIdentity(priorIdentity)
            }
        }

        state.environment = environmentBuilder.build()

        // Reset identity if the loaded environment has no user ID.
        if (!state.environment.hasUserId()) {
            // resetIdentity is called without a new identity, so it only generates fresh session
            // and user IDs, clears the identity and sets identityReset.
            state.resetIdentity(updateFlags)
        }

        // Start a session when the options call for it, or when the app is in the foreground
        // and the prior pageview has a session; otherwise reset the session.
        if (!sanitizedOptions.d() && (
                !AppVisibility.isForeground() ||
                    !priorPageview.hasSessionId()
                )
        ) {
            // Example: with d() false and the app in the background, the session resets; with d()
            // false, foreground and a prior pageview session ID, a new one starts.
            state.resetSession()
        } else {
            state.startSession(updateFlags, timestamp, infoBuilder)
        }

        // Set on every path that gets past the early returns, even when the session was only
        // reset.
        updateFlags.environment = true

        updateFlags
    }

    /**
     * Create session
     *
     * Creates a new session if the current one has expired. Otherwise extends the session expiry
     * when [createSession] is set.
     */
    fun createSession(
        createSession: Boolean,
        timestamp: Date
    ) = mutateState { state ->
        val updateFlags = UpdateFlags()

        if (state == SdkState.empty()) {
            Logger2.debug("No current environment loaded. New session will not be created.")
            return@mutateState updateFlags
        }

        updateSession(state, updateFlags, timestamp, createSession)

        updateFlags
    }

    /**
     * Returns null when neither the cache nor the store has the ID, and the caller then builds a
     * new proto with just that ID.
     */
    private fun lookupEnvironment(environmentId: String): EnvironmentState? =
        environmentStates[environmentId] ?: stateStoreService.load(environmentId)

    /**
     * Applies the mutator to the current state, stores the environment if it changed and returns
     * a copy of the state together with the update flags.
     */
    private fun mutateState(
        stateMutator: (SdkState) -> UpdateFlags
    ): StateUpdate {
        // The mutator edits currentState itself; the copy below is taken afterwards so the
        // snapshot reflects its changes.
        val updateFlags = stateMutator(currentState)

        val current = currentState.copy()
        val environmentId = current.environment.envId
        // Saving is skipped for an empty ID and when the environment equals the cached one, so
        // only real changes reach the store.
        if (environmentId.isNotEmpty() && environmentStates[environmentId] != current.environment) {
            environmentStates[environmentId] = current.environment
            stateStoreService.save(current.environment)
        }

        return StateUpdate(current, updateFlags)
    }

    private fun updateSession(
        state: SdkState,
        flags: UpdateFlags,
        date: Date,
        createSession: Boolean = true
    ) {

        // Expiry is in epoch milliseconds; with expiry 1000, a date of 1500 starts a new session,
        // while 900 extends it if createSession is true.
        if (state.environment.sessionExpiry < date.time) {
            state.startSession(flags, date, infoBuilder)
        } else if (createSession) {
            state.extendSession(date)
        }
    }

    companion object StateUpdater {

        /**
         * All three protos are rebuilt and written back even when the mutator touches only one, so
         * any change made inside the lambda must go through the builders.
         */
        private fun SdkState.applyMutation(
            mutator: (EnvironmentState.Builder, PageviewInfo.Builder, PageviewInfo.Builder) -> Unit
        ) {
            val environmentBuilder = environment.toBuilder()
            val lastPageviewInfoBuilder = lastPageview.toBuilder()
            val unattributedPageviewInfoBuilder = unattributedPageview.toBuilder()

            mutator(environmentBuilder, lastPageviewInfoBuilder, unattributedPageviewInfoBuilder)

            environment = environmentBuilder.build()
            lastPageview = lastPageviewInfoBuilder.build()
            unattributedPageview = unattributedPageviewInfoBuilder.build()
        }

        /**
         * Expiry 0 means the next updateSession call with any date after the epoch starts a new
         * session.
         */
        private fun SdkState.resetSession() = applyMutation { environmentBuilder, _, _ ->
            val sessionBuilder = SessionInfo.newBuilder()
                .setSessionId("Not a real session")
                .setStartTime(
                    Timestamp.newBuilder().dateTimestamp(Date(0))
                )

            environmentBuilder.let {
                it.session = sessionBuilder.build()
                it.sessionExpiry = 0L
            }
        }

        private fun SdkState.startSession(
            flags: UpdateFlags,
            date: Date,
            infoBuilder: InfoBuilder
        ) {
            // Captured before the mutation so the change check below compares against the value in
            // place before the session started.
            val oldApplicationInfo = if (environment.hasApplicationInfo()) environment.applicationInfo else null

            applyMutation { environmentBuilder, lastPageviewInfoBuilder, unattributedPageviewInfoBuilder ->
                val sessionBuilder = SessionInfo.newBuilder()
                    .setSessionId(SessionIdGenerator.generate())
                    .setStartTime(Timestamp.newBuilder().dateTimestamp(date))

                environmentBuilder.let {
                    it.session = sessionBuilder.build()
                    it.applicationInfo = infoBuilder.applicationInfo()
                }

                // Clearing drops the previous pageview's URL, title and properties; the pageview
                // gets its own generated ID, distinct from the session ID.
                lastPageviewInfoBuilder.clear()
                lastPageviewInfoBuilder.let {
                    it.sessionId = SessionIdGenerator.generate()
                    it.timestamp = Timestamp.newBuilder().dateTimestamp(date)
                }

                unattributedPageviewInfoBuilder.clear()
                // The unattributed pageview becomes a copy of the fresh last pageview.
                unattributedPageviewInfoBuilder.mergeFrom(lastPageviewInfoBuilder.build())
            }

            if (environment.applicationInfo != oldApplicationInfo) {
                flags.applicationInfoChanged = true
                // The flags carry the old application info, or null when there was none, so a
                // consumer can see what was replaced.
                flags.applicationInfo = oldApplicationInfo
            }

            flags.session = true

            // Runs after applyMutation has stored the new session, so the hasSession check in
            // extendSession passes.
            extendSession(date)
        }

        private fun SdkState.setPageview(
            flags: UpdateFlags,
            properties: Map<String, Any?>,
            url: String?,
            title: String?,
            date: Date
        ) {
            // Clearing first means a null URL or title leaves that field unset rather than keeping
            // the previous pageview's value.
            applyMutation { _, lastPageviewInfoBuilder, _ ->
                lastPageviewInfoBuilder.clear()
                lastPageviewInfoBuilder.let {
                    it.sessionId = SessionIdGenerator.generate()
                    it.timestamp = Timestamp.newBuilder().dateTimestamp(date)
                    if (url != null) {
                        it.url = url
                    }
                    if (title != null) {
                        it.title = title
                    }
                    it.putAllProperties(toProtoValues(properties))
                }
            }
            flags.pageview = true
        }

        private fun SdkState.setIdentity(
            flags: UpdateFlags,
            identity: String
        ) {
            // Without a user ID nothing changes and the identity flag stays false.
            if (!environment.hasUserId()) {
                Logger2.debug("No active user ID found. Identity will not be set.")
                return
            }

            applyMutation { environmentBuilder, _, _ ->
                environmentBuilder.let {
                    it.identity = identity
                }
            }

            flags.identity = true
        }

        private fun SdkState.resetIdentity(
            flags: UpdateFlags,
            newIdentity: String? = null
        ) {
            applyMutation { environmentBuilder, _, _ ->
                environmentBuilder.let {
                    it.sessionId = SessionIdGenerator.generate()
                    it.userId = SessionIdGenerator.generate()
                    it.clearIdentity()
                }
            }
            flags.identityReset = true

            // A null newIdentity returns here, leaving only the identityReset flag set.
            setIdentity(flags, newIdentity ?: return)
        }

        private fun SdkState.extendSession(date: Date) {
            // After resetSession a placeholder session exists, so this check passes and the expiry
            // is still extended.
            if (!environment.hasSession()) {
                Logger2.debug("No active session found in environment. Session will not be extended.")
                return
            }

            applyMutation { environmentBuilder, _, _ ->
                environmentBuilder.let {
                    // Example: a date of 1,000,000 ms gives an expiry of 1,300,000 ms.
                    val extendedExpiry = date.time + 300000L // plus 5 minutes
                    it.sessionExpiry = extendedExpiry
                }
            }
        }
    }
}
