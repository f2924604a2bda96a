package com.privoza.delta.briridor

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Does for the download SDK's services (com.briridor: the download service and its local HTTP proxy) what Android
 * does and Robolectric does not: a start or a bind creates the manifest's service once, a start hands it the intent
 * (onStartCommand), a bind hands the caller its binder (onBind, then onServiceConnected on the main thread). Other
 * services go to Robolectric as before. Registered for every test (robolectric.properties): the program binds the SDK's
 * service at start, and Robolectric's own answer to that bind (a connection with no component) is no device's.
 */
@Implements(className = "android.app.ContextImpl")
class RunSdkServicesShadow : ShadowContextImpl() {

    companion object {
        private val running = mutableMapOf<String, Service>()
        private var runningFor: Any? = null
        private var startId = 0
    }

    private fun sdkService(intent: Intent): Service? {
        val application = RuntimeEnvironment.getApplication()
        val component = intent.component ?: application.packageManager.resolveService(intent, 0)
            ?.serviceInfo?.let { ComponentName(it.packageName, it.name) } ?: return null
        if (!component.className.startsWith("com.briridor.")) return null
        // each test's application begins with no service running
        if (runningFor !== application) running.clear().also { runningFor = application }
        return running.getOrPut(component.className) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(component.className) as Class<Service>, intent).create().get()
        }
    }

    @Implementation
    override fun startService(intent: Intent): ComponentName? {
        val service = sdkService(intent) ?: return super.startService(intent)
        service.onStartCommand(intent, 0, ++startId)
        return ComponentName(service, service.javaClass)
    }

    @Implementation
    override fun startForegroundService(intent: Intent): ComponentName? {
        val service = sdkService(intent) ?: return super.startForegroundService(intent)
        service.onStartCommand(intent, 0, ++startId)
        return ComponentName(service, service.javaClass)
    }

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val service = sdkService(intent) ?: return super.bindService(intent, connection, flags)
        val binder = service.onBind(intent)
        Handler(Looper.getMainLooper()).post { connection.onServiceConnected(ComponentName(service, service.javaClass), binder) }
        return true
    }
}
