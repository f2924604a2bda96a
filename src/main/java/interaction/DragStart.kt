/*
 * Carries a Pointer, exposed as start, as an Interaction instance.
 */
package interaction

class DragStart(val start: Pointer) : Interaction
