/*
 * Three nullability states, with UNKNOWN for types whose nullability is not determined.
 */
package app.tordatra.config;

public enum Nullability { NULLABLE, NONNULL, UNKNOWN }
