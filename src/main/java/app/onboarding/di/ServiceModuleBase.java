/*
 * Declares an empty abstract class with no members or behavior.
 */
package app.onboarding.di;

public abstract class ServiceModuleBase {}
