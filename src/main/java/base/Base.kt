/*
 * Declares Base, an abstract class with no members of its own.
 */
package base

abstract class Base
