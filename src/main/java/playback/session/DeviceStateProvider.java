/*
 * Builds UnauthenticatedSessionCleaner objects. The factory stores providers for the session
 * interactor, the AuthManager and the scheduler provider. get() resolves all three and hands them
 * to createState in that order. Nothing is cached, so every get() builds a fresh cleaner from the
 * current provider results.
 */
package playback.session;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.resources13.AuthManager;
import dagger.internal.Factory;

public final class DeviceStateProvider implements Factory<UnauthenticatedSessionCleaner> {
    private final javax.inject.Provider<VideoSessionInteractor> stateProvider;
    private final javax.inject.Provider<AuthManager> deviceProvider;
    private final javax.inject.Provider<SchedulerProvider> settingsProvider;

    public DeviceStateProvider(javax.inject.Provider<VideoSessionInteractor> stateProvider, javax.inject.Provider<AuthManager> deviceProvider, javax.inject.Provider<SchedulerProvider> settingsProvider) {
        this.stateProvider = stateProvider;
        this.deviceProvider = deviceProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Stores the providers only; none of them is called until get().
     */
    public static DeviceStateProvider create(javax.inject.Provider<VideoSessionInteractor> stateProvider, javax.inject.Provider<AuthManager> deviceProvider, javax.inject.Provider<SchedulerProvider> settingsProvider) {
        return new DeviceStateProvider(stateProvider, deviceProvider, settingsProvider);
    }

    /**
     * Direct construction path, with arguments in the cleaner constructor's order: session,
     * AuthManager, scheduler.
     */
    public static UnauthenticatedSessionCleaner createState(VideoSessionInteractor state, AuthManager device, SchedulerProvider settings) {
        return new UnauthenticatedSessionCleaner(state, device, settings);
    }

    @Override
    public UnauthenticatedSessionCleaner get() {
        return createState((VideoSessionInteractor) this.stateProvider.get(), (AuthManager) this.deviceProvider.get(), (SchedulerProvider) this.settingsProvider.get());
    }
}
