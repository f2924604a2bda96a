/*
 * Shows the video loading spinner while the view model's state is Loading and hides it for any
 * other status. apply subscribes on the io scheduler and switches to the ui scheduler before
 * touching the view. It returns the Disposable for the caller to dispose.
 */
package com.privoza.delta.epg

import android.view.View
import android.widget.ProgressBar

import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.viewmodel.EpgViewModel

import io.reactivex.disposables.Disposable

import javax.inject.Inject

@FragmentScope
class EpgVideoLoadingViewDelegate @Inject constructor(
    private val viewModel: EpgViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val viewTreeNode: ViewTreeNode
) : Policy {
    /**
     * Looked up on the first emission, so the view must exist by then.
     */
    private val videoLoadingIndicator: ProgressBar by lazy { viewTreeNode.requireViewById<ProgressBar>(R.id.video_loading_indicator) }

    override fun apply(): Disposable {
        return viewModel.state.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ status ->
                videoLoadingIndicator.visibility = if (status is Status.Loading) View.VISIBLE else View.GONE
            }, { e -> e.printStackTrace() })
    }
}
