// Stand-in for the Belsario casting SDK's init options (tv.belsario.api), part of the SDK's core,
// which is not in the tree and not served: casting reaches devices and is not rebuilt here. Written
// from the tree's BelsarioContext, which builds them with the production flag only: every other
// option stays at its default (no layouts, no adapters, no custom metrics attributes, no config
// fetch waiter).
package tv.belsario.api;

import org.json.JSONObject;

public class BelsarioOptions {

    private final boolean production;

    private BelsarioOptions(Builder builder) {
        this.production = builder.production;
    }

    public boolean isProduction() {
        return production;
    }

    public LayoutsConfig getLayoutsConfig() {
        return null;
    }

    public IAuthenticationAdapter getAuthenticationAdapter() {
        return null;
    }

    public IAuthorizationAdapter getAuthorizationAdapter() {
        return null;
    }

    public JSONObject getCustomMetricsAttributes() {
        return null;
    }

    public boolean isUIWorkflowConfigFetchWaiterEnabled() {
        return false;
    }

    public static class Builder {

        private boolean production;

        public Builder enableProduction(boolean production) {
            this.production = production;
            return this;
        }

        public BelsarioOptions build() {
            return new BelsarioOptions(this);
        }
    }
}
