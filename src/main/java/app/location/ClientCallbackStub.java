/*
 * Implements ClientCallback with an empty final class that adds no members of its own.
 */
package app.location;

import app.locationapi.ClientCallback;

public final class ClientCallbackStub implements ClientCallback {
}
