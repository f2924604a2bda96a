/*
 * Declares Holder as an interface adding no members to Holdable.
 */
package holders

interface Holder : Holdable
