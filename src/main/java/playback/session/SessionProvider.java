/*
 * Builds ReplaySessionManager from SessionData and a ContentRepository. Both providers are kept
 * unresolved until get(), which passes one instance of each to createSession. Each call returns a
 * new manager.
 */
package playback.session;

import com.privoza.delta.common.ContentRepository;
import dagger.internal.Factory;
import sessions.SessionData;

public final class SessionProvider implements Factory<ReplaySessionManager> {
    private final javax.inject.Provider<SessionData> sessionProvider;
    private final javax.inject.Provider<ContentRepository> userProvider;

    public SessionProvider(javax.inject.Provider<SessionData> sessionProvider, javax.inject.Provider<ContentRepository> userProvider) {
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
    }

    /**
     * Wraps the two providers; resolving them is left to get().
     */
    public static SessionProvider create(javax.inject.Provider<SessionData> sessionProvider, javax.inject.Provider<ContentRepository> userProvider) {
        return new SessionProvider(sessionProvider, userProvider);
    }

    /**
     * Direct construction path taking the session data first and the repository second.
     */
    public static ReplaySessionManager createSession(SessionData session, ContentRepository user) {
        return new ReplaySessionManager(session, user);
    }

    @Override
    public ReplaySessionManager get() {
        return createSession((SessionData) this.sessionProvider.get(), (ContentRepository) this.userProvider.get());
    }
}
