/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package login;

public final class LoginHandle {}
