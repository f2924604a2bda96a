/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package rule;

public final class RuleConfig {}
