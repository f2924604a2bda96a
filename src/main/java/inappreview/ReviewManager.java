/*
 * Two-step review API: first request review info, then launch the flow with that info.
 */
package inappreview;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {
	Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo);

	Task requestReviewFlow();
}
