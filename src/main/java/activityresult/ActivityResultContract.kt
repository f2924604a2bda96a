package activityresult

import android.content.Context
import android.content.Intent

/**
 * A typed contract for converting an input into an intent and a result back into an output.
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Creates an intent for the given input.
     *
     * @param context a context.
     * @param input an input of a type `I`.
     * @return an intent built from the input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Converts a result code and an optional intent into an output of type `O`.
     *
     * @param resultCode the result code.
     * @param intent the result intent, if any.
     * @return an output of type `O`
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result determined directly from the input, or `null` by default.
     *
     * @param context a context.
     * @param input an input of a type `I`.
     * @return a [SynchronousResult] or `null`
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        // Null means no synchronous result was given. A SynchronousResult may wrap a null O, so a
        // null output stays distinct from this default.
        return null
    }

    /** Wraps a result value returned by [ActivityResultContract.getSynchronousResult]  */
    class SynchronousResult<T>(val value: T)
}
