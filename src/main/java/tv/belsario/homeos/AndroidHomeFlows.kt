/*
 * Starts the casting UI workflow. startFlow goes on only when the SDK is active and the options
 * carry an Activity, and then only for CAST. selectDevice refuses to run if a device is current or
 * connected. Otherwise it sets the requested workflow state and, for SELECT_DEVICE, can preselect
 * a cached device before it starts the entry point manager.
 */
package tv.belsario.homeos

import android.app.Activity
import tv.belsario.api.BelsarioContext
import tv.belsario.devices.cache.store.DeviceCache
import tv.belsario.devices.current.model.CurrentDeviceModel
import tv.belsario.devices.current.model.CurrentDeviceModelFactory
import tv.belsario.devices.info.model.DeviceInfo
import tv.belsario.homeos.discovery.HomeDevice
import tv.belsario.homeos.flows.HomeFlowOptions
import tv.belsario.homeos.flows.HomeFlowState
import tv.belsario.homeos.flows.HomeFlowType
import tv.belsario.homeos.flows.HomeFlows
import tv.belsario.ui.UiManager
import tv.belsario.ui.workflow.managers.states.AutoDeviceSelectionState
import tv.belsario.utils.Logger

internal class AndroidHomeFlows : HomeFlows() {
    /**
     * Matches on the Belsario unique device ID and returns null when that device is not in the
     * allowed cache.
     */
    private fun findCachedDevice(device: HomeDevice): DeviceInfo? {
        return DeviceCache.getInstance()
            .allowedDeviceList
            .firstOrNull { cacheDevice ->
                cacheDevice.mBelsarioUniqueDeviceID == device.deviceId
            }
    }

    private fun selectDevice(activity: Activity, state: HomeFlowState, options: HomeFlowOptions) {
        // check if anything is connected
        val model = CurrentDeviceModelFactory.getInstance()
        // Either a current device or a live connection counts as already selected. The flow then
        // ends with only a log entry and no callback.
        if (model.getCurrentDevice() != null || model.isConnected()) {
            Logger.e(TAG, "VZBSDK: selectDevice - device is already selected.")
            return
        }

        // set the initial state
        val entryPointManager = UiManager.getWorkflowManager().workflowEntryPointManager
        val workflowState = entryPointManager.workflowState
        // The state is set before entryPointManager.start at the end, so it is already in place
        // when the workflow starts.
        workflowState.setState(state)

        // setup targeting
        if (state == HomeFlowState.SELECT_DEVICE) {
            // If no device option is given, or the device is not in the allowed cache, the flow
            // starts with no device preselected.
            options.device?.let {
                findCachedDevice(it)?.let { device ->
                    workflowState.autoDeviceSelectionState.showFragment(
                        AutoDeviceSelectionState.FragmentType.SpecificDeviceInstance, false
                    )
                    workflowState.autoDeviceSelectionState.setSelectedDevice(device)
                    CurrentDeviceModelFactory.getInstance()
                        .setConnectionState(CurrentDeviceModel.ConnectionState.DISCONNECTED, null)
                }
            }
        }

        entryPointManager.start(activity)
    }

    override fun startFlow(type: HomeFlowType, state: HomeFlowState, options: HomeFlowOptions) {
        if (!BelsarioContext.getInstance().isActive) {
            Logger.i(TAG, "startFlow invoked while SDK was inactive")
            return
        }
        
        // A context that is not an Activity, such as an application context, casts to null and
        // stops the flow.
        val activity = options.context as? Activity
        if (activity == null) {
            Logger.e(TAG, "VZBSDK: startFlow - must have valid Activity context")
            return
        }

        // Only CAST is handled. Any other type returns without doing anything.
        when (type) {
            HomeFlowType.CAST -> selectDevice(activity, state, options)
            else -> {}
        }
    }

    companion object {
        private const val TAG = "HomeFlowsAndroidImpl"
    }
}
