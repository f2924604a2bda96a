package app.analytics3;

import app.analytics.model.GetXIdEventRequest;

import kotlin.coroutines.Continuation;

/**
 * These are suspending calls seen from Java. Each returns either its result or a suspension
 * marker.
 */
public interface ProfileClient {

    Object requestData(GetXIdEventRequest request, Continuation continuation);

    Object requestDefault(Continuation continuation);
}
