/*
 * Extends Observer as an interface and declares no members of its own.
 */
package app.observer

interface ChangeObserver : Observer
