/*
 * Base for review service callbacks: it keeps the connection holder, a logger and the task to
 * complete. On each result it releases the task from the connection and logs, and subclasses then
 * complete the task.
 */
package inappreview;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import remote.ReviewCallbackStub;
import remote.ServiceConnector;
import remote.ServiceLogger;

abstract class ReviewFlowCallback extends ReviewCallbackStub {
	final LogTag manager;
	final ServiceLogger logger;
	final TaskCompletionSource completionSource;

	ReviewFlowCallback(LogTag manager, ServiceLogger logger, TaskCompletionSource completionSource) {
		this.manager = manager;
		this.logger = logger;
		this.completionSource = completionSource;
	}

	@Override
	public void onResult(Bundle bundle) {
		ServiceConnector connection = this.manager.connection;
		// The connection may already be null, and then the clear step is skipped.
		if (connection != null) {
			connection.clearTask(this.completionSource);
		}
		this.logger.log("onGetLaunchReviewFlowInfo");
	}
}
