/*
 * Supplies the ScreenFactory that turns device-limit data into a DeviceLimitDialogFragment.
 */
package onboarding3

import androidx.fragment.app.DialogFragment
import com.privoza.delta.d2c.onboarding.login.ScreenFactory
import devicelimit.DeviceLimitDialogFragment
import devices.DeviceLimitReachedData

class DeviceLimitDialogFactory : ScreenFactory {
    override fun create(deviceLimitReachedData: DeviceLimitReachedData): DialogFragment =
        DeviceLimitDialogFragment.create(deviceLimitReachedData)
}
