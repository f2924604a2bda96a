/*
 * Carries a PressInteraction, exposed as press, as an Interaction instance.
 */
package interaction

class PressCancel(val press: PressInteraction) : Interaction
