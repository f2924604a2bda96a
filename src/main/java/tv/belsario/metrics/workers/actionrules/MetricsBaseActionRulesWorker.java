package tv.belsario.metrics.workers.actionrules;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.metrics.workers.MetricsWorker;
import tv.belsario.utils.ActionRules;
import tv.belsario.utils.ICommandCallback;

/**
 * Base class for all metric workers using a common action-rules json structure that defines the
 * matching criteria for the event and the relevant action parameters that are applied for the event
 *
 * Derived classes implement the doAction methods
 */
public abstract class MetricsBaseActionRulesWorker extends MetricsWorker {

    private final String actionRulesConfigPath;

    public MetricsBaseActionRulesWorker(@NonNull final String actionRulesConfigPath) {
        this.actionRulesConfigPath = actionRulesConfigPath;
    }

    protected void completeWithSuccess(final ICommandCallback<Object> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void update(final @NonNull String event,
                       final @NonNull JSONObject attributes,
                       final JSONObject objects,
                       final ICommandCallback<Object> callback) throws JSONException {
        logEvent(event, attributes, null);
        // An empty config path means the worker has no rules, so the event passes.
        if (TextUtils.isEmpty(actionRulesConfigPath)) {
            completeWithSuccess(callback);
            return;
        }
        // A missing config gives an empty object, which is treated as "no rules" and lets the
        // event pass.
        final JSONObject actionRulesDefinition = ConfigManager.getInstance().getFeatureJSONObjectConfig(actionRulesConfigPath, new JSONObject());
        if (actionRulesDefinition.length() == 0) {
            // Don't do anything
            completeWithSuccess(callback);
            return;
        }
        ActionRules actionRules = new ActionRules(actionRulesDefinition);
        // The attributes are copied so that adding the event name, and any changes doAction makes
        // such as dedup masking, do not alter the caller's attributes.
        JSONObject tmp = new JSONObject(attributes.toString());
        tmp.put("event", event);
        // Events that match no rule always pass through unchanged.
        if (!actionRules.matches(tmp)) {
            // Don't do anything
            completeWithSuccess(callback);
            return;
        }
        doAction(actionRules.getActionParams(),
                 tmp,
                 callback);
    }

    /**
     * Called only for events that match the rules. The attributes passed in hold the event name
     * under "event". Implementations must call the callback.
     */
    public abstract void doAction(JSONObject params, final @NonNull JSONObject attributes, final ICommandCallback<Object> callback) throws JSONException;
}
