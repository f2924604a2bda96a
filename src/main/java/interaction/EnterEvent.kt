/*
 * Carries a Hoverable, exposed as enter, as an Interaction instance.
 */
package interaction

class EnterEvent(val enter: Hoverable) : Interaction
