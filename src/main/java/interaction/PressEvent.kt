/*
 * Wraps a PressInteraction, exposed as press, in an Interaction instance.
 */
package interaction

class PressEvent(val press: PressInteraction) : Interaction
