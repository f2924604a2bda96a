/*
 * Declares Connectivity as an interface adding no members to Listener.
 */
package app.support.net

interface Connectivity : Listener
