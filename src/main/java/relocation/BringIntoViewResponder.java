package relocation;

import geometry.Rect;

import kotlin.coroutines.Continuation;

public interface BringIntoViewResponder {
    Object bringIntoView(Rect rect, Continuation continuation);

    // Bit 0 of the mask means the rect argument was omitted and defaults to null.
    static Object bringIntoView$default(BringIntoViewResponder bringIntoViewResponder, Rect rect, Continuation continuation, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bringIntoView");
        }
        // The rect parameter is overwritten only when the mask marks it as omitted.
        if ((mask & 1) != 0) {
            rect = null;
        }
        return bringIntoViewResponder.bringIntoView(rect, continuation);
    }
}
