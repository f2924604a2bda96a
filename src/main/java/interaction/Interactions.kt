/*
 * Static factory in which each create() call returns a new InteractorImpl.
 */
package interaction

object Interactions {
    @JvmStatic
    fun create(): Interactor = InteractorImpl()
}
