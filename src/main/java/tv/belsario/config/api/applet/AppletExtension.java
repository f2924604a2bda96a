/*
 * Describes one applet extension as a type string, an order number and a nested Config that holds
 * an image URL; like AppletConfig, it is filled through package-private setters by the response
 * parser.
 */
package tv.belsario.config.api.applet;

import androidx.annotation.NonNull;

public class AppletExtension {
    private String type = "";
    private int order = 0;
    /**
     * Defaults to an empty Config, so getConfig has an object to return even when the response
     * gives no config.
     */
    private Config config = new Config();

    public static class Config {
        private String imageUrl = "";

        Config() {
        }

        @NonNull
        public String getImageUrl() {
            return imageUrl;
        }

        void setImageUrl(@NonNull String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

    AppletExtension() {
    }

    @NonNull
    public Config getConfig() {
        return config;
    }

    public int getOrder() {
        return order;
    }

    @NonNull
    public String getType() {
        return type;
    }

    void setConfig(@NonNull Config config) {
        this.config = config;
    }

    void setOrder(int order) {
        this.order = order;
    }

    void setType(@NonNull String type) {
        this.type = type;
    }
}
