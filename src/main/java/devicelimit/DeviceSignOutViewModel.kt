/*
 * Tracks which devices the user picks on the device-limit screen, reports each pick to analytics,
 * and signs the chosen sessions out. Toggling a device mutates one shared list, updates the
 * multi-select flag and republishes the list. signOut takes session IDs from that list or from
 * allDevices and runs the delete use case in viewModelScope. The result replaces the initial
 * Loading value in the UI state flow.
 */
package devicelimit

import app.analytics.segment.CompositeProfileMetricsReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.commonuilib.entity.toUIResult
import devices.DeviceLimitReachedItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.privoza.delta.common.livedata.SingleLiveEvent
import app.metrics.ButtonLinkSelectedMetricData
import session.DeleteSessionRequest
import session.DeleteSessionUseCase
import app.signout2.SignOutOption
import com.privoza.delta.common.viewmodel.BaseViewModel

class DeviceSignOutViewModel(
    private val deleteSessionUseCase: DeleteSessionUseCase,
    private val profileMetricsFacade: CompositeProfileMetricsReporter
) : BaseViewModel() {
    /**
     * The same mutable list instance is edited in place and then reassigned, so observers always
     * receive that one list.
     */
    private val selectedDevicesHolder = SingleLiveEvent<MutableList<DeviceLimitReachedItem>>()
    val devicesLiveData: LiveData<MutableList<DeviceLimitReachedItem>> = selectedDevicesHolder
    private val uiStateFlow = MutableStateFlow<UIState<*>>(UIState.Loading<Any>())
    private val multiSelectEnabledFlow = MutableStateFlow(false)
    /**
     * Callers must fill this before choosing sign-out of all devices; otherwise an empty ID list
     * is sent.
     */
    var allDevices: List<DeviceLimitReachedItem> = emptyList()

    private fun performSignOut(sessionIds: List<String>, email: String, password: String, userType: String) {
        viewModelScope.launch {
            // Each call emits one result; earlier results are overwritten, not queued.
            uiStateFlow.emit(deleteSessionUseCase.toUIResult(
                DeleteSessionRequest(sessionIds, email, password, userType)))
        }
    }

    fun getUiStateFlow() = uiStateFlow

    fun getMultiSelectEnabled() = multiSelectEnabledFlow

    fun trackSelection(pageButtonText: String) {
        profileMetricsFacade.onButtonLinkSelected(
            ButtonLinkSelectedMetricData(
                pageButtonText = pageButtonText,
                pageName = "delta:android:account:limit",
                location = "Device Limit"
            )
        )
    }

    fun trackDeselection(pageButtonText: String) {
        profileMetricsFacade.onButtonLinkUnselected(
            ButtonLinkSelectedMetricData(
                pageButtonText = pageButtonText,
                pageName = "delta:android:account:limit",
                location = "Device Limit"
            )
        )
    }

    fun toggleDeviceSelection(selectedDevice: DeviceLimitReachedItem, selected: Boolean) {
        // With no value yet, a fresh list is started, so the first toggle works.
        val selectedDevices = selectedDevicesHolder.value ?: mutableListOf()
        if (selected) {
            selectedDevices.add(selectedDevice)
            trackSelection(selectedDevice.deviceName)
        } else {
            // remove drops only the first equal item; removing an unselected device changes
            // nothing but is still reported as a deselection.
            selectedDevices.remove(selectedDevice)
            trackDeselection(selectedDevice.deviceName)
        }
        viewModelScope.launch {
            // Multi-select mode is on once two or more devices are chosen
            multiSelectEnabledFlow.emit(selectedDevices.size >= 2)
        }
        selectedDevicesHolder.value = selectedDevices
    }

    fun signOut(signOutSelection: SignOutOption, email: String, password: String, userType: String = "") {
        when (signOutSelection) {
            SignOutOption.SIGN_OUT_SELECTED -> {
                trackSelection("Sign Out of Selected Devices")
                // If nothing has been chosen, an empty ID list is sent to the use case.
                val selectedDevices = devicesLiveData.value?.map { it.sessionId } ?: listOf()
                performSignOut(selectedDevices, email, password, userType)
            }
            SignOutOption.SIGN_OUT_ALL_DEVICES -> {
                trackSelection("Sign Out of All Devices")
                performSignOut(allDevices.map { it.sessionId }, email, password, userType)
            }
            else -> {}
        }
    }

    fun trackScreenShown() {
        // Runs the reporter's reset each time the screen is shown.
        profileMetricsFacade.onReset()
    }
}
