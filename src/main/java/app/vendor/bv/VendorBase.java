/*
 * Empty abstract class; it declares no fields, constructors or methods.
 */
package app.vendor.bv;

public abstract class VendorBase {}
