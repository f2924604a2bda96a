/*
 * Schedules and runs background WorkManager jobs of two kinds, told apart by tag: LOG_EVENTS jobs
 * flush queued log events through BackplaneSync, and STATS_TRACKING jobs keep an encrypted
 * "state-elapsedMillis" record under the stat_auth key in SecureStorage, checking authorization
 * with the server when that record calls for it. The static schedulers and the private rescheduler
 * all enqueue one-time requests for this same class under a unique work name with REPLACE, so a
 * newer request of one kind supersedes an unfinished one. doWork reads the job's tags to pick a
 * branch and maps its outcome onto success, retry or failure.
 */
package com.briridor.common.comms;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.backplane.BackplaneSync;
import app.backplane.store.SecureStorage;
import app.backplane.store.AppContextHolder;
import app.backplane2.ServerResponse;
import app.session.SessionController;
import app.status.ComponentInitializer;

import com.briridor.common.comms.data.ServerErrorResponse;
import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;

import androidx.work.multiprocess.RemoteWorkManager;

import java.util.concurrent.TimeUnit;

public class RequestWorker extends Worker {

    /**
     * WorkManager's default factory creates workers through this (Context, WorkerParameters)
     * constructor, so its signature must stay as it is.
     */
    public RequestWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * Queues a stats job that carries STATS_RETRY as well as STATS_TRACKING, so the run it
     * triggers skips the stored-state checks in doWork and goes straight to the server check. When
     * what is 1 the delay is 60 to 104 seconds, because the cast truncates Math.random() * 45 to
     * 0..44; any other value gives 600 to 704 seconds.
     */
    private void scheduleStatsTracking(int what) {
        Context context = getApplicationContext();
        WorkManager instance = WorkManager.getInstance(context);

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        long time;
        if (what == 1) {
            time = 60 + (int)(Math.random() * 45); //1 min + up to 45 seconds
        } else {
            time = 600 + (int)(Math.random() * 105); //10 min + up to 105 seconds
        }

        // If doWork returns retry, WorkManager waits 10 minutes, and the wait grows linearly with
        // each further attempt.
        OneTimeWorkRequest statsRequest =
                new OneTimeWorkRequest.Builder(RequestWorker.class)
                        .setConstraints(constraints)
                        .setInitialDelay(time, TimeUnit.SECONDS)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.MINUTES)
                        .addTag("STATS_TRACKING")
                        .addTag("STATS_RETRY")
                        .build();

        instance.enqueueUniqueWork("STATS_TRACKING", ExistingWorkPolicy.REPLACE, statsRequest);
    }

    public static void scheduleLogEventsDelayed(Context context) {
        // No log-event job is queued when ComponentInitializer reports a license key.
        if (ComponentInitializer.hasLicenseKey()) return;

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        SecureStorage secureStorage = SecureStorage.Companion.getInstance(context);
        long nextSync = secureStorage.getLastSyncTime();
        int minToNextAttempt = secureStorage.getLogger().getEventMaxDefer();
        // The value is in minutes at this point: the defer limit plus the signed minutes from now
        // to nextSync, with toMinutes truncating toward zero. For example, a limit of 30 with
        // nextSync 10 minutes in the past gives 30 - 10 = 20, which becomes 1200 seconds below;
        // nextSync 45 minutes in the past gives -15.
        int timeLeftInSeconds = minToNextAttempt + (int) TimeUnit.MILLISECONDS.toMinutes(nextSync - System.currentTimeMillis());
        // A negative sum means the defer window has already passed, so the job runs after 10
        // seconds; exactly zero takes the else branch and gives no delay.
        if (timeLeftInSeconds < 0) {
            timeLeftInSeconds = 10;
        } else {
            timeLeftInSeconds *= 60; //convert to seconds
        }
        OneTimeWorkRequest logEvents =
                new OneTimeWorkRequest.Builder(RequestWorker.class)
                        .setConstraints(constraints)
                        .setInitialDelay(timeLeftInSeconds, TimeUnit.SECONDS)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                        .addTag("LOG_EVENTS")
                        .build();
        // The remote process queues through RemoteWorkManager. Both paths use the same unique
        // name and REPLACE, so at most one LOG_EVENTS job stays pending.
        if (SdkSettings.ProcessNameResolver.getProcessType(context) == SdkSettings.ProcessNameResolver.ProcessType.REMOTE_PROCESS) {
            RemoteWorkManager.getInstance(context).enqueueUniqueWork("LOG_EVENTS", ExistingWorkPolicy.REPLACE, logEvents);
        } else {
            WorkManager.getInstance(context).enqueueUniqueWork("LOG_EVENTS", ExistingWorkPolicy.REPLACE, logEvents);
        }
    }

    /**
     * Queues a LOG_EVENTS run with no initial delay that waits only for a network connection;
     * through the shared unique name and REPLACE it supersedes any delayed job from
     * scheduleLogEventsDelayed.
     */
    public static void scheduleLogEventsPeriodic(Context context) {
        if (ComponentInitializer.hasLicenseKey()) return;

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest logEvents =
                new OneTimeWorkRequest.Builder(RequestWorker.class)
                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                        .addTag("LOG_EVENTS")
                        .build();
        if (SdkSettings.ProcessNameResolver.getProcessType(context) == SdkSettings.ProcessNameResolver.ProcessType.REMOTE_PROCESS) {
            RemoteWorkManager.getInstance(context).enqueueUniqueWork("LOG_EVENTS", ExistingWorkPolicy.REPLACE, logEvents);
        } else {
            WorkManager.getInstance(context).enqueueUniqueWork("LOG_EVENTS", ExistingWorkPolicy.REPLACE, logEvents);
        }
    }

    /**
     * Unlike scheduleStatsTracking, this request carries no STATS_RETRY tag, so its run first
     * evaluates the stored stat_auth state. The delay is 5 to 14 seconds, and no license-key check
     * is made here because doWork handles that case.
     */
    public static void scheduleStatsTrackingSoon(Context context) {
        WorkManager instance = WorkManager.getInstance(context);

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        long time = 5 + (int)(Math.random() * 10); //5 + up to 10 seconds
        OneTimeWorkRequest statsRequest =
                new OneTimeWorkRequest.Builder(RequestWorker.class)
                        .setConstraints(constraints)
                        .setInitialDelay(time, TimeUnit.SECONDS)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.MINUTES)
                        .addTag("STATS_TRACKING")
                        .build();
        instance.enqueueUniqueWork("STATS_TRACKING", ExistingWorkPolicy.REPLACE, statsRequest);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Starts as failure and keeps that value unless an exception sets retry or the mapping
        // after the branches overwrites it, for example when the stored stats state is unexpected
        // or the server answers unauthorized.
        ListenableWorker.Result result = ListenableWorker.Result.failure();
        boolean success = false;
        boolean resend = false;
        if (getTags().contains("LOG_EVENTS")) {
            // Synchronizing on a string literal locks the interned String that every use of that
            // literal in the process shares, so two log-event runs in one process never flush at
            // the same time.
            synchronized("LOG_EVENTS") {
                try {
                    if (Logger2.isLoggable(Log.DEBUG))
                        Logger2.debug("Running log event request");
                    // A false result or an exception here ends as retry through the checks after
                    // the branches, using the 5-minute linear backoff set by the schedulers.
                    success = BackplaneSync.flushLogEvents(getApplicationContext());
                } catch (Exception e) {
                    Logger2.error("Error in log event request worker: " + e.getMessage(), e);
                    result = ListenableWorker.Result.retry();
                }
            }
        } else if (getTags().contains("STATS_TRACKING")) {
            synchronized("STATS_TRACKING") {
                try {
                    // Only jobs from scheduleStatsTracking carry STATS_RETRY; for them the
                    // stored-state evaluation below is skipped.
                    boolean retry = getTags().contains("STATS_RETRY");
                    String auth = "";
                    // When no stored time exists, date takes the current elapsed time below, so
                    // the age check sees zero days.
                    long date = 0;
                    if (Logger2.isLoggable(Log.DEBUG))
                        Logger2.debug("Running stats tracking request");

                    SessionController sessionController = SessionController.Companion.getOrCreateInstance(AppContextHolder.Companion.getInstance(getApplicationContext()).getAppContext());
                    SecureStorage secureStorage = SecureStorage.Companion.getInstance(getApplicationContext());
                    // With a license key the record is marked ok and the job succeeds without
                    // contacting the server; this return leaves the synchronized block and skips
                    // the result mapping at the end.
                    if (ComponentInitializer.hasLicenseKey()) {
                        //stats tracking is off, record an ok state
                        secureStorage.putPair("stat_auth", secureStorage.encrypt(secureStorage, "ok-" + sessionController.getElapsedMillis()));

                        return ListenableWorker.Result.success();
                    }
                    long currentTime = sessionController.getElapsedMillis();
                    date = currentTime;
                    String statsAuth = secureStorage.decrypt("stat_auth");
                    if (statsAuth != null) {
                        // The decoded record has the form "state-elapsedMillis", so "ok-5000"
                        // gives auth "ok" and date 5000; a record without a dash makes parts[1]
                        // throw, and the catch turns that into retry.
                        String[] parts = secureStorage.decryptWith(secureStorage, statsAuth).split("-");
                        if (parts[0] != null && !parts[0].isEmpty()) {
                            auth = parts[0];
                        }
                        if (parts[1] != null && !parts[1].isEmpty()) {
                            date = Long.parseLong(parts[1]);
                        }
                    }
                    if (!retry) {
                        // With no record yet, or after a failed check, a STATS_RETRY job is queued
                        // for 60 to 104 seconds later and this run counts as success.
                        if (auth.isEmpty() || auth.equalsIgnoreCase("failed")) {//check again soon
                            scheduleStatsTracking(1);
                            success = true;
                        } else if (auth.equalsIgnoreCase("unauthorized")) {
                            // An unauthorized state sends this same run on to the server check
                            // below.
                            retry = true;
                        } else if (auth.equalsIgnoreCase("ok")) {
                            currentTime = sessionController.getElapsedMillis();
                            // Whole days since the stored ok time: 31 days and 2 hours gives 31,
                            // which queues a re-check about 10 minutes later, while exactly 30
                            // days queues nothing.
                            long days = TimeUnit.MILLISECONDS.toDays(currentTime - date);
                            if (days > 30) {
                                scheduleStatsTracking(2);
                            }
                            success = true;
                        } else {
                            // Any other state leaves success and resend false, so the result stays
                            // failure and WorkManager does not retry.
                            Logger2.error("Unexpected state in stats tracking");
                        }
                    }

                    if (retry) {
                        //check the authorization with the server
                        ServerResponse response = BackplaneSync.requestDeviceSettings(getApplicationContext(), 0);
                        ServerErrorResponse serverResponse = response.getServerError();
                        // Only an ok request whose response data carries code 0 counts as
                        // authorized; a missing error body or missing response data also lands in
                        // this branch.
                        if (!response.isRequestOk() || (serverResponse == null || serverResponse.getResponseData() == null || serverResponse.getResponseData().getCode() != 0)) { //not already authorized
                            // This case stores the unauthorized state and ends as failure without
                            // retry; a later run without STATS_RETRY reads that state and checks
                            // with the server again.
                            if (serverResponse != null && serverResponse.getResponseData() != null && serverResponse.getResponseData().getCode() == -12) { //not authorized
                                String authLog = "unauthorized-" + sessionController.getElapsedMillis();
                                secureStorage.putPair("stat_auth", secureStorage.encrypt(secureStorage, authLog));
                                secureStorage.put2(0, sessionController.snapshot().getDuration());
                            } else {
                                //some other error, resend later
                                String authLog = "failed-" + sessionController.getElapsedMillis();
                                secureStorage.putPair("stat_auth", secureStorage.encrypt(secureStorage, authLog));
                                // Setting resend makes the final result retry, so the check
                                // repeats after the request's backoff.
                                resend = true;
                            }
                        } else {
                            success = true;
                            String authLog = "ok-" + sessionController.getElapsedMillis();
                            secureStorage.putPair("stat_auth", secureStorage.encrypt(secureStorage, authLog));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("Error in stats tracking request worker: " + e.getMessage(), e);
                    // For the stats branch this retry survives the mapping below, which changes
                    // result only on success or when resend is set.
                    result = ListenableWorker.Result.retry();
                }
            }
        }
        // Success always wins; a log-event run that did not succeed always retries; a stats run
        // retries here only when resend was set and otherwise keeps its earlier result.
        if (success) {
            result = ListenableWorker.Result.success();
        } else if (getTags().contains("LOG_EVENTS")) {
            result = ListenableWorker.Result.retry();
        } else if (getTags().contains("STATS_TRACKING") && resend) {
            result = ListenableWorker.Result.retry();
        }

        return result;
    }
}
