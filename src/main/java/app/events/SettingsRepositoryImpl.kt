/*
 * Keeps the device's server settings and a key/value registry in memory and in step with a local
 * database that other writers may also change. A startup coroutine loads the registry and imports
 * legacy JSON files when an older content provider answers. It creates any missing id and
 * key-material entries, then sets `ready` and finally `started`. Each setter writes into both
 * `settings` and `newSettings`, stamps `lastModified`, ORs a bit into `changeFlags`, and writes to
 * the database only once `started` is true. `observe` collects database rows and re-applies the
 * flagged local fields to rows older than `lastModified`; the registry's seed and salt feed a
 * nested PBKDF2 and AES-GCM string cipher.
 */
package app.events

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.backplane.settings.RegistrySetting
import app.backplane.settings.ServerSettings
import app.backplane.store.SecureStorage
import app.download.DeviceUuid
import com.briridor.common.comms.RequestWorker
import com.briridor.common.database.impl.CommonDatabase
import com.briridor.common.utility.Logger2
import com.briridor.common.utility.SdkSettings
import java.io.File
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.internal.io.FileSystem
import okio.buffer
import org.json.JSONObject

/**
 * Delegate to hold device preference info.  This wraps the Settings and Registry and keeps local
 * changes consistent with the updates that are observed from the database.
 */
internal class SettingsRepositoryImpl(context: Context) :
    SecureStorage {
    /**
     * Holds the application context taken in the init block below, not the caller's context; it is
     * used for the cache directory, the content resolver and the device UUID lookup.
     */
    private val context: Context
    private val database: CommonDatabase

    /**
     * Create a new Device Preference Store.
     */
    init {
        this.context = context.applicationContext
        // Shared database instance: `clockDao` backs the key/value registry and `downloadDao`
        // backs the server settings row, the sync time and the device writes.
        database = CommonDatabase.getOrCreateInstance(context)
    }

    /**
     * The provider runs once, on the first read of `value`; later reads return the cached
     * authority string.
     */
    private val appAuthority = lazy(AppAuthorityProvider())

    /**
     * Flag to indicate that the repository has been loaded
     */
    private var ready = false

    /**
     * Flag to indicate that change events can be managed by the database
     */
    private var started = false

    /**
     * List of objects to complete once the repository has been loaded
     */
    private val loadedCallbacks = ArrayList<() -> Unit>()
    /**
     * Collector for registry rows; null means no collector is running, so `runOnCommit` starts one
     * and `runOnClear` cancels it and resets this to null. `settingsJob` is set once by the first
     * `observe` call.
     */
    private var registryJob: Job? = null
    private var settingsJob: Job? = null
    /**
     * Wall-clock time of the newest local change in milliseconds; `observe` treats any database
     * row whose `modifiedAt` is below this as stale and re-applies the flagged local fields onto
     * it.
     */
    private var lastModified: Long = 0

    /**
     * Combination of change session flags as an integer which indicate which parts of the settings
     * have been updated after an update
     */
    private var changeFlags = 0

    // oldSettings is only used to generate change flags
    private var oldSettings: ServerSettings? = null


    /**
     * Current state of the server settings will be saved as parsed data from JSON or list
     */
    private var settings: ServerSettings? = ServerSettings()

    /**
     * Stored version of the server settings based on updates that are retrieved from the LiveData
     * object. These are used to update the current settings to ensure that they are consistent
     * and these updates were observed from a save operation. This contains the keys that are updated
     * outside of the Settings by the SDK but must be remembered when saving so they don't get lost.
     */
    private var newSettings: ServerSettings? = ServerSettings()

    /**
     * In-memory registry guarded by synchronizing on this map itself. Before `ready`, `putPair`
     * only writes here, and the startup merge then pushes those early values to the database.
     */
    private var registry: MutableMap<String, String?> = LinkedHashMap()

    //Change flags
    val devIdFlag = 1 shl 11

    /**
     * Set by `setExternalDeviceId`; `observe` re-applies `externalDeviceId` when this bit or
     * `credFlag` is present.
     */
    val extDevIdFlag = 1 shl 12

    /**
     * Flag indicating that the startup time must be re-applied to observed settings
     */
    val authFlag = 1 shl 13

    /**
     * Set by `setPushToken`; makes `observe` re-apply `deviceNotificationToken` from
     * `newSettings`.
     */
    val pushTokenFlag = 1 shl 14

    /**
     * Flag indicating that the app launch data or authentication status has changed
     */
    val eventFlag = 1 shl 15

    /**
     * Set by `saveDeviceInfo`; makes `observe` re-apply `downloadEnabled`, `deviceNickname` and
     * `deviceCreated` together. These local-change bits live in `changeFlags` and are a separate
     * value from the mask that `changeMask` returns.
     */
    val nicknameFlag = 1 shl 16

    /**
     * Reading `value` triggers the lazy provider on first use; both the `authority` getter and
     * `isContentProviderPresent` go through here.
     */
    private fun resolveAppAuthority(): String {
        return appAuthority.value
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so every field above already
     * exists when this coroutine starts. The work runs on the IO dispatcher, which means the
     * constructor returns before loading finishes and callers see `ready` and `started` as false
     * until each is set below.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            //Attempt to load the registry for this startup
            var registry = queryRegistry()

            //If the registry was not found, check for upgrade or a new install
            val upgrade = if (registry.isEmpty()) {
                // No registry rows at all counts as a first start; it is treated as an upgrade
                // only when a content provider under the current authority returns rows.
                Logger2.i("First time common registry startup")
                if (isContentProviderPresent()) {
                    //Upgrade scenario, see if we can read the existing setting for import
                    Logger2.d("Checking for registry upgrade")
                    // Each key in this JSON file is copied as a string into the local map and into
                    // the database one at a time. An exception stops the loop but keeps the keys
                    // already written, and the file is deleted either way.
                    val importFile =
                        File(context.cacheDir, "registry_import.json")
                    if (importFile.exists()) {
                        Logger2.i("Trying to upgrade registry from previous version")
                        try {
                            // Reads the whole file as UTF-8 through okio; both the source and its
                            // buffer are closed by `use`.
                            val text = FileSystem.SYSTEM.source(importFile).use { source ->
                                source.buffer().use {
                                    it.readUtf8()
                                }
                            }
                            text?.let {
                                val data = JSONObject(text)
                                data.keys().forEach {
                                    val value = data.getString(it)
                                    registry[it] = value
                                    database.clockDao.insertEntries(
                                        RegistrySetting(
                                            key = it,
                                            value = value
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            Logger2.w("Could not import registry keys during upgrade")
                        }
                        importFile.delete()
                    }
                    // `upgrade` is true whenever the provider answered with rows, even with no
                    // registry file; it only decides whether the settings import below is
                    // attempted.
                    true
                } else {
                    false
                }
            } else {
                false
            }

            // Snapshot of the loaded keys, including any just imported, used to decide which
            // required entries are missing.
            val keys: MutableList<String> = ArrayList(registry.size)
            registry.entries.forEach {
                keys.add(it.key)
            }

            //If the IDs are missing, create new id
            if (!keys.contains("ids")) {
                // The id entry is written straight to the database; it is not added to the local
                // `registry` map here.
                generateIdsInternal()
            }

            //Confirm other new keys
            if (!keys.contains("simpleWidgetLineLength")) {
                // The seed is stored in both the map and the database so that `readSeed` finds it
                // through `decrypt` once `ready` is set.
                val seed = SettingsCipher.generateSeed()
                registry["simpleWidgetLineLength"] = seed
                database.clockDao.insertEntries(
                    RegistrySetting(
                        key = "simpleWidgetLineLength",
                        value = seed
                    )
                )
            }
            if (!keys.contains("simpleWidgetTextLength")) {
                // The salt is a Base64 string of 32, 24 or 16 random bytes; its byte length later
                // sets the derived AES key size.
                val salt = SettingsCipher.generateSalt()
                registry["simpleWidgetTextLength"] = salt
                database.clockDao.insertEntries(
                    RegistrySetting(
                        key = "simpleWidgetTextLength",
                        value = salt
                    )
                )
            }
            // Merge under the registry lock. `updates` captures values put through `putPair`
            // before loading, which went only into the map. `putAll` then overwrites them with the
            // loaded values, `ready` is raised, and each early value is put again, which now
            // reaches the database. Example: `putPair("a","1")` before load with `a=0` stored
            // leaves both the map and the database at `a=1`.
            synchronized(this@SettingsRepositoryImpl.registry) {
                val updates: MutableMap<String, String?> = this@SettingsRepositoryImpl.registry.toMutableMap()
                this@SettingsRepositoryImpl.registry.putAll(registry)
                ready = true
                updates.entries.forEach {
                    putPair(it.key, it.value)
                }
                // Callbacks run while the lock is held; a callback that reads the registry on this
                // thread re-enters the same monitor without blocking.
                loadedCallbacks.forEach {
                    it.invoke()
                }
            }

            //Load in settings
            if (upgrade) {

                //Upgrade scenario, check for import file
                Logger2.d("Checking for settings upgrade")
                // `parseSettings` calls `getInt` for the two event keys, so a file without them
                // throws. That exception is caught, `settings` is left unchanged, and the file is
                // still deleted.
                val importFile = File(context.cacheDir, IMPORT_FILE)
                if (importFile.exists()) {
                    Logger2.i("Trying to upgrade settings from previous version")
                    try {
                        val text = FileSystem.SYSTEM.source(importFile).use { source ->
                            source.buffer().use {
                                it.readUtf8()
                            }
                        }
                        text?.let {
                            val data = JSONObject(text)
                            val imported = parseSettings(data)
                            // The imported settings are stamped with the current time, persisted,
                            // and then become the in-memory settings.
                            database.downloadDao.saveWithTimestamp(
                                imported, System.currentTimeMillis()
                            )
                            settings = imported
                        }
                    } catch (e: Exception) {
                        Logger2.w("Could not import registry keys during upgrade")
                    }
                    importFile.delete()
                }
            }
            // A settings row is created only when none exists: the current in-memory settings
            // (defaults or imported) are saved, then the device is registered with its UUID.
            if (database.downloadDao.settings == null) {
                Logger2.d("Initialising server settings")
                settings?.let {
                    database.downloadDao.saveWithTimestamp(it, System.currentTimeMillis())
                }
                val current = logger
                val deviceUuid = DeviceUuid.getDeviceUuid(this@SettingsRepositoryImpl.context)
                database.downloadDao.registerDevice(current, deviceUuid)
            }
            // Only from here on do setters write to the database; changes made earlier live only
            // in memory and in `changeFlags`, where `observe` re-applies them to older rows.
            started = true
        }
    }

    /**
     * Compare two settings data and return an integer that indicates which parts of the settings
     * have changed.
     */
    private fun changeMask(oldSettings: ServerSettings, newSettings: ServerSettings): Int {
        //Create integer where each type of change is indicated by a bit in that number.
        var change = 0
        // Each difference sets one bit. Three limits also set a second "increased" bit. Example:
        // `maxAssetDownloads` going from 5 to 10 sets bits 7 and 25, giving 128 + 33554432 =
        // 33554560.
        if (oldSettings.maxDevicesAllowedForDownload != newSettings.maxDevicesAllowedForDownload) {
            change = change or (1 shl 1)
        }
        if (oldSettings.maxOfflineTime != newSettings.maxOfflineTime) {
            change = change or (1 shl 0)
        }
        if (oldSettings.maxAccountDownload != newSettings.maxAccountDownload) {
            change = change or (1 shl 6)
            if (newSettings.maxAccountDownload > oldSettings.maxAccountDownload) {
                change = change or (1 shl 24)
            }
        }
        if (oldSettings.maxAssetDownloads != newSettings.maxAssetDownloads) {
            change = change or (1 shl 7)
            if (newSettings.maxAssetDownloads > oldSettings.maxAssetDownloads) {
                change = change or (1 shl 25)
            }
        }
        if (oldSettings.maxAssetCopies != newSettings.maxAssetCopies) {
            change = change or (1 shl 9)
            if (newSettings.maxAssetCopies > oldSettings.maxAssetCopies) {
                change = change or (1 shl 26)
            }
        }
        if (oldSettings.expireAfterDownload != newSettings.expireAfterDownload) {
            change = change or (1 shl 3)
        }
        if (oldSettings.expireAfterPlay != newSettings.expireAfterPlay) {
            change = change or (1 shl 2)
        }
        if (oldSettings.maxPermittedDownloads != newSettings.maxPermittedDownloads) {
            change = change or (1 shl 4)
        }
        if (oldSettings.downloadEnabled != newSettings.downloadEnabled) {
            change = change or (1 shl 5)
        }
        // `compareValues` treats two nulls as equal and null as less than any value. License
        // signature, license key and authentication status all share bit 23.
        if (compareValues(oldSettings.licenseSignature, newSettings.licenseSignature) != 0) {
            change = change or (1 shl 23)
        }
        if (compareValues(oldSettings.licenseKey, newSettings.licenseKey) != 0) {
            change = change or (1 shl 23)
        }
        if (oldSettings.authenticationStatus != newSettings.authenticationStatus) {
            change = change or (1 shl 23)
        }
        if (oldSettings.requirePermissionOnQueued != newSettings.requirePermissionOnQueued) {
            change = change or (1 shl 8)
        }
        //If the event update timing changes then we must restart the update timer
        if (oldSettings.eventMaxDefer != newSettings.eventMaxDefer ||
            oldSettings.eventMaxBuffer != newSettings.eventMaxBuffer
        ) {
            // An event timing change is not reported in the mask; it only reschedules the delayed
            // event upload.
            RequestWorker.scheduleLogEventsDelayed(context)
        }
        if (compareValues(oldSettings.serverUrl, newSettings.serverUrl) != 0 ||
            compareValues(
                oldSettings.deviceUserId,
                newSettings.deviceUserId
            ) != 0
        ) {
            // Bit 10 covers both a server URL change and a device user id change.
            change = change or (1 shl 10)
        }
        return change
    }

    /**
     * Starts from `logger`, which may be the cached object, a database row or a fresh default, and
     * assigns the result back to `settings`. The same values go into `newSettings` so `observe`
     * can re-apply them under `nicknameFlag`.
     */
    override fun saveDeviceInfo(enabled: Boolean, nickname: String, timestamp: Long) {
        val current = logger
        current.downloadEnabled = enabled
        current.deviceNickname = nickname
        current.deviceCreated = timestamp
        settings = current
        newSettings?.downloadEnabled = enabled
        newSettings?.deviceNickname = nickname
        newSettings?.deviceCreated = timestamp
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or nicknameFlag
        if (!started) {
            return
        }
        database.downloadDao.updateDownloadState(enabled, nickname, timestamp, lastModified)
    }

    /**
     * Order of lookup: a null cache on the main thread returns a new default without touching the
     * database; otherwise the cached settings; otherwise the stored row; otherwise a new default.
     * Assigning delegates to `setSettings`.
     */
    override var logger: ServerSettings
        get() {
            if (settings == null && Looper.myLooper() == Looper.getMainLooper()) {
                return ServerSettings()
            }
            settings?.let {
                return it
            }
            return database.downloadDao.settings ?: ServerSettings()
        }
        set(value) = setSettings(value)

    /**
     * Stores the license key and signature and sets bit 23, which `observe` reads as the
     * authentication and license group.
     */
    override fun putString(key: String, signature: String) {
        val current = logger
        current.licenseKey = key
        current.licenseSignature = signature
        settings = current
        newSettings?.licenseKey = key
        newSettings?.licenseSignature = signature
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or (1 shl 23)
        if (!started) {
            return
        }
        database.downloadDao.updateAssetState(key, signature, lastModified)
    }

    /**
     * Unlike the methods that read through `logger`, this updates `settings` only if it is
     * non-null; the status and timestamp then go to `downloadDao.deleteEvents` with the change
     * time.
     */
    override fun put2(status: Int, timestamp: Long) {
        settings?.authenticationStatus = status
        settings?.lastAuthentication = timestamp
        newSettings?.authenticationStatus = status
        newSettings?.lastAuthentication = timestamp
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or (1 shl 23)
        if (!started) {
            return
        }
        database.downloadDao.deleteEvents(status, timestamp, lastModified)
    }

    /**
     * Credentials are mirrored into `newSettings` so `observe` can restore the keys, user id,
     * external id and startup time over any older row while `credFlag` stays set.
     */
    override fun saveCredentials(
        externalId: String?,
        userId: String,
        privKey: String,
        pubKey: String,
        startupTime: Long,
    ) {
        settings?.let { current ->
            current.externalDeviceId = externalId
            current.deviceUserId = userId
            current.privateKey = privKey
            current.publicKey = pubKey
            current.startupTime = startupTime
        }

        //Save to newSettings as well.
        newSettings?.externalDeviceId = externalId
        newSettings?.deviceUserId = userId
        newSettings?.privateKey = privKey
        newSettings?.publicKey = pubKey
        newSettings?.startupTime = startupTime

        //Add credentials to the settings save
        newSettings?.externalDeviceId = externalId
        newSettings?.deviceUserId = userId
        newSettings?.privateKey = privKey
        newSettings?.publicKey = pubKey
        newSettings?.startupTime = startupTime
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or credFlag
        if (!started) {
            Logger2.w("Backplane credentials update before any previous data can be loaded")
            return
        }
        // The DAO result is the count of rows changed; any count other than 1 is only logged, and
        // the in-memory values stay as set.
        val updated =
            database.downloadDao.insertEvent(
                externalId,
                userId,
                privKey,
                pubKey,
                startupTime,
                lastModified
            )
        if (updated != 1) {
            Logger2.w("Backplane credential update changed $updated lines!")
        }
    }

    /**
     * Read from the DAO on every access, with no caching here.
     */
    override val lastSyncTime: Long
        get() = database.downloadDao.lastSyncTime

    override fun setDeviceId(devId: String) {
        val current = logger
        current.deviceId = devId
        settings = current
        newSettings?.deviceId = devId
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or devIdFlag
        if (!started) {
            return
        }
        // Registers the device using the object just assigned to `settings` together with the new
        // id.
        database.downloadDao.registerDevice(settings!!, devId)
    }

    override fun setExternalDeviceId(extDevId: String) {
        settings?.externalDeviceId = extDevId
        newSettings?.externalDeviceId = extDevId
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or extDevIdFlag
        if (!started) {
            return
        }
        // The external id and the change time are handed to `downloadDao.removeDevice`.
        database.downloadDao.removeDevice(extDevId, lastModified)
    }

    override fun setEnabled(downloadEnabled: Boolean) {
        settings?.downloadEnabled = downloadEnabled
        newSettings?.downloadEnabled = downloadEnabled
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or (1 shl 5)
        if (!started) {
            return
        }
        database.downloadDao.setOnline(downloadEnabled, lastModified)
    }

    /**
     * Along with the status, this zeroes the launch count and the last launch timestamp;
     * `eventFlag` makes `observe` re-apply all three fields.
     */
    override fun setVersion(status: Int) {
        val updated = logger
        updated.authenticationStatus = status
        updated.appLaunchLastTimestamp = 0
        updated.appLaunchCount = 0
        settings = updated
        newSettings?.authenticationStatus = status
        newSettings?.appLaunchLastTimestamp = 0
        newSettings?.appLaunchCount = 0
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or eventFlag
        if (!started) {
            return
        }
        database.downloadDao.updateEventState(status, lastModified)
    }

    override val authority: String
        get() = resolveAppAuthority()

    /**
     * Unlike the setters, this ignores `started` and `changeFlags` and writes straight to the
     * database.
     */
    override fun setLastSyncTime(timestamp: Long) {
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.d("setLastEventTimestamp")
        }
        database.downloadDao.lastSyncTime = timestamp
    }

    /**
     * Only the first call starts the collector and binds `loaded` to it. A later call does not
     * register its callback with the collector; it only receives a single `loaded(null)` under the
     * same lock.
     */
    override fun observe(loaded: ((Int?) -> Unit)) {
        if (settingsJob == null) {
            settingsJob = CoroutineScope(Dispatchers.IO).launch {
                // Each emitted row is handled under a lock on the database object, which
                // serialises it with the `loaded(null)` path below.
                database.downloadDao.eventDao.collect {
                    synchronized(database) {
                        if (it != null) {
                            // The mask is null for the first row because no earlier row exists, so
                            // the first emission always calls back with null. Later rows call back
                            // only when some bit differs; an identical row gives 0 and no
                            // callback.
                            val mask = if (oldSettings != null) {
                                changeMask(oldSettings!!, it)
                            } else null
                            // `oldSettings` refers to this same row object, so the fields
                            // re-applied below are part of what the next comparison sees.
                            oldSettings = it

                            //Copy Timestamp
                            if (it.modifiedAt < lastModified) {
                                //Restore local changes in data retrieved from external source
                                // Start with local changes that must be re-applied to the stored version

                                //Add credentials to the settings save
                                if ((changeFlags and credFlag) == credFlag) {
                                    // Copies come from `newSettings`; each bit test checks a
                                    // single flag from `changeFlags`.
                                    it.privateKey = newSettings?.privateKey
                                    it.publicKey = newSettings?.publicKey
                                    it.deviceUserId = newSettings?.deviceUserId
                                }

                                //Re-apply device
                                if ((changeFlags and extDevIdFlag) == extDevIdFlag || (changeFlags and credFlag) == credFlag) {
                                    it.externalDeviceId = newSettings?.externalDeviceId
                                }
                                // After `setSettings`, `changeFlags` is -1 with every bit set, so
                                // every branch in this block runs before the replacement is chosen
                                // below.
                                if ((changeFlags and devIdFlag) == devIdFlag) {
                                    it.deviceId = newSettings?.deviceId
                                }
                                if ((changeFlags and authFlag) == authFlag || (changeFlags and credFlag) == credFlag) {
                                    // `startupTime` is restored for either `authFlag` or
                                    // `credFlag`.
                                    it.startupTime = newSettings!!.startupTime
                                }
                                if ((changeFlags and (1 shl 5)) == (1 shl 5)) {
                                    it.downloadEnabled = newSettings!!.downloadEnabled
                                }
                                // Bit 23 is shared by `putString` and `put2`, so the status, the
                                // last authentication time and both license fields are restored
                                // together.
                                if ((changeFlags and (1 shl 23)) == (1 shl 23)) {
                                    it.authenticationStatus = newSettings!!.authenticationStatus
                                    it.lastAuthentication = newSettings!!.lastAuthentication
                                    it.licenseKey = newSettings?.licenseKey
                                    it.licenseSignature = newSettings?.licenseSignature
                                }
                                if ((changeFlags and pushTokenFlag) == pushTokenFlag) {
                                    it.deviceNotificationToken = newSettings?.deviceNotificationToken
                                }
                                // The launch group also restores `authenticationStatus`, since
                                // `setVersion` changes it together with the launch fields.
                                if ((changeFlags and eventFlag) == eventFlag) {
                                    it.appLaunchCount = newSettings!!.appLaunchCount
                                    it.appLaunchLastTimestamp =
                                        newSettings!!.appLaunchLastTimestamp
                                    it.authenticationStatus = newSettings!!.authenticationStatus
                                }
                                // `downloadEnabled` is restored here as well as under bit 5,
                                // because `saveDeviceInfo` sets it.
                                if ((changeFlags and nicknameFlag) == nicknameFlag) {
                                    it.downloadEnabled = newSettings!!.downloadEnabled
                                    it.deviceNickname = newSettings?.deviceNickname
                                    it.deviceCreated = newSettings!!.deviceCreated
                                }

                                // -1 is set by setSettings to mark a full replacement; settings is
                                // then set to newSettings, which holds that replacement, and
                                // otherwise to the merged row.
                                if (changeFlags == -1) {
                                    //Wipe
                                    settings = newSettings
                                } else {
                                    // `changeFlags` is not cleared on this path, so the same
                                    // fields keep being re-applied until a row arrives whose
                                    // `modifiedAt` is at least `lastModified`.
                                    settings = it
                                }
                            } else {
                                //Flush changes
                                changeFlags = 0
                                // The row is at least as new as the latest local change, so local
                                // overrides are dropped and the row is adopted as is.
                                settings = it
                            }
                            if (mask == null || mask > 0) {
                                // The callback receives the mask computed from the raw row before
                                // any local fields were re-applied.
                                loaded(mask)
                            }
                        }
                    }
                }
            }
        } else {
            // Repeat calls get one immediate callback with no mask, which signals that nothing is
            // known about what changed.
            synchronized(database) {
                loaded(null)
            }
        }
    }

    /**
     * Sets `eventFlag`, so `observe` re-applies the count together with the last launch timestamp
     * and the authentication status from `newSettings`.
     */
    override fun setAppLaunchCount(count: Int) {
        settings?.appLaunchCount = count
        newSettings?.appLaunchCount = count
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or eventFlag
        if (!started) {
            return
        }
        database.downloadDao.updateStatus(count, lastModified)
    }

    /**
     * The token is persisted through `downloadDao.setDeviceTime` together with the change time.
     */
    override fun setPushToken(pushToken: String) {
        settings?.deviceNotificationToken = pushToken
        newSettings?.deviceNotificationToken = pushToken
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or pushTokenFlag
        if (!started) {
            return
        }
        database.downloadDao.setDeviceTime(pushToken, lastModified)
    }

    /**
     * Simple load of all system registry settings
     */
    private fun queryRegistry():MutableMap<String, String?> {
        // A null result gives an empty map; if rows repeat a key, `associate` keeps the last one.
        return database.clockDao.getAllRegistryEntries()?.associate {
            it.key to it.value
        }?.toMutableMap() ?: mutableMapOf()
    }

    /**
     * The same object becomes both `settings` and `newSettings`, so later setter writes to either
     * field change that one object. `-0x1` is -1, which has every bit set and stays -1 when more
     * flags are ORed in; only `observe`'s flush path resets it.
     */
    fun setSettings(settings: ServerSettings) {
        settings.let {
            this@SettingsRepositoryImpl.settings = it
            newSettings = it
            lastModified = System.currentTimeMillis()
            changeFlags = -0x1
            if (!started) {
                return
            }
            database.downloadDao.saveWithTimestamp(it, lastModified)
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The output is Base64 without padding of a 12-byte IV followed by the GCM ciphertext and tag.
     * Key material is read through the given storage's `decrypt`, so before its registry is ready
     * the seed read returns null and a RuntimeException is thrown.
     */
    override fun encrypt(settingsRepository: SecureStorage, value: String): String {
        val holder = SettingsCipher.loadKeyHolder(settingsRepository)
        val encrypted =
            SettingsCipher.encrypt(holder, value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_PADDING)
    }

    /**
     * This reverses `encrypt`. With a different seed or salt, or altered bytes, the GCM tag check
     * fails and `doFinal` throws.
     */
    override fun decryptWith(settingsRepository: SecureStorage, value: String): String {
        val holder = SettingsCipher.loadKeyHolder(settingsRepository)
        val bytes = Base64.decode(value, Base64.NO_PADDING)
        val clear = SettingsCipher.decrypt(holder, bytes)
        return clear.toString(Charsets.UTF_8)
    }

    /**
     * Query the application and verify if a common registry might have been created
     */
    fun isContentProviderPresent():Boolean {
        // Queries the `settings` path under the current authority and returns true only when the
        // cursor has at least one row. A missing client returns false early, any exception gives
        // false, and the `finally` block closes whatever was opened.
        val uri = Uri.parse("content://" + resolveAppAuthority() + "/settings")
        var cursor: Cursor? = null
        var client: ContentProviderClient? = null
        var exists = false
        try {
            client = context.contentResolver.acquireContentProviderClient(uri)
                ?: return false
            cursor = client.query(uri, null, null, null, null)
            exists = cursor != null && cursor.count > 0
        } catch (e: Exception) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.d("check CP present load exception: " + e.message)
            }
        } finally {
            cursor?.close()
            if (client != null) {
                client.close()
            }
        }
        return exists
    }

    /**
     * Build server settings from the JSON data of an import file
     */
    fun parseSettings(jsonObject: JSONObject): ServerSettings {
        // Values are passed by position. Missing optional keys fall back to the defaults shown,
        // for example no "moff" gives 60, and `optString` gives an empty string. Integer flags are
        // true only when equal to 1, so `"enabled": 2` gives false. The last two keys use
        // `getInt`, which throws a JSONException when they are absent.
        return ServerSettings(
            1,
            jsonObject.optLong("mdd", Long.MAX_VALUE),
            jsonObject.optLong("moff", 60L),
            jsonObject.optLong("eap", Long.MAX_VALUE),
            jsonObject.optLong("ead", Long.MAX_VALUE),
            jsonObject.optLong("used_quota", 0L),
            jsonObject.optInt("enabled", 0) == 1,
            jsonObject.optString("device_id"),
            jsonObject.optString("external_id"),
            jsonObject.optString("user_id"),
            jsonObject.optString("nickname"),
            jsonObject.optString("notification_token"),
            jsonObject.optInt("auth_status", 0),
            jsonObject.optLong("last_auth", 0L),
            jsonObject.optString("public_key"),
            jsonObject.optString("private_key"),
            jsonObject.optString("base_url"),
            jsonObject.optInt("backplane_disabled", 0) == 1,
            jsonObject.optLong("max_downloads", 100L),
            jsonObject.optLong("max_account", Long.MAX_VALUE),
            jsonObject.optLong("max_asset", Long.MAX_VALUE),
            jsonObject.optLong("startup_time", 0L),
            jsonObject.optInt("rpq", 0) == 1,
            jsonObject.optString("license_key"),
            jsonObject.optString("license_sig"),
            jsonObject.optLong("max_copies", Long.MAX_VALUE),
            jsonObject.optInt("launch_freq_days", 14),
            jsonObject.optInt("launch_count", 0),
            jsonObject.optLong("launch_last_timestamp", 0L),
            true,
            0.0,
            Int.MAX_VALUE,
            0,
            0,
            1,
            jsonObject.getInt("event_max_defer"),
            jsonObject.getInt("event_max_buffer")
        )
    }

    /**
     * The map is always updated under its lock; the database is touched only after `ready`. In
     * that case an existing row for the key is updated with the new value, otherwise a new row is
     * inserted.
     */
    override fun putPair(registryKey: String, value: String?) {
        synchronized(registry) {
            registry.set(registryKey, value)
            if (ready) {
                if (registry.containsKey(registryKey)) {
                    val setting = database.clockDao.getEntryByKey(registryKey)
                    if (setting != null) {
                        database.clockDao.updateEntries(setting.copy(value = value))
                    } else {
                        database.clockDao.insertEntries(RegistrySetting(key = registryKey, value = value))
                    }
                } else {
                    database.clockDao.insertEntries(RegistrySetting(key = registryKey, value = value))
                }
            }
        }
    }


    /**
     * Returns the stored registry value without any decryption; the result is null before `ready`
     * or when the key is absent.
     */
    override fun decrypt(registryKey: String): String? {
        synchronized(registry) {
            return if (ready) registry[registryKey] else null
        }
    }

    /**
     * The duplicate check uses lambda equality and runs outside the lock. When this call starts
     * the collector, `loaded` is not invoked right away; it runs on the startup merge or on the
     * first registry emission after `ready`.
     */
    override fun runOnCommit(loaded: () -> Unit) {
        //Only run this once
        if (loadedCallbacks.contains(loaded)) {
            return
        }
        synchronized(registry) {
            loadedCallbacks.add(loaded)
        }

        //If the monitor is null then we know it isn't running
        if (registryJob == null) {
            registryJob = CoroutineScope(Dispatchers.IO).launch {
                // Emissions that arrive before the startup merge raises `ready` are skipped, so
                // they cannot overwrite values that have not been merged yet.
                database.clockDao.observeAllEntries().collect {
                    if (!ready) {
                        //Ignore pre-load observables
                        return@collect
                    }
                    synchronized(registry) {
                        // Clearing before `putAll` replaces the map with exactly the database
                        // contents, dropping any entry that exists only in memory.
                        registry.clear()
                        registry.putAll(
                            it.associate { it.key to it.value }
                        )
                        loadedCallbacks.forEach {
                            it.invoke()
                        }
                    }
                }
            }
        } else {
            synchronized(registry) {
                //Check if the registry is loaded, if it is we can run the loaded callback
                if (ready) {
                    loaded.invoke()
                }
            }
        }
    }

    /**
     * Removal uses the same equality as registration. Once no callbacks remain, the registry
     * collector is stopped.
     */
    override fun runOnClear(loaded: () -> Unit) {
        synchronized(registry) {
            loadedCallbacks.remove(loaded)

            //If all onCommit callbacks have been removed then we're not interested in updates
            if (loadedCallbacks.isEmpty()) {
                // The job reference is cleared after cancel, so a later runOnCommit starts a new
                // observer.
                registryJob?.cancel()
                registryJob = null
            }
        }
    }


    /**
     * Create the registry keying strings from some cheap to acquire data
     */
    private fun generateIdsInternal() {
        // The prefix is whole seconds since the epoch. The stored value is `prefix:hash`, for
        // example `1000:` followed by the hex SHA-256 of the joined string. The hex may be shorter
        // than 64 characters because `BigInteger` drops leading zeros, and it falls back to "0" if
        // SHA-256 is unavailable.
        val prefix = (System.currentTimeMillis() / 1000).toString() + ""
        val plain = prefix + "briridor" + prefix
        val hash: String
        hash = try {
            val digester = MessageDigest.getInstance("SHA-256")
            digester.reset()
            val digest = digester.digest(plain.toByteArray(Charsets.UTF_8))
            val bigInt = BigInteger(1, digest)
            bigInt.toString(16)
        } catch (e: NoSuchAlgorithmException) {
            Logger2.e("Caught NoSuchAlgorithmException during ids creation")
            "0"
        }
        val save = "$prefix:$hash"
        database.clockDao.insertEntries(RegistrySetting(key = "ids", value = save))
    }

    /**
     * Zeroes both launch fields in both copies and sets `eventFlag`; the change time is then
     * passed to `downloadDao.deleteOlderThan`.
     */
    override fun resetAppLaunchData() {
        settings?.appLaunchLastTimestamp = 0
        settings?.appLaunchCount = 0
        newSettings?.appLaunchLastTimestamp = 0
        newSettings?.appLaunchCount = 0
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or eventFlag
        if (!started) {
            return
        }
        database.downloadDao.deleteOlderThan(lastModified)
    }

    /**
     * Sets `eventFlag`; the timestamp is persisted through `downloadDao.updateQuota` along with
     * the change time.
     */
    override fun setAppLaunchLastTimestamp(timestamp: Long) {
        settings?.appLaunchLastTimestamp = timestamp
        newSettings?.appLaunchLastTimestamp = timestamp
        lastModified = System.currentTimeMillis()
        changeFlags = changeFlags or eventFlag
        if (!started) {
            return
        }
        database.downloadDao.updateQuota(timestamp, lastModified)
    }

    /**
     * Function object for `lazy`; it asks `SdkSettings` for the current authority when first
     * needed.
     */
    private class AppAuthorityProvider: () -> String {

        override fun invoke(): String {
            return SdkSettings.getCurrentAuthority()
        }
    }

    /**
     * Helpers that turn the registry's seed and salt into an AES key and encrypt or decrypt byte
     * arrays with AES-GCM.
     */
    private object SettingsCipher {

        /**
         * Both fields must be non-null before `encrypt` or `decrypt`, which dereference them with
         * `!!`; `loadKeyHolder` fills them or throws.
         */
        class KeyHolder {
            var password: String? = null
            var salt: ByteArray? = null
        }


        /**
         * The salt length is the largest AES key size that `KeyGenerator` accepts (32, 24 or 16
         * bytes). Because `deriveKey` sizes the key from the salt, a 32-byte salt yields a 256-bit
         * key. `readSalt` decodes it with the same NO_PADDING flag.
         */
        fun generateSalt(): String {
            val length = generateKeyLength()
            val salt = ByteArray(length)
            SecureRandom().nextBytes(salt)
            Logger2.d("salt length: $length")
            return Base64.encodeToString(salt, Base64.NO_PADDING)
        }

        /**
         * Encrypt data using AES in GCM mode.
         *
         * @param key   The secret key.
         * @param clear The data to encrypt.
         * @return The encrypted data.
         */
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * With the standard JCE provider, `doFinal` returns the ciphertext with the GCM
         * authentication tag appended.
         */
        private fun encryptAesGcm(key: ByteArray?, clear: ByteArray?, iv: ByteArray?): ByteArray? {
            val secretKey: SecretKeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                secretKey,
                IvParameterSpec(iv))
            return cipher.doFinal(clear)
        }

        /**
         * Decrypt data using AES in GCM mode. The data in encrypted must be concatenation of the message
         * encrypted concatenated to the MAC.
         *
         * @param key       The secret key.
         * @param encrypted The data to decrypt.
         * @return The decrypted data.
         */
        private fun decryptAesGcm(
            key: ByteArray?, encrypted: ByteArray?,
            iv: ByteArray?,
        ): ByteArray? {
            // `doFinal` verifies the appended tag and throws if it does not match, so no partial
            // plaintext is returned.
            val secretKey: SecretKeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey,
                IvParameterSpec(iv)
            )
            return cipher.doFinal(encrypted)
        }

        /**
         * Derive a key from [String] object.
         *
         * @param password The source string.
         * @param salt     The derivation salt.
         * @return The derived key.
         * @throws InvalidKeySpecException
         */
        private fun deriveKey(password: CharArray, salt: ByteArray): ByteArray? {
            var factory: SecretKeyFactory? = null
            // Uses 1000 iterations and a key length of the salt size in bits; for example a
            // 16-byte salt gives a 128-bit key and therefore AES-128.
            val spec: PBEKeySpec = PBEKeySpec(password, salt, 1000, salt.size * 8)
            factory = getKeyFactory()
            try {
                return factory.generateSecret(spec).encoded
            } catch (e: InvalidKeySpecException) {
                Logger2.e("InvalidKeySpecException: " + e.message)
                throw e
            }
        }

        /**
         * Try to acquire one of the supported PBKDF algorithms
         * @return PBKDF instance
         */
        @Throws(NoSuchAlgorithmException::class)
        private fun getKeyFactory(): SecretKeyFactory {
            // Tries three algorithm names in order and keeps the first one available; if all three
            // fail, the last NoSuchAlgorithmException is rethrown.
            var factory: SecretKeyFactory
            try {
                factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                if (Logger2.isLoggable(Log.DEBUG)) {
                    Logger2.d("PBKDF2WithHmacSHA1") //$NON-NLS-1$
                }
            } catch (e: NoSuchAlgorithmException) {
                try {
                    factory = SecretKeyFactory.getInstance("PBEWITHHMACSHA1")
                    if (Logger2.isLoggable(Log.DEBUG)) {
                        Logger2.d("PBEWITHHMACSHA1") //$NON-NLS-1$
                    }
                } catch (e1: NoSuchAlgorithmException) {
                    try {
                        factory = SecretKeyFactory.getInstance("PBEWITHHMACSHA")
                        if (Logger2.isLoggable(Log.DEBUG)) {
                            Logger2.d("PBEWITHHMACSHA") //$NON-NLS-1$
                        }
                    } catch (e2: NoSuchAlgorithmException) {
                        Logger2.e("Exhausted algorithm attempts")
                        throw e2
                    }
                }
            }
            return factory
        }

        /**
         * Attempt to load the largest possible key size for cipher from 256 to 128
         * @return key length as a number of bytes
         */
        private fun generateKeyLength(): Int {
            // Asks the AES generator to initialise at 256, then 192, then 128 bits and returns the
            // first size accepted, in bytes. A failure at 128 bits propagates to the caller. The
            // generator is only probed and never produces a key.
            val r = SecureRandom()
            val kg = KeyGenerator.getInstance("AES")
            return try {
                kg.init(32 * 8, r)
                32
            } catch (e: Exception) {
                try {
                    kg.init(24 * 8, r)
                    24
                } catch (ex: Exception) {
                    kg.init(16 * 8, r)
                    16
                }
            }
        }

        /**
         * Load the stored seed and salt from the registry for encryption and decryption of data.
         *
         * @param registryInstance Parent registry allowing file and database access.
         * @return Key holder containing the seed and salt
         */
        fun loadKeyHolder(registryInstance: SecureStorage): KeyHolder {
            // Both reads throw a RuntimeException when the stored value is null or empty, which is
            // the case whenever the storage is not yet ready.
            val holder = KeyHolder()
            holder.password = readSeed(registryInstance)
            holder.salt = readSalt(registryInstance)
            return holder
        }

        fun generateSeed(): String {
            Logger2.e("Generating new seed")
            // The seed is the decimal text of a signed 64-bit value, so it may begin with a minus
            // sign.
            return UUID.randomUUID().mostSignificantBits.toString()
        }

        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * A fresh random 12-byte IV is drawn and the key is re-derived on every call. The result
         * is laid out as the IV, then the ciphertext and tag. Example: 5 bytes of plaintext with a
         * 16-byte tag give 12 + 5 + 16 = 33 bytes.
         */
        fun encrypt(holder: KeyHolder, clearBytes: ByteArray): ByteArray {
            val iv = ByteArray(12) //NEVER REUSE THIS IV WITH SAME KEY
            SecureRandom().nextBytes(iv) //just generate a new iv
            val key = deriveKey(holder.password!!.toCharArray(), holder.salt!!)
            val encryptedBytes = encryptAesGcm(key, clearBytes, iv)
            return ByteBuffer.allocate(iv.size + encryptedBytes!!.size)
                .put(iv)
                .put(encryptedBytes)
                .array()
        }


        /**
         * Expects the layout produced by `encrypt`: the first 12 bytes are taken as the IV and the
         * remainder as ciphertext plus tag. Input shorter than 12 bytes makes `ByteBuffer.get`
         * throw.
         */
        fun decrypt(holder: KeyHolder, encryptedBytes: ByteArray): ByteArray {
            val encrypted = ByteBuffer.wrap(encryptedBytes)
            val iv = ByteArray(12) //must match the iv provided during encryption
            encrypted.get(iv)
            val encryptedBytesWithTag = ByteArray(encrypted.remaining())
            encrypted.get(encryptedBytesWithTag)
            val key = deriveKey(holder.password!!.toCharArray(), holder.salt!!)
            val clear = decryptAesGcm(key, encryptedBytesWithTag, iv)
            return clear!!
        }
        /**
         * Read the stored salt from the registry.
         *
         * @param registryInstance Parent registry allowing file and database access.
         * @return salt bytes
         */
        private fun readSalt(registryInstance: SecureStorage): ByteArray {
            // The salt lives under the "simpleWidgetTextLength" registry key, written during
            // startup by `generateSalt`.
            val salt: String? = registryInstance.decrypt("simpleWidgetTextLength")
            if (TextUtils.isEmpty(salt)) {
                //Not a valid salt
                throw RuntimeException("Invalid Salt")
            }
            return Base64.decode(salt, Base64.NO_PADDING)
        }

        /**
         * Read the stored seed from the registry.
         *
         * @param registryInstance Parent registry allowing file and database access.
         * @return seed string
         */
        private fun readSeed(registryInstance: SecureStorage): String? {
            // The seed lives under the "simpleWidgetLineLength" registry key, written during
            // startup by `generateSeed`.
            val seed: String? = registryInstance.decrypt("simpleWidgetLineLength")
            if (TextUtils.isEmpty(seed)) {
                //Not a valid seed
                throw RuntimeException("Invalid Seed")
            }
            return seed
        }
    }


    /**
     * `credFlag` is a private constant shared by `saveCredentials` and `observe`; `IMPORT_FILE`
     * names the settings import file.
     */
    companion object {
        /**
         * Flag indicating that the backplane credentials have been changed locally
         */
        private const val credFlag = 1 shl 10

        /**
         * Looked up in the app cache directory during the upgrade path and deleted after one
         * import attempt.
         */
        const val IMPORT_FILE = "server_import.json"
    }
}
