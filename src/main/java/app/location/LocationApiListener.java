/*
 * Implements LocationListener with an empty final class that adds no members.
 */
package app.location;

import app.locationapi.LocationListener;

public final class LocationApiListener implements LocationListener {
}
