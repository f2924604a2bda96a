package app.decision.reasons;

/**
 * Util class to wrap a decision object along with a ReasonLog.
 */
public class DecisionWithReasons {
    /**
     * Pairs an untyped value with its log. Neither one is null-checked.
     */
    private Object value;
    private ReasonLog reasons;

    public DecisionWithReasons(Object value, ReasonLog reasons) {
        this.value = value;
        this.reasons = reasons;
    }

    public ReasonLog getReasons() {
        return reasons;
    }

    public Object getValue() {
        return value;
    }
}
