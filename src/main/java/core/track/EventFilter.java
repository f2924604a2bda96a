/*
 * Yes-or-no check on an environment id given an uploader, record store and session manager; a
 * factory creates filters.
 */
package core.track;

import core.session.SessionManager;

public interface EventFilter {

    boolean accept(String environmentId, Uploader uploader, TrackDataStore store, SessionManager sessionManager);

    public static interface EventFilterFactory {
        EventFilter create();
    }
}
