package app.flow.exec

/**
 * A plain (non-suspending) action over an untyped value; toResult in app.ext wraps its outcome in
 * a Success or Failure.
 */
interface ContextAction<T> {
    fun perform(value: Any?): T
}
