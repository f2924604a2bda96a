/*
 * Fetches a result for a given key, delivered asynchronously as a Single.
 */
package app.profile;

import io.reactivex.Single;

public interface KeyedFetcher {

    Single fetchByKey(String targetKey);
}
