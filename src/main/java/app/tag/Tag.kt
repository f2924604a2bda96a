package app.tag

/**
 * Marker interface.
 */
interface Tag
