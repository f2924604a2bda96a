/*
 * Declares a concrete class with no members or constructor parameters.
 */
package app.placeholder

class PlaceholderStub
