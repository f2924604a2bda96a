package tv.belsario.utils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Evaluates a config holding "actionMatcher" (object or array of objects) and optional
 * "actionParams" against an action context.
 */
public class ActionRules {

    @NonNull
    private final JSONObject actionRulesConfig;

    public ActionRules(@NonNull JSONObject actionRulesConfig) {
        this.actionRulesConfig = actionRulesConfig;
    }

    /**
     * All keys of one matcher must match (AND). A matcher with no keys returns false, and any
     * non-string matcher value rejects the whole matcher.
     */
    private boolean checkMatcher(@NonNull JSONObject actionMatcher, @NonNull JSONObject actionContext) {

        boolean didFindKey = false;

        Iterator<String> keys = actionMatcher.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object val = actionMatcher.opt(key);
            if ((val == null) || (!(val instanceof String))) {
                return false;
            } else {
                String valueStr = (String) val;
                // Context keys were lowercased in matches, so matcher keys are lowercased here to
                // compare keys case-insensitively.
                Object contextValObj = actionContext.opt(key.toLowerCase());
                if ((contextValObj == null) || (!(contextValObj instanceof String))) {
                    // If key is not present in context, then return false
                    return false;
                } else {
                    // Both matcher value and context value are strings
                    String contextVal = (String) contextValObj;
                    // Matcher values are regular expressions; invalid patterns throw
                    // PatternSyntaxException out of matches.
                    if (!checkRegex(valueStr, contextVal)) {
                        // values don't match return false
                        return false;
                    }
                    // for each key, the value is matching regex or not has to be checked
                    didFindKey = true;
                }
            }
        }

        return didFindKey;
    }

    private boolean checkRegex(@NonNull final String regex, @NonNull final String input) {
        // find() means a partial match is enough: "ung" matches "Samsung"; anchor with ^ and $ for
        // whole-value matches.
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        return m.find();
    }

    /**
     * Returns null when the config is empty or actionParams is missing or not an object.
     */
    public JSONObject getActionParams() {
        if (actionRulesConfig.length() == 0) {
            return null;
        }
        Object actionParams = actionRulesConfig.opt("actionParams");
        if ((actionParams != null) && (actionParams instanceof JSONObject)) {
            return (JSONObject) actionParams;
        }
        return null;
    }

    /**
     * Tell if an action context matches the action rule in action rule config
     * @param actionContext The context of the action for which we want to know if it matches
     *                      the action rule
     * @return true if the action context matches action rule, false otherwise
     * @throws JSONException
     */
    public boolean matches(@NonNull JSONObject actionContext) throws JSONException {
        if (actionRulesConfig.length() == 0) {
            return false;
        }

        // 1. Check if matcher is present or not
        Object actionMatcher = actionRulesConfig.opt("actionMatcher");
        if (actionMatcher == null) {
            return false;
        }

        // 2. Create a uniform array of all matchers
        JSONArray matchers = null;

        // A single matcher object is wrapped so both forms go through the same loop; any other
        // type never matches.
        if (actionMatcher instanceof JSONArray) {
            matchers = (JSONArray) actionMatcher;
        } else if (actionMatcher instanceof JSONObject) {
            matchers = new JSONArray();
            matchers.put(actionMatcher);
        } else {
            return false;
        }

        // 3. We need the context to be lowercase for easier checking, so create a new context
        // that is all lowercase
        JSONObject lowercaseContext = new JSONObject();
        Iterator<String> keys = actionContext.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object val = actionContext.opt(key);
            lowercaseContext.put(key.toLowerCase(), val);
        }

        // 4. Pair all matchers with the context and check for a match
        int matchCount = matchers.length();
        // Matchers are ORed: the first one that fully matches returns true; non-object entries are
        // skipped.
        for (int matchIndex = 0; matchIndex < matchCount; matchIndex++) {
            Object curMatcherObj = matchers.get(matchIndex);
            if (curMatcherObj instanceof JSONObject) {
                boolean curMatch = checkMatcher((JSONObject) curMatcherObj, lowercaseContext);
                if (curMatch) {
                    return true;
                }
            }
        }

        return false;
    }
}
