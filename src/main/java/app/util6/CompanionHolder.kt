/*
 * Declares an abstract class whose only member is an empty companion object.
 */
package app.util6

abstract class CompanionHolder {

    companion object
}
