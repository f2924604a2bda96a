package app.status

import android.content.Context
import android.util.Log
import app.backplane.store.AppContextHolder
import app.backplane.store.SecureStorage
import app.session.SessionController
import app.session.StartupListener
import com.briridor.common.comms.RequestWorker
import com.briridor.common.database.impl.CommonDatabase
import com.briridor.common.utility.CommonDirectories
import com.briridor.common.utility.LicenseValidator
import com.briridor.common.utility.Logger2
import com.briridor.common.utility.SdkSettings
import com.briridor.common.utility.StoragePaths
import com.briridor.common.utility.StoragePaths.StorageInitResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Responsible for initializing various SDK components such as logging, database, storage, and session. Handles synchronization of observers and ensures components are initialized only once.
 */
object ComponentInitializer {

    // A private variable to hold the reference to the current coroutine job used for initialization.
    private var initJob: Job? = null

    // A boolean flag to track if the components have been initialized already.
    private var initialized = false
    // A private list to hold any observers that need to be notified when initialization finishes.
    private val pendingObservers = arrayListOf<StartupListener>()
    // A private variable to store the current state of the license check, whether it's valid or not.
    private var licenseState = SdkSettings.LicenseCheckMode.UNCHECKED

    /**
     * Synchronized because registerObserver and the initialization coroutine share this state. A
     * verified key sets LICENSE_KEY; an empty or unverified key falls back to BACKPLANE, so the
     * state never stays UNCHECKED after this runs.
     */
    @Synchronized
    private fun checkLicenseKey() {
        val licKey = SdkSettings.getLicenseKey()

        // Verify the key if it's non-empty
        if (licKey.isNotEmpty()) {
            val lc = LicenseValidator()
            if (lc.verifyLicenseKey(licKey)) {
                licenseState = SdkSettings.LicenseCheckMode.LICENSE_KEY
            }
        }
        if (licenseState == SdkSettings.LicenseCheckMode.UNCHECKED) {
            licenseState = SdkSettings.LicenseCheckMode.BACKPLANE
        }
    }

    /**
     * Initializes essential components like logging, database, secure storage, and session management.
     *
     * This method is called when the application starts to initialize necessary resources and
     * components required for the SDK's functionality.
     *
     * @param context The [Context] used for accessing application-level resources.
     */
    @JvmStatic
    fun initializeComponents(context: Context) {
        // Existing sinks are cleared so that repeated initialization does not plant duplicate
        // loggers.
        val logSet = Logger2.sink
        if(logSet.count() > 0) {
            logSet.clear()
        }
        logSet.plant((if(!SdkSettings.isDebugBuild) Logger2.ReleaseSink() else Logger2.DebugSink()), context)
        logSet.log("Logger planted in process: ${android.os.Process.myPid()}")
        // initialize the application context
        AppContextHolder.getInstance(context)

        // initialize the database
        CommonDatabase.getOrCreateInstance(context)

        // create the common secure storage instance
        val sstore = SecureStorage.getInstance(context)

        // make sure the library has access to the file system
        val res = CommonDirectories.initCommonDirectories(context)
        // This throws a RuntimeException, which registerObserver catches; initialization is then
        // left incomplete and observers are not notified.
        if (res != StorageInitResult.SUCCESS) {
            throw RuntimeException("Unable to create common directories.  File system unavailable or directory creation failed.")
        }

        // The keystore path is stored only when none is saved yet, so a path kept from an earlier
        // run is preserved.
        if (sstore.decrypt("root_keystore_dir_path").isNullOrEmpty()) sstore.putPair("root_keystore_dir_path", StoragePaths.keystorePath)

        // create and initialize the session
        val session = SessionController.getOrCreateInstance(context)
        session.onResume()
        session.snapshot()

        // verify the license
        if( SdkSettings.ProcessNameResolver.getProcessType(context) == SdkSettings.ProcessNameResolver.ProcessType.MAIN_PROCESS &&
                licenseState != SdkSettings.LicenseCheckMode.LICENSE_KEY) {
            RequestWorker.scheduleLogEventsDelayed(context)
        }
    }

    /**
     * Each observer is notified once, and the list is cleared so it cannot be notified again.
     */
    @Synchronized
    private fun notifyStartupComplete() {
        for(obs in pendingObservers)
            obs.startupComplete()
        pendingObservers.clear()
    }

    @JvmStatic
    @Synchronized
    fun registerObserver(context: Context, observer: StartupListener) {
        // The license check runs once, on the first registration.
        if(licenseState == SdkSettings.LicenseCheckMode.UNCHECKED)
            checkLicenseKey()

        // While initialization is pending, observers are queued, and only the first registration
        // launches the job; later ones just wait on the same run.
        if(!initialized) {
            pendingObservers.add(observer)
            if(initJob == null) {
                initJob = CoroutineScope(Dispatchers.IO).launch {
                    try {
                        initializeComponents(context)
                        initialized = true
                        notifyStartupComplete()
                    }catch(ex: RuntimeException) {
                        Log.e("CommonComponent", "Initialization issue: ${ex.message}")
                        initialized = false
                    }
                    // initJob is cleared even on success so that a new registration can start
                    // again if initialization failed.
                    initJob = null
                }
            }
        } else {
            // Once initialization is done, the callback still runs on a coroutine instead of on
            // the caller's thread.
            CoroutineScope(Dispatchers.IO).launch {
                observer.startupComplete()
            }
        }
    }

    /**
     * This stays false until registerObserver has triggered the license check.
     */
    @JvmStatic
    fun hasLicenseKey(): Boolean = licenseState == SdkSettings.LicenseCheckMode.LICENSE_KEY
}
