package tv.belsario.config.api;

/**
 * Stages of fetching configuration and what the SDK ended up with.
 */
public enum ConfigMode {

    CONFIG_FETCH_NOT_STARTED_MODE,
    CONFIG_FETCH_IN_PROGRESS_MODE,
    CONFIG_SERVICE_MODE,
    CONFIG_RECOVERY_MODE,
    NO_CONFIG_MODE,
    CONFIG_DISABLED_MODE
}
