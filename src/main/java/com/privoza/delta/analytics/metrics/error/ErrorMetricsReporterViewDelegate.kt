/*
 * Bridges a view model's state stream to error metrics: each Status.Error becomes ErrorMetricsData
 * carrying the error, the view model's siteLocation and a fixed localized message, then goes to
 * the injected ErrorMetricsEvent. Subscription runs on the io scheduler and the callback on the ui
 * scheduler; a failure of the stream itself is only printed and ends reporting.
 */
package com.privoza.delta.analytics.metrics.error

import com.privoza.delta.analytics.R
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider

import io.reactivex.disposables.Disposable

import javax.inject.Inject

// Records every error state published by the view model as a handled exception.
class ErrorMetricsReporterViewDelegate @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val viewModel: ErrorReporterViewModel<*>,
    private val errorMetricsEvent: ErrorMetricsEvent,
    private val stringProvider: StringProvider
) : Policy {
    /**
     * Nothing is reported until this is called, and the caller must dispose the returned
     * Disposable to stop listening.
     */
    override fun apply(): Disposable {
        return viewModel.state
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ state ->
                if (state is Status.Error) {
                    errorMetricsEvent.recordHandledException(
                        ErrorMetricsData(
                            state.error,
                            viewModel.siteLocation,
                            stringProvider.getString(R.string.unable_to_load_content)
                        )
                    )
                }
            }, { it.printStackTrace() })
    }
}
