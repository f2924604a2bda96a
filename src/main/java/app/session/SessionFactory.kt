package app.session

/**
 * The factory the SDK uses for its network sessions, set through SdkSettings.applyFactory.
 * DefaultAssetImpl is the default one.
 */
interface SessionFactory
