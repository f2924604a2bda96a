package app.ui.graphics

import android.graphics.Canvas
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * From API 29 the barrier calls are public on Canvas: enableZ inserts a reorder barrier and
 * disableZ an in-order barrier.
 */
@RequiresApi(Build.VERSION_CODES.Q)
internal object CanvasRenderer {

    fun insertBarrier(canvas: Canvas, insertInOrder: Boolean) {
        if (insertInOrder) {
            canvas.enableZ()
        } else {
            canvas.disableZ()
        }
    }
}
