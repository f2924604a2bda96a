/*
 * Declares an empty abstract class with no members or behaviour.
 */
package app.player.di;

public abstract class PlayerAuxModule {}
