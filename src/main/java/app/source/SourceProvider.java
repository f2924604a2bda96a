/*
 * Hands out SourceLabels through the javax.inject Provider interface, and is itself a singleton
 * reached via getInstance().
 */
package app.source;

import javax.inject.Provider;

final public class SourceProvider implements Provider<SourceLabels> {

    /**
     * Holder class defers creating the instance until getInstance() first runs; JVM class
     * initialization makes that thread-safe.
     */
    private abstract static class SingletonHolder {
        private static final SourceProvider instance = new SourceProvider();

        static SourceProvider getInstance() {
            return instance;
        }
    }

    public static SourceProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    static public SourceLabels newLabels(){
        return new SourceLabels();
    }

    @Override
    public SourceLabels get() {
        return newLabels();
    }
}
