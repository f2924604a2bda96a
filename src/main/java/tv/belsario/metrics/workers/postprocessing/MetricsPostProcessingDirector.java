package tv.belsario.metrics.workers.postprocessing;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import tv.belsario.metrics.workers.MetricsDirector;
import tv.belsario.metrics.workers.actionrules.dedup.MetricsDedupWorker;
import tv.belsario.metrics.workers.actionrules.filter.MetricsFilterWorker;
import tv.belsario.metrics.workers.disable.MetricsDisableWorker;
import tv.belsario.metrics.workers.notification.MetricsNotificationWorker;

/**
 * Runs an event through the post-processing workers before it is sent: the privacy switch, the
 * filter rules, the de-duplication rules, and last the notification to local subscribers.
 * The first worker that drops the event ends the chain, so a dropped event is neither notified
 * nor sent.
 */
public class MetricsPostProcessingDirector extends MetricsDirector {

    public MetricsPostProcessingDirector(@NonNull Context context) {
        workers = new ArrayList<>();
        workers.add(new MetricsDisableWorker());
        workers.add(new MetricsFilterWorker());
        // One shared instance, so repeats are recognised across events.
        workers.add(MetricsDedupWorker.getInstance());
        workers.add(new MetricsNotificationWorker(context));
    }
}
