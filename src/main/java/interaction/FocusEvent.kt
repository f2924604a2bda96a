/*
 * Carries a Focusable, exposed as focus, as an Interaction instance.
 */
package interaction

class FocusEvent(val focus: Focusable) : Interaction
