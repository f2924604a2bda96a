/*
 * Declares an abstract class with no members, so it can only be subclassed.
 */
package app.model

abstract class BaseModel
