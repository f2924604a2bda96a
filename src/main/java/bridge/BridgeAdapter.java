/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package bridge;

public final class BridgeAdapter {
}
