/*
 * Reads the fields of a guided app install card from its JSON. Title and confirm label come from
 * the top level. Instructions and remote image URL come from a sub-object keyed by the device
 * name.
 */
package tv.belsario.config.api.ui.cards

import org.json.JSONObject
import tv.belsario.config.controller.JSONReadHelper
import tv.belsario.utils.Maybe

class GuidedAppInstallCardConfig(private val config: JSONObject) {

    fun getTitle(): Maybe<String> {
        return JSONReadHelper.readString(config, "title")
    }

    fun getConfirmActionLabel(): Maybe<String> {
        return JSONReadHelper.readString(config, "confirmActionLabel")
    }

    fun getInstructions(deviceName: String): Maybe<JSONObject> {
        val deviceSpecificConfig = getDeviceSpecificConfig(deviceName)
        return JSONReadHelper.readJSONObject(deviceSpecificConfig, "instructions")
    }

    fun getRemoteImageUrl(deviceName: String): Maybe<String> {
        val deviceSpecificConfig = getDeviceSpecificConfig(deviceName)
        return JSONReadHelper.readString(deviceSpecificConfig, "remoteImageURL")
    }

    private fun getDeviceSpecificConfig(deviceName: String): JSONObject {
        // If there is no entry for the device, an empty object is used. The device-specific
        // getters then read from it instead of needing a null check.
        return JSONReadHelper.readJSONObject(config, deviceName).getValueOrDefault(JSONObject())
    }
}
