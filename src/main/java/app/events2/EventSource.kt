package app.events2

/**
 * Declares no members of its own beyond those of EventListener.
 */
interface EventSource : EventListener
