/*
 * Dagger factory that builds a SessionTracker from a Context and a Session obtained from its two
 * providers.
 */
package app.startup;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import session.Session;

public final class PageTrackerFactory implements Factory<SessionTracker> {
    private final Provider<Context> contextProvider;
    private final Provider<Session> sessionProvider;

    public PageTrackerFactory(Provider<Context> contextProvider, Provider<Session> sessionProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    public static PageTrackerFactory create(Provider<Context> contextProvider, Provider<Session> sessionProvider) {
        return new PageTrackerFactory(contextProvider, sessionProvider);
    }

    /**
     * Builds the tracker directly from the given values without going through the providers; get
     * delegates here.
     */
    public static SessionTracker provide(Context context, Session session) {
        return new SessionTracker(context, session);
    }

    /**
     * Each call reads both providers again and returns a new SessionTracker; nothing is cached
     * here.
     */
    @Override
    public SessionTracker get() {
        return provide((Context) this.contextProvider.get(), (Session) this.sessionProvider.get());
    }
}
