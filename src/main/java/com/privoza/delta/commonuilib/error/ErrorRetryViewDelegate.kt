package com.privoza.delta.commonuilib.error

import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.commonuilib.R
import io.reactivex.disposables.Disposable
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.inject.ViewTreeNode

/**
 * A View policy that binds with [ErrorRetryViewModel] to show error screen
 * whenever [state] says [Status.Error]
 * @param viewModel collaborator which exposes [Status] to determine UI
 * @param viewContainerId view which will be made visible in non-error state
 */
class ErrorRetryViewDelegate(
        private val viewTreeNode: ViewTreeNode,
        private val viewModel: ErrorRetryViewModel<*>,
        private val schedulerProvider: SchedulerProvider,
        @IdRes private val viewContainerId: Int) : Policy {

    /**
     * Looks up the error and retry views and the content views once, then subscribes. The returned
     * handle must be disposed by the caller to stop updates to these views.
     */
    override fun apply(): Disposable {
        val errorContainer = viewTreeNode.requireViewById<ConstraintLayout>(R.id.error_container)
        val retryButton = viewTreeNode.requireViewById<ConstraintLayout>(R.id.retry_button)

        var viewContainer = viewTreeNode.requireViewById<View>(viewContainerId)
        // A constraint helper stands for the views it references
        val contentViews = if (viewContainer is androidx.constraintlayout.widget.ConstraintHelper) {
            viewContainer.referencedIds.map { viewTreeNode.requireViewById<View>(it) }
        } else {
            listOf(viewContainer)
        }

        retryButton.setOnClickListener {
            viewModel.onRetry()
        }

        // State is subscribed on the io scheduler, but visibility is only changed on the main
        // scheduler, because views must be touched from the main thread.
        return viewModel.state
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Exactly one side is visible at a time: any status other than Error
                    // shows the content and hides the error container.
                    val isError = it is Status.Error
                    errorContainer.isVisible = isError
                    contentViews.forEach { view -> view.isVisible = !isError }
                },{
                    // A stream error is only printed; the views keep their last visibility and no
                    // further states arrive.
                    it.printStackTrace()
                })
    }
}
