/*
 * Declares EmptyObject, a singleton object with no members or state.
 */
package kotlin.jvm.internal

object EmptyObject
