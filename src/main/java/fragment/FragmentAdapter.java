/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package fragment;

public final class FragmentAdapter {}
