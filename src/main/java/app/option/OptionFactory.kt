/*
 * Each call to create constructs a fresh BasicOptionSource and returns it typed as OptionSource.
 */
package app.option

object OptionFactory {
    fun create(): OptionSource =
        BasicOptionSource();
}
