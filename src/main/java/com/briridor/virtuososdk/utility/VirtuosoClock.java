package com.briridor.virtuososdk.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import app.download.NtpClient;
import com.briridor.virtuososdk.backplane.HeartbeatRequest;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Utility class that keeps track of the time used by the SDK. The clock is needed in cases to ensure that resources have not expired.
 * There are several do's and don't's about checking the time on the device as values to use so it is best if you can centralise your expiration checks to
 * one location. Furthermore the time from a device can be adjusted by the user. A clock is needed that can contain time checking method for the expiration of resources
 * but guarantee that the underlying time has not been modified. Some properties of the clock should be noted:
 *
 * It can be persisted to or restored from. It does not value a reboot of the device. It does not value the time changing.
 */
@Singleton
public final class VirtuosoClock implements IVirtuosoClock, IRegistryInstance.RegistryLoadedObserver
{
    /** Alternative time server to use when ntp is not available */
    protected static final String ALTERNATIVE_TIME_SERVER = "https://www.google.com";
    /** Default connection timeout for HTTP requests */
    protected static final int HTTP_CONNECTION_TIMEOUT = 20000; //20 sec
    /** Default socket timeout for HTTP requests */
    protected static final int HTTP_SOCKET_TIMEOUT = 20000; //20 sec
    /** Part of the intent string */
    public static final String INTENT_TIME_UPDATE = ".PROCESS_TIME_UPDATE"; //$NON-NLS-1$
    /** Key for finding the sending pid in the broadcast */
    public static final String UPDATE_PID = "pid"; //$NON-NLS-1$
    /** Key for finding the time from the sender in the broadcast */
    public static final String UPDATE_TIME = "time"; //$NON-NLS-1$

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US); //$NON-NLS-1$
    HandlerThread clockThread;
    AtomicInteger referenceCount = new AtomicInteger(0);

    //elapsed times are realtime since boot
    //system times are saved to persist between reboots
    private long networkTime = 0; //last ntp network time value
    private long networkElapsed = 0; //last ntp elapsed time
    private long systemTime = 0; //last time calculated from the network time value and saved - used to compare with current system time to determine if a reboot or user changes to system
    private long serverTime = 0; //last heartbeat network time
    private long serverElapsed = 0; //last heartbeat elapsed time
    private long serverSyncTime = 0; //last time calculated from the heartbeat value and saved, used to compare with current system time to determine if a reboot or user changes to system
    private long syncStartedElapsed = 0;

    private boolean forceSync = false; //use clock but request ntp when convenient
    private final AtomicBoolean connected = new AtomicBoolean(false); //connected to the internet so can sync
    private final Object clockLock = new Object();
    private AtomicInteger syncFailures = new AtomicInteger(0);
    private final AtomicReference<ConnectivityCheckTask> connectivityTaskRef;
    private final AtomicReference<ClockSyncTask> syncTaskRef;
    private final NtpClient ntpClient;

    private final Context context;
    private final IRegistryInstance registry;

    private ConnectivityCheckTask connectivityTask;
    private Handler handler;
    private final String timeUpdateAction;
    private final ClockUpdateReceiver updateReceiver;


    @Inject
    public VirtuosoClock(@Named("ApplicationContext") Context context, @Named("AppAuthority") String authority, IRegistryInstance registry) {
        this.context = context;
        this.registry = registry;
        connectivityTaskRef = new AtomicReference<>(null);
        syncTaskRef = new AtomicReference<>(null);
        ntpClient = new NtpClient();
        restoreStoredTime();
        scheduleInitialCheck();
        timeUpdateAction = authority + INTENT_TIME_UPDATE;
        updateReceiver = new ClockUpdateReceiver(this);
    }

    /**
     * Should be called when a service or activity no longer uses the clock, so that the clock can release its resources
     * once the last user has paused
     */
    @Override
    public synchronized void onPause() {
        CnCLogger.Log.d("Pausing clock"); //$NON-NLS-1$
        int newValue = referenceCount.decrementAndGet();
        // More pauses than resumes would drive the count negative. It is reset to 0 so the next
        // resume restarts the thread, and no teardown runs for the negative value.
        if (newValue < 0){
            CnCLogger.Log.e("Clock reference count out of sync at value " + newValue); //$NON-NLS-1$
            //count should never fall below zero so should never get here so reset
            referenceCount.compareAndSet(newValue,0);
        }
        // The last user releases the handler, the thread and the receiver. handler = null makes
        // the scheduling methods do nothing until the next resume.
        if (newValue == 0){
            handler.removeCallbacksAndMessages(null);
            handler = null;
            clockThread.quit();
            context.unregisterReceiver(updateReceiver);
        }
    }

    /**
     * Should be used in order to signal to the clock that a service or activity wishes to use it, onPause() should be called
     * when this call is no longer necessary so that the clock can manage its resources
     */
    @Override
    public synchronized void onResume() {
        CnCLogger.Log.d("Resuming clock"); //$NON-NLS-1$
        // Only the first user starts the thread and the receiver, matching the teardown in
        // onPause.
        if (referenceCount.incrementAndGet() == 1){
            clockThread = new HandlerThread("VirtuosoClockUpdates"); //$NON-NLS-1$
            try {
                clockThread.start();
            } catch(IllegalStateException ise) {
                CnCLogger.Log.severe("Failed to start message handler in clock. Background retries will not occur"); //$NON-NLS-1$
            }
            // If start failed, the looper may be null.
            handler = new Handler(clockThread.getLooper());
            scheduleInitialCheck();
            context.registerReceiver(updateReceiver, new IntentFilter(timeUpdateAction));
        }
    }

    /**
     * Synchronized because SimpleDateFormat is shared and not thread-safe. An unparsable date
     * returns 0, which callers treat as failure.
     */
    protected synchronized long parseServerTimestamp(String timeStr) {
        long time = 0;
        try {
            Date date = dateFormat.parse(timeStr);
            time = date.getTime();
        } catch (ParseException pe) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Invalid date parsed in heartbeat header: " + timeStr + " : " + pe.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return time;
    }

    @Override
    public void registryLoaded() {
            try {
                // Removing the observer first makes this a one-shot callback. The restore runs on
                // its own thread, and any failure there is dropped.
                registry.removeObserver(this);

                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Calling init from registry observer"); //$NON-NLS-1$
                }
                new Thread(() -> {
                    try {
                        restoreStoredTime();
                    } catch (Exception ex) {
                    }
                }).start();
            } catch (Exception ex) {
            }
    }

    @Override
    public void server(long start, final long networkTime, final long elapsedRealtime, final long end) {
        //will log an approximate time also for the heartbeat in case we need it
        long diff = end - start;
        diff += (end - networkTime);
        long time = networkTime + (diff / 2) + SystemClock.elapsedRealtime() - elapsedRealtime;
        pushNetworkTime(System.currentTimeMillis(),time,elapsedRealtime);
    }

    @Override
    public void setConnected(boolean connected) {
        this.connected.set(connected);
        // The finished check clears its own slot, so a later check can be scheduled. compareAndSet
        // leaves a newer task's slot untouched.
        connectivityTaskRef.compareAndSet(connectivityTask,null);
        if (connected){
            syncFailures.set(0);
        }

        if (connected && isServerSyncNeeded()){
            scheduleSyncNow();
        } else {
            // Without a connection, at most three follow-up checks are made. A successful
            // connection resets the counter to 0.
            if (syncFailures.incrementAndGet() < 4) {
                scheduleConnectivityCheck(5);
            }
        }
    }

    /**
     * Can be used to do a sync if preferred to use a secondary time source than the build in ntp sync method may be done via
     * your own heartbeat.
     *
     * @param start system time before sending the time request
     * @param networkTime network time returned from the server
     * @param elapsedRealtime elapsed time before sending the time request
     * @param end the system time when the response was received from the server
     */
    public void setSecondarySourceTime(long start, final long networkTime, final long elapsedRealtime, final long end){
        // The same estimate is used as in server(), but the result replaces the network time
        // instead of the server time.
        long diff = end - start;
        diff += (end - networkTime);
        long time = networkTime + (diff / 2) + SystemClock.elapsedRealtime() - elapsedRealtime;
        applySourceTime(System.currentTimeMillis(),time,elapsedRealtime);
    }

    public boolean syncTaskStale(){
        return SystemClock.elapsedRealtime() - syncStartedElapsed > (2 * 60 * 1000); //2 mins
    }

    // Synchronize all access to this clock
    @Override
    public long time() {
        //get a local reference so it doesn't change between null check and use
        synchronized (clockLock) {
            // The current time is the last synced value plus the elapsed realtime since that sync.
            // For example, networkTime 1,000,000 with networkElapsed 500 and elapsed now 2,500
            // gives 1,002,000. Elapsed realtime is used because user changes to the wall clock
            // don't affect it.
            long ntime = networkTime;
            if (ntime > 0) {
                return (ntime + SystemClock.elapsedRealtime() - networkElapsed);
            } else if (serverTime > 0) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Using server time"); //$NON-NLS-1$
                return (serverTime + SystemClock.elapsedRealtime() - serverElapsed);
            }
        }
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Using System time"); //$NON-NLS-1$
        return System.currentTimeMillis();
    }

    @Override
    public void timeChanged() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("timeChanged"); //$NON-NLS-1$
        synchronized (clockLock) {
            if (networkTime > 0 || serverTime > 0) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("timeChanged - storing new system time"); //$NON-NLS-1$
                forceSync = true;
                // The current system time is re-based without persisting. Later checks of system <
                // saved then compare against the changed clock instead of the old one.
                applyTimes(System.currentTimeMillis(), networkTime, networkElapsed, System.currentTimeMillis(), serverTime, serverElapsed,false);
            }
        }
    }

    @Override
    public long timeInSeconds() {
        return toSeconds(time());
    }

    /**
     * Is the clock sufficiently trusted, we will return true if it has found some time server at some point. Although if a force
     * sync is underway we will return false
     * @return true if the clock is trusted
     */
    @Override
    public boolean trusted() {
        // Server time alone counts as trusted only while no forced sync is pending.
        boolean valid = ((networkTime > 0) || (serverTime > 0 && !forceSync));
        if(!valid) {
            CnCLogger.Log.w("Untrusted: network: " + networkTime + " server: " + serverTime + " force: " + forceSync);
        }
        // Each call without network time also asks for a connectivity check, which schedules only
        // if none is pending.
        if(networkTime <= 0) {
            scheduleConnectivityCheck(5);
        }
        return valid;
    }

    
    private void scheduleInitialCheck() {
        scheduleConnectivityCheck(2);
    }

    private void scheduleSyncNow() {
        scheduleSync(1);
    }

    /**
     * A network sync is needed with no data, with a forced sync, when the clock has moved
     * backwards, after a reboot (elapsed < saved), or 5 minutes after the last sync.
     */
    boolean isNetworkSyncNeeded() {
        long system = System.currentTimeMillis();
        long saved = systemTime;
        long ntime = networkTime;
        long elapsed = SystemClock.elapsedRealtime();
        long saveddiff = networkElapsed;
        synchronized(clockLock) {
            return forceSync || ntime == 0 || saved == 0 || saveddiff == 0 || system < saved || elapsed < saveddiff || (elapsed - saveddiff) > (5 * 60 * 1000);
        }
    }

    /**
     * This test uses the same conditions but allows 24 hours instead of 5 minutes. ClockSyncTask
     * re-checks it before contacting any server.
     */
    boolean isServerSyncNeeded() {
        synchronized(clockLock) {
            long system = System.currentTimeMillis();
            long saved = systemTime;
            long elapsed = SystemClock.elapsedRealtime();
            long saveddiff = networkElapsed;
            long ntime = networkTime;
            //forceSync will be reset on our next ntp sync
            return forceSync || ntime == 0 || saved == 0 || saveddiff == 0 || system < saved || (system - saved) > (24 * 60 * 60 * 1000) || elapsed < saveddiff || (elapsed - saveddiff) > (24 * 60 * 60 * 1000);
        }
    }

    @Override
    public VirtuosoClock forceReload() {
        forceSync = true;
        return reloadIfNeeded();
    }

    @Override
    public VirtuosoClock reloadIfNeeded() {
        // A stale sync is replaced here as well, not only when a new sync is scheduled.
        if (syncTaskRef.get() != null && syncTaskStale()){
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
                CnCLogger.Log.d("time sync stale - reseting in reload"); //$NON-NLS-1$
            }
            syncTaskRef.set(null);
            scheduleSyncNow();
        }
        // The stored record is re-read when either source is missing, and connectivity checks
        // start again if there is still no network time.
        if ((networkTime <= 0 || serverTime <= 0)) {
            restoreStoredTime();
            if (networkTime <= 0) {
                syncFailures.set(0);
                scheduleConnectivityCheck(4);
            }
        }
        return this;
    }

    //delay is in seconds
    private synchronized void scheduleConnectivityCheck(long delay) {
        // Only one check is pending at a time, and none runs once the handler is released. The
        // delay is at least 2 seconds.
        if (connectivityTaskRef.get() == null && isNetworkSyncNeeded() && handler != null) {
            ConnectivityCheckTask task = new ConnectivityCheckTask();
            if (connectivityTaskRef.compareAndSet(null,task)){
                connectivityTask = task;
                if (delay < 2) delay = 2;
                long delayms = delay * 1000;
                handler.postDelayed(task,delayms);
            }
        }
    }

    private synchronized void scheduleSync(long delay) {
        // A sync started more than 2 minutes ago is treated as lost, so a new one can be
        // scheduled.
        if (syncTaskRef.get() != null && syncTaskStale()){
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
                CnCLogger.Log.d("time sync stale - reseting"); //$NON-NLS-1$
            }
            syncTaskRef.set(null);
        }
        if (syncTaskRef.get() == null && handler != null) {
            ClockSyncTask task = new ClockSyncTask();
            if (syncTaskRef.compareAndSet(null,task)){
                delay *= 1000;
                handler.postDelayed(task,delay);
                // This marks the start time that syncTaskStale measures from.
                syncStartedElapsed = SystemClock.elapsedRealtime();
            }
        }
    }

    private long toSeconds(long time){
        return time/1000;
    }

    void applySourceTime(long system, final long networkTime, final long elapsedRealtime) {
        // Only the network fields change here; the current server fields are carried over
        // unchanged.
        updateAndBroadcast(system,networkTime,elapsedRealtime,serverSyncTime,serverTime,serverElapsed);
    }

    private void applyTimes(long system, long networkTime, long networkElapsed, long serverSync, long serverTime, long serverElapsed,boolean persist) {
        synchronized(clockLock) {
            // Only a persisted update clears forceSync, so timeChanged and restored values keep a
            // pending sync request alive.
            if (persist) {
                forceSync = false;
            }
            this.networkElapsed = networkElapsed;
            this.networkTime = networkTime;
            this.systemTime = system;
            this.serverTime = serverTime;
            this.serverElapsed = serverElapsed;
            this.serverSyncTime = serverSync;
        }
        if (persist) {
            persistTimes(system,networkTime,networkElapsed, serverSync, serverTime, serverElapsed);
        }
    }

    void pushNetworkTime(long serverSyncTime, final long serverTime, final long elapsedRealtime) {
        // Only the server fields change here; the current network fields are passed back
        // unchanged.
        updateAndBroadcast(systemTime,networkTime,networkElapsed, serverSyncTime, serverTime, elapsedRealtime);
    }

    void updateAndBroadcast(long system, long networkTime, long networkElapsed, long serverSync, long serverTime, long serverElapsed) {
        applyTimes(system,networkTime,networkElapsed, serverSync, serverTime, serverElapsed,true);
        int pID = android.os.Process.myPid();
        long time = time();
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Broadcasting clock update from " + pID + " at time " + time); //$NON-NLS-1$ //$NON-NLS-2$
        Intent intent = new Intent();
            intent.setAction(timeUpdateAction);
            intent.putExtra(UPDATE_PID, pID);
            intent.putExtra(UPDATE_TIME, time);
        // tell anyone that is a potential receiver to only send it to this context's application
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void persistTimes(long system, long networkTime, long networkElapsed, long serverSyncTime, long serverTime, long serverElapsed) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Storing s:" + system + " n:" + networkTime + " r:" + networkElapsed + " svrs:" + serverSyncTime + " svr:" + serverTime + " sref::" + serverElapsed + " ");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$
        // The stored record is system:network:networkElapsed:serverTime:serverElapsed:serverSync,
        // and the signature is appended as a seventh field. restoreStoredTime reads the fields
        // back by position, so changing this order breaks restoring records that were already
        // saved.
        String store = system + ":" + networkTime + ":" + networkElapsed + ":" + serverTime + ":" + serverElapsed + ":" + serverSyncTime; //$NON-NLS-1$
        store += (":" + signTimeRecord(store)); //$NON-NLS-1$
        registry.set("stime", store); //$NON-NLS-1$
    }

    private String signTimeRecord(String item) {
        String toSign;
        try {
            // The digest is taken over the Base64 text of the record, not the raw bytes. A
            // verifier has to do the same.
            toSign = Base64.encodeToString(item.getBytes(), Base64.NO_WRAP);
            MessageDigest digest = MessageDigest.getInstance("SHA-256"); //$NON-NLS-1$
            digest.reset();

            // BigInteger with signum 1 treats the digest as unsigned. toString(16) drops leading
            // zeros, but signing and checking both go through this method, so the strings still
            // match.
            BigInteger bigInt = new BigInteger(1, digest.digest(toSign.getBytes()));
            toSign = bigInt.toString(16);
        } catch (NoSuchAlgorithmException e) {
            CnCLogger.Log.e("Caught NoSuchAlgorithmException during ids validation"); //$NON-NLS-1$
            // Without SHA-256 every record signs as "0", so records written and checked on such a
            // device still compare equal.
            toSign = "0"; //$NON-NLS-1$
        }
        return toSign;
    }

    class ClockUpdateReceiver extends BroadcastReceiver {
        private final VirtuosoClock clock;
        public ClockUpdateReceiver(VirtuosoClock clock) {
            this.clock = clock;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            int pidOfSender = intent.getIntExtra(UPDATE_PID,0);
            // This process's own broadcasts are ignored. Another process's update forces a reload
            // only if it differs by more than 5 seconds.
            if (pidOfSender != android.os.Process.myPid()) {
                long timeInUpdate = intent.getLongExtra(UPDATE_TIME,0);
                long currentTime = clock.time();
                long diff = Math.abs(timeInUpdate-currentTime);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Clock update received from " + pidOfSender + " difference " + diff); //$NON-NLS-1$ //$NON-NLS-2$
                if (diff > 5000) {
                    clock.forceReload();
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Force updating clock after receiving broadcast update"); //$NON-NLS-1$
                }
            }
        }
    };

    private class ConnectivityCheckTask implements Runnable {
        @Override
        public void run() {
            try
            {
                //check connectivity
                ConnectivityManager cm =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean connected = false;
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()){
                        connected = true;
                    }
                }
                VirtuosoClock.this.setConnected(connected);
            }catch (Exception e){

            }
        }
    }

    /**
     * The time sync task will try and use ntp, if that fails it will attempt to use alternative sources to set the time.
     *
     */
    private class ClockSyncTask implements Runnable
    {
        @Override
        public void run()
        {
            boolean success = false;
            if (VirtuosoClock.this.connected.get() && isServerSyncNeeded()) {
                if (ntpClient.queryServer("pool.ntp.org", 30000)) {
                    //we were successfull
                    long s = System.currentTimeMillis();
                    long er = SystemClock.elapsedRealtime();
                    long o = ntpClient.getElapsedTime();
                    // n is the NTP time carried forward to the elapsed time read just above.
                    long n = (ntpClient.getOffsetTime() + er) - o;
                    long diffnc = s - n;
                    //check the diff in the clocks
                    if (diffnc > (10 * 60 * 1000)) {
                        CnCLogger.Log.w("system time is out by more than 10 min: " + (diffnc / (60 * 1000)) + ", system: " + new java.util.Date(s) + ", internal: " + new java.util.Date(n)); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    CnCLogger.Log.dev("requestComplete s: " + s + " n: " + n + " r: " + o + " e: " + er + " diff sn: " + diffnc + " diff er: " + (er - o) + " adjusted s: " + ((s - er) + o)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                    // Sources are tried in order: NTP, then the HTTP Date header, then the
                    // heartbeat. Only a failure of all three retries, after 4 seconds.
                    applySourceTime(System.currentTimeMillis(), ntpClient.getOffsetTime() + SystemClock.elapsedRealtime() - ntpClient.getElapsedTime(), ntpClient.getElapsedTime());
                } else {
                    //try using google as a time server
                    success = fetchAlternativeTime(ALTERNATIVE_TIME_SERVER);
                    if (success) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("Fetched clock time succesfully from alternate time server"); //$NON-NLS-1$
                        }
                    } else {
                        //try with the heartbeat request
                        HeartbeatRequest request = new HeartbeatRequest();
                        success = request.execute(VirtuosoClock.this);
                    }
                    if (!success) {
                        CnCLogger.Log.w("Could not update Network time reschedule to try in 4 seconds"); //$NON-NLS-1$
                        VirtuosoClock.this.syncTaskRef.compareAndSet(this,null);
                        scheduleSync(4);
                    }
                }
            }
            else {
                CnCLogger.Log.w("Not connected or sync not needed"); //$NON-NLS-1$
                if (!VirtuosoClock.this.connected.get()) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Not connected scheduling connection check"); //$NON-NLS-1$
                    }
                    // When offline, the sync is dropped and the connectivity checks start again
                    // with a fresh retry count.
                    VirtuosoClock.this.syncFailures.set(0);
                    VirtuosoClock.this.scheduleConnectivityCheck(5);
                }
            }
            // This clears only its own slot, so a retry scheduled above still counts as pending.
            VirtuosoClock.this.syncTaskRef.compareAndSet(this,null);
        }
    }

    boolean fetchAlternativeTime(String hostname)
    {
        Response response = null;
        long requested = 0, completed = 0, r = 0, responded = 0;
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(HTTP_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(HTTP_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(CommonUtil.getSharedSSLSocketFactory(),
                            CommonUtil.getSharedX509TrustManager());
            CommonUtil.setProxyOnOkHttpBuilder(builder);
            builder = CommonUtil.enableTls12OnPreLollipop(builder);

            OkHttpClient client = builder.build();

            // A HEAD request is enough because only the Date response header is read.
            Request request = new Request.Builder().url(hostname).head().build();

            requested = System.currentTimeMillis();
            r = SystemClock.elapsedRealtime();

            response = client.newCall(request).execute();
            responded = SystemClock.elapsedRealtime();
            // The completion time is the request's wall time plus the elapsed realtime the call
            // took, so wall-clock jumps during the call don't affect it.
            completed = responded - r + requested;
            if(response.code() != 200) {
                CnCLogger.Log.w("Alternative time FAILURE: " + response.code());
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Could not complete heartbeat api request: " + e.getMessage()); //$NON-NLS-1$
            }
        }
        if (response != null) {
            String timestamp = response.header("date");
            if (timestamp != null) {
                long serverTime = parseServerTimestamp(timestamp);
                if (serverTime > 0) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Updating virtuoso clock from external server time"); //$NON-NLS-1$
                    }
                    // Got a valid timestamp so set the clock
                    setSecondarySourceTime(requested, completed, responded, serverTime);
                    if (response.body() != null) {
                        response.close();
                    }
                    return true;
                }
            }

            // When no usable date was found, the response is closed here.
            if (response.body() != null) {
                response.close();
            }
        }
        return false;
    }

    private synchronized void restoreStoredTime() {
        if (registry.isLoaded()) {
            String previous = registry.get("stime"); //$NON-NLS-1$
            if (!TextUtils.isEmpty(previous)) {
                //first we should check the signature
                String[] values = previous.split(":"); //$NON-NLS-1$
                // A record with 4 fields holds only the network values, one with 6 adds two server
                // values, and one with 7 is the full current layout. In each case the last field
                // is the signature. Any other count is rejected without touching the clock.
                if (values.length == 4 || values.length == 6 || values.length == 7) {
                    try {
                        // The signature is everything after the last colon and covers everything
                        // before it. Because the hex digest has no colons, the split array's last
                        // element and this substring always line up.
                        int index = previous.lastIndexOf(":"); //$NON-NLS-1$
                        String test = previous.substring(0, index);
                        // A record that fails the check is only logged. The clock keeps whatever
                        // values it already had, or zeros, so it falls back to system time until a
                        // sync.
                        if (!signTimeRecord(test).equals(values[values.length - 1])) {
                            CnCLogger.Log.e("Invalid Signature - cannot trust"); //$NON-NLS-1$
                        } else {
                            long storedSystemTime = Long.parseLong(values[0]);
                            long storedNetworkTime = Long.parseLong(values[1]);
                            long storedNetworkElapsed = Long.parseLong(values[2]);
                            long storedServerTime = 0;
                            long storedServerElapsed = 0;
                            long storedServerSyned = 0;
                            if (values.length == 7) {
                                storedServerTime = Long.parseLong(values[3]);
                                storedServerElapsed = Long.parseLong(values[4]);
                                storedServerSyned = Long.parseLong(values[5]);
                            } else if (values.length == 6) {
                                storedServerTime = Long.parseLong(values[3]);
                                storedServerElapsed = Long.parseLong(values[4]);
                                // The 6-field layout has no server sync time, so the stored system
                                // time stands in for it. That gives the server reboot adjustment a
                                // base to measure from.
                                storedServerSyned = storedSystemTime;
                            }
                            long now = SystemClock.elapsedRealtime();
                            long nowSystem = System.currentTimeMillis();

                            // If the wall clock now reads earlier than when the record was saved,
                            // the stored values can't be aged. Nothing is applied and a sync is
                            // forced.
                            if (nowSystem < storedSystemTime) {
                                CnCLogger.Log.e("Invalid system time {system:" + storedSystemTime + ",now:" + nowSystem + "}"); //$NON-NLS-1$ //$NON-NLS-2$
                                if (nowSystem < storedNetworkTime) {
                                    CnCLogger.Log.e("Invalid now time {network:" + storedNetworkTime + ",now:" + nowSystem + "}"); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                                if (nowSystem < storedServerTime) {
                                    CnCLogger.Log.e("Invalid now time {server:" + storedServerTime + ",now:" + nowSystem + "}"); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                                CnCLogger.Log.e("Not init"); //$NON-NLS-1$
                                forceSync = true;
                                return;
                            }

                            // Elapsed realtime restarts at zero on boot, so a saved elapsed value
                            // larger than now means a reboot. The network time is moved forward by
                            // the wall-clock time that has passed since saving. For example,
                            // stored network 10,000, stored system 9,000 and system now 12,000
                            // give network 13,000, with the elapsed reference reset to now.
                            if (now < storedNetworkElapsed) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("Adjusting Time on Reboot."); //$NON-NLS-1$
                                //this will only occur on a reboot of the device
                                //when the elapsed realtime starts counting again from zero
                                //check the system time to see what has elapsed since the values were stored
                                //resetting the stored elapsed time to now allows us to calculate the time since restored until a new sync
                                storedNetworkElapsed = now;
                                storedNetworkTime = storedNetworkTime + (nowSystem - storedSystemTime);
                                storedSystemTime = nowSystem;
                                forceSync = true;
                            }
                            // The server time gets the same reboot adjustment, measured from its
                            // own sync time rather than the network system time.
                            if (storedServerTime > 0 && now < storedServerElapsed) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("Adjusting Server Time on Reboot."); //$NON-NLS-1$
                                //save using the current server time at this point - can be adjusted by forcing the clock to reload or by getting a new hearbeat
                                storedServerTime = storedServerTime + (nowSystem - storedServerSyned);
                                storedServerSyned = nowSystem;
                                storedServerElapsed = now;
                                forceSync = true;
                            }
                            //apply via internal call to avoid persisting and broadcasting the restored values
                            applyTimes(storedSystemTime, storedNetworkTime, storedNetworkElapsed, storedServerSyned, storedServerTime, storedServerElapsed, false);
                        }
                    } catch (NumberFormatException nfe) {
                        CnCLogger.Log.e("cannot init time NumberFormatException:  " + previous); //$NON-NLS-1$
                    }
                } else {
                    CnCLogger.Log.w("cannot set time insufficient values " + values.length); //$NON-NLS-1$
                }
            }
        } else {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Cannot set time, registry unavailable"); //$NON-NLS-1$
            // The observer calls registryLoaded once the registry is ready, which retries this
            // restore.
            registry.addObserver(this);
        }
    }

}
