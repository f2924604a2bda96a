package app.profile;

import app.rx2.Single;

/**
 * Fetches a result for the given key as a Single.
 */
public interface KeyedFetcher {

    Single fetchByKey(String targetKey);
}
