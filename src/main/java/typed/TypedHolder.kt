/*
 * Declares TypedHolder, a generic interface over T that has no members.
 */
package typed

interface TypedHolder<T>
