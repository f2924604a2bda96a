/*
 * Adds no members to PlayerInjector; PlayerComponent's Builder returns this type.
 */
package app.player.di;

public interface PlayerInjectorContract extends PlayerInjector {
}
