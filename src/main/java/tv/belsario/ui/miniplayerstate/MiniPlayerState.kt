/*
 * Card state that gives device info to the guided install presentation. activate() takes a
 * snapshot of the current device info and then subscribes, and subscribe() asks the presentation
 * manager to create a presentation with this state as its controller. Attaching a fragment
 * refreshes the device model factory before the base class handles the attach.
 */
package tv.belsario.ui.miniplayerstate

import androidx.fragment.app.Fragment
import tv.belsario.data.device.info.DeviceInfo
import tv.belsario.data.model.device.CurrentDeviceModelFactory
import tv.belsario.ui.UiManager
import tv.belsario.ui.presentations.guidedinstall.GuidedInstallContract
import tv.belsario.ui.states.base.card.BaseCardState
import tv.belsario.ui.states.base.card.CardStateManager
import tv.belsario.utils.Logger

class MiniPlayerState(parentStateManager: CardStateManager) : BaseCardState(
    parentStateManager
), GuidedInstallContract.Presenter {
    /**
     * Null until activate() succeeds; returned to the fragment through getModel().
     */
    private var currentModel: DeviceInfo? = null

    override fun getModel(): DeviceInfo? {
        return currentModel
    }

    override fun onAttachFragment(fragment: Fragment?) {
        CurrentDeviceModelFactory.getInstance().refresh()
        super.onAttachFragment(fragment)
    }

    override fun onOkTapped() {
        Logger.d(logTag, "userDidTapOkButton")
    }

    override fun activate(): Boolean {
        // When base activation fails, no model is captured and no presentation is created.
        if (!super.activate()) return false

        currentModel = CurrentDeviceModelFactory.getInstance().getDeviceInfo()
        subscribe()

        return true
    }

    override fun subscribe(): Boolean {
        // Creates the presentation only when the base subscribe succeeds.
        if (!super.subscribe()) return false

        presentation = UiManager.getPresentationManager().createPresentation(this)

        return true
    }
}
