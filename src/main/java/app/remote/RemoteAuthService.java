/*
 * Declares provider-keyed status and token lookups; fetchToken takes a Kotlin coroutine
 * Continuation and may throw IOException.
 */
package app.remote;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public interface RemoteAuthService {

    Object loadStatus(String tvProviderId, int view);

    Object fetchToken(String tvProviderId, String userId, Continuation continuation) throws IOException;
}
