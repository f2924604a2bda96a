/*
 * Reduces navigation parameters to their isLive flag as a Boolean result.
 */
package app.mpf.di

internal object IsActiveMapper : (NavigationParams) -> Boolean {
    override operator fun invoke(params: NavigationParams): Boolean = params.isLive
}
