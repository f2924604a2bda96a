/*
 * Empty abstract class holding no members, bindings or state.
 */
package epg.injection;

public abstract class EpgModule {
}
