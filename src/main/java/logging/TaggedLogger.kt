/*
 * Marks loggers by type without adding any members to Logger2.
 */
package logging

interface TaggedLogger : Logger2
