/*
 * Carries the result of one decision for a flag, together with the user context and the reasons
 * behind it. createWithReason builds a disabled result that has no variation or rule, empty
 * variables and one reason. equals compares all seven fields, and hashCode folds the same seven
 * fields with multiplier 31, so objects that are equal also hash alike.
 */
package app.decision.reasons;

import app.config4.ConfigMap;

import com.optimizely.ab.OptimizelyUserContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Decision result for a feature flag.
 */
public class OptimizelyDecision
{
    private final String variationKey;

    private final boolean enabled;

    private final ConfigMap variables;

    private final String ruleKey;

    private final String flagKey;

    private final OptimizelyUserContext userContext;

    private List reasons;

    public OptimizelyDecision(final String variationKey, final boolean enabled, final ConfigMap variables, final String ruleKey, final String flagKey, final OptimizelyUserContext userContext, final List reasons) {
        this.variationKey = variationKey;
        this.enabled = enabled;
        this.variables = variables;
        this.ruleKey = ruleKey;
        this.flagKey = flagKey;
        this.userContext = userContext;
        this.reasons = reasons;
    }

    /**
     * Null-aware equality: two nulls are equal, while a null and a non-null value are not.
     */
    private static boolean isEqual(final Object o, final Object o2) {
        return o == o2 || (o != null && o.equals(o2));
    }

    public static OptimizelyDecision createWithReason(String flagKey, OptimizelyUserContext userContext, String reason) {
        // Arrays.asList gives a fixed-size list, so adding to these reasons throws. Variables is
        // an empty ConfigMap rather than null because hashCode dereferences it.
        return new OptimizelyDecision(null, false, new ConfigMap(Collections.EMPTY_MAP),null, flagKey, userContext, Arrays.asList(reason));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getFlagKey() {
        return flagKey;
    }

    public List getReasons() {
        return reasons;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    public OptimizelyUserContext getUserContext() {
        return userContext;
    }

    public ConfigMap getVariables() {
        return variables;
    }

    public String getVariationKey() {
        return variationKey;
    }

    public boolean equals(final Object o) {
        boolean result;
        if (o != null && this.getClass() == o.getClass()) {
            if (o == this) {
                result = true;
            }
            else {
                final OptimizelyDecision optimizelyDecision = (OptimizelyDecision)o;
                // The boolean enabled is autoboxed for isEqual. Reasons compare with List.equals,
                // so element order matters.
                result = (isEqual(this.variationKey, optimizelyDecision.getVariationKey()) && isEqual(this.enabled, optimizelyDecision.isEnabled()) && isEqual(this.variables, optimizelyDecision.getVariables()) && isEqual(this.ruleKey, optimizelyDecision.getRuleKey()) && isEqual(this.flagKey, optimizelyDecision.getFlagKey()) && isEqual(this.userContext, optimizelyDecision.getUserContext()) && isEqual(this.reasons, optimizelyDecision.getReasons()));
            }
        }
        else {
            result = false;
        }
        return result;
    }

    /**
     * Only variationKey and ruleKey are null-checked. A null variables, flagKey, userContext or
     * reasons makes this throw NullPointerException.
     */
    public int hashCode() {
        final String variationKey = this.variationKey;
        int n;
        if (variationKey != null) {
            n = variationKey.hashCode();
        }
        else {
            n = 0;
        }
        // Example: variationKey null and enabled true give n = 0 and n2 = 31 * (31 * 0 + 1) = 31.
        // Later steps may overflow int, which simply wraps around.
        final int n2 = 31 * (31 * n + (this.enabled ? 1 : 0));
        final int n3 = this.variables.hashCode();
        final int n4 = 31 * (n2 + n3);
        final String ruleKey = this.ruleKey;
        int n5;
        if (ruleKey != null) {
            n5 = ruleKey.hashCode();
        }
        else {
            n5 = 0;
        }
        return 31 * (31 * (31 * (n4 + n5) + this.flagKey.hashCode()) + this.userContext.hashCode()) + this.reasons.hashCode();
    }

    public String toString() {
        return "OptimizelyDecision {variationKey='" + this.variationKey + '\'' + ", enabled='" + this.enabled + '\'' + ", variables='" + this.variables + '\'' + ", ruleKey='" + this.ruleKey + '\'' + ", flagKey='" + this.flagKey + '\'' + ", userContext='" + this.userContext + '\'' + ", enabled='" + this.enabled + '\'' + ", reasons='" + this.reasons + '\'' + '}';
    }
}
