/*
 * Contract for requesting bring-into-view and for mapping a rectangle into the parent's space.
 */
package relocation;

import geometry.Rect;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface BringIntoViewRequester {
    Object bringChildIntoView(Function0 function0, Continuation continuation);

    Rect calculateRectForParent(Rect rect);
}
