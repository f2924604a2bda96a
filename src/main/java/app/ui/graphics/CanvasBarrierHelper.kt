/*
 * Inserts a reorder or in-order barrier into a Canvas. On API 29 and above it delegates to
 * CanvasRenderer. Below that it calls Canvas barrier methods found through reflection. The two
 * Method handles and the initialized flag are object-wide state, looked up on the first call below
 * API 29 and reused on every later call.
 */
package app.ui.graphics

import android.graphics.Canvas
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object CanvasBarrierHelper {

    /**
     * Method for inserting a reorder barrier.
     */
    private var reorderBarrierMethod: Method? = null
    /**
     * This stays null if its lookup failed, and in-order requests then do nothing.
     */
    private var inorderBarrierMethod: Method? = null
    /**
     * Set after the first lookup attempt whether or not it succeeded, so a failed lookup is never
     * retried.
     */
    private var initialized = false
    /**
     * Inserts a barrier draw operation on [canvas].
     *
     * insertInOrder = true -> insert reorder barrier
     * insertInOrder = false -> insert in-order barrier
     *
     * Below API 29 the barrier methods are looked up once through reflection; lookup and
     * invocation failures are ignored.
     */
    fun insertBarrier(canvas: Canvas, insertInOrder: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CanvasRenderer.insertBarrier(
                canvas = canvas,
                insertInOrder = insertInOrder
            )
        } else {
            if (!initialized) {
                try {
                    // Only API 28 takes this path; earlier versions call getDeclaredMethod
                    // directly.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        // Look the methods up by invoking getDeclaredMethod itself through reflection.
                        val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            String::class.java,
                            arrayOf<Class<*>>()::class.java
                        )
                        reorderBarrierMethod = getDeclaredMethod.invoke(
                            Canvas::class.java,
                            "insertReorderBarrier",
                            arrayOf<Class<*>>()
                        ) as Method
                        // If this lookup throws after the first one succeeded, reorder requests
                        // still work while in-order requests do nothing.
                        inorderBarrierMethod = getDeclaredMethod.invoke(
                            Canvas::class.java,
                            "insertInorderBarrier",
                            arrayOf<Class<*>>()
                        ) as Method
                    } else {
                        reorderBarrierMethod =
                            Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        inorderBarrierMethod =
                            Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }
                    // The safe calls skip a handle left null by a failed lookup.
                    reorderBarrierMethod?.isAccessible = true
                    inorderBarrierMethod?.isAccessible = true
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                } catch (e: NoSuchMethodException) {
                }
                initialized = true
            }
            // Exceptions from the invoked method are swallowed, so a failed call leaves the canvas
            // without a barrier and reports nothing.
            try {
                if (insertInOrder) {
                    reorderBarrierMethod?.invoke(canvas)
                }
                if (!insertInOrder) {
                    inorderBarrierMethod?.invoke(canvas)
                }
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
        }
    }
}
