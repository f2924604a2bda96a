/*
 * Implements the two review steps. The request step is delegated to the LogTag holder. The launch
 * step starts the dialog wrapper activity and finishes its task when the ReviewFlowReceiver is
 * called back.
 */
package inappreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewManagerImpl implements ReviewManager {
	private final LogTag manager;
	private final Handler handler;

	ReviewManagerImpl(LogTag manager) {
		// Main-looper handler so that the receiver's callback runs on the main thread.
		this.handler = new Handler(Looper.getMainLooper());
		this.manager = manager;
	}

	public final Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
		// When the info says to skip the flow, an already completed task is returned and no
		// activity is started.
		if (reviewInfo.isNoOp()) {
			return Tasks.forResult(null);
		}
		final Intent target = new Intent(activity, PlayCoreDialogWrapperActivity.class);
		target.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
		// Passes the caller's current system UI visibility flags along with the confirmation
		// intent.
		target.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
		final TaskCompletionSource completionSource = new TaskCompletionSource();
		target.putExtra("result_receiver", new ReviewFlowReceiver(this, this.handler, completionSource));
		activity.startActivity(target);
		return completionSource.getTask();
	}

	public final Task requestReviewFlow() {
		// Requesting review info is left entirely to the manager object built in the factory.
		return this.manager.requestReview();
	}
}
