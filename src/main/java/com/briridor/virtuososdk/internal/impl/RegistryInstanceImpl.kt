package com.briridor.virtuososdk.internal.impl

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import app.virtuoso.bridge.RegistryStore
import app.virtuoso.bridge.SettingsExt
import com.briridor.common.utility.Logger2
import com.briridor.common.utility.StoragePaths
import com.briridor.virtuososdk.utility.CommonUtil
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ObserverSet
import app.backplane.store.SecureStorage

/**
 * The registry store allows the storage and retrieval of key/value pairs securely within the app.
 */
internal class RegistryInstanceImpl(private val appContext: Context) : RegistryStore {

    /**
     * Created on first access only; the commit callback marks the store loaded and wakes queued
     * listeners.
     */
    private val settings: SecureStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Logger2.debug("Entering lazy settings instantiation")
        SecureStorage.getInstance(appContext).also {
            it.runOnCommit {
                synchronized(observers) { loaded = true }
                notifyObservers()
            }
        }
    }
    /**
     * Read from any thread without synchronization, so a reader may briefly see false after the
     * commit callback ran.
     */
    private var loaded = false
    private val observers: ObserverSet<RegistryStore.RegistryListener> = ObserverSet()

    private fun persistValue(name: String, value: String?) {
        try {
            settings.putPair(name, value)
        } catch (e: Exception) {
            Logger2.error("Exception in update registry value " + e.message)
        }
    }

    /**
     * Returns a boolean value indicating whether the store is ready.
     */
    override fun isLoaded(): Boolean {
        return loaded
    }

    private fun notifyObservers() {
        // Listeners run on a background dispatcher, so registryLoaded is never called on the
        // committing thread; one listener throwing does not stop the rest.
        CoroutineScope(Dispatchers.Default).launch{
            for (observer in observers) {
                try {
                    observer.registryLoaded()
                } catch (e: Exception) {
                    Logger2.warn("Exception in registryLoaded", e)
                }
            }
        }
    }

    companion object {
        private val emptyValue = ""
        private val baseDest = AtomicReference(emptyValue)
    }

    /**
     * Retrieves a value from the registry store if it is available.
     */
    override operator fun get(name: String): String? {
        // Before loading finishes, reads on the main thread return null instead of touching
        // storage, which keeps the main thread from blocking on the lazy init.
        return if (!loaded && Looper.myLooper() == Looper.getMainLooper()) {
            null
        } else {
                var result = settings.decrypt(name)
                // if we don't have a value and we are trying to grab the downloader_init_state, set it to '1'
                // and return it.
                if (result == null && name == "downloader_init_state") {
                    result = "1"
                    putValue("downloader_init_state", "1")
                }
                result
            }
    }

    /**
     * Returns the ad media path, creating the ad media folder when it is missing.
     */
    override fun getUserAgentFor(context: Context, settings: SettingsExt): String {
        var path = StoragePaths.getAdMediaPath(
            context,
            settings.destinationPath,
            settings.isAutoSync
        )
        // An empty path means the ad folder is missing; it is created once and the path looked up
        // again.
        if (TextUtils.isEmpty(path)) {
            val mediaResult = CommonUtil.Directory.createAdMediaRoot(
                context,
                settings.destinationPath,
                settings.isAutoSync
            )
            if (!mediaResult) {
                Logger2.warn("Failed to create ad media. may already exist. ")
            }
            path = StoragePaths.getAdMediaPath(
                context,
                settings.destinationPath,
                settings.isAutoSync
            )
            if (TextUtils.isEmpty(path)) {
                Logger2.error("Failed to create ad media root. will not be able to download adverts.")
            }
        }
        // Throws if the path is still null after the retry; an empty path is returned as is.
        return path!!
    }

    /**
     * Adds a value to the persistent store.
     */
    override fun putValue(name: String, value: String?) {
        // Writes from the main thread are handed to CommonUtil.post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Main-thread writes are deferred and their failures only logged; background writes
            // run now and let exceptions reach the caller.
            CommonUtil.post {
                persistValue(name, value)
            }
        } else {
            settings.putPair(name, value)
        }
    }

    /**
     * Returns the media root path for the given settings, creating the root and media folders
     * when the path is missing. The path is kept as the BaseDest value.
     *
     * @param context Context.
     * @return the media root path.
     */
    override fun buildUrl(context: Context, settings: SettingsExt): String {
        val path = StoragePaths.getMediaPath(context, settings.destinationPath, settings.isAutoSync)
        // A non-empty path equal to the cached value returns at once without touching the
        // filesystem.
        if (!TextUtils.isEmpty(path) && path == baseDest.get()) {
            return path
        } else {
            if (TextUtils.isEmpty(path)) {
                val rootResult = CommonUtil.Directory.createRoot(
                    context,
                    settings.destinationPath,
                    settings.isAutoSync
                )
                if (!rootResult) {
                    Logger2.warn("Failed to create root.")
                    // Without a root no media folder can be made, so the empty value is returned
                    // and the cache is left unchanged.
                    return emptyValue
                }
                val mediaResult = CommonUtil.Directory.createMediaRoot(
                    context,
                    settings.destinationPath,
                    settings.isAutoSync
                )
                if (!mediaResult) {
                    Logger2.warn("Failed to create media. may already exist. ")
                }
                val actualPath = StoragePaths.getMediaPath(
                    context,
                    settings.destinationPath,
                    settings.isAutoSync
                )
                if (TextUtils.isEmpty(actualPath)) {
                    Logger2.error("Failed to create media root. will not be able to download.")
                } else {
                    // Only the first caller stores the path; a later one keeps the existing value
                    // and just logs whether it matches.
                    if (!baseDest.compareAndSet(emptyValue, actualPath)) {
                        val old = baseDest.get()
                        if (Logger2.isLoggable(3)) {
                            Logger2.debug(
                                "BaseDestination Path already set as %s which matches %s just retreived : %s",
                                old,
                                actualPath,
                                old == actualPath
                            )
                        }
                    } else {
                        if (Logger2.isLoggable(3)) {
                            Logger2.debug("BaseDest value set to : %s ", actualPath)
                            Logger2.debug("Updating Registry BaseDest value to : %s ", actualPath)
                        }
                    }
                }
            } else {
                Logger2.debug("Setting BaseDest value to : $path ")
                // A non-empty path that differs from the cache replaces it unconditionally.
                baseDest.set(path)
            }
            StoragePaths.createNoMediaFile(context, settings.destinationPath, settings.isAutoSync)
            // Returns the cached value, which can differ from the path just found if another value
            // was stored first, and stays empty when creation failed.
            return baseDest.get()
        }
    }

    /**
     * Add an observer.
     * @param observer add a listener that is notified of available data.
     */
    override fun addRegistryListener(observer: RegistryStore.RegistryListener) {
        //we will only inform the observer if we have data available, else queue for later.
        if (isLoaded()) {
            // Already loaded, so the listener is called at once on the caller's thread and never
            // stored.
            observer.registryLoaded()
        } else {
            synchronized(observers) {
                if (!loaded) {
                    observers.add(observer)
                    return
                }
            }
            observer.registryLoaded()
        }
    }

    /**
     * Removes a registry observer.
     * @param observer the listener in question.
     */
    override fun removeRegistryListener(observer: RegistryStore.RegistryListener) {
        observers.remove(observer)
    }
}
