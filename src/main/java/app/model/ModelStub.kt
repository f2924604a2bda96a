/*
 * Declares a concrete class with no members, properties, or constructor parameters.
 */
package app.model

class ModelStub
