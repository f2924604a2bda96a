/*
 * Declares an empty abstract class with no fields, members or behavior.
 */
package app.onboarding2;

public abstract class AbstractSignInModule {
}
