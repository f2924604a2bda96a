/*
 * Pairs the guided install card view with its presenter, which supplies device info, possibly
 * null, and receives the OK tap.
 */
package tv.belsario.ui.presentations.guidedinstall

import tv.belsario.data.device.info.DeviceInfo
import tv.belsario.ui.presentations.base.FragmentController
import tv.belsario.ui.presentations.cards.base.PresentationView

interface GuidedInstallContract {

    interface View2 : PresentationView<Presenter?>

    interface Presenter : FragmentController {
        fun getModel(): DeviceInfo?
        fun onOkTapped()
    }
}
