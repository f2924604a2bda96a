/*
 * Meets ScreenFactory by building a DeviceLimitDialogFragment from the given device-limit data and
 * returning it as e_2.
 */
package onboarding3

import androidx.fragment.app.e_2
import com.privoza.delta.d2c.onboarding.login.ScreenFactory
import devicelimit.DeviceLimitDialogFragment
import devices.DeviceLimitReachedData

class DeviceLimitDialogFactory : ScreenFactory {
    override fun create(deviceLimitReachedData: DeviceLimitReachedData): e_2 =
        DeviceLimitDialogFragment.create(deviceLimitReachedData)
}
