/*
 * Chooses a push-messaging platform once per process and uses that choice to get, cache and report
 * the device push token. The static initializer sets the platform: Amazon Device Messaging if its
 * class is present, otherwise Firebase Cloud Messaging if the Play Services library links,
 * otherwise none. getRegistrationId returns the token already held in the backplane settings, or
 * fetches one from the platform and saves it through storeRegistrationId, which also records the
 * app version code. register reports platform availability to an observer, and
 * registerTokenWithServer sends the token on a background thread. startWakefulService tags a
 * service intent with an id and holds a wake lock for it, which completeWakefulIntent releases
 * given the same intent.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.amazon.device.messaging.ADM;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.briridor.virtuososdk.backplane.RegisterPushRequest;
import com.briridor.virtuososdk.backplane.Request;
import com.briridor.virtuososdk.client.IPushRegistrationObserver;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class PushTokenManager implements IPushTokenManager {

    /**
     * Maps the id carried in each started service intent to its wake lock; both static helpers
     * read and change it only while synchronized on it.
     */
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    /**
     * Platform code fixed at class load: 0 none, 1 ADM, 2 FCM; it is also the first value handed
     * to the registration observer.
     */
    private static final int managerType;
    /**
     * Next id to hand out; it starts at 1 because completeWakefulIntent treats 0 as an intent with
     * no wake lock.
     */
    private static int wakeLockId = 1;

    static {
        // now determine which Manager to use
        // we'll detect the class for the different things we can support and set the manager type appropriately
        int t = 0;
        // do ADM
        try {
            // Finding the ADM class is the whole test, and ADM wins over FCM when both are
            // available.
            Class.forName("com.amazon.device.messaging.ADM");
            t = 1;
        } catch (ClassNotFoundException e) {
            // ADM not available
        }
        // do FCM
        if ( t == 0 ) {
            try {
                // use the class version as our check
                int version = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                t = 2;
            } catch (Exception | LinkageError e) {
                // no supported push platform
            }
        }
        managerType = t;
        if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Setting Manager as type as : " +
                    (managerType == 2 ? "FCM" : managerType == 1 ? "ADM" : "NONE"));
        }
    }

    private final Context context;
    private final IInternalBackplaneSettings settings;


    /**
     *
     * Release the wake lock held for this particular intent
     * @param intent the intent passed to the started service
     * @return false if the intent carries no wake lock id, true otherwise
     */
    public static boolean completeWakefulIntent(Intent intent) {
        // An intent never passed through startWakefulService has no extra and yields the default
        // 0.
        int id = intent.getIntExtra("virtuoso.push.management.service.wakelockId", 0);
        if ( id == 0 ) {
            return false;
        }
        synchronized (wakeLocks) {
            PowerManager.WakeLock wl = wakeLocks.get(id);
            if ( wl != null ) {
                wl.release();
                wakeLocks.remove(id);
                return true;
            }
            // The intent still carried an id, for example one whose lock was already released, so
            // the result stays true.
            CnCLogger.Log.w("No active wake lock id #" + id);
            return true;
        }
    }

    /**
     *
     * @param service the intent for the service we need to launch
     * @return the started service's component, or null if it could not be started
     */
    public static ComponentName startWakefulService(Context context, Intent service)  {
        synchronized (wakeLocks) {
            // Post-increment with a wrap: once wakeLockId passes Integer.MAX_VALUE it turns
            // negative and is reset to 1, so no id handed out is ever 0 or negative.
            int id = wakeLockId;
            wakeLockId++;
            if ( wakeLockId <= 0 ) {
                wakeLockId = 1;
            }
            // The id goes into the intent before startService so the started service receives it
            // and can later release the lock.
            service.putExtra("virtuoso.push.management.service.wakelockId", id);
            ComponentName comp = context.startService(service);
            // When the service cannot be started no lock is taken, and the id is simply used up.
            if ( comp == null ) {
                return null;
            }
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            String tag = "wake:"+comp.flattenToShortString();
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,tag);
            // Not reference counted, so a single release frees the lock however it was acquired.
            wl.setReferenceCounted(false);
            // The 60-second timeout ends the hold even if completeWakefulIntent is never called
            // for this id.
            wl.acquire(60*1000);
            wakeLocks.put(id,wl);
            return comp;
        }
    }

    @Inject
    public PushTokenManager(@Named("ApplicationContext") Context context,
        IInternalBackplaneSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * if a push token is registered then return any existing token. If not, it will trigger the appropriate platform
     * request depending on type of manager
     *
     * @param context
     * @return regstration ID
     */
    @Override
    public String getRegistrationId(Context context) {
        // check if we have a push token, if so then we're all set
        String push = settings.getDevicePushToken();
        // The platform is asked only when no token is cached, so a cached token is returned
        // without any platform call.
        if ( TextUtils.isEmpty(push) ){
            // otherwise use platform to collect.
            switch ( managerType ) {
                case 2 -> {
                    try {
                        FirebaseApp.getInstance();
                    } catch (IllegalStateException e) {
                        CnCLogger.Log.d("Firebase not initialised in process attempting initialization");
                        try {
                            // Prefers the injected application context and falls back to the
                            // caller's context when it is null.
                            FirebaseApp.initializeApp(this.context, FirebaseOptions.fromResource(this.context == null ? context : this.context));
                        } catch (Exception e2) {
                            CnCLogger.Log.w("Could not initialize firebase trying list", e2);
                            // Only logs the known apps; the token fetch below still runs and its
                            // IllegalStateException is handled there.
                            List<FirebaseApp> apps = FirebaseApp.getApps(context);
                            for ( FirebaseApp app : apps ) {
                                CnCLogger.Log.w("Found app " + app.getName());
                            }
                        }
                    }
                    ExecutorService executor = null;
                    try {
                        executor = Executors.newFixedThreadPool(1);
                        // The latch is released when the task completes, so the await below
                        // returns early on completion or after 4 seconds at most.
                        CountDownLatch latch = new CountDownLatch(1);
                        Task<String> t = FirebaseMessaging.getInstance().getToken();
                        t.addOnCompleteListener(executor, task -> latch.countDown());
                        latch.await(4, TimeUnit.SECONDS);
                        // After a timeout the task is still incomplete, so isSuccessful is false
                        // and the method returns null just as it does for a failed task.
                        if ( t.isSuccessful() ) {
                            push = t.getResult();
                        } else {
                            CnCLogger.Log.w("FCM Push token task timed out. Is firebase correctly configured in your application?");
                            return null;
                        }
                    } catch ( IllegalStateException e1 ) {
                        CnCLogger.Log.w("Could not initialize FCM. Is firebase correctly configured in your application?");
                        return null;
                    } catch ( InterruptedException e2 ) {
                        CnCLogger.Log.w("FCM Push token task failed. Is firebase correctly configured in your application?");
                        return null;
                    } finally {
                        // The one-thread executor is shut down on every path, including the early
                        // returns.
                        if ( executor != null ) {
                            executor.shutdown();
                        }
                    }
                }
                case 1 -> {
                    ADM adm = new ADM(context);
                    if (adm.isSupported()) {
                        push = adm.getRegistrationId();
                        // ADM registration is asynchronous: startRegister is only triggered here,
                        // this call returns null and nothing is saved.
                        if ( push == null ) {
                            CnCLogger.Log.d("no registration token for ADM attempting to register");
                            adm.startRegister();
                        }
                    }
                }
                default -> {
                }
            }
            // Only a non-empty token is saved, so a failed fetch leaves the settings unchanged.
            if ( !TextUtils.isEmpty(push) ) {
                storeRegistrationId (push);
            }
        }
        // With no supported platform the method returns null even if a token is stored in
        // settings.
        if (managerType != 0) {
            return push;
        }
        return null;
    }

    /**
     * check if the push manager platform is logged in and usable.
     *
     * @param listener
     */
    @Override
    public int register(IPushRegistrationObserver listener) {
        // 0 means usable; for FCM the code comes from isGooglePlayServicesAvailable, where 0 is
        // success, and -1 marks ADM unsupported or no platform.
        int response = 0;
        switch (managerType) {
            case 2: {
                response = checkPlayServices();
                break;
            }
            case 1 : {
                ADM adm = new ADM(context);
                if ( adm.isSupported()) {
                    if ( adm.getRegistrationId() == null ) {
                        if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Registering with ADM");
                        }
                        adm.startRegister();
                    }
                }
                else {
                    response = -1;
                }
                break;
            }
            default: {
                if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("no registration process " + managerType);
                }
                response = -1;
            }
        }
        // The observer receives the platform code and the result, for example (1, -1) when ADM is
        // present but not supported on the device.
        if ( listener != null ) {
            listener.onServiceAvailabilityResponse(managerType, response);
        }
        return response;
    }

    /**
     * register our push token with the server
     */
    @Override
    public void registerTokenWithServer() {
        // Runs the request on a new thread so the caller is not blocked by network work; a failure
        // is only logged and nothing here retries it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new RegisterPushRequest();
                // An empty bundle is passed; the token sent is whatever RegisterPushRequest
                // collects itself.
                JSONObject result = request.executeToJson(context, new Bundle());
                if (!Request.isSuccess(result)) {
                    CnCLogger.Log.w("GCM resgistraton ID cannot be delivered to server -- retry later");
                } else {
                    if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("GCM resgistraton ID successfully delivered to server");
                    }
                }
            }
        }).start();
    }

    @Override
    public void storeRegistrationId(String key) {
        // The app version code is saved together with the token in a single save call.
        settings.setApplicationVersion(getAppVersionCode(context))
                .setDevicePushToken(key)
                .save();
    }

    @Override
    public String tokenType() {
        return switch (managerType) {
            // FCM tokens are reported with the type "gcm".
            case 2 -> "gcm";
            case 1 -> "adm";
            default -> null;
        };
    }

    private int checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        return apiAvailability.isGooglePlayServicesAvailable(context);
    }

    private static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package for this app's own name becomes an unchecked exception that
            // propagates out of storeRegistrationId.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

}
