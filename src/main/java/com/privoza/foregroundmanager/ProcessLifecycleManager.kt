package com.privoza.foregroundmanager

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Reports the whole process moving to the foreground (first activity started) and to the
 * background (last activity stopped), as seen by ProcessLifecycleOwner.
 */
object ProcessLifecycleManager {

    /**
     * Added once for the life of the process through [addObserver].
     */
    interface BackgroundForegroundObserver {
        fun onForeground()
        fun onBackground()
    }

    /**
     * Registered and unregistered by screens as they are created and destroyed.
     */
    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    private val observers = CopyOnWriteArraySet<BackgroundForegroundObserver>()

    private val listeners = CopyOnWriteArraySet<ForegroundListener>()

    /**
     * Makes sure the process lifecycle is set up for this application, then follows its start and
     * stop events.
     */
    @JvmStatic
    fun init(application: Application) {
        AppInitializer.getInstance(application).initializeComponent(ProcessLifecycleInitializer::class.java)
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                observers.forEach { it.onForeground() }
                listeners.forEach { it.onForeground() }
            }

            override fun onStop(owner: LifecycleOwner) {
                observers.forEach { it.onBackground() }
                listeners.forEach { it.onBackground() }
            }
        })
    }

    fun addObserver(observer: BackgroundForegroundObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: BackgroundForegroundObserver) {
        observers.remove(observer)
    }

    @JvmStatic
    fun register(listener: ForegroundListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: ForegroundListener) {
        listeners.remove(listener)
    }
}
