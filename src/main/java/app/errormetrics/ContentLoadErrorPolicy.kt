/*
 * Watches a view model's state stream and reports an error metric each time the stream emits an
 * error status. Work is subscribed on the io scheduler and observed on the ui scheduler. Each
 * ErrorStatus yields one ErrorMetricsEntry that carries the view model's site location and a
 * localized message saying the content could not load.
 */
package app.errormetrics

import com.privoza.delta.common.scheduler.SchedulerProvider
import app.resources.R
import app.result.Status2
import app.viewmodel.LoggerConfig
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.policies.Policy

class ContentLoadErrorPolicy(
    private val schedulerProvider: SchedulerProvider,
    private val viewModel: LoggerConfig,
    private val errorMetricsEvent: ErrorMetricsEvent,
    private val stringProvider: StringProvider
) : Policy {

    /**
     * Returns the subscription from subscribe; disposing it stops reporting for this view model.
     */
    override fun apply() =
        viewModel.state
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Only ErrorStatus is handled; any other status is ignored.
                when (it) {
                    is Status2.ErrorStatus -> {
                        errorMetricsEvent.report(
                            ErrorMetricsEntry(
                                error = it.error,
                                siteLocation = viewModel.siteLocation,
                                message = stringProvider.getString(R.string.unable_to_load_content)
                            )
                        )
                    }
                }
            },
                {
                    // The stream ends after an error reaches this handler, so no later statuses
                    // are reported.
                    it.printStackTrace()
                })
}
