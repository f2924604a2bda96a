/*
 * Builds a user-agent string from LibraryVersion entries, each written as name/version and joined
 * by spaces. The base part comes from the container's set and is fixed at construction. Entries
 * held by the shared UserAgentRegistry are read again on each getUserAgent call and appended after
 * the base.
 */
package app.omid;

import java.util.Iterator;
import java.util.Set;

import oj0.c_2;
import oj0.d_2;
import oj0.q_2;

public class UserAgentProvider implements UserAgentSource {
    private final UserAgentRegistry registry;
    private final String baseUserAgent;

    UserAgentProvider(Set<LibraryVersion> set, UserAgentRegistry userAgentRegistry) {
        this.baseUserAgent = formatLibraries(set);
        this.registry = userAgentRegistry;
    }

    public static c_2 component() {
        // The factory passes the container's LibraryVersion set and the shared registry to the
        // constructor.
        return c_2.c(UserAgentSource.class)
                .b(q_2.l(LibraryVersion.class))
                .f(UserAgentProvider::createInstance)
                .d();
    }

    private static UserAgentSource createInstance(d_2 componentContainer) {
        return new UserAgentProvider(componentContainer.c(LibraryVersion.class), UserAgentRegistry.getInstance());
    }

    /**
     * The output follows the set's iteration order, so {a/1, b/2} becomes "a/1 b/2", and an empty
     * set gives an empty string.
     */
    private static String formatLibraries(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // The registry is read on every call so that later entries appear. An empty registry
        // returns the base alone, and base "a/1" with registry {c/3} gives "a/1 c/3".
        Set<LibraryVersion> libraries = this.registry.getLibraries();
        if (libraries.isEmpty()) {
            return this.baseUserAgent;
        }
        return this.baseUserAgent + " " + formatLibraries(libraries);
    }
}
