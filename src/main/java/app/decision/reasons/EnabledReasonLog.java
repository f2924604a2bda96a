package app.decision.reasons;

import java.util.List;

/**
 * ReasonLog that keeps only infos and drops reasons; used when options are given without INCLUDE_REASONS.
 */
public class EnabledReasonLog extends ReasonLog {

    public static ReasonLog createDefault() {
        return create(null);
    }

    /**
     * Null options give a full ReasonLog. Only a non-null list lacking INCLUDE_REASONS gives this
     * reason-dropping log.
     */
    public static ReasonLog create(List options) {
        return (options != null && !options.contains(DecisionOption.INCLUDE_REASONS)) ? new EnabledReasonLog() : new ReasonLog();
    }

    @Override
    public String addReason(String reason, Object... args) {
        return String.format(reason, args);
    }

    @Override
    public void merge(ReasonLog other) {
        infos.addAll(other.infos);
    }
}
