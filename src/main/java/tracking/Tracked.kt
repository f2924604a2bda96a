/*
 * Declares Tracked as an interface adding no members to Owned.
 */
package tracking

interface Tracked : Owned
