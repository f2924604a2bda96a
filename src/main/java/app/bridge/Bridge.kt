/*
 * Extends BridgeEvents as an interface and declares no members of its own.
 */
package app.bridge

interface Bridge : BridgeEvents
