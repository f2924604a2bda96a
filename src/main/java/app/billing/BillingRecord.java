/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package app.billing;

public final class BillingRecord {}
