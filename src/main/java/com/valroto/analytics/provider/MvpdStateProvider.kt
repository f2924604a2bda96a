package com.valroto.analytics.provider

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import dagger.Lazy as Supplier
import logging.AppLogger

class MvpdStateProvider(private val featureFlagReader: Supplier<FeatureFlagReader>) {

    /**
     * Get currently selected mvpd:
     * When TVE is enabled:
     *   - In case current selected Mvpd is empty -> DEFAULT_NO_MVPD_DISPLAY_NAME
     *   - In case of a regular pass -> mvpdDisplayName from @param currentMvpdDisplayName
     *   - In case of a preview pass -> temp pass name with the preview pass time in minutes
     * When TVE is disabled -> DEFAULT_NO_MVPD_DISPLAY_NAME
     */
    fun getMvpdName(
        isLoggedInTorleRio: Boolean,
        currentMvpdDisplayName: String,
        torleRioFacadeTime: Long
    ) = if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
        val currentMvpdDisplay = if (currentMvpdDisplayName.isEmpty()) DEFAULT_NO_MVPD_DISPLAY_NAME else currentMvpdDisplayName
        // Only IllegalStateException is caught; any other failure while building the name
        // propagates to the caller.
        try {
            if (!isLoggedInTorleRio) {
                currentMvpdDisplay
            } else {
                "TempPass_samplenet_%smin".format(convertSecondIntoMinutes(torleRioFacadeTime))
            }
        } catch (e: IllegalStateException) {
            AppLogger.log("Cannot retrieve mvpd name. Error: ${e.message}")
            // On failure the plain display name is returned, already replaced by the default when
            // it was empty.
            currentMvpdDisplay
        }
    } else {
        DEFAULT_NO_MVPD_DISPLAY_NAME
    }

    /**
     * Get mvpd state
     * - With TVE enabled and the user authenticated -> MVPD_STATE_AUTHENTICATED
     * - Otherwise -> MVPD_STATE_UNAUTHENTICATED
     */
    fun getMvpdState(isUserAuthenticated: Boolean) = if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
        if (isUserAuthenticated) {
            MVPD_STATE_AUTHENTICATED
        } else {
            MVPD_STATE_UNAUTHENTICATED
        }
    } else {
        MVPD_STATE_UNAUTHENTICATED
    }

    /**
     * Integer division truncates toward zero, so 59 seconds gives 0 minutes.
     */
    private fun convertSecondIntoMinutes(timeInSecond: Long): Long = timeInSecond / 60
}
