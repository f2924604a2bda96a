/*
 * Runs concurrency-monitoring sessions. setInitVariables stores the base URL and app id and, on
 * its first call only, builds a Retrofit ACMService that sends a Basic Authorization header built
 * from the app id. createSession and terminateSession start and stop the heartbeat through
 * AuthManager and keep one Disposable, so each new call tears down the previous subscription. When
 * starting fails with an HTTP 409, the error body is parsed as ACMResponse and the conflict
 * listener receives the advice messages. simulateTestUsers calls the Retrofit service directly, so
 * it needs setInitVariables to have run first.
 */
package com.privoza.delta.authentication.concurrency;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LifecycleOwner;

import com.privoza.delta.acdcauth.util.PregeneratedMetadataCallback;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.concurrency.models.ACMResponse;
import com.privoza.delta.authentication.concurrency.models.AssociatedAdvice;
import com.privoza.delta.configuration.OkHttpClientBuilder;
import com.privoza.delta.inject.ApplicationScope;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Our accessor to concurrency monitoring related calls.
 */
@ApplicationScope
public class ACMManager {

    private static final String TAG = "ACMManager";
    /**
     * Pattern of day name, day, month name, year, time and zone used to parse expiration headers;
     * it is paired with Locale.US below so English names parse on any device locale.
     */
    private static final String DATE_SIMPLE_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";
    /**
     * Metadata attribute key sent with each session. Its value is the string "true" or "false".
     */
    private static final String ATTRIBUTE_HBA_STATUS = "hba_status";

    /**
     * These defaults hold until setInitVariables replaces them; createSession reads mAppId even if
     * the service was never built.
     */
    private String mAppId = "YOUR_ACM_APP_ID";
    private String mBaseUrl = "https://streams-stage.adobeprimetime.com/v2/";

    private ConcurrencyConflictListener mConcurrencyManagerListener;
    private ACMService mACMService;

    /**
     * Once true, later setInitVariables calls still update mBaseUrl and mAppId, but the service
     * keeps the first base URL and auth header.
     */
    private boolean isInitialized = false;
    private final AuthManager authManager;
    @NonNull
    private Disposable disposable = Disposables.disposed();

    @Inject
    public ACMManager(AuthManager authManager) {
        this.authManager = authManager;
    }

    public void setInitVariables(String baseUrl, String appId) {
        mBaseUrl = baseUrl;
        mAppId = appId;

        initACMManager();
    }

    /**
     * create a new logging interceptor instance for ACM
     */
    private HttpLoggingInterceptor createHttpLogger() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Timber.tag("Concurrency").d(message));
        // Level NONE means this interceptor logs nothing until the level is raised.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return interceptor;
    }

    private void initACMManager() {
        if (isInitialized) {
            return;
        }
        // Set before the header is built, so a second call returns at once even if this one
        // returned early.
        isInitialized = true;

        Gson gson = new GsonBuilder()
                .create();

        // Basic credentials use the app id as the user name and an empty password. For example,
        // app id "abc" becomes "abc:" before Base64 encoding.
        String authHeader = mAppId + ":";
        Timber.tag("Concurrency").d("appId configured");

        byte[] authBytes = authHeader.getBytes(StandardCharsets.UTF_8);
        if (authBytes.length == 0) {
            return;
        }

        // Base64.DEFAULT appends a line break; the trim() on the header value below removes it.
        String encoded = android.util.Base64.encodeToString(authBytes, android.util.Base64.DEFAULT);
        Timber.tag("Concurrency").d("auth header set");

        // The interceptor copies every request and adds the Authorization header before sending it
        // on.
        OkHttpClient httpClient = OkHttpClientBuilder.build().addInterceptor(chain -> {
                    Request newRequest = chain.request().newBuilder()
                            .addHeader("Authorization", ("Basic " + encoded).trim())
                            .build();
                    return chain.proceed(newRequest);
                })
                .addInterceptor(createHttpLogger())
                .build();

        // Retrofit asks converter factories in the order they are added, so
        // NullOnEmptyConverterFactory is consulted before Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(httpClient)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Timber.tag("Concurrency").d("baseUrl: " + mBaseUrl);
        mACMService = retrofit.create(ACMService.class);
    }

    void createSession(
            LifecycleOwner lifecycleOwner,
            String userAuthToken,
            String deviceId,
            boolean hbaStatus) {

        // Make sure to tear down the existing monitoring session
        disposable.dispose();

        // A single-entry map, for example {hba_status=true}, which is passed to the heartbeat as
        // pregenerated metadata.
        Map<String, String> attributes = Collections.singletonMap(
                ATTRIBUTE_HBA_STATUS,
                String.valueOf(hbaStatus));
        PregeneratedMetadataCallback metadataCallback = new PregeneratedMetadataCallback(attributes);

        // Start the heartbeat - this will create the session
        disposable = authManager.startConcurrencyMonitoringHeartbeat(lifecycleOwner, deviceId, mAppId, userAuthToken, metadataCallback)
                .subscribe(
                        () -> Timber.d("started ACM heartbeat"),
                        throwable -> {
                            // Only an HttpException that carries a response reaches
                            // handleACMResponseError; any other failure is only logged. Passing
                            // false makes a 409 count as a LIFO conflict.
                            Timber.e(throwable, "failed to start ACM heartbeat");
                            if (throwable instanceof HttpException) {
                                Response response = ((HttpException) throwable).response();
                                if (response != null) {
                                    handleACMResponseError(response, false);
                                }
                            }
                        });
    }

    /**
     * The flag picks the log label and the conflict type: heartbeat failures report FIFO and
     * session-creation failures report LIFO. Status codes other than 409 produce only log output.
     */
    private void handleACMResponseError(Response response, boolean isHeartbeatRequest) {
        String callerName = isHeartbeatRequest ? "sendHeartbeat()" : "createSession()";
        Timber.tag(TAG).d(callerName + " failure: " + response.message());
        Timber.tag(TAG).d(callerName + " failure status: " + response.code());
        String errorBody = null;
        try {
            // The error body can be read only once. If reading throws, errorBody stays null, Gson
            // returns null for it, and the else branch logs the failure.
            errorBody = response.errorBody().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Timber.tag(TAG).d(callerName + " failure: %s", errorBody);
        ACMResponse acmResponse = new GsonBuilder()
                .create()
                .fromJson(errorBody, ACMResponse.class);

        if (acmResponse != null) {
            if (response.code() == 409) {
                ArrayList<String> conflictMessages = new ArrayList<>();
                // Collects one message per associated advice, in response order, for the listener.
                for (AssociatedAdvice associatedAdvice : acmResponse.getAssociatedAdvices()) {
                    conflictMessages.add(associatedAdvice.getMessage());
                }

                Timber.tag(TAG).d(callerName + " failure: Conflict");
                if (isHeartbeatRequest) {
                    // mConcurrencyManagerListener is whatever setConcurrencyManagerListener last
                    // stored.
                    mConcurrencyManagerListener.onConflict(
                            ConcurrencyConflictListener.ConflictType.FIFO_CONFLICT,
                            conflictMessages);
                } else {
                    mConcurrencyManagerListener.onConflict(
                            ConcurrencyConflictListener.ConflictType.LIFO_CONFLICT,
                            conflictMessages);
                }
            }
        } else {
            Timber.tag(TAG).e(new Throwable(), callerName + " acmResponse is null");
        }
    }

    public void terminateSession() {
        // stopConcurrencyMonitoringHeartbeat will terminate the session
        disposable.dispose();
        // The stop subscription replaces the disposed one, so a later createSession disposes it
        // before starting again.
        disposable = authManager.stopConcurrencyMonitoringHeartbeat()
                .subscribe(
                        () -> Timber.d("terminated ACM heartbeat"),
                        throwable -> Timber.e(throwable, "failed to terminate ACM heartbeat")
                );
    }

    /**
     * Fires ten independent session-create requests on io threads with the same token, device and
     * hba attribute. The returned CompositeDisposable lets the caller cancel all of them at once.
     * singleOrError makes each request fail unless it emits exactly one response.
     */
    Disposable simulateTestUsers(String userAuthToken, String deviceId, boolean hbaStatus) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        Map<String, String> attributes = Collections.singletonMap(
                ATTRIBUTE_HBA_STATUS,
                String.valueOf(hbaStatus));
        for (int i = 0; i < 10; i++) {
            compositeDisposable.add(mACMService.createSessionResponse(
                    userAuthToken,
                    deviceId,
                    attributes
            )
                    .subscribeOn(Schedulers.io())
                    .singleOrError()
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            Timber.tag(TAG).d("success: Test session successfully created");
                        } else {
                            // An unsuccessful response logs its error body here; a failed call
                            // goes to the error handler below.
                            Timber.tag(TAG).d( "Error: " + response.errorBody().string());
                        }
                    }, error -> Timber.e(error, "Error simulateTestUsers() failure"))
            );
        }
        return compositeDisposable;
    }

    /**
     * Returns epoch milliseconds for a parsable expiration string, and 0 when the input is null or
     * fails to parse. A new SimpleDateFormat is created on each call because that class is not
     * thread-safe.
     */
    @VisibleForTesting
    public long convertExpirationToMillis(String expires) {
        if (expires == null) {
            Timber.e(new NullPointerException("expiration == null"), "setUpNextHeartbeat: NullPointerException (expiration == null)");
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_SIMPLE_DATE_FORMAT, java.util.Locale.US);
        Date nextDate = null;
        try {
            nextDate = format.parse(expires);
        } catch (ParseException e) {
            Timber.e(e, "setUpNextHeartbeat: ParseException");
            e.printStackTrace();
        }

        long expirationTime = 0;
        if (nextDate != null) {
            Timber.tag(TAG).d("setUpNextHeartbeat: Session expiration date: " + nextDate.toString());
            expirationTime = nextDate.getTime();
        }

        return expirationTime;
    }

    void setConcurrencyManagerListener(ConcurrencyConflictListener listener) {
        this.mConcurrencyManagerListener = listener;
    }

    /**
     * Receives the conflict type and the advice messages when a session start or heartbeat gets a
     * 409.
     */
    public interface ConcurrencyConflictListener {
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                ConflictType.FIFO_CONFLICT,
                ConflictType.LIFO_CONFLICT
        })
        @interface ConflictType {
            // FIFO is reported for heartbeat failures and LIFO for session-creation failures, as
            // chosen in handleACMResponseError.
            int FIFO_CONFLICT = 0;
            int LIFO_CONFLICT = 1;
        }

        void onConflict(@ConflictType int conflictType, @NonNull ArrayList<String> messages);
    }
}
