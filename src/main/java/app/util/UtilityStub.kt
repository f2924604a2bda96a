/*
 * Declares a concrete class with no members or constructor parameters.
 */
package app.util

class UtilityStub
