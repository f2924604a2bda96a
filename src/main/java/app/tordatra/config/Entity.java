/*
 * Marker combining Named and Flags, with no members of its own.
 */
package app.tordatra.config;

public interface Entity extends Named, Flags {}
