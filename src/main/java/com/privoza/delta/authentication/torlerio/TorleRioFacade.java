package com.privoza.delta.authentication.torlerio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.configuration.models.torlerio.PassExpirationInfo;
import com.privoza.delta.configuration.models.torlerio.TorleRio;
import com.privoza.delta.configuration.models.torlerio.TorleRioState;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponentKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import static com.privoza.delta.authentication.torlerio.TorleRioCountDownServiceKt.KEY_DAILY_PASS_EXPIRED;
import static com.privoza.delta.authentication.torlerio.TorleRioCountDownServiceKt.KEY_ONE_TIME_PASS_EXPIRED;
import static com.privoza.delta.authentication.torlerio.TorleRioCountDownServiceKt.KEY_START_TIME_IN_MILLIS;
import static com.privoza.delta.authentication.torlerio.TorleRioCountDownServiceKt.KEY_VALID_TIME_PERIOD_IN_SECONDS;

/**
 * Preview pass (TorleRio) access for users without a TV provider: a one-time pass, then a daily
 * pass, each lasting its configured time to live. The facade logs in through the AuthManager,
 * counts the active pass down and records which passes have expired. Expiry flags and the running
 * countdown are kept in preferences under the keys TorleRioCountDownService uses.
 */
public class TorleRioFacade {

    /**
     * Told when a preview pass countdown starts.
     */
    public interface TorleRioListener {
        void onTorleRioStarted();
    }

    private final String deviceId;
    private final AuthManager authManager;
    private final OkHttpClient okHttpClient;
    private final DateProvider dateProvider;
    private final SharedPreferences sharedPreferences;
    private final FeatureFlagReader featureFlagReader;

    /**
     * Disabled until the update policy hands over the configuration.
     */
    private TorleRio torleRioConfig = new TorleRio();

    private final PublishSubject<Boolean> loginResults = PublishSubject.create();
    private final BehaviorSubject<Long> countDownTimes = BehaviorSubject.create();
    private Disposable countDownDisposable = Disposables.disposed();
    private TorleRioListener torleRioListener;

    public TorleRioFacade(String deviceId, AuthManager authManager, OkHttpClient okHttpClient,
                          DateProvider dateProvider, SharedPreferences sharedPreferences,
                          FeatureFlagReader featureFlagReader) {
        this.deviceId = deviceId;
        this.authManager = authManager;
        this.okHttpClient = okHttpClient;
        this.dateProvider = dateProvider;
        this.sharedPreferences = sharedPreferences;
        this.featureFlagReader = featureFlagReader;
    }

    /**
     * The application-scoped facade, for code that is not injected.
     */
    public static TorleRioFacade getInstance(Context context) {
        return ApplicationComponentKt.getAppComponent(context).getTorleRioFacade();
    }

    public void setTorleRioConfig(TorleRio torleRioConfig) {
        this.torleRioConfig = torleRioConfig;
    }

    /**
     * Both the feature flag and the configuration must allow preview passes.
     */
    public boolean isTorleRioEnabled() {
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_PREVIEW_PASS_ENABLED) && torleRioConfig.isEnabled();
    }

    /**
     * True while a pass that has not expired is left to log in with.
     */
    public boolean isTorleRioAvailable() {
        return isTorleRioEnabled() && (!isOneTimePassExpired() || !isDailyPassExpired());
    }

    /**
     * True while the user is logged in with a preview pass.
     */
    public boolean isTorleRioActive() {
        return authManager.isLoggedInTorleRio();
    }

    public TorleRioState getTorleRioState() {
        if (!isTorleRioEnabled()) {
            return TorleRioState.DisabledTorleRio.INSTANCE;
        }
        if (isTorleRioActive()) {
            return TorleRioState.ActiveTorleRio.INSTANCE;
        }
        if (isTorleRioAvailable()) {
            return TorleRioState.AvailableTorleRio.INSTANCE;
        }
        return TorleRioState.ExpiredTorleRio.INSTANCE;
    }

    /**
     * Length in seconds of the pass in use: the one-time pass until it expires, then the daily
     * pass.
     */
    public long getTorleRioTime() {
        return currentPass().getTimeToLive();
    }

    /**
     * Logs in with the current pass and emits whether the user is then logged in with a preview
     * pass; a failed request emits false. A successful login starts the countdown.
     */
    public Observable<Boolean> login() {
        if (!isTorleRioAvailable()) {
            loginResults.onNext(false);
            return Observable.just(false);
        }
        return authManager.getTorleRioTokenAsync(!isOneTimePassExpired())
                .andThen(authManager.isLoggedInTorleRioAsync())
                .onErrorReturnItem(false)
                .doOnSuccess(loggedIn -> {
                    if (loggedIn) {
                        startCountDown();
                    }
                    loginResults.onNext(loggedIn);
                })
                .toObservable();
    }

    /**
     * Result of every login attempt made through this facade.
     */
    public Observable<Boolean> getLoginObservable() {
        return loginResults;
    }

    /**
     * Resumes the countdown of a preview pass session, e.g. after the app restarted.
     */
    public void setUp() {
        if (isTorleRioActive()) {
            startCountDown();
        }
    }

    public boolean shouldShowCountDown() {
        return isTorleRioActive() && !countDownDisposable.isDisposed();
    }

    /**
     * Milliseconds left on the running pass, about once a second; 0 when it has expired.
     */
    public Observable<Long> getCountDownTimeUpdates() {
        return countDownTimes;
    }

    public TorleRioListener getTorleRioListener() {
        return torleRioListener;
    }

    public void setTorleRioListener(TorleRioListener torleRioListener) {
        this.torleRioListener = torleRioListener;
    }

    public void resetOneTimePass(Context context) {
        resetPass(context, KEY_ONE_TIME_PASS_EXPIRED);
    }

    public void resetDailyPass(Context context) {
        resetPass(context, KEY_DAILY_PASS_EXPIRED);
    }

    public void expireOneTimePass() {
        expirePass(KEY_ONE_TIME_PASS_EXPIRED);
    }

    public void expireDailyPass() {
        expirePass(KEY_DAILY_PASS_EXPIRED);
    }

    private boolean isOneTimePassExpired() {
        return sharedPreferences.getBoolean(KEY_ONE_TIME_PASS_EXPIRED, false);
    }

    private boolean isDailyPassExpired() {
        return sharedPreferences.getBoolean(KEY_DAILY_PASS_EXPIRED, false);
    }

    private PassExpirationInfo currentPass() {
        return isOneTimePassExpired() ? torleRioConfig.getDaily() : torleRioConfig.getOneTime();
    }

    /**
     * A countdown stored by an earlier run continues with the time left since its start; otherwise
     * a new one of the current pass's length starts now.
     */
    private synchronized void startCountDown() {
        if (!countDownDisposable.isDisposed()) {
            return;
        }
        long nowMillis = dateProvider.getCurrentTimeMillis();
        long startTimeMillis = sharedPreferences.getLong(KEY_START_TIME_IN_MILLIS, 0);
        long validTimePeriodMillis = sharedPreferences.getLong(KEY_VALID_TIME_PERIOD_IN_SECONDS, 0) * DateUtils.SECOND_IN_MILLIS;
        if (startTimeMillis <= 0 || validTimePeriodMillis <= 0 || nowMillis - startTimeMillis >= validTimePeriodMillis) {
            startTimeMillis = nowMillis;
            validTimePeriodMillis = getTorleRioTime() * DateUtils.SECOND_IN_MILLIS;
            sharedPreferences.edit()
                    .putLong(KEY_START_TIME_IN_MILLIS, startTimeMillis)
                    .putLong(KEY_VALID_TIME_PERIOD_IN_SECONDS, getTorleRioTime())
                    .apply();
        }
        final long endTimeMillis = startTimeMillis + validTimePeriodMillis;
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(tick -> Math.max(0L, endTimeMillis - dateProvider.getCurrentTimeMillis()))
                .takeUntil(remainingMillis -> remainingMillis <= 0)
                .subscribe(remainingMillis -> {
                    countDownTimes.onNext(remainingMillis);
                    if (remainingMillis <= 0) {
                        // The first expiry ends the one-time pass, any later one the daily pass.
                        expirePass(isOneTimePassExpired() ? KEY_DAILY_PASS_EXPIRED : KEY_ONE_TIME_PASS_EXPIRED);
                    }
                });
        if (torleRioListener != null) {
            torleRioListener.onTorleRioStarted();
        }
    }

    private synchronized void stopCountDown() {
        countDownDisposable.dispose();
        sharedPreferences.edit()
                .remove(KEY_START_TIME_IN_MILLIS)
                .remove(KEY_VALID_TIME_PERIOD_IN_SECONDS)
                .apply();
    }

    private void expirePass(String expiredKey) {
        stopCountDown();
        sharedPreferences.edit().putBoolean(expiredKey, true).apply();
        countDownTimes.onNext(0L);
    }

    /**
     * Makes the pass available again; a countdown still running, here or in the countdown service,
     * is stopped first.
     */
    private void resetPass(Context context, String expiredKey) {
        stopCountDown();
        context.stopService(new Intent(context, TorleRioCountDownService.class));
        sharedPreferences.edit().putBoolean(expiredKey, false).apply();
    }
}
