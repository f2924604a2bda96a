/*
 * Empty abstract class with no members or behavior of its own.
 */
package net.ralmero;

public abstract class TlsBase {
}
