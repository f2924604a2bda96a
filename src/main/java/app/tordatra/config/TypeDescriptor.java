/*
 * Marker interface extending TypeInfo without adding members.
 */
package app.tordatra.config;

public interface TypeDescriptor extends TypeInfo {}
