/*
 * An empty abstract holder in the EPG injection package, with no members.
 */
package epg.injection;

public abstract class EpgBaseModule {}
