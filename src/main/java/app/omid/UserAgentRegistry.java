/*
 * Holds a single process-wide set of LibraryVersion entries. getInstance creates it lazily on
 * first use.
 */
package app.omid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UserAgentRegistry {
    private static volatile UserAgentRegistry instance = null;
    private final Set<LibraryVersion> libraries = new HashSet();

    UserAgentRegistry() {
    }

    public static UserAgentRegistry getInstance() {
        UserAgentRegistry instance;
        UserAgentRegistry userAgentRegistry = UserAgentRegistry.instance;
        if (userAgentRegistry != null) {
            return userAgentRegistry;
        }
        // The recheck under the class lock ensures that threads racing past the first null check
        // create only one instance.
        synchronized (UserAgentRegistry.class) {
            instance = UserAgentRegistry.instance;
            if (instance == null) {
                instance = new UserAgentRegistry();
                UserAgentRegistry.instance = instance;
            }
        }
        return instance;
    }

    /**
     * Returns a read-only view rather than a copy, so later additions show through, and the lock
     * covers only creating the view.
     */
    Set<LibraryVersion> getLibraries() {
        Set<LibraryVersion> unmodifiableSet;
        synchronized (this.libraries) {
            unmodifiableSet = Collections.unmodifiableSet(this.libraries);
        }
        return unmodifiableSet;
    }
}
