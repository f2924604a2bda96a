package app.di7

/**
 * The app-wide values compose/CommonLocalProvider.kt hands to every Compose screen as locals: the
 * cache, the navigation, its state and its events. Nothing in the tree reads those locals, so this
 * version provides none (each is null).
 */
class AppConfig {
    fun cache(): Any? = null
    fun navigation(): Any? = null
    fun navigationState(): Any? = null
    fun navigationEvents(): Any? = null
}
