/*
 * Keeps one lazily created instance of T. getOrCreateInstance builds it from its argument on the
 * first call, checking instance again inside synchronized(this) so concurrent first calls create
 * it once, then drops the creator. getInstance throws UninitializedException until that has
 * happened.
 */
package app.download

abstract class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    class UninitializedException(exceptionMsg: String): RuntimeException(exceptionMsg)

    open fun getInstance(): T {
        if (instance == null) {
            throw UninitializedException("getInstance called on unititialized singleton.")
        }
        return instance!!
    }

    open fun getOrCreateInstance(arg: A): T {
        var nullableInstance: T?

        return instance ?: synchronized(this) {
            nullableInstance = instance
            if (nullableInstance == null) {
                nullableInstance = creator!!(arg)
                instance = nullableInstance
                creator = null
            }
            nullableInstance!!
        }
    }
}
