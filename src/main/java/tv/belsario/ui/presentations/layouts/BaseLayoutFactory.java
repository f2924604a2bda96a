/*
 * Base for layout factories: it holds the layouts config and a listener for subclasses, and builds
 * no layout unless overridden.
 */
package tv.belsario.ui.presentations.layouts;

import androidx.annotation.NonNull;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.ui.presentations.layouts.base.BaseCardView;
import tv.belsario.ui.core.text.Network2;

public class BaseLayoutFactory {
    protected Network2 listener;
    protected LayoutsConfig config;

    public BaseLayoutFactory(LayoutsConfig config) {
        this.config = config;
    }

    public BaseCardView createLayout(String className) {
        return null;
    }

    public void setListener(@NonNull Network2 listener) {
        this.listener = listener;
    }

    /**
     * Private, so subclasses must pass a config through the public constructor.
     */
    private BaseLayoutFactory() {}
}
