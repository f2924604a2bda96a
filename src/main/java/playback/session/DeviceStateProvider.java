package playback.session;

import app.coroutine.SchedulerProvider;
import app.resources13.AuthManager;
import factory.Provider2;

/**
 * Factory for UnauthenticatedSessionCleaner. It keeps three providers and resolves them only in
 * get().
 */
public final class DeviceStateProvider implements Provider2<UnauthenticatedSessionCleaner> {
    private final provider.Provider2<VideoSessionInteractor> stateProvider;
    private final provider.Provider2<AuthManager> deviceProvider;
    private final provider.Provider2<SchedulerProvider> settingsProvider;

    public DeviceStateProvider(provider.Provider2<VideoSessionInteractor> stateProvider, provider.Provider2<AuthManager> deviceProvider, provider.Provider2<SchedulerProvider> settingsProvider) {
        this.stateProvider = stateProvider;
        this.deviceProvider = deviceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DeviceStateProvider create(provider.Provider2<VideoSessionInteractor> stateProvider, provider.Provider2<AuthManager> deviceProvider, provider.Provider2<SchedulerProvider> settingsProvider) {
        return new DeviceStateProvider(stateProvider, deviceProvider, settingsProvider);
    }

    /**
     * Arguments go through by position, in the cleaner constructor's order.
     */
    public static UnauthenticatedSessionCleaner createState(VideoSessionInteractor state, AuthManager device, SchedulerProvider settings) {
        return new UnauthenticatedSessionCleaner(state, device, settings);
    }

    /**
     * Each call resolves all three providers and returns a new cleaner; nothing is cached here.
     */
    @Override
    public UnauthenticatedSessionCleaner get() {
        return createState((VideoSessionInteractor) this.stateProvider.get(), (AuthManager) this.deviceProvider.get(), (SchedulerProvider) this.settingsProvider.get());
    }
}
