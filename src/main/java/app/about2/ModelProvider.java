/*
 * Supplies HelpLinksAdapter instances: the factory itself is one shared object reached through
 * create, while get builds a new adapter on every call.
 */
package app.about2;

import app.about2.Factory;

public final class ModelProvider implements Factory<HelpLinksAdapter> {

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens on the
     * first create call.
     */
    private abstract static class SingletonHolder {
        private static final ModelProvider INSTANCE = new ModelProvider();

        static ModelProvider instance() {
            return INSTANCE;
        }
    }

    public static ModelProvider create() {
        return SingletonHolder.instance();
    }

    public static HelpLinksAdapter newModel() {
        return new HelpLinksAdapter();
    }

    @Override
    public HelpLinksAdapter get() {
        return newModel();
    }
}
