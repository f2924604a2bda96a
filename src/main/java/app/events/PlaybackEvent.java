/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.events;

public interface PlaybackEvent {
}
