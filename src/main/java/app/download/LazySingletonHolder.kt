/*
 * Holds one lazily built instance of T. getOrCreateInstance runs the creator with its argument on
 * the first call, re-checking inside synchronized(this) so concurrent first calls create it only
 * once, and then drops the creator. getInstance returns that instance afterwards, or throws
 * UninitializedException before it exists.
 */
package app.download

abstract class LazySingletonHolder<out T: Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null
    class UninitializedException(exceptionMsg: String): RuntimeException(exceptionMsg)

    open fun getInstance(): T {
        return instance ?: throw UninitializedException("The singleton you are trying to access is uninitialized")
    }

    open fun getOrCreateInstance(arg: A): T {
        var nullableInstance = instance
        return nullableInstance ?: synchronized(this) {
            nullableInstance = instance
            if (nullableInstance == null) {
                // If the creator throws, instance stays null and creator is kept, so a later call
                // retries; once an instance exists, later arguments are ignored.
                nullableInstance = creator!!(arg)
                instance = nullableInstance

                //Let garbage collector deal with the now defunct creator
                creator = null
            }

            nullableInstance!!
        }
    }
}
