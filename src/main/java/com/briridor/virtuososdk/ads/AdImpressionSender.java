/*
 * Sends ad impression tracking URLs over HTTP and stores any it cannot send so a WorkManager job
 * tagged ad_impression_worker can retry them. A caller passes each impression to enqueue, which
 * refreshes the cached network flag and gives a DeliveryTask to a one-thread executor; the task
 * either delivers and deletes the impression or saves it. deliverAll treats every stored
 * impression the same way. The networkAvailable flag is shared state: set in the constructor,
 * refreshed by enqueue when false, and recomputed after an IOException in deliver.
 */
package com.briridor.virtuososdk.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.WorkRequest;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;

import androidx.work.multiprocess.RemoteWorkManager;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.executor.CnCThreadPoolExecutor;
import app.executor.NamedThreadFactory;

public class AdImpressionSender {
    private Context context;
    private ConnectivityManager connectivityManager;
    private final OkHttpClient httpClient;
    private ExecutorService executor;
    /**
     * Volatile because it is written on caller threads and on the executor thread and read by
     * DeliveryTask. It is a cached value that changes only at those points, so it can be stale
     * between them.
     */
    private volatile boolean networkAvailable;
    private boolean isNetworkAvailable() {
        return networkAvailable;
    }
    static class DeliveryTask implements Runnable {

        private final AdImpression impression;
        private AdImpressionSender sender;

        public DeliveryTask(AdImpressionSender sender, AdImpression impression) {

            this.sender = sender;
            this.impression = impression;
        }

        @Override
        public void run() {
            // When the flag is false, no HTTP attempt is made: the impression is saved and a
            // worker is queued on the local WorkManager. A failed delivery is saved, but no worker
            // is queued on that path.
            if (sender.isNetworkAvailable()) {
                if (sender.deliver(impression)) {
                    impression.delete();
                } else {
                    impression.save();
                }
            } else {
                impression.getUrl();
                impression.save();
                queueWorker(sender.context, false);

            }

            sender = null;
        }
    }

    /**
     * Does nothing when no impressions are stored. The secondary flag picks RemoteWorkManager
     * instead of WorkManager for both the query and the enqueue, and get() blocks the calling
     * thread until the query returns.
     */
    public static void queueWorker(Context context, boolean secondary) {
        try {
            List<AdImpression> impressions = AdImpression.loadAll();
            if (!impressions.isEmpty()) {
                WorkQuery queryRunning = WorkQuery.Builder.fromTags(Collections.singletonList("ad_impression_worker")).build();
                List<WorkInfo> list = ((secondary) ? RemoteWorkManager.getInstance(context).getWorkInfos(queryRunning) : WorkManager.getInstance(context).getWorkInfos(queryRunning)).get();
                if (list != null && list.size() > 0) {
                    for (WorkInfo info :
                            list) {
                        // Any tagged request that is not yet finished (enqueued, blocked or
                        // running) stops a second request from being added.
                        if (info != null && !info.getState().isFinished()) {
                            //There's an ongoing work
                            return;
                        }
                    }
                }
                //Need to make a new worker
                Constraints workConstraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresBatteryNotLow(true).build();
                // The job waits until the device has a connected network and the battery is not
                // low.
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AdImpressionWorker.class).setConstraints(workConstraints).addTag("ad_impression_worker");

                WorkRequest request = builder.build();
                if (Logger2.isLoggable(Log.DEBUG)) {
                    Logger2.debug("Creating new impressions worker: " + request.getId().toString());
                }
                if (secondary) {
                    RemoteWorkManager.getInstance(context).enqueue(request);
                } else {
                    WorkManager.getInstance(context).enqueue(request);
                }
            }
        } catch (Exception e) {
            Logger2.warn("Caught exception while queueing impressions worker",e);
        }
    }

    @SuppressWarnings("Convert2Diamond")
    public AdImpressionSender(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is treated as offline.
        NetworkInfo current = connectivityManager.getActiveNetworkInfo();
        networkAvailable = current != null && current.isAvailable();
        // Retries are turned off so a failed attempt returns to deliver, which decides whether the
        // impression is kept. The pool holds up to 3 idle connections for 20 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectionPool(new ConnectionPool(3, 20, TimeUnit.SECONDS));
        SdkSettings.configureBuilder(builder);
        httpClient = builder.build();
        // One core thread and one maximum thread mean deliveries run one at a time in submission
        // order. A rejected task is only logged, so its impression is neither sent nor saved.
        executor = new CnCThreadPoolExecutor(1, 1, new NamedThreadFactory("adsender", 4));
        ((ThreadPoolExecutor) executor).setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                Logger2.warn("Rejected a ad impression task: " + r);
            }
        });
    }

    /**
     * Returns true when the impression can be removed: on success, on an empty URL, or on any 4xx
     * code. For example, 404 returns true and the impression is deleted, while 503 returns false
     * and it is saved for a retry.
     */
    boolean deliver(AdImpression impression) {
        String url = impression.getUrl();

        if (TextUtils.isEmpty(url)) {
            Logger2.error("Failed to deliver ad impression, missing details, type: " + impression.getImpType() + ", id: " + impression.getImpId());
            return true;
        }
        Request request = new Request.Builder().url(url).build();
        boolean success = false;
        try {
            Response response = httpClient.newCall(request).execute();
            success = response.isSuccessful();
            if (success) {
                // A successful response is always closed. A failed one is closed only when it has
                // a body.
                response.close();
            }
            if (!success) {
                int code = response.code();
                if (response.body() != null) {
                    response.close();
                }
                // 4xx should be treated as permanent failure and do not retry
                if (code >= 400 && code < 500) {
                    // Send back 'true' to the caller so the current impression could be deleted (will not retry),
                    // only logging something happened here
                    if (Logger2.isLoggable(Log.INFO)) {
                        Logger2.info("Ad impression failed with code: " + code + " - not retrying");
                    }
                    success = true;
                }

                else if (Logger2.isLoggable(Log.DEBUG)) {
                    Logger2.debug("Ad impression failed with code : " + code + " , " + url);
                }
            }
        } catch (IOException e) {
            // Recomputing the flag here means that, if the device is offline, later DeliveryTasks
            // skip the HTTP call and go straight to saving and queuing the worker.
            try {
                // May be simple connectivity error
                NetworkInfo current = connectivityManager.getActiveNetworkInfo();
                networkAvailable = current != null && current.isAvailable();
                if (networkAvailable && Logger2.isLoggable(Log.DEBUG))
                    Logger2.debug("Ad impression failed with IO Exception " + e.getMessage());
            } catch (Exception e2) {
                Logger2.warn("Error checking connectivity");
            }

        } catch (IllegalStateException e2) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.debug("Ad impression failed with illegal state " + e2.getMessage());
            }
        }
        return success;
    }

    /**
     * Returns true when nothing was attempted, which covers both an empty store and a false
     * network flag. It returns false only if at least one delivery failed and that impression was
     * saved again.
     */
    protected boolean deliverAll() {
        boolean success = true;
        List<AdImpression> impressions = AdImpression.loadAll();
        if (impressions.size() > 0 && isNetworkAvailable()) {

            for (AdImpression ai :
                    impressions) {
                if (deliver(ai)) {
                    ai.delete();
                } else {
                    ai.save();
                    success = false;
                }
            }
        }
        return success;
    }


    /**
     * Sends an impression recorded by the SDK's ad manager. VirtuosoAdImpression rows live in the
     * same adimpression table as AdImpression, so the row is stored and the impressions worker
     * (network required) delivers it with the others.
     */
    public void sendImpression(VirtuosoAdImpression impression) {
        // No direct HTTP attempt is made; the stored row waits for the queued job.
        impression.save();
        queueWorker(context, false);
    }

    public void enqueue(AdImpression impression) {
        // The flag is refreshed only when it is false. A stale true stays until an IOException in
        // deliver resets it.
        if (!this.networkAvailable) {
            NetworkInfo current = connectivityManager.getActiveNetworkInfo();
            this.networkAvailable = current != null && current.isAvailable();
        }

        DeliveryTask task = new DeliveryTask(this, impression);
        executor.submit(task);
    }
}
