/*
 * Declares one method that turns DeviceLimitReachedData into a DialogFragment.
 */
package com.privoza.delta.d2c.onboarding.login;

import devices.DeviceLimitReachedData;

public interface ScreenFactory {
    androidx.fragment.app.DialogFragment create(DeviceLimitReachedData deviceLimitReachedData);
}
