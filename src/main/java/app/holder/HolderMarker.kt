/*
 * Declares a marker interface with no members, so implementers only gain the type.
 */
package app.holder

interface HolderMarker
