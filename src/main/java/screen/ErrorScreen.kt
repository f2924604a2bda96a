package screen

/**
 * The screen an error is shown on. Its key names the screen's entry in the features of the error
 * mapping, so a screen can override the common errors.
 */
enum class ErrorScreen(private val featureKey: String) {
    Default("default"),
    DetailScreen("detailScreen"),
    Payment("payment"),
    Signup("signup"),
    WatchList("watchList");

    fun key(): String = featureKey
}
