/*
 * LocationListenerBase implementation that declares no members of its own.
 */
package app.location;

import app.location.base.LocationListenerBase;

public final class EmptyLocationListener implements LocationListenerBase {
}
