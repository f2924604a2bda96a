/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package snapshot;

public final class SnapshotAdapter {}
