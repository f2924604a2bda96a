package com.privoza.delta.videoplayer.view;

import widgets.InsetSpec;

/**
 * Player view configuration with a primary and a secondary adapter; two configurations are equal when their types match.
 */
public class PlayerViewConfig {
    public int type;
    public InsetSpec primary;
    public InsetSpec secondary;

    public PlayerViewConfig(int type,InsetSpec primary,InsetSpec secondary){
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Builder that fills any adapter left unset with InsetSpec.create(), so a built config
     * never holds a null adapter.
     */
    public static class PlayerViewConfigBuilder {
        private int type;
        private InsetSpec primary;
        private InsetSpec secondary;

        public PlayerViewConfigBuilder(int type) {
            this.type = type;
        }

        /**
         * This stores the given adapter in the primary field.
         */
        public PlayerViewConfigBuilder setPrimary(InsetSpec adapter) {
            this.primary = adapter;
            return this;
        }

        /**
         * This stores the given adapter in the secondary field.
         */
        public PlayerViewConfigBuilder setSecondary(InsetSpec adapter) {
            this.secondary = adapter;
            return this;
        }

        public PlayerViewConfig build() {
            if (primary == null) {
                primary = InsetSpec.create();
            }

            if (secondary == null) {
                secondary = InsetSpec.create();
            }
            return new PlayerViewConfig(type, primary, secondary);
        }
    }

    /**
     * Equality looks only at type, so configs with different adapters but the same type compare
     * equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        PlayerViewConfig that = (PlayerViewConfig) object;
        return type == that.type;
    }

    /**
     * Hash is the type alone, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = type;
        return result;
    }
}
