package app.backplane

import android.content.Context
import android.os.Bundle
import app.backplane2.ServerResponse
import com.briridor.common.comms.data.DownloadSettingsRequestInfo
import com.briridor.common.utility.Logger
import com.briridor.common.utility.SdkSettings

/**
 * Answers the backplane calls of BackplaneSync while a license key is present. The licensed
 * backplane can't be had here, so each call is refused: nothing is stored, and the receivers get
 * the call's broadcast marked as failed.
 */
object BackplaneBroadcaster {

    private fun sendFailure(context: Context, action: String, callbackType: Int, vararg receivers: Class<*>) {
        Logger.warn("$action refused: no licensed backplane")
        val bundle = Bundle()
        bundle.putBoolean("did_fail", true)
        bundle.putInt("backplane_callback_type", callbackType)
        SdkSettings.BroadcastHelper.sendPackageBroadcast(context, action, bundle, *receivers)
    }

    fun sendDeviceUnregistered(context: Context, externalDeviceId: String, vararg receivers: Class<*>) {
        sendFailure(context, "virtuoso.intent.action.ACTION_BACKPLANE_DEVICE_UNREGISTERED", 7, *receivers)
    }

    /**
     * type 1 is the enable-download call, type 0 the nickname call; any other type throws, as in
     * BackplaneSync.requestDevice.
     */
    fun sendNicknameUpdate(
        context: Context, externalDeviceId: String?, settings: DownloadSettingsRequestInfo?,
        type: Int?, vararg receivers: Class<*>
    ) {
        when (type) {
            1 -> sendFailure(context, "virtuoso.intent.action.BACKPLANE_DEVICE_ENABLE_DOWNLOAD_COMPLETE", 6, *receivers)
            0 -> sendFailure(context, "virtuoso.intent.action.BACKPLANE_DEVICE_NICKNAME_COMPLETE", 5, *receivers)
            else -> throw IllegalArgumentException("Unknown device request type $type")
        }
    }

    /**
     * A failed registration returns null and skips the sync, as in BackplaneSync.registerDevice.
     */
    fun sendDeviceRegistration(context: Context, vararg receivers: Class<*>): ServerResponse? {
        sendFailure(context, "virtuoso.intent.action.DEVICE_REGISTRATION", 2, *receivers)
        return null
    }

    fun sendBackplaneSync(context: Context, vararg receivers: Class<*>): ServerResponse? {
        sendFailure(context, "virtuoso.intent.action.BACKPLANE_SYNC_COMPLETE", 1, *receivers)
        return null
    }

    fun unregisterDevice(context: Context, remoteWipe: Boolean, vararg receivers: Class<*>): Boolean {
        sendFailure(
            context,
            if (remoteWipe) "virtuoso.intent.action.REMOTE_KILL" else "virtuoso.intent.action.DEVICE_UNREGISTRATION",
            4, *receivers
        )
        return false
    }
}
