/*
 * Helpers for bring-into-view in Compose. One converts the geometry rectangle to an Android Rect;
 * a composable remembers one BringIntoViewResponderImpl for the current Android View.
 */
package relocation;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import runtime.Composer;
import runtime.ComposerKt;

public abstract class BringIntoViewKt {

    public static final Rect android(geometry.Rect rect) {
        return toAndroidRect(rect);
    }

    private static final Rect toAndroidRect(geometry.Rect rect) {
        // Each float edge is cast to int, which truncates toward zero, so 10.7 becomes 10 and -0.5
        // becomes 0.
        return new Rect((int) rect.getLeft(), (int) rect.getTop(), (int) rect.getRight(), (int) rect.getBottom());
    }

    public static final BringIntoViewParent rememberDefaultBringIntoViewParent(Composer composer, int changed) {
        // The group opened here must be closed by the matching endReplaceableGroup at the end; the
        // inner group below wraps only the remembered value.
        composer.startReplaceableGroup(-1031410916);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1031410916, changed, -1, "androidx.compose.foundation.relocation.rememberDefaultBringIntoViewParent (BringIntoViewResponder.android.kt:28)");
        }
        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        composer.startReplaceableGroup(1157296644);
        boolean viewChanged = composer.changed(view);
        Object remembered = composer.rememberedValue();
        // A new responder is built when the local View changes or nothing has been remembered yet.
        // Otherwise the stored responder is reused across recompositions.
        if (viewChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new BringIntoViewResponderImpl(view);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        BringIntoViewResponderImpl bringIntoViewResponderImpl = (BringIntoViewResponderImpl) remembered;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return bringIntoViewResponderImpl;
    }
}
