/*
 * Enumerates two event types, ALL and TEXT_CHANGE, in that order.
 */
package app.tracking;

public enum EventType2 {
	ALL,
	TEXT_CHANGE
}
