/*
 * Builds and caches protobuf descriptions of the host app, the library and the device, behind the
 * InfoBuilder interface. Each getter builds its message on the first call and then returns the
 * same cached instance, so later changes to the underlying values are not picked up.
 * fetchAdvertisingId fills the shared advertisingId field, and getDeviceInfo reads it only when it
 * first builds the device message. That means the advertiser ID appears in the device info only if
 * fetchAdvertisingId finished before the first getDeviceInfo call.
 */
package app.heapinfo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import com.google.android.gms.common.h_2
import com.google.android.gms.common.i_2
import app.device.DeviceTypeIds
import info.InfoBuilder
import io.heap.core.common.proto.CommonProtos
import java.io.IOException
import kotlinx.coroutines.runBlocking
import app.logging4.Logger2

class HeapInfoProvider(private val context: Context) : InfoBuilder {

    /**
     * Creates the provider lazily on the first getProvider call and returns that same instance on
     * every later call.
     */
    class Factory(private val context: Context) : InfoBuilder.Factory {
        private val provider by lazy { HeapInfoProvider(context) }
        override fun getProvider(): InfoBuilder = provider
    }

    companion object

    /**
     * Written only by fetchAdvertisingId; it stays null until that runs, and it is set to null
     * again whenever retrieval throws.
     */
    private var advertisingId : String? = null

    /**
     * All three caches start null, are filled by their getter on first use, and are never cleared.
     */
    private var cachedLibraryInfo: CommonProtos.LibraryInfo? = null
    private var cachedApplicationInfo: CommonProtos.ApplicationInfo? = null
    private var cachedDeviceInfo: CommonProtos.DeviceInfo? = null

    /**
     * Checked once at construction; either of the two feature flags marks the device as ChromeOS.
     */
    private val isChromeOs = context.packageManager.hasSystemFeature("org.chromium.arc") ||
            context.packageManager.hasSystemFeature("org.chromium.arc.device_management")

    override fun fetchAdvertisingId() {
        // Blocks the calling thread for up to 10 seconds while the advertising ID is fetched
        runBlocking {
            qz0.c(10000L) {
                advertisingId = try {
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).id
                } catch (e: Exception) {
                    // Both branches only log; in every case the catch block yields null, so the
                    // stored advertiser ID is cleared.
                    when (e) {
                        is IOException,
                        is h_2,
                        is i_2 -> {
                            // recoverable
                            Logger2.error("Failed to retrieve advertiser ID. Returning null.", throwable = e)
                        }
                        else -> {
                            // unexpected
                            Logger2.error(
                                "Failed to retrieve advertiser ID due to unexpected exception. Returning null.",
                                throwable = e
                            )
                        }
                    }
                    null
                }
            }
            if (advertisingId == "00000000-0000-0000-0000-000000000000") {
                Logger2.error("Ad ID is 00000000-0000-0000-0000-000000000000. This happens on API level 33 when the com.google.android.gms.permission.AD_ID permission is not declared. It is also possible the user has set limitAdTrackingEnabled to true.")
            }
        }
    }

    override fun getApplicationInfo() : CommonProtos.ApplicationInfo {
        if (cachedApplicationInfo == null) {
            val applicationInfo = context.applicationInfo
            val appName = context.packageManager.getApplicationLabel(applicationInfo)
            val packageName = applicationInfo.packageName
            // Falls back to "unknown" both when versionName is null and when the package lookup
            // throws NameNotFoundException.
            val appVersion = try {
                val packageInfo = context.packageManager.getPackageInfo(
                    packageName, 0
                )
                packageInfo.versionName ?: "unknown"
            } catch (ex: PackageManager.NameNotFoundException) {
                "unknown"
            }

            cachedApplicationInfo = CommonProtos.ApplicationInfo.newBuilder()
                .setAppName(appName.toString())
                .setAppIdentifier(packageName)
                .setAppVersion(appVersion)
                .build()
        }
        return cachedApplicationInfo!!
    }

    override fun getLibraryInfo(): CommonProtos.LibraryInfo {
        if (cachedLibraryInfo == null) {
            cachedLibraryInfo = CommonProtos.LibraryInfo.newBuilder()
                .setName("android_core")
                .setPlatform("Android ${Build.VERSION.RELEASE}")
                .setVersion("0.3.0")
                .build()
        }
        return cachedLibraryInfo!!
    }

    private fun getDeviceType() : CommonProtos.DeviceInfo.DeviceType {
        // ChromeOS takes precedence over the resource string, so those devices report desktop
        // whatever the resource holds.
        if (isChromeOs) {
            return CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_DESKTOP
        }

        // Maps the resource string to a device type by exact match; any value not listed falls
        // through to UNKNOWN_UNSPECIFIED.
        return when(context.getString(DeviceTypeIds.heapDeviceTypeIdentifier)) {
            "mobile" -> {
                CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE
            }
            "tablet" -> {
                CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TABLET
            }
            "tv" -> {
                CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TV
            }
            "watch" -> {
                CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_WATCH
            }
            "automotive" -> {
                CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_AUTOMOTIVE
            }
            else -> {
                CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED
            }
        }
    }

    override fun getDeviceInfo(): CommonProtos.DeviceInfo {
        if (cachedDeviceInfo == null) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // Uses the network operator name only when the SIM operator name is null; if the
            // telephony service is unavailable, both are null and no carrier is set.
            val carrierName = telephonyManager?.simOperatorName ?: telephonyManager?.networkOperatorName
            val deviceInfoBuilder = CommonProtos.DeviceInfo.newBuilder()
            // Calling getLibraryInfo here also fills the library cache as a side effect.
            deviceInfoBuilder.setPlatform(getLibraryInfo().platform)
            Build.MODEL?.let { deviceInfoBuilder.setModel(it) }
            carrierName?.let { deviceInfoBuilder.setCarrier(it) }
            // Takes whatever advertisingId holds at this moment; a later successful fetch does not
            // update the cached device info.
            advertisingId?.let { deviceInfoBuilder.setAdvertiserId(it) }
            deviceInfoBuilder.setType(getDeviceType())
            cachedDeviceInfo = deviceInfoBuilder.build()
        }

        return cachedDeviceInfo!!
    }
}
