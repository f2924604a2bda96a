/*
 * Adds nothing of its own; every member is inherited from AuthSubcomponent.
 */
package auth.injection;

public interface AuthComponent extends AuthSubcomponent {
}
