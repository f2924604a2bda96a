package app.util6

/**
 * Helpers for the models that list holders bind.
 */
object ViewModelUtils {

    /**
     * Returns the model a holder binds for [viewModel]. The adapters hand the holders the models
     * themselves (no wrapper type is passed around), so the value comes back as it was given.
     */
    @JvmStatic
    fun unwrap(viewModel: Any): Any = viewModel
}
