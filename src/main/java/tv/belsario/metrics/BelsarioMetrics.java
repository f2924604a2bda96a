/*
 * Picks a metrics backend once, at construction, from IDUtils.isTypeRemote(): a sender
 * implementation when it returns true, a receiver implementation otherwise. log passes each event
 * and its properties to that backend through AsyncManager.runInBackground, so callers do not wait
 * for the backend's log call.
 */
package tv.belsario.metrics;

import android.content.Context;

import androidx.annotation.NonNull;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.controller.IDUtils;
import tv.belsario.metrics.internal.ReceiverMetricsImpl;
import tv.belsario.metrics.internal.SenderMetricsImpl;
import tv.belsario.utils.Async.AsyncManager;

public class BelsarioMetrics implements IMetrics
{
    /**
     * Fixed for the object's lifetime; every log call goes to this one backend.
     */
    private @NonNull
    final IMetrics metricsImpl;

    public BelsarioMetrics(@NonNull Context context, @NonNull ConfigManager configManager) {
        metricsImpl = createMetricsImpl(context, configManager);
    }

    private @NonNull IMetrics createMetricsImpl(@NonNull final Context context, @NonNull final ConfigManager configManager) {
        if (IDUtils.isTypeRemote()) {
            return new SenderMetricsImpl(context, configManager);
        } else {
            return new ReceiverMetricsImpl(context, configManager);
        }
    }

    @Override
    public void log(final MetricsEvent event, final MetricsProperties props) {
        // event and props are final so the anonymous Runnable can capture them for the background
        // call.
        AsyncManager.runInBackground(new Runnable() {
            @Override
            public void run() {
                metricsImpl.log(event, props);
            }
        });
    }
}
