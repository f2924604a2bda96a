/*
 * Talks to the backplane server for the download SDK. Each public entry point first calls
 * ComponentInitializer.hasLicenseKey(); when that returns true, the whole job goes to
 * BackplaneBroadcaster. Otherwise the entry point builds a request object, sends it with
 * sendRequest, and turns the returned ServerResponse into a Bundle broadcast to the caller's
 * receiver classes. State is shared through SecureStorage (the settings record in its logger
 * property, plus named pairs), SessionController (the server time window) and DownloadEventStore
 * (queued log events). The calls chain: registerDevice syncs on success, syncBackplane
 * re-registers on code -5, and a remote wipe in a sync reply flushes events and then unregisters.
 */
package app.backplane

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils

import app.backplane.model.DownloadDevice
import app.backplane2.DeregisterRequest
import app.backplane2.DeviceRequest
import app.backplane2.HeartbeatRequest
import app.backplane2.LogEventsRequest
import app.backplane2.RegisterPushRequest
import app.backplane2.RegisterRequest2 as RegisterRequest
import app.backplane2.ServerResponse
import app.backplane2.StatsTrackingRequest
import app.backplane2.SyncRequest
import requests.UnregisterPushRequest
import app.session.PushRegistration
import app.session.SessionController
import app.status.ComponentInitializer
import app.backplane.store.DownloadEventStore
import app.backplane.store.SecureStorage

import com.briridor.common.comms.PushRegistrationData
import com.briridor.common.comms.RequestWorker
import com.briridor.common.comms.data.DeviceResponse
import com.briridor.common.comms.data.DownloadSettingsRequestInfo
import com.briridor.common.comms.data.LogEventsResponse
import com.briridor.common.comms.data.RegisterResponse
import com.briridor.common.comms.data.ServerErrorResponse
import com.briridor.common.comms.data.SyncResponse
import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.utility.LicenseValidator
import com.briridor.common.utility.Logger
import com.briridor.common.utility.SdkSettings
import com.briridor.virtuososdk.client.IBackplaneDevice

import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

/**
 * Sends backplane requests (device management, register, sync, unregister,
 * push and log events) and broadcasts their results to the given receivers.
 */
object BackplaneSync {
    /**
     * Reconciles the push token reported in a sync reply with the locally stored one. There are
     * three cases. If the local token is set and differs from the server's, it is re-registered
     * with RegisterPushRequest. If the local token is empty and the server's is not,
     * UnregisterPushRequest is sent. If both are empty or both are equal, nothing is sent. The
     * outer catch logs any exception, so a push problem does not propagate into
     * handleSyncResponse.
     */
    private fun syncPushToken(context: Context, response: SyncResponse) {
        try {
            // Retrieve the push registration tokens from all parties
            val serverPushRegToken: String = response.deviceInfo.pushToken ?: ""
            val internalPushRegToken: String = SecureStorage.factory.create(context).logger.deviceNotificationToken ?: ""
            val externalPushId = PushRegistration.create(context).senderId

            // If there is a difference between sources, fix it
            if (!TextUtils.isEmpty(internalPushRegToken) && serverPushRegToken != internalPushRegToken) {
                val reg = PushRegistrationData(
                    externalPushId.toString(),
                    internalPushRegToken
                )
                val registerPushRequest = RegisterPushRequest(reg)
                val serverResponse = registerPushRequest.sendRequest(context)
                // Success needs both a request-level OK and a server code of exactly 0. A null
                // serverError or responseData makes the comparison false and leads to the error
                // log.
                if (serverResponse.isRequestOk() && serverResponse.serverError?.responseData?.code == 0) {
                    Logger.info("Registration ID successfully delivered to server")
                } else {
                    Logger.error(
                        "Registration ID cannot be delivered to server -- retry later : "
                                + serverResponse.serverError?.responseData?.message
                    )
                }
            } else if (TextUtils.isEmpty(internalPushRegToken) && !TextUtils.isEmpty(serverPushRegToken)) {
                Logger.warn("Push token comparison failed. Current internal token empty.")
                val unregisterPushRequest = UnregisterPushRequest()
                val serverResponse = unregisterPushRequest.sendRequest(context)
                // Uses the same success test as the registration branch. Either outcome only logs;
                // the stored token is not changed here.
                if (serverResponse.isRequestOk() && serverResponse.serverError?.responseData?.code == 0) {
                    try {
                        Logger.debug("Backplane unregisterPush Response : $serverResponse")
                    } catch (e: Exception) {
                        Logger.error("Json Issue in request response", e)
                    }
                } else {
                    Logger.warn("Token unregistration cannot be delivered to server -- retry later")
                }
            }
        } catch (e: Exception) {
            Logger.error("Caught Exception " + e.javaClass.simpleName + "handled but logged for tracking.", e)
        }
    }

    /**
     * Unregister a single external device from the backplane
     */
    @JvmStatic
    fun unregisterBackplaneDevice(context: Context, externalDeviceId: String, vararg registerBackplaneDeviceReceivers: Class<*>) {
        // With a license key the device-unregistered notification is delegated to
        // BackplaneBroadcaster, and no DeregisterRequest is sent from here.
        if (ComponentInitializer.hasLicenseKey()) {
            BackplaneBroadcaster.sendDeviceUnregistered(context, externalDeviceId, *registerBackplaneDeviceReceivers)
            return
        }
        // otherwise old style

        val unregisterBackplaneDeviceRequest = DeregisterRequest(externalDeviceId)
        val resp = unregisterBackplaneDeviceRequest.sendRequest(context)
        val bundle = Bundle()

        // set did fail
        val didFail =
            resp.isRequestOk() && resp.serverError?.responseData?.code == 0
        // didFail is true when the request was OK with code 0, and the bundle stores its negation.
        // A confirmed deregistration therefore broadcasts did_fail=false.
        bundle.putBoolean("did_fail", !didFail)
        // parse out the response, if there is one
        val deviceResponse = resp.responseBody?.let { DeviceResponse.fromJson2(it) }
        // The failure code, failure text and callback type 7 are added only when the body parsed
        // into a DeviceResponse. With no body, the broadcast carries just did_fail.
        if (null != deviceResponse) {
            bundle.putInt(
                "failure_reason_code",
                deviceResponse.header.code
            )
            bundle.putString(
                "failure_reason",
                deviceResponse.header.response
            )
            bundle.putInt(
                "backplane_callback_type",
                7
            )
            // This branch runs when didFail is true. It attaches the returned device list and
            // refreshes this device's own stored details from deviceInfo.
            if (didFail) {
                Logger.debug("Backplane deregdevice Response: $resp")
                val newDeviceImpls = deviceResponse.devices
                val newDevices = toDownloadDevices(newDeviceImpls)
                bundle.putParcelableArray("backplane_device_array", newDevices as Array<Parcelable?>)

                // the deregistration may have changed this device's own details
                val syncDeviceInfo = deviceResponse.deviceInfo
                updateDeviceInfo(context, syncDeviceInfo)
            } else {
                Logger.error("Deregistration failed. Error : " + resp.serverError?.responseData?.message)
            }
        }
        // send to our receivers
        SdkSettings.BroadcastHelper.sendPackageBroadcast(
            context,
            "virtuoso.intent.action.ACTION_BACKPLANE_DEVICE_UNREGISTERED", bundle, *registerBackplaneDeviceReceivers
        )
    }

    /**
     * Sends a DeviceRequest for one external device, with optional download settings, and
     * broadcasts the outcome. type chooses the result shape. Type 1 sends the full device list as
     * callback 6 on the enable-download action. Type 0 sends only the replying device as callback
     * 5 on the nickname action. With a license key the work goes to
     * BackplaneBroadcaster.sendNicknameUpdate instead.
     */
    @JvmStatic
    fun requestDevice(context: Context, externalDeviceId: String?, settings: DownloadSettingsRequestInfo?,
                      type: Int?, vararg receivers: Class<*>) {
        if (ComponentInitializer.hasLicenseKey()) {
            BackplaneBroadcaster.sendNicknameUpdate(context, externalDeviceId, settings, type, *receivers)
            return
        }

        // otherwise old style

        var lastRequestDeviceImpl: ResponseDeviceInfo? = null
        // Both stay null unless the request was OK with code 0 and the body parsed. In that case
        // the broadcast below carries a null array or a null device.
        var devices: List<ResponseDeviceInfo>? = null
        val resp =
            DeviceRequest(externalDeviceId, settings).sendRequest(context)
        val bundle = Bundle()
        val didFail =
            resp.isRequestOk() && resp.serverError?.responseData?.code == 0
        bundle.putBoolean("did_fail", !didFail)
        val deviceResponse = resp.responseBody?.let { DeviceResponse.fromJson2(it) }
        if (null != deviceResponse) {
            bundle.putInt(
                "failure_reason_code",
                deviceResponse.header.code
            )
            bundle.putString(
                "failure_reason",
                deviceResponse.header.response
            )
            if (didFail) {
                Logger.debug("Backplane device Response: $resp")
                // parse out the response
                devices = deviceResponse.devices
                lastRequestDeviceImpl = deviceResponse.deviceInfo
                updateDeviceInfo(context, deviceResponse.deviceInfo)
            } else {
                Logger.error("Device Request failed. Error : " + resp.serverError?.responseData?.message)
            }
        }
        var intentType: String? = null
        // intentType is assigned only for type 1 and type 0, and the !! at the broadcast requires
        // one of them. A null type or any other value makes that !! throw NullPointerException.
        if (type == 1) {
            bundle.putInt(
                "backplane_callback_type",
                6
            )
            bundle.putParcelableArray(
                "backplane_device_array",
                devices?.let { toDownloadDevices(it) } as Array<Parcelable?>?
            )
            intentType = "virtuoso.intent.action.BACKPLANE_DEVICE_ENABLE_DOWNLOAD_COMPLETE"
        } else if (type == 0) {
            bundle.putInt(
                "backplane_callback_type",
                5
            )
            bundle.putParcelable(
                "backplane_device", toDownloadDevice(
                    lastRequestDeviceImpl
                )
            )
            intentType =
                "virtuoso.intent.action.BACKPLANE_DEVICE_NICKNAME_COMPLETE"
        }
        SdkSettings.BroadcastHelper.sendPackageBroadcast(context, intentType!!
            , bundle, *receivers)
    }

    @JvmStatic
    @Throws(IOException::class, InterruptedException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun requestDeviceSettings(context: Context, statsTrackCount: Int?): ServerResponse {
        val downloadSettingsRequest = StatsTrackingRequest(statsTrackCount)
        return downloadSettingsRequest.sendRequest(context)
    }

    /**
     * Called once per sent page of log events. It deletes stored events via
     * deleteByType(lastEventId), then logs each per-event error the server listed, and only when
     * Logger.isLoggable(3) is true. Events that failed are only logged; nothing here keeps them or
     * queues them again.
     */
    private fun reportLogEventFailures(response: LogEventsResponse, lastEventId: Int, eventStore: DownloadEventStore) {
        eventStore.deleteByType(lastEventId)
        val errors = response.errors
        if (null != errors) {
            if (Logger.isLoggable(3)) {
                Logger.debug("Failed to send " + errors.size + " events")
                for (err in errors) {
                    Logger.debug(
                        "Error on " + err.eventUuid
                                + " : " + err.errorReason
                    )
                }
            }
        }
    }

    /**
     * Handle the response from SyncRequest
     */
    private fun handleSyncResponse(
        request: SyncRequest,
        response: SyncResponse,
        context: Context,
        vararg syncBackplaneReceivers: Class<*>
    ) {
        // A sync reply has two outcomes. For a remote wipe, events are flushed first and then the
        // device is unregistered, so queued events go out before unregisterDevice clears the event
        // table. Any other reply is applied to storage and broadcast as callback type 1.
        val secureStorage = SecureStorage.factory.create(context)
        val session = SessionController.getOrCreateInstance(context)
        // remoteWipe is compared with true because it is nullable, so a missing flag counts as no
        // wipe.
        if (response.remoteWipe == true) {
            // remote wipe requested: flush the events and unregister
            flushLogEvents(context)
            unregisterDevice(context, true, *syncBackplaneReceivers)
            // done
            return
        } else {
            val bundle = Bundle()
            bundle.putInt(
                "backplane_callback_type",
                1
            )
            bundle.putInt(
                "failure_reason_code",
                response.header.code
            )
            bundle.putString(
                "failure_reason",
                response.header.response
            )
            // The session window is updated from the request's timing and the server timestamp for
            // every non-wipe reply, including ones with a non-zero header code.
            session.setWindow(
                request.receiveTime, request.latency, request.sendTime,
                response.header.timestamp
            )
            // Only header code 0 applies the server's settings. Any other code is broadcast with
            // did_fail=true, along with the header code and text already put in the bundle.
            if (response.header.code == 0) {
                bundle.putBoolean("did_fail", false)
                updateDeviceInfo(
                    context, response.deviceInfo
                )
                // Now handle deleting any assets
                val deleteUuids = response.deletedAssetUuids
                // UUIDs in deletedAssetUuids are removed through the client settings. With no
                // client settings, ?. skips the call.
                if (!deleteUuids.isNullOrEmpty()) {
                    SdkSettings.getClientSettings()?.removeAssets(deleteUuids)
                }
                // Process new push registration details
                syncPushToken(context, response)
                secureStorage.logger
                // The license key and signature are stored first and then checked. The settings
                // record below is written whatever the check returns.
                secureStorage.putString(
                    response.licenseKey,
                    response.licenseSignature
                )
                val result = LicenseValidator().checkLicense()
                val lastAuth = session.snapshot()!!.duration
                val oldSettings = secureStorage.logger
                // startupTime is kept once set; only a stored value of 0 or below is replaced by
                // the current session duration. Example: stored 0 becomes the session duration,
                // while stored 5000 stays 5000.
                val startupTime =
                    if (oldSettings.startupTime <= 0L) session.snapshot()!!.duration else oldSettings.startupTime
                val authStat: Int
                // authStat is 1 when the license check returns code 0, and 3 for any other code.
                authStat =
                    if (result.code == 0) 1 else 3
                // userCreated falls back to the device's created value when the server sends none.
                val userCreated =
                    response.deviceInfo.userCreated ?: response.deviceInfo.created
                // The settings record is replaced by a copy of oldSettings with the server values
                // overlaid. Fields not named here keep the values they had when oldSettings was
                // read, which was after updateDeviceInfo and the push token sync ran.
                secureStorage.logger = (
                    oldSettings.copy(
                        maxDevicesAllowedForDownload = response.maxDownloadDevices,
                        maxOfflineTime = response.maxOfflineTime,
                        expireAfterPlay = response.expireAfterPlay,
                        expireAfterDownload = response.expireAferDownload,
                        usedDownloadQuota = response.usedMddQuota,
                        authenticationStatus = authStat,
                        lastAuthentication = lastAuth,
                        maxPermittedDownloads = response.maxDownloads,
                        maxAccountDownload = response.maxDownloadsAccount,
                        maxAssetDownloads = response.maxAssetDownload,
                        startupTime = startupTime,
                        requirePermissionOnQueued = response.requestPermissionOnQueue,
                        licenseKey = response.licenseKey,
                        licenseSignature = response.licenseSignature,
                        maxAssetCopies = response.maxCopiesAsset,
                        appLaunchFrequencyDays = response.appLaunchFrequency,
                        playbackMetricsCollectionOptOut = response.playMetricsCollectOptOut,
                        ABPlaybackPercentage = response.playAssureABPlaybackPct,
                        lookAheadMaxSegmentCount = response.playAssureLookaheadMaxSegmentCount,
                        lookAheadBackupLevel = response.playAssureLookaheadBackupLevel,
                        playerBackupLevel = response.playAssurePlayerBackupLevel,
                        playAssureProcessingMode = response.playAssureProcessingMode,
                        eventMaxDefer = response.eventMaxDefer,
                        eventMaxBuffer = response.eventMaxBuffer,
                        userCreated = userCreated
                    )
                )
                Logger.debug("Sync response settings: $response")
                // A failed license check replaces the earlier did_fail=false and header code with
                // failure code 5 and "invalid license". It also adds the validator's own code
                // under license_failure_reason. The settings saved above stay saved.
                if (result.code != 0) {
                    Logger.error("INVALIDATING LICENSE WITH " + result.tracker.describe())
                    bundle.putBoolean("did_fail", true)
                    bundle.putInt(
                        "failure_reason_code",
                        5
                    )
                    bundle.putString(
                        "failure_reason",
                        "invalid license"
                    )
                    bundle.putInt(
                        "license_failure_reason",
                        result.code
                    )
                }
                // Record the time of the last successful sync
                secureStorage.putPair(
                    "lsync",
                    System.currentTimeMillis().toString()
                )
            } else {
                bundle.putBoolean("did_fail", true)
            }
            // This sync-complete broadcast covers both applied replies and server-reported
            // failures. Transport and parse failures are broadcast by syncBackplane instead, so a
            // reply produces one broadcast from one place or the other.
            SdkSettings.BroadcastHelper.sendPackageBroadcast(
                context,
                "virtuoso.intent.action.BACKPLANE_SYNC_COMPLETE", bundle, *syncBackplaneReceivers
            )

        }
    }

    /**
     * Perform a backplane heartbeat request and use the results to sync the
     * internal clock.
     */
    @JvmStatic
    fun syncClockWithServer(context: Context, clock: SessionController): Boolean {
        // make a heartbeat request and get the date header from the server response
        val heartbeatRequest = HeartbeatRequest()
        // Wall time and elapsedRealtime are sampled before and after the heartbeat. unixTime2, the
        // receive time, is derived from the monotonic clock, so a wall-clock change during the
        // request does not skew it. Example: unixTime 1000000 with elapsed 500 before and 800
        // after gives unixTime2 1000300.
        val unixTime = System.currentTimeMillis()
        val elapsedTime = SystemClock.elapsedRealtime()
        val response = heartbeatRequest.sendHeartbeat(context)
        val elapsedTime2 = SystemClock.elapsedRealtime()
        val unixTime2 = unixTime + (elapsedTime2 - elapsedTime)

        // pull off date header and use it to sync with the server
        if (null != response) {
            // The clock window is set only when a response arrives, carries a date header, and
            // that header parses to a positive time. Any missing piece returns false without
            // calling setWindow.
            val date = response.header("date")
            if (null != date) {
                val serverTime = SdkSettings.parseHeaderDate(date)
                if (serverTime > 0) {
                    Logger.debug("Updating virtuoso clock from server time")
                    clock.setWindow(unixTime, unixTime2, elapsedTime2, serverTime)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Update internal device information from the results of a Backplane
     * request.
     */
    private fun updateDeviceInfo(context: Context, deviceInfo: ResponseDeviceInfo) {
        // Applies a reply only when its deviceId equals this device's stored id; replies about
        // other devices are ignored. Storage is written only when downloadEnabled or the nickname
        // changed, so a change to created alone does not trigger saveDeviceInfo.
        val storage = SecureStorage.factory.create(context)
        val savedSettings = storage.logger
        val deviceId = savedSettings.deviceId ?: ""
        if (deviceInfo.deviceId == deviceId) {
            if (deviceInfo.downloadEnabled != savedSettings.downloadEnabled
                || savedSettings.deviceNickname != deviceInfo.nickName
            ) {
                storage.saveDeviceInfo(
                    deviceInfo.downloadEnabled, deviceInfo.nickName,
                    deviceInfo.created
                )
            }

        }
    }

    /**
     * Request to register a push token with the backplane
     *
     * @param context
     */
    @JvmStatic
    fun sendPushRegistration(context: Context): ServerResponse {
        // Registers the stored notification token without comparing it to the server's copy. A
        // missing token is sent as an empty string, and the raw ServerResponse is returned
        // unchecked.
        val savedSettings = SecureStorage.factory.create(context).logger
        val deviceNotifyToken = savedSettings.deviceNotificationToken
        val forDeviceToken = deviceNotifyToken ?: ""
        val pushRegistration = PushRegistration.create(context)
        val externalPushId = pushRegistration.senderId
        val reg =
            PushRegistrationData(externalPushId.toString(), forDeviceToken)
        val pushRegistrationRequest = RegisterPushRequest(reg)
        return pushRegistrationRequest.sendRequest(context)
    }

    /**
     * Send the stored log events to the backplane, page by page.
     */
    @JvmStatic
    @Synchronized
    fun flushLogEvents(context: Context): Boolean {
        // @Synchronized serializes flushes on this object's lock, so two callers do not send pages
        // at the same time. With a license key nothing is sent and true is returned.
        if (ComponentInitializer.hasLicenseKey()) {
            return true
        }
        val eventStore = DownloadEventStore.DownloadStoreFactory.create(context)
        val secureStorage = SecureStorage.factory.create(context)
        // get the events and start the loop
        var events = eventStore.loadEventsPage(100, -1)
        while (null != events && events.isNotEmpty()) {
            // id of the last event in this page, the next page starts after it
            val lastId = events.last().id
            // create the request and send
            val request = LogEventsRequest(events, context)
            val resp = request.sendRequest(context)
            // a negative error code fails the whole flush
            val serverError = resp.serverError
            // A negative code returns false before lastSyncTime is set or a delayed flush is
            // scheduled. Events already deleted for earlier pages stay deleted. A null
            // serverError, or a code of 0 or above, lets the loop continue.
            if (null != serverError) {
                val code: Int? = serverError.responseData?.code
                if (code!! < 0) {
                    Logger.error(
                        "Error sending log events.  Error code:  " + serverError.responseData?.code + " Message: " + serverError.responseData?.message
                    )
                    return false
                }
            }
            // Stored events are deleted only when the body parses into a LogEventsResponse. A
            // missing or unparsable body leaves that page stored, but the loop still moves on to
            // the events after lastId.
            val eventsResponse = resp.responseBody?.let { LogEventsResponse.parse(it) }
            if (null != eventsResponse) {
                reportLogEventFailures(eventsResponse, lastId, eventStore)
            }
            // load the next chunk
            events = eventStore.loadEventsPage(100, lastId)
        }
        // The last sync time and the next delayed flush happen only when every page went through.
        secureStorage.setLastSyncTime(System.currentTimeMillis())
        RequestWorker.scheduleLogEventsDelayed(context)
        return true
    }

    /**
     * Register this device with the backplane, passing the known push token if there is one.
     * On success a sync is performed and its response returned.
     *
     * @param context               app context
     * @param registerBackplaneReceivers target broadcast receivers for the causing Intent
     */
    @JvmStatic
    fun registerDevice(context: Context, vararg registerBackplaneReceivers: Class<*>): ServerResponse? {
        // Sends RegisterRequest with registration data only when a non-empty push token exists;
        // otherwise the data is null. With a license key the request and broadcast are left to
        // BackplaneBroadcaster.
        if (ComponentInitializer.hasLicenseKey()) {
            return BackplaneBroadcaster.sendDeviceRegistration(context, *registerBackplaneReceivers)
        }
        // otherwise old style
        var reg: PushRegistrationData? = null
        val pushRegistration = PushRegistration.create(context)
        val pushToken = pushRegistration.getToken()
        if (null != pushToken && !TextUtils.isEmpty(pushToken)) {
            reg = PushRegistrationData(
                pushRegistration.senderId.toString(),
                pushToken
            )
        }
        val registerRequest =
            RegisterRequest(true, reg)
        val resp = registerRequest.sendRequest(context)
        val bundle = Bundle()
        var successRegister = true
        // The failure code is the server's code, or -10000 when none came back. It is put in the
        // bundle on success too, where it is 0.
        val failCode: Int =
            resp.serverError?.responseData?.code ?: -10000
        bundle.putInt("failure_reason_code", failCode)
        bundle.putInt(
            "backplane_callback_type",
            2
        )
        // if we were ok, process the response, call sync. Else log and notify of error
        if (resp.isRequestOk() && resp.serverError?.responseData?.code == 0) {
            bundle.putBoolean("did_fail", false)
            // A missing body, a parse failure or a reply without deviceInfo just skips the
            // device-info update; the registration still counts as successful.
            val registerResponse = resp.responseBody?.let { RegisterResponse.parseResponse(it) }
            registerResponse?.deviceInfo?.let { updateDeviceInfo(context, it) }
            val dbManager = SecureStorage.factory.create(context)
            // Calls put2 with 1 and the current session duration. syncBackplane calls put2 with 0
            // for a device marked unauthorized.
            dbManager.put2(
                1,
                SessionController.getOrCreateInstance(context).snapshot()!!.duration
            )
        } else {
            bundle.putBoolean("did_fail", true)
            val err = resp.serverError?.responseData?.message
            Logger.error("Registration failed. Error : $err")
            successRegister = false
        }
        SdkSettings.BroadcastHelper.sendPackageBroadcast(context,
            "virtuoso.intent.action.DEVICE_REGISTRATION",
            bundle,
            *registerBackplaneReceivers
        )
        // On success the caller gets syncBackplane's response rather than the registration's, and
        // the registration broadcast is followed by that sync's broadcasts. A failed registration
        // returns null after its broadcast.
        return if (successRegister) {
            // on good register, do a sync, will propagate the callbacks to sync and error
            syncBackplane(context, *registerBackplaneReceivers)
        } else null
    }

    /**
     * Synchronize with the server, sending the current state and processing
     * the reply. Failures are broadcast to the given receivers.
     *
     * @param context             Context: application context
     * @param syncBackplaneReceivers : target receivers for the causing Intent
     */
    @JvmStatic
    fun syncBackplane(context: Context, vararg syncBackplaneReceivers: Class<*>): ServerResponse? {
        // Runs in this order. An unauthorized device short-circuits first. Otherwise downloader
        // state, current and permitted assets and push data go into a SyncRequest. A negative code
        // is then logged, may refresh the session and may trigger re-registration. A good reply is
        // parsed and applied through handleSyncResponse.
        if (ComponentInitializer.hasLicenseKey()) {
            return BackplaneBroadcaster.sendBackplaneSync(context, *syncBackplaneReceivers)
        }
        // otherwise old style
        val secureStorage = SecureStorage.factory.create(context)
        val session = SessionController.getOrCreateInstance(context)
        // stat_auth is decrypted, then decrypted again with decryptWith. When the second result is
        // non-empty, only the text before its first '-' is kept (the whole text if there is no
        // '-'). Example: "Unauthorized-7" becomes "Unauthorized".
        var wipeDetail = secureStorage.decrypt("stat_auth")
        if (wipeDetail != null) {
            val decrypted = secureStorage.decryptWith(secureStorage, wipeDetail)
            if (decrypted.length != 0) {
                val split = decrypted.split("-").toTypedArray()
                if (split[0].isNotEmpty()) {
                    wipeDetail = split[0]
                }
            }
        }
        // an unauthorized device does not sync
        if (!wipeDetail.isNullOrEmpty() && wipeDetail.contains("unauthorized", ignoreCase = true)) {
            if (wipeDetail.contains("unauthorized", ignoreCase = true)) {
                secureStorage.put2(0, session.duration)
            }
            // An unauthorized device gets a locally built response with code 0, "ok" and status
            // 200. No request is sent and no broadcast is made, so callers see a non-error reply.
            val serverResponse = ServerErrorResponse.createError(0, "ok", 200)
            return ServerResponse(
                null, null,
                false,
                false,
                false,
                true,
                serverResponse,
                0L, 0L, 0L, null
            )

        }
        // get state
        val initReadVal = secureStorage.decrypt("downloader_init_state")
        // A missing downloader_init_state defaults to 1. A stored value that is not an integer
        // makes toInt throw NumberFormatException. Only state 2 sets the last SyncRequest argument
        // to true.
        val downloaderState =
            initReadVal?.toInt()
                ?:
                // default to uninitialized
                1
        val authority = SdkSettings.getClientSettings()
        val current =
            authority?.currentAssets() ?: emptyList()
        val permanent =
            authority?.permittedAssets() ?: emptyList()
        val pushRegistration = PushRegistration.create(context)
        val pushToken = pushRegistration.getToken()
        val reg = if (null != pushToken && !TextUtils.isEmpty(pushToken)) {
            PushRegistrationData(
                pushRegistration.senderId.toString(),
                pushToken
            )
        } else null
        // create the request
        val syncRequest = SyncRequest(
            current,
            permanent,
            reg,
            downloaderState == 2
        )
        var response = syncRequest.sendRequest(context)
        // See if this request succeeded.
        var errorResponse = -10000
        var descripton = ""
        var hasTransportFailure = false
        // Missing error data counts as -10000, so a response without a code takes the error
        // branch.
        val resultCode = response.serverError?.responseData?.code ?: -10000
        if (resultCode < 0) {
            val message = response.serverError?.responseData?.message
            if (null != message) {
                descripton = message
            }
            // log the error
            if (Logger.isLoggable(3) && !response.isCancelled()) {
                Logger.debug(
                    "Request handled error for [" + syncRequest.path +
                            ("] code: " + (response.serverError?.responseData?.code ?: -10000))
                            + " message: " + (response.serverError?.responseData?.message ?: "Unavailable")
                )
            }
            if (response.isUntrustedClock()) {
                SessionController.getOrCreateInstance(context)
                    .copy()
            }
            // if we were unregistered, attempt to re-register and report the outcome
            if (response.serverError?.responseData?.code == -5) {
                Logger.info("Sync failed as unregistered. Attempting re-registration")
                val newResponse = registerDevice(context, *syncBackplaneReceivers)
                val newResponseData = newResponse?.serverError?.responseData
                if (null != newResponseData) {
                    if (newResponseData.code == 0) {
                        Logger.info("re-registration complete")
                    } else {
                        Logger.warn("re-registration failure: " + newResponseData.code + ", " + newResponseData.message)
                    }
                } else {
                    Logger.warn("re-registration failure")
                }
            }
            errorResponse = resultCode
            hasTransportFailure = true
        } else {
            // success body back from server, process this
            val body = response.responseBody
            // A null body on a non-negative code neither calls handleSyncResponse nor sets
            // hasTransportFailure, so no sync broadcast is sent for it.
            if (null != body) {
                val parsed = SyncResponse.parseFullResponse(body)
                parsed?.let {
                    response.parsedResponse = parsed
                    handleSyncResponse(
                        syncRequest, parsed, context, * syncBackplaneReceivers
                    )
                }
                // a body that could not be parsed is reported as a failure
                if (response.parsedResponse == null) {
                    // The replacement copies every field of the original response but swaps in
                    // error data with code -10000 and the original HTTP status, or 200 if none.
                    // errorResponse stays -10000, which is the code the failure broadcast reports.
                    response = ServerResponse(
                        response.response,
                        response.responseBody,
                        response.isUntrustedClock(),
                        response.isCancelled(),
                        response.isNotStartedUp(),
                        response.isRequestOk(),
                        ServerErrorResponse.createError(
                            -10000,
                            "Failed to parse response",
                            response.serverError?.responseData?.status ?: 200
                        ),
                        response.requestTime,
                        response.responseTime,
                        response.receiveTicks
                    )
                    descripton = "Failed to parse response"
                    hasTransportFailure = true
                }
            }
        }
        // send the failure notification
        if (hasTransportFailure) {
            // errorResponse is the server's negative code, or -10000 after a parse failure.
            // descripton is the server message, the parse-failure text, or empty.
            val bundle = Bundle()
            bundle.putInt(
                "backplane_callback_type",
                1
            )
            bundle.putBoolean("did_fail", true)
            bundle.putInt(
                "failure_reason_code",
                errorResponse
            )
            bundle.putString("failure_reason", descripton)
            SdkSettings.BroadcastHelper
                .sendPackageBroadcast(
                    context,
                    "virtuoso.intent.action.BACKPLANE_SYNC_COMPLETE",
                    bundle,
                    *syncBackplaneReceivers
                )
        }
        return response
    }

    /**
     * Unregister the device and broadcast the result.
     *
     * @param context              Context
     * @param remoteWipe           boolean
     * @param unregisterReceivers: target receivers for the causing Intent
     *
     * @return boolean Returns true if the unregistration succeeded
     */
    @JvmStatic
    fun unregisterDevice(context: Context, remoteWipe: Boolean, vararg unregisterReceivers: Class<*>): Boolean {
        // RegisterRequest with false is the unregister call here. With a license key
        // BackplaneBroadcaster does the work and its result is returned.
        if (ComponentInitializer.hasLicenseKey()) {
            return BackplaneBroadcaster.unregisterDevice(context, remoteWipe, *unregisterReceivers)
        }
        // otherwise old style
        val registerRequest = RegisterRequest(false)
        val resp = registerRequest.sendRequest(context)
        var retVal = false
        val bundle = Bundle()
        // The remote-wipe flag goes into the bundle in both outcomes, so receivers can tell a wipe
        // from a user unregistration.
        bundle.putBoolean("virtuoso.intent.action.BACKPLANE_REMOTE_WIPE.remote", remoteWipe)
        bundle.putInt(
            "backplane_callback_type",
            4
        )
        // clear authentication status
        if (resp.isRequestOk() && resp.serverError?.responseData?.code == 0) {
            bundle.putBoolean("did_fail", false)
            // Local state is reset only after the server confirms with code 0. Client settings are
            // reset, the version is set to -1 for a remote wipe or -2 otherwise, stat_auth is
            // cleared, cell_quota_used is zeroed and all stored events are deleted. A failed
            // request leaves local state untouched.
            SdkSettings.getClientSettings()?.reset()
            val manager = SecureStorage.factory.create(
                context
            )
            val eventStore = DownloadEventStore.DownloadStoreFactory.create(
                context
            )
            manager.setVersion(
                if (remoteWipe) -1
                else -2
            )
            manager.putPair("stat_auth", null)
            manager.putPair("cell_quota_used", "0")
            // Clear event table completely
            eventStore.deleteAllEvents()
            retVal = true
        } else {
            bundle.putBoolean("did_fail", true)
        }
        // send the appropriate broadcast
        val receiverString: String
        // A remote wipe uses REMOTE_KILL and any other unregistration uses DEVICE_UNREGISTRATION.
        // The broadcast is sent whether the request succeeded or failed.
        if (remoteWipe) {
            receiverString = "virtuoso.intent.action.REMOTE_KILL"
        } else {
            receiverString = "virtuoso.intent.action.DEVICE_UNREGISTRATION"
        }
        SdkSettings.BroadcastHelper.sendPackageBroadcast(context,
            receiverString, bundle, *unregisterReceivers
        )
        return retVal
    }

    /**
     * Unregister the push token at the backplane.
     */
    @JvmStatic
    fun unregisterPush(context: Context): ServerResponse {
        val unregisterPushRequest = UnregisterPushRequest()
        return unregisterPushRequest.sendRequest(context)
    }

    /**
     * Wraps a device reply together with the deviceId stored in the default SecureStorage
     * instance. A null reply yields null.
     */
    fun toDownloadDevice(deviceImpl: ResponseDeviceInfo?): IBackplaneDevice? {
        val dbManager = SecureStorage.factory.getDefaultInstance()
        if (null == deviceImpl) {
            return null
        }
        val v = dbManager.logger
        return DownloadDevice(deviceImpl, v.deviceId)
    }

    fun toDownloadDevices(deviceImpls: List<ResponseDeviceInfo>): Array<IBackplaneDevice?> {
        // Builds an array of the same length, converting element by element in list order. An
        // empty list gives an empty array.
        if (deviceImpls.isEmpty()) {
            return arrayOfNulls(0)
        }
        val count = deviceImpls.size
        val iDevices = arrayOfNulls<IBackplaneDevice>(count)
        for (i in 0 until count) {
            iDevices[i] = toDownloadDevice(deviceImpls[i])
        }
        return iDevices
    }
}
