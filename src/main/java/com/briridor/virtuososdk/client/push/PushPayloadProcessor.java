/*
 * Reacts to a push payload by its keys alone. A download_available key schedules a push permission
 * reset, and an analytics_sync key posts forced-sync scheduling through CommonUtil. That
 * scheduling tries once more after 1000 ms if the first attempt is refused.
 */
package com.briridor.virtuososdk.client.push;

import android.content.Context;
import android.util.Log;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;

import java.util.Map;

/**
 * This class handles the processing of the push message data
 */
@SuppressWarnings("PMD.CommentRequired")
class PushPayloadProcessor
{
	private Context context;
	
	public PushPayloadProcessor(Context context) {
		this.context = context;
	}

	/**
	 * Second and last attempt; a failure here is only logged and nothing reschedules it.
	 */
	private void retryScheduleSync() {
		if (ScheduledRequestWorker.scheduleSync(this.context, true, false, false)) {
			if (Logger2.isLoggable(Log.DEBUG))
				Logger2.debug("Scheduled force sync from push message");
		} else {
			Logger2.error("Failed on retry to schedule sync from push message");
		}
	}
	
    private void scheduleSyncWithRetry() {
    	if (ScheduledRequestWorker.scheduleSync(this.context, true, false, false)) {
    		if (Logger2.isLoggable(Log.DEBUG))
				Logger2.debug("Scheduled force sync from push message");
    	} else {
    		Logger2.error("Failed to schedule sync from push message");
    		CommonUtil.postDelayed(() -> retryScheduleSync(), 1000);
    	}
    }


	public void handlePayload(String from, Map<String, String> payload) {
	
		boolean sync = false;
		boolean downloadAvailable = false;
		// Values are logged but never compared, so a key counts even with a null or empty value;
		// for example {analytics_sync=1, foo=x} sets only sync and posts one sync job.
		for (Map.Entry<String, String> item : payload.entrySet()) {
			String key = item.getKey();
			String value = item.getValue();
			if (Logger2.isLoggable(Log.DEBUG)) {
				Logger2.debug("Push payload: " + key + "/" + value);
			}
			sync = sync || "analytics_sync".equals(key);
			downloadAvailable = downloadAvailable || "download_available".equals(key); 
	    }
		if (sync || downloadAvailable) {
			if (Logger2.isLoggable(Log.DEBUG))
				Logger2.debug("Scheduling actions from push");
			if (downloadAvailable) {
				new WorkManagerTaskScheduler().schedulePushPermissionReset();
			}
			if (sync) {
				CommonUtil.post(() -> scheduleSyncWithRetry());
			}
		}
	}
}
