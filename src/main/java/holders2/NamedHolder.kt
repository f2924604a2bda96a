package holders2

/**
 * Adds no members beyond those of Named.
 */
interface NamedHolder : Named
