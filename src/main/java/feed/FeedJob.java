/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package feed;

public final class FeedJob {}
