/*
 * Implements AnalyticsTracker by turning each public call into a state transition on
 * SessionManager and then persisting what that transition produced. Most public methods take the
 * fair lock, ask the session manager for a StateUpdate, read the current sources and runtime
 * bridges from the SourceManager, and queue applyUpdates on the TaskDispatcher so storage and
 * notification work happens in a separate task. applyUpdates reads the update's outcome flags and,
 * in a fixed order, notifies sources, writes users, identities, sessions and pageview or
 * version-change messages, prunes old data and triggers uploads. Services are built lazily from
 * their providers, and initialize also registers the visibility and activity listeners that
 * forward lifecycle changes to every source and bridge.
 */
package app.pageview

import com.google.protobuf.Empty
import com.google.protobuf.Timestamp

import io.heap.core.Options
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import io.heap.core.common.proto.CommonProtos.LibraryInfo
import io.heap.core.common.proto.TrackProtos.Event
import io.heap.core.common.proto.TrackProtos.Message
import io.heap.core.common.proto.TrackProtos.VersionChange

import java.util.Date
import java.util.concurrent.locks.ReentrantLock

import kotlin.collections.n0_2
import kotlin.collections.s_2
import kotlin.concurrent.withLock

import kotlinx.coroutines.runBlocking

import analytics.api.ActionListener
import api.ActivityInfo
import analytics.api.AnalyticsTracker

import events.MessageBuilder

import app.visibility.ActivityTracker
import app.visibility.ActivityTracker.ActivityListener
import app.visibility.AppVisibility
import app.visibility.AppVisibility.VisibilityState

import logging.Logger

import app.analytics.pageview.Pageview
import pageview.PageviewAttributes
import app.analytics.pageview.PageviewProperties

import services.EventDataStore
import services.InfoBuilder
import services.PruneService
import services.StateStoreService
import services.TrackDataStore
import services.UploadCoordinator
import services.Uploader

import core.session.SessionManager

import app.device.HeapSettings

import source.tracking.SourceManager

import heap.state.SdkState
import state.StateUpdate

import util.MessageType
import app.heapinfo.TaskDispatcher
import util.addMillis
import util.dateTimestamp
import util.sanitizeProperties
import util.toProtoValues

import webview.ShutdownListenerHolder

class EventTracker(
  stateStoreServiceProvider: StateStoreService.Provider,
  dataStorePruneServiceProvider: PruneService.Provider,
  dataStoreSdkOperationsProvider: EventDataStore.Provider,
  dataStoreUploaderOperationsProvider: TrackDataStore.Provider,
  infoBuilderProvider: InfoBuilder.Provider,
  dataUploaderServiceProvider: Uploader.Provider,
  uploadCoordinatorServiceProvider: UploadCoordinator.Provider,
  dataStoreExecutor: TaskDispatcher = TaskDispatcher()
) : AnalyticsTracker {
  private val dataStoreExecutor: TaskDispatcher = dataStoreExecutor
  /**
   * A fair ReentrantLock hands itself to waiting threads in roughly arrival order, so concurrent
   * tracking calls reach the session manager in the order they queued; being reentrant, a thread
   * that already holds it can lock it again.
   */
  private val lock = ReentrantLock(true)
  /**
   * Each service is built by its provider only when its getter below is first read; Kotlin's
   * default lazy is synchronized, so concurrent first reads still produce one instance.
   */
  private val stateStoreServiceLazy = lazy { stateStoreServiceProvider.create() }

  private val pruneServiceLazy = lazy { dataStorePruneServiceProvider.create() }

  private val sdkOperationsLazy = lazy { dataStoreSdkOperationsProvider.create() }

  private val uploaderOperationsLazy = lazy { dataStoreUploaderOperationsProvider.create() }

  private val infoBuilderLazy = lazy { infoBuilderProvider.create() }

  private val uploadCoordinatorLazy = lazy { uploadCoordinatorServiceProvider.create() }

  /**
   * Building the SessionManager reads stateStoreService and infoBuilder, so the first read of
   * sessionManager also forces those two lazies.
   */
  private val updateCoordinatorLazy = lazy {
    SessionManager(
      stateStoreService,
      infoBuilder
    )
  }

  private val dataStoreLazy = lazy {
    SourceManager()
  }

  private val dataUploaderLazy = lazy {
    ShutdownListenerHolder()
  }

  private val dataUploaderServiceProvider: Uploader.Provider = dataUploaderServiceProvider

  private val appStateListener = object : ActionListener {
    override fun handle(state: VisibilityState) {
      // One timestamp is taken before dispatch so every source and bridge sees the same trigger
      // time for a single visibility change.
      val triggerTimestamp = Date()
      val sources = dataStore.getSources().map { it.value }
      val weakSources = dataStore.getWeakSources()
      when (state) {
        VisibilityState.VISIBILITY_STATE_APP_FOREGROUND -> {
          // runBlocking makes the listener's thread wait for each source's suspend handler in
          // turn, regular sources first and then weak bridges; this listener does not take the
          // tracker lock.
          sources.forEach { source ->
            runBlocking { source.onAppForegrounded(triggerTimestamp) }
          }
          weakSources.forEach { bridge ->
            runBlocking { bridge.onAppForegrounded(triggerTimestamp) }
          }
        }
        VisibilityState.VISIBILITY_STATE_APP_BACKGROUND -> {
          sources.forEach { source ->
            runBlocking { source.onAppBackgrounded(triggerTimestamp) }
          }
          weakSources.forEach { bridge ->
            runBlocking { bridge.onAppBackgrounded(triggerTimestamp) }
          }
        }
        else -> Logger.debug("SDK encountered an unknown app state.")
      }
    }
  }

  private val activityListener = object : ActivityListener {
    override fun onActivityChanged(activity: ActivityInfo) {
      // Sources are read fresh on every activity change, so a source added after initialize still
      // receives later changes.
      val sources = dataStore.getSources().map { it.value }
      val weakSources = dataStore.getWeakSources()
      val triggerTimestamp = Date()

      // Each handler runs to completion before the next starts, because runBlocking blocks the
      // calling thread.
      sources.forEach { source ->
        runBlocking {
          source.onActivityChanged(activity, triggerTimestamp)
        }
      }
      weakSources.forEach { bridge ->
        runBlocking { bridge.onActivityChanged(activity, triggerTimestamp) }
      }
    }
  }

  private val pruneService
      get() = pruneServiceLazy.value

  private val sdkOperations
      get() = sdkOperationsLazy.value

  private val uploaderOperations
      get() = uploaderOperationsLazy.value

  private val dataUploader
      get() = dataUploaderLazy.value

  private val infoBuilder
      get() = infoBuilderLazy.value

  private val dataStore
      get() = dataStoreLazy.value

  private val stateStoreService
      get() = stateStoreServiceLazy.value

  private val uploadCoordinator
      get() = uploadCoordinatorLazy.value

  val sessionManager: SessionManager
    get() = updateCoordinatorLazy.value

  /**
   * withLock releases the lock in a finally block, so an exception thrown inside the lambda does
   * not leave the lock held.
   */
  private fun runLocked(method: () -> Unit) {
    lock.withLock(method)
  }

  override fun identify(identity: String, timestamp: Date) {
    runLocked {
      // The identity change happens under the lock; only the persistence and notification of its
      // outcomes is queued.
      val update = sessionManager.identify(identity, timestamp)
      // Sources and bridges are read here under the lock and passed into the task, rather than
      // being read when the task runs.
      val sources = n0_2.x(dataStore.getSources())
      val weakSources = s_2.b1(dataStore.getWeakSources())
      dataStoreExecutor.execute {
        applyUpdates(update, timestamp, sources, weakSources)
      }
    }
  }

  override fun recordEvent(
    heapJsSettings: HeapSettings,
    timestamp: Date
  ) {
    // updateState may start a new session as a side effect; only the resulting environment is
    // passed to onCookieSet along with the settings.
    val state = updateState(timestamp).environment
    dataUploader.onCookieSet(heapJsSettings, state, timestamp)
  }

  override fun trackEventBatch(
    invisibleToVisibleComponents: List<HeapComponentListEntry>,
    visibleToInvisibleComponents: List<HeapComponentListEntry>,
    timestamp: Date,
    viewProperties: PageviewProperties?,
    coreProperties: Pageview?,
    components: List<String>?
  ) {

    runLocked {
      // Before recording has produced any state there is no session to attach to, so the call is
      // logged and dropped without touching the session manager.
      if (sessionManager.getCurrentState() == SdkState.empty()) {
        Logger.info("Heap.trackComponentTransition was called before Heap.startRecording and the component transition event will not be recorded.")
        return@runLocked
      }

      // Only one of the two lists needs entries; both empty means nothing is recorded and no
      // session is created.
      if (invisibleToVisibleComponents.isEmpty() && visibleToInvisibleComponents.isEmpty()) {
        Logger.info("Invisible-to-visible and visible-to-invisible component lists are both empty. Ignoring call to Heap.trackComponentTransition.")
        return@runLocked
      }

      // Unlike the other callers of createSession, this one passes true as the first argument.
      val update = sessionManager.createSession(true, timestamp)
      val environment = update.current.environment
      val sessionInfo = environment.activeSession
      val libraryInfo = viewProperties?.libraryInfo
      // An explicit pageview from coreProperties takes precedence; otherwise the state's current
      // pageview is used.
      val pageviewInfo = runBlocking {
        coreProperties?.pageviewInfo ?: update.current.currentPageview
      }
      val sources = n0_2.x(dataStore.getSources())
      val weakSources = s_2.b1(dataStore.getWeakSources())

        dataStoreExecutor.execute {
          // applyUpdates runs first within the same task, so any session or pageview records
          // produced by this update are written before the component transition that refers to
          // them.
          applyUpdates(update, timestamp, sources, weakSources)
          sdkOperations.insertComponentTransition(
              environment,
              sessionInfo,
              libraryInfo,
              components,
              pageviewInfo,
              invisibleToVisibleComponents,
              visibleToInvisibleComponents,
              timestamp
          )
        }
    }
  }

  override fun removeSource(name: String) {
    // Delegates directly to the SourceManager with the current state, without taking the tracker
    // lock.
    dataStore.removeSource(name, sessionManager.getCurrentState())
  }

  override fun createSession(timestamp: Date, properties: PageviewProperties?, coreProps: Pageview?): MessageBuilder? {
    // Assigned inside the locked lambda and read after the lock is released; the empty default
    // only remains if that lambda is never run.
    var updateResults = StateUpdate.empty()
    lateinit var currentState: SdkState
    runLocked {
      val update = sessionManager.createSession(false, timestamp)
      updateResults = update
      val sources = n0_2.x(dataStore.getSources())
      val weakSources = s_2.b1(dataStore.getWeakSources())
      dataStoreExecutor.execute {
        applyUpdates(update, timestamp, sources, weakSources, properties)
      }
    }

    val state = updateResults.current
    // An empty state means recording has not started, so the caller gets null instead of a
    // builder.
    if (state == SdkState.empty()) {
      return null
    } else {
      currentState = state
      val snapshot = state.environment
      val session = snapshot.activeSession
      val libraryInfo = properties?.libraryInfo
      // The message gets a fresh id, while environment, user, session and properties come from the
      // state just produced under the lock.
      val messageBuilder = Message.newBuilder()
      messageBuilder.setId(MessageType.newId())
      messageBuilder.setEnvId(snapshot.envId)
      messageBuilder.setUserId(snapshot.userId)
      messageBuilder.setTime(dateTimestamp(Timestamp.newBuilder(), timestamp))
      messageBuilder.setLibrary(infoBuilder.getLibraryInfo())
      messageBuilder.setApplication(infoBuilder.getApplicationInfo())
      messageBuilder.setDevice(infoBuilder.getDeviceInfo())
      if (libraryInfo != null) {
        messageBuilder.setSourceLibrary(libraryInfo)
      }

      messageBuilder.setSessionInfo(session)
      messageBuilder.putAllProperties(snapshot.propertiesMap.toProtoValues())
      // buildPartial skips protobuf's required-field check, so an Event with nothing set can be
      // attached as a placeholder.
      messageBuilder.setEvent(Event.newBuilder().buildPartial())
      // The wrapper receives the data store and executor along with the message builder, plus the
      // current app visibility and pageview below.
      val eventRecorder = MessageBuilder(messageBuilder, sdkOperations, dataStoreExecutor)
      eventRecorder.setAppVisibility(AppVisibility.getCurrentState().toProto())
      runBlocking {
        eventRecorder.setPageviewInfo(coreProps?.pageviewInfo ?: currentState.currentPageview)
      }

      return eventRecorder

    }
  }

  override fun addProperties(properties: Map<String, Any?>) {
    runLocked {
      // Properties are sanitized before reaching the session manager; no applyUpdates task is
      // queued, so sources and bridges are not told about the change.
      sessionManager.addEventProperties(properties.sanitizeProperties())
    }
  }

  override fun initialize(
    envId: String,
    options: Options,
    timestamp: Date
  ) {
    // Captured from inside the locked lambda so the outcome can be checked after the lock is
    // released.
    var stateReference: StateUpdate? = null
    runLocked {
      val update = sessionManager.startRecording(envId, options, timestamp)
      stateReference = update
      val sources = n0_2.x(dataStore.getSources())
      val weakSources = s_2.b1(dataStore.getWeakSources())
      dataStoreExecutor.execute {
        applyUpdates(update, timestamp, sources, weakSources)
      }
    }
    val state = stateReference
    // A null reference or a false flag both skip starting uploads, so the upload coordinator
    // starts only when this call actually began recording.
    if (state?.outcomes?.startedRecording == true) {
      // A fresh uploader is built from its provider with infoBuilder and options.a() for each
      // start.
      uploadCoordinator.start(envId, dataUploaderServiceProvider.create(infoBuilder, options.a()), uploaderOperations, sessionManager)
    }

    // Both listeners are registered on every call, whatever the recording outcome.
    AppVisibility.addListener(appStateListener)
    ActivityTracker.addListener(activityListener)
  }

  /**
   * Properties are copied on the calling thread and sanitized inside the executor task, so later
   * changes to the caller's map do not reach the stored event.
   */
  override fun track(event: String, properties: Map<String, Any?>, timestamp: Date, viewProperties: PageviewProperties?, pageview: Pageview?) {
    runLocked {
      val update = sessionManager.createSession(false, timestamp)
      val sources = n0_2.x(dataStore.getSources())
      val weakSources = s_2.b1(dataStore.getWeakSources())
      val propertiesSnapshot = properties.toMap()
      dataStoreExecutor.execute {
        // applyUpdates runs before the event insert in the same task, so a session created by this
        // call is stored before the custom event that uses update.current.
        applyUpdates(update, timestamp, sources, weakSources, viewProperties)
        sdkOperations.insertCustomEvent(event, propertiesSnapshot.sanitizeProperties(), update.current, viewProperties, pageview, timestamp)
      }
    }
  }

  override fun createEvent(
    properties: PageviewAttributes,
    timestamp: Date,
    coreProperties: PageviewProperties?,
    runtimeBridge: RuntimeBridge?,
    userInfo: Any?
  ): Pageview? {
    var updateResults = StateUpdate.empty()
    runLocked {
      // The session manager decides whether a new pageview results; its outcome flag controls both
      // the queued writes and the return value.
      val update = sessionManager.createPageview(properties, timestamp)
      updateResults = update
      val sources = n0_2.x(dataStore.getSources())
      val weakSources = s_2.b1(dataStore.getWeakSources())
      dataStoreExecutor.execute {
        applyUpdates(update, timestamp, sources, weakSources, coreProperties)
      }
    }

    // Returns a Pageview only when the update reports one was created; otherwise null.
    return if (updateResults.outcomes.pageviewCreated) {
      Pageview(
        updateResults.current.environment.activeSession,
        updateResults.current.currentPageview,
        coreProperties?.libraryInfo,
        runtimeBridge,
        properties,
        userInfo
      )
        .also {
          // Log Pageview.
          val source = coreProperties?.name ?: "source"
          Logger.info("Tracked pageview from $source.")
          Logger.debug("Pageview = $it")
        }
    } else {
      null
    }
  }

  override fun setTracking(source: Source, enable: Boolean, timestamp: Date) {
    // Like removeSource, this passes the current state to the SourceManager without taking the
    // tracker lock.
    dataStore.setSource(source, enable, timestamp, sessionManager.getCurrentState())
  }

  private fun updateState(triggerTimestamp: Date): SdkState {
    // Uses lock.withLock directly rather than runLocked so the post-update state can be returned
    // from inside the locked block.
    lock.withLock {
      val update = sessionManager.createSession(false, triggerTimestamp)

      val sources = n0_2.x(dataStore.getSources())
      val weakSources = s_2.b1(dataStore.getWeakSources())

        dataStoreExecutor.execute {
          applyUpdates(update, triggerTimestamp, sources, weakSources)
        }

      return update.current
    }
  }

  /**
   * Runs the side effects of one StateUpdate, normally inside an executor task queued by the
   * locked methods; the flag blocks run in a fixed order, so stop notifications, user and identity
   * writes come before start notifications, session records, pageview and version messages,
   * pruning and uploads.
   */
  fun applyUpdates(
    updateResults: StateUpdate,
    timestamp: Date,
    currentSources: Map<String, Source>,
    currentRuntimeBridges: List<RuntimeBridge>,
    pageviewProperties: PageviewProperties? = null
  ) {
    val requiredTaskSet = updateResults.outcomes
    val sdkState = updateResults.current
    val snapshot = sdkState.environment

    val sessionInfo = snapshot.activeSession
    // sessionPageview is used for the session-start and version-change messages, while
    // currentPageview is used for the pageview message.
    val lastPageview = sdkState.sessionPageview
    val lastComponentTransition = sdkState.currentPageview

    // Notify sources and bridges that recording has stopped.
    if (requiredTaskSet.stoppedRecording && !requiredTaskSet.startedRecording) {
      // When one update both stops and starts recording, the stop notifications are skipped and
      // only the start branch below runs.
      currentSources.forEach { entry ->
        runBlocking { entry.value.onStopRecording() }
        Logger.debug("Source ${entry.key} has completed all work related to stopRecording.")
      }
      currentRuntimeBridges.forEach { runtimeBridge ->
        runBlocking { runtimeBridge.onStopRecording() }
        Logger.debug("Bridge of type ${runtimeBridge.javaClass.name} has completed all work related to stopRecording.")
      }
    }

    if (requiredTaskSet.userCreated) {
      // An empty identity string is stored as null when the user is created.
      sdkOperations.createUser(
        snapshot.envId,
        snapshot.userId,
        snapshot.identity.takeIf { it.isNotEmpty() },
        timestamp
      )
    }

    if (requiredTaskSet.identitySet) {
      sdkOperations.setIdentity(
        snapshot.envId,
        snapshot.userId,
        snapshot.identity
      )
    }

    if (requiredTaskSet.startedRecording) {
      currentSources.forEach { entry ->
        runBlocking { entry.value.onStartRecording(sdkState.environment) }
        Logger.debug("Source ${entry.key} has completed all work related to startRecording")
      }
      currentRuntimeBridges.forEach { runtimeBridge ->
        runBlocking { runtimeBridge.onStartRecording(sdkState.environment) }
        Logger.debug("Bridge of type ${runtimeBridge.javaClass.name} has completed all work related to startRecording")
      }
    }

    if (requiredTaskSet.sessionCreated) {
      // The session row is written before the session-start message, and sources hear about the
      // session only after both writes.
      sdkOperations.createSession(snapshot, snapshot.userId, sessionInfo.id, timestamp, sessionInfo)


      sdkOperations.insertMessage(
        snapshot.envId,
        snapshot.userId,
        sessionInfo.id,
        timestamp,
        Message.newBuilder().apply {
          // The session-start message reuses the session pageview's id instead of a fresh one.
          setId(lastPageview.id)
          setEnvId(snapshot.envId)
          setUserId(snapshot.userId)
          setTime(dateTimestamp(Timestamp.newBuilder(), timestamp))
          setLibrary(infoBuilder.getLibraryInfo())
          setApplication(infoBuilder.getApplicationInfo())
          setDevice(infoBuilder.getDeviceInfo())
          setSessionInfo(sessionInfo)
          setPageviewInfo(lastPageview)
          putAllProperties(snapshot.propertiesMap.toProtoValues())
          n(Empty.getDefaultInstance())
        }.build()
      )


      currentSources.forEach { entry ->
        runBlocking { entry.value.onSessionStart(sessionInfo, timestamp) }
      }
      currentRuntimeBridges.forEach { runtimeBridge ->
        runBlocking { runtimeBridge.onSessionStart(sessionInfo, timestamp) }
      }
    }

    if (requiredTaskSet.pageviewCreated) {
      sdkOperations.insertMessage(
        snapshot.envId,
        snapshot.userId,
        sessionInfo.id,
        timestamp,
        Message.newBuilder().apply {
          setId(lastComponentTransition.id)
          setEnvId(snapshot.envId)
          setUserId(snapshot.userId)
          setTime(dateTimestamp(Timestamp.newBuilder(), timestamp))
          setLibrary(infoBuilder.getLibraryInfo())
          setApplication(infoBuilder.getApplicationInfo())
          setDevice(infoBuilder.getDeviceInfo())
          // Without pageview properties, the source library field is set to the protobuf default
          // instance.
          setSourceLibrary(pageviewProperties?.libraryInfo ?: LibraryInfo.getDefaultInstance())
          setSessionInfo(sessionInfo)
          setPageviewInfo(lastComponentTransition)
          putAllProperties(snapshot.propertiesMap.toProtoValues())
          n(Empty.getDefaultInstance())
        }.build()
      )
    }

    if (requiredTaskSet.versionChanged) {
      sdkOperations.insertMessage(
        snapshot.envId,
        snapshot.userId,
        sessionInfo.id,
        timestamp,
        Message.newBuilder().apply {
          // Version-change messages get a fresh id and reuse the session pageview.
          setId(MessageType.newId())
          setEnvId(snapshot.envId)
          setUserId(snapshot.userId)
          setTime(dateTimestamp(Timestamp.newBuilder(), timestamp))
          setLibrary(infoBuilder.getLibraryInfo())
          setApplication(infoBuilder.getApplicationInfo())
          setDevice(infoBuilder.getDeviceInfo())
          setSessionInfo(sessionInfo)
          setPageviewInfo(lastPageview)
          putAllProperties(snapshot.propertiesMap.toProtoValues())
          setEvent(Event.newBuilder().apply {
            setAppVisibility(AppVisibility.getCurrentState().toProto())
            i(VersionChange.newBuilder().apply {
              val previousVersion = requiredTaskSet.previousVersion
              // The previous version is set only when the outcome carries one.
              if (previousVersion != null) {
                f(previousVersion)
              }
              e(infoBuilder.getApplicationInfo())
            }.build())
          }.build())
        }.build()
      )
    }


    // Prune stored data older than six days.
    if (requiredTaskSet.startedRecording) {
      // With the constant at -518,400,000 ms (6 × 24 × 3600 × 1000), each cutoff is derived from
      // the trigger timestamp through addMillis, and both arguments receive the same value.
      pruneService.pruneOldData(
        snapshot.envId,
        snapshot.userId,
        sessionInfo.id,
        timestamp.addMillis(APP_BACKGROUND_DURATION_THRESHOLD),
        timestamp.addMillis(APP_BACKGROUND_DURATION_THRESHOLD)
      )
    }

    // A new session or a changed identity leads to a sendForAll with the resulting environment
    // snapshot.
    if (requiredTaskSet.sessionCreated || requiredTaskSet.identitySet) {
      dataUploader.sendForAll(snapshot, timestamp)
    }
  }

  private companion object {
    // Six days in milliseconds, negated.
    const val APP_BACKGROUND_DURATION_THRESHOLD = -518400000L
  }
}
