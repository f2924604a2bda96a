/*
 * Turns the most recently intercepted player network error into a user message and records it,
 * along with siteLocation, as a handled exception in the error metrics. It then builds an inline
 * error fragment for that error and passes it, with containerId, through the fragment manager's q,
 * s and i calls. The error shown depends on PlayerErrorProvider having already captured a failed
 * response.
 */
package app.player.error

import androidx.fragment.app.FragmentManager
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.videoplayer.error.InlineErrorFragment
import javax.inject.Provider

class PlayerErrorHandler(
    private val inlineErrorFragmentBuilder: Provider<InlineErrorFragment>,
    private val fragmentManager: FragmentManager,
    private val playerErrorProvider: PlayerErrorProvider,
    private val stringProvider: StringProvider,
    private val errorMetricsEvent: ErrorMetricsEvent,
    private val siteLocation: String,
    private val containerId: Int
) {

    fun showError(errorCode: Int) {
        // When O0() is true nothing is recorded or shown.
        if (fragmentManager.O0()) {
            return
        }

        val errorInformation = playerErrorProvider.getErrorType()
        val message = stringProvider.getString(errorInformation.messageKey)

        // A new Throwable is created here, so its stack trace points at this call.
        errorMetricsEvent.recordHandledException(
            ErrorMetricsData(
                Throwable(),
                siteLocation = siteLocation,
                userMessage = message
            )
        )

        fragmentManager
            .q()
            .s(containerId, inlineErrorFragmentBuilder.get().withError(errorInformation))
            .i()
    }
}
