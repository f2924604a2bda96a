package com.privoza.delta.videoplayer.view;

import player.PlayerAdapter;

/**
 * Player view configuration with a primary and a secondary adapter; two configurations are equal when their types match.
 */
public class PlayerViewConfig {
    public int type;
    public PlayerAdapter primary;
    public PlayerAdapter secondary;

    public PlayerViewConfig(int type,PlayerAdapter primary,PlayerAdapter secondary){
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Builder that fills any adapter left unset with PlayerAdapter.create(), so a built config
     * never holds a null adapter.
     */
    public static class PlayerViewConfigBuilder {
        private int type;
        private PlayerAdapter primary;
        private PlayerAdapter secondary;

        public PlayerViewConfigBuilder(int type) {
            this.type = type;
        }

        /**
         * This stores the given adapter in the secondary field, not the primary one.
         */
        public PlayerViewConfigBuilder setPrimary(PlayerAdapter adapter) {
            this.secondary = adapter;
            return this;
        }

        /**
         * This stores the given adapter in the primary field, not the secondary one.
         */
        public PlayerViewConfigBuilder setSecondary(PlayerAdapter adapter) {
            this.primary = adapter;
            return this;
        }

        public PlayerViewConfig build() {
            if (primary == null) {
                primary = PlayerAdapter.create();
            }

            if (secondary == null) {
                secondary = PlayerAdapter.create();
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
