/*
 * Shows a player error inline: it reads the latest error from the provider, logs its localized
 * title with the site location as a handled exception, then puts a new error fragment in the
 * container.
 */
package com.privoza.delta.videoplayer.error

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.common.StringProvider
import javax.inject.Provider

class ErrorDisplayDelegate(
        private val inlineErrorFragmentBuilder: Provider<InlineErrorFragment>,
        private val fragmentManager: FragmentManager,
        private val playerErrorProvider: PlayerErrorProvider,
        private val stringProvider: StringProvider,
        private val errorMetricsEvent: ErrorMetricsEvent,
        private val siteLocation: String,
        @IdRes private val containerId: Int
) {
    fun showError(httpCode: Int) {
        // Stops before logging, as a destroyed manager cannot commit.
        if (fragmentManager.isDestroyed) return

        val error = playerErrorProvider.getLatestError()

        val title = stringProvider.getString(error.titleKey)
        errorMetricsEvent.recordHandledException(ErrorMetricsData(Throwable(), siteLocation, title))

        // Replace removes any fragment already in the container; allowing state loss lets this run
        // after state is saved.
        fragmentManager.beginTransaction()
            .replace(containerId, inlineErrorFragmentBuilder.get().withError(error))
            .commitAllowingStateLoss()
    }
}
