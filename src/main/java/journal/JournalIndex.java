/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package journal;

public final class JournalIndex {}
