/*
 * Dagger factory that assembles an AccessTokenRefreshPolicy from four injected providers:
 * AuthManager, AccessTokenInteractor, Clock2 and SchedulerProvider, in that order. Each get()
 * resolves all four providers and constructs a new policy, with no caching between calls.
 */
package app.auth.policy;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.epg.items.Clock2;
import app.resources13.AuthManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ComponentFactory implements Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider fourthProvider;

    public ComponentFactory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.firstProvider = provider1;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public static ComponentFactory create(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new ComponentFactory(provider1, provider2, provider3, provider4);
    }

    /**
     * Lets callers construct the policy directly from dependencies they already hold, bypassing
     * the providers.
     */
    public static AccessTokenRefreshPolicy createInstance(AuthManager authManager, AccessTokenInteractor accessTokenInteractor, Clock2 clock2, SchedulerProvider schedulerProvider) {
        return new AccessTokenRefreshPolicy(authManager, accessTokenInteractor, clock2, schedulerProvider);
    }

    @Override // Provider
    public AccessTokenRefreshPolicy get() {
        // Each provider is resolved once per call and cast by position, so a provider bound to the
        // wrong type fails here with a ClassCastException, not at create() time.
        return createInstance((AuthManager) this.firstProvider.get(), (AccessTokenInteractor) this.secondProvider.get(), (Clock2) this.thirdProvider.get(), (SchedulerProvider) this.fourthProvider.get());
    }
}
