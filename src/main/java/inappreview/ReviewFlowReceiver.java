/*
 * Completes the launch-flow task on the handler's thread once the review dialog activity reports
 * back.
 */
package inappreview;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ReviewFlowReceiver extends ResultReceiver {
	final TaskCompletionSource completionSource;

	ReviewFlowReceiver(ReviewManagerImpl reviewManagerImpl, Handler handler, TaskCompletionSource completionSource) {
		super(handler);
		this.completionSource = completionSource;
	}

	@Override
	public final void onReceiveResult(int resultCode, Bundle bundle) {
		// The result code and bundle are ignored, so any reply counts as a finished flow with a
		// null result.
		this.completionSource.trySetResult(null);
	}
}
