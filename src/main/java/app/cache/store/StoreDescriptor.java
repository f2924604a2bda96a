/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package app.cache.store;

public final class StoreDescriptor {}
