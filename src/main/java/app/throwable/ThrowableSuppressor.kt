package app.throwable

import java.lang.reflect.Method

/**
 * Helper class for suppressing exceptions through reflection.
 */
open class ThrowableSuppressor {
    /**
     * Adds [exception] to the list of suppressed Throwables of [cause],
     * if the platform provides that method.
     *
     * @param cause a Throwable
     * @param exception the Throwable to add to the suppressed list
     * @see Throwable
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when the platform lacks addSuppressed, so the suppressed exception is
        // silently dropped.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun defaultRandom(): kotlin.random.Random = kotlin.random.Random.Default

    private object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            var addSuppressed: Method? = null
            var getSuppressed: Method? = null

            // Looked up once when the object is first used; a null result means the lookup found
            // no such method.
            for (method in Throwable::class.java.methods) {
                // The single-parameter check skips overloads whose argument is not Throwable.
                if (method.name == "addSuppressed" && method.parameterTypes.single() == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
            // Found the same way, though this class never calls it.
            for (method in Throwable::class.java.methods) {
                if (method.name == "getSuppressed") {
                    getSuppressed = method
                    break
                }
            }

            addSuppressedMethod = addSuppressed
            getSuppressedMethod = getSuppressed
        }
    }
}
