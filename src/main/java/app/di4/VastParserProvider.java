/*
 * Produces the ProfileManager that getVastParser returns. Each get resolves the Application and
 * calls NetworkModule.provideSessionStore through provideVastParser, which throws
 * NullPointerException if that returns null. Results are not kept here; AppComponentImpl caches
 * the first one with SingleCheck.
 */
package app.di4;

import android.app.Application;

import app.network3.ProfileManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class VastParserProvider implements Factory {

    private final javax.inject.Provider applicationProvider;

    public VastParserProvider(javax.inject.Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static VastParserProvider create(javax.inject.Provider applicationProvider) {
        return new VastParserProvider(applicationProvider);
    }

    public static ProfileManager provideVastParser(Application application) {
        return (ProfileManager) Preconditions.checkNotNullFromProvides(NetworkModule.provideSessionStore(application));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ProfileManager get() {
        return provideVastParser((Application) applicationProvider.get());
    }
}
