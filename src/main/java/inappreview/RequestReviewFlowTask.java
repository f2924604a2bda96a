/*
 * Remote task that asks the bound review service for an in-app review, passing request extras and
 * an InstallReviewCallback that will complete the task. A RemoteException fails that same task
 * instead.
 */
package inappreview;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import remote.RemoteTask;
import remote.ReviewService;

final class RequestReviewFlowTask extends RemoteTask {
	final LogTag manager;
	final TaskCompletionSource completionSource;

	/**
	 * The first completion source goes to RemoteTask and the second is stored and given to the
	 * callback, so the two arguments need not be the same.
	 */
	RequestReviewFlowTask(final LogTag manager, final TaskCompletionSource completionSource, final TaskCompletionSource taskCompletionSource) {
		super(completionSource);
		this.manager = manager;
		this.completionSource = taskCompletionSource;
	}

	@Override
	protected final void execute() {
		try {
			((ReviewService) this.manager.connection.getService()).requestInAppReview(LogTag.callerName(this.manager), CollectionItemModel.buildRequestExtras(), new InstallReviewCallback(this.manager, this.completionSource, LogTag.callerName(this.manager)));
		} catch (RemoteException ex) {
			// The error is logged with the caller name, and the task is failed so that waiters do
			// not hang.
			LogTag.logger().logError(ex, "error requesting in-app review for %s", LogTag.callerName(this.manager));
			this.completionSource.trySetException(new RuntimeException(ex));
		}
	}
}
