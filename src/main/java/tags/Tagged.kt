/*
 * Declares Tagged, an empty interface with no members or type parameters.
 */
package tags

interface Tagged
