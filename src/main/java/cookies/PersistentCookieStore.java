package cookies;

import android.content.Context;

import com.briridor.virtuososdk.database.impl.provider.PersistentCookies;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * A {@link CookieStore} whose cookies outlive the process: every cookie added or removed is
 * written through to the SDK's cookie table ({@link PersistentCookies}), and the store is loaded
 * from that table when it is built and again whenever the table changes. Matching of cookies to
 * URIs is left to the JDK's in-memory store.
 */
public class PersistentCookieStore implements CookieStore, PersistentCookies.CookieUpdateObserver {

    private final PersistentCookies persistence;
    private volatile CookieStore memory;

    private PersistentCookieStore(PersistentCookies persistence) {
        this.persistence = persistence;
        load();
        persistence.setObserver(this);
    }

    /**
     * Builds the store for the cookie table of the given authority. The cookies already held by
     * the previous store, if any, are copied in (and so persisted), so they survive the swap.
     *
     * @param context  context to reach the cookie table with
     * @param authority the SDK client authority owning the cookie table
     * @param previous the store being replaced; may be null
     * @return the new store
     */
    public static PersistentCookieStore create(Context context, String authority, CookieStore previous) {
        PersistentCookieStore store = new PersistentCookieStore(new PersistentCookies(context, authority));
        if (previous != null) {
            for (URI uri : previous.getURIs()) {
                for (HttpCookie cookie : previous.get(uri)) {
                    store.add(uri, cookie);
                }
            }
        }
        return store;
    }

    /**
     * Reloads the in-memory cookies from the table; expired cookies are not taken over.
     */
    private void load() {
        CookieStore fresh = new CookieManager().getCookieStore();
        for (Map.Entry<URI, List<HttpCookie>> entry : persistence.updateFromPersistence().entrySet()) {
            for (HttpCookie cookie : entry.getValue()) {
                if (cookie != null && !cookie.hasExpired()) {
                    fresh.add(entry.getKey(), cookie);
                }
            }
        }
        memory = fresh;
    }

    @Override
    public void onChange() {
        load();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        // The table keys cookies by URI, so a cookie given without one is kept in memory only.
        if (uri != null) {
            persistence.saveToPersistence(uri, cookie);
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = memory.remove(uri, cookie);
        if (uri != null) {
            persistence.removeFromPersistence(uri, cookie);
        }
        return removed;
    }

    @Override
    public boolean removeAll() {
        for (URI uri : memory.getURIs()) {
            for (HttpCookie cookie : memory.get(uri)) {
                persistence.removeFromPersistence(uri, cookie);
            }
        }
        return memory.removeAll();
    }
}
