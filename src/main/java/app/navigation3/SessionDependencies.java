/*
 * Empty abstract class; declares no members, fields or behavior.
 */
package app.navigation3;

public abstract class SessionDependencies {
}
