/*
 * Declares ThreadBound, an empty interface that requires no members from implementers.
 */
package threading

interface ThreadBound
