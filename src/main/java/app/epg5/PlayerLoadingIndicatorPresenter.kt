/*
 * Shows the video loading spinner while the EPG view model's state is LoadingStatus and hides it
 * for every other state. apply subscribes on the io scheduler and switches to the UI scheduler
 * before touching the view. It returns the Disposable, which the caller must dispose to stop the
 * updates.
 */
package app.epg5

import android.view.View
import android.widget.ProgressBar
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di6.ViewHost
import app.playback2.EpgViewModel
import app.resources15.ViewIds
import app.result.Status2.LoadingStatus
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable

class PlayerLoadingIndicatorPresenter(private val viewModel: EpgViewModel, private val schedulerProvider: SchedulerProvider, private val viewTreeNode: ViewHost) : Policy {
    /**
     * Lazy, so the view lookup happens on the first state emission rather than at construction.
     */
    private val progressBar by lazy {viewTreeNode.requireViewById<ProgressBar>(ViewIds.video_loading_indicator)}
    /**
     * Errors are only printed, and after one the subscription stops updating the spinner.
     */
    override fun apply(): Disposable = viewModel.getState()
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe({ state -> progressBar.visibility = if (state is LoadingStatus) View.VISIBLE else View.GONE }, { error -> error.printStackTrace() })
}
