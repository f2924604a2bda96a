package app.navigation

/**
 * The app's navigation, as the feature-flag component (com.privoza.delta.inject.ComponentBase)
 * hands it out; its callers use no member of it.
 */
interface Navigation
