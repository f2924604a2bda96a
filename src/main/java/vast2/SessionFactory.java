/*
 * Creates proxied LIVE and DVRLIVE sessions. create validates the stream type, the URL and token
 * uniqueness, starts a ProxyServer with a new ManifestProcessor, registers the factory and returns
 * a localhost URL for the player. When the proxy publishes a result, the subscription optionally
 * stops the proxy and builds a LiveSession or DvrLiveSession from the processed manifest and
 * response code. Factories stay in the static sessions map until shutdown or shutdownAll stops
 * their proxies.
 */
package vast2;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.proxy.ManifestProcessor;
import app.proxy.ProxyServer;
import app.util8.Log2;
import vast2.PlaybackSession.SessionProperties;
import vast2.PlaybackSession.SessionState;
import vast2.PlaybackSession.StreamType;

/**
 * The SessionFactory handles the creation of PlaybackSessions of stream types LIVE and DVRLIVE<br>
 * A track of SessionFactories in operation is maintained<br>
 */
public final class SessionFactory {
    /**
     * Keyed by the session properties token; shared by every factory and read from other threads,
     * hence the concurrent map.
     */
    static final Map sessions = new ConcurrentHashMap();

    private final String url;
    private final ProxyServer proxy;
    private final StreamType streamType;

    private SessionFactory(final String url, final ProxyServer proxy, final StreamType type) {
        this.url = url;
        this.proxy = proxy;
        this.streamType = type;

        Log2.logSdkEvent("sessionFactoryCreate");
        Log2.log(2, LogTag.getTag(),
                "SessionFactory constructed (proxy is listening on port " + proxy.getLocalPort() + ")");
    }

    /**
     * Creates a proxied session for Live and DVRLive stream types
     * @param url the source url
     * @param streamType the stream type {@link StreamType#LIVE} {@link StreamType#DVRLIVE}
     * @param sessionProperties properties setup for the session
     * @param handler the callback for handling the SessionResult
     * @return the proxied playback url, or <code>null</code> if unsuccessful
     */
    public static String create(final String url,
                                final StreamType streamType,
                                final SessionProperties sessionProperties,
                                final EventListener handler) {
        // Every failure path reports a FAILED session through the handler on the calling thread
        // and returns null instead of a URL.
        if (streamType != StreamType.LIVE && streamType != StreamType.DVRLIVE) {
            handler.handle(new SessionResult(
                    errorSession(
                            PlaybackSession.SessionState.FAILED,
                            -12,
                            streamType + " session cannot be created by SessionFactory")));
            return null;
        }

        try {
            // Parsing as a URL and then converting to a URI rejects strings that either step
            // refuses; the -3 code matches ERR_MALFORMED_URL.
            new URL(url).toURI();
        }
        catch (URISyntaxException | MalformedURLException e) {
            handler.handle(new SessionResult(
                    errorSession(
                            PlaybackSession.SessionState.FAILED,
                            -3, "******* Malformed URL exception:" + e.getMessage())));

            return null;
        }

        // The token is checked and stored using this copy of the properties.
        final SessionProperties props = new SessionProperties(sessionProperties);

        if (sessions.containsKey(props.getToken())) {
            handler.handle(new SessionResult(
                    errorSession(PlaybackSession.SessionState.FAILED,
                            -12,
                            "SessionProperties token must be unique")));
            return null;
        }

        final ManifestProcessor manifestProcessor = new ManifestProcessor();

        final ProxyServer proxy = ProxyServer.create(null, manifestProcessor, props);

        if (proxy == null) {
            handler.handle(new SessionResult(
                    errorSession(PlaybackSession.SessionState.FAILED,
                            -12,
                            "Cannot initialise ProxyServer")));
            return null;
        }

        final SessionFactory sessionFactory = new SessionFactory(url, proxy, streamType);

        // Runs when the proxy publishes a result, whose value is cast to the HTTP response code;
        // unless keepProxyAlive is set, the proxy stops after that result. LIVE sessions are built
        // in the callback, DVRLIVE ones on the executor.
        proxy.subscribe(r -> {
            if (!props.isKeepProxyAlive()) {
                proxy.stop();
            }

            if (streamType == StreamType.LIVE) {
                LiveSession.create(handler, props, manifestProcessor.getManifest(), (Integer) r.getValue());
            }
            else if (streamType == StreamType.DVRLIVE) {
                DvrLiveSession.createSessionAsync(handler, props, manifestProcessor.getManifest(), (Integer) r.getValue());
            }

        });

        // Registered only after every check passed, so failed calls leave no entry.
        sessions.put(props.getToken(), sessionFactory);
        return sessionFactory.buildUrl();
    }

    /**
     * Builds a LiveSession with null arguments only to carry the failure state and error code to
     * the handler.
     */
    private static PlaybackSession errorSession(final SessionState state, final int error, final String message) {
        Log2.error(LogTag.getTag(), message);
        PlaybackSession playbackSession = new LiveSession(null, null, null);
        playbackSession.startSession(state, error);
        return playbackSession;
    }

    private String buildUrl() {
        return proxy != null ?
                "http://localhost:" + this.proxy.getLocalPort() + "/" + this.url : "";
    }

    /**
     * Tidies up and ends all active SessionFactory instances
     */
    public static void shutdownAll() {
        Log2.log(2, LogTag.getTag(), "Shutting down all (" + sessions.size() + ") SessionFactories ");

        // Stops every proxy before clearing the map, so no registered factory is left running.
        for (SessionFactory sf : (Collection<SessionFactory>) sessions.values()) {
            sf.proxy.stop();
        }

        sessions.clear();
        Log2.logSdkEvent("sessionFactoryShutdown");
    }

    /**
     * Shuts down a specific SessionFactory by ID
     * @param id the SessionFactory ID
     */
    public static void shutdown(final UUID id) {
        // An unknown id removes nothing and stops nothing, but the shutdown event is still logged.
        SessionFactory sessionFactory = (SessionFactory) sessions.remove(id);

        if (sessionFactory != null) {
            Log2.log(2, LogTag.getTag(), "Shutting down SessionFactory " + id);
            sessionFactory.proxy.stop();
        }

        Log2.logSdkEvent("sessionFactoryShutdown");
    }
}
