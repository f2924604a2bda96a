/*
 * Bridges the device cache to HomeDiscovery listeners on Android. The base class calls subscribe
 * when the first listener is added, and that registers a local broadcast receiver for the
 * cache-changed action. Each such broadcast makes the listeners read devices again. That list is
 * rebuilt from the allowed cache entries on every access.
 */
package tv.belsario.homeos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import tv.belsario.devices.cache.store.DeviceCache
import tv.belsario.devices.info.model.DeviceInfo
import tv.belsario.homeos.discovery.HomeDevice
import tv.belsario.homeos.discovery.HomeDeviceType
import tv.belsario.homeos.discovery.HomeDiscoveryCommon

/**
 * Android specific implementation for HomeDiscovery API.
 * Listens for device cache changes through LocalBroadcastManager.
 */
class AndroidHomeDiscovery(context: Context) : HomeDiscoveryCommon() {
    /**
     * Only the application context is kept, so registering the receiver does not hold on to an
     * Activity.
     */
    private val context: Context = context.applicationContext

    /**
     * A new list is built on every read with no caching. Config names that ofValue does not
     * recognise become UNKNOWN.
     */
    override val devices: List<HomeDevice>
        get() = DeviceCache.getInstance()
            .getAllowedDeviceList()
            .map { deviceInfo: DeviceInfo ->
                HomeDevice(
                    deviceInfo.mBelsarioUniqueDeviceID,
                    deviceInfo.mFriendlyName,
                    deviceInfo.mModelName,
                    deviceInfo.mModelNumber,
                    deviceInfo.mManufacturer,
                    HomeDeviceType.ofValue(deviceInfo.getDeviceType().mConfigName)
                )
            }
            .toList()

    /**
     * The same instance is registered in subscribe and passed to unregisterReceiver in
     * unsubscribe, so the two calls pair up.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onCacheChanged(this@AndroidHomeDiscovery)
        }
    }

    override fun subscribe() {
        LocalBroadcastManager.getInstance(context).registerReceiver(
            receiver,
            IntentFilter("tv.belsario.action.DEVICE_CACHE_CHANGED")
        )
    }

    override fun unsubscribe() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    companion object {
        fun onCacheChanged(discovery: AndroidHomeDiscovery) {
            discovery.notifyDiscoveryListeners()
        }
    }
}
