/*
 * Receives the in-app review request result, runs the base cleanup and logging, then completes the
 * pending task with a ReviewInfoImpl built from the bundle. It is created by RequestReviewFlowTask
 * and handed to the review service.
 */
package inappreview;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import remote.ServiceLogger;

final class InstallReviewCallback extends ReviewFlowCallback {
	final String requestId;

	InstallReviewCallback(LogTag manager, TaskCompletionSource completionSource, String requestId) {
		super(manager, new ServiceLogger("OnRequestInstallCallback"), completionSource);
		this.requestId = requestId;
	}

	@Override
	public final void onResult(Bundle bundle) {
		super.onResult(bundle);
		// A missing confirmation intent makes the ReviewInfoImpl constructor throw
		// NullPointerException before the task is completed.
		final PendingIntent pendingIntent = (PendingIntent) bundle.get("confirmation_intent");
		final boolean booleanValue = bundle.getBoolean("is_review_no_op");
		// trySetResult is used so that a task that is already complete is left unchanged instead
		// of throwing.
		this.completionSource.trySetResult(new ReviewInfoImpl(pendingIntent, booleanValue));
	}
}
