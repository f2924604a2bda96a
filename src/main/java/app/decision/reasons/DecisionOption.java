/*
 * Decision option flags; EnabledReasonLog.create checks a list of these for INCLUDE_REASONS.
 */
package app.decision.reasons;

/**
 * Options for decision called.
 */
public enum DecisionOption {
    DISABLE_DECISION_EVENT,

    ENABLED_FLAGS_ONLY,

    IGNORE_USER_PROFILE_SERVICE,

    INCLUDE_REASONS,

    EXCLUDE_VARIABLES
}
