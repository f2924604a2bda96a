/*
 * Marker interface that adds nothing to ClassDescriptor beyond a distinct type name.
 */
package app.tordatra.config;

public interface ClassWrapper extends ClassDescriptor {}
