/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package sample;

public final class SampleGroup {}
