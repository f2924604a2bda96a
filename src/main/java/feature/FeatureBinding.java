/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package feature;

public final class FeatureBinding {}
