/*
 * Suspending contract for a parent asked to bring a child into view, given the child's layout
 * coordinates and a Function0 callback.
 */
package relocation;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import layout.Coordinates;

public interface BringIntoViewParent {
    Object bringChildIntoView(Coordinates coordinates, Function0 function0, Continuation continuation);
}
