/*
 * Declares Marker, an empty interface that requires no members from implementers.
 */
package contracts

interface Marker
