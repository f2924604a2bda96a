/*
 * Dagger factory with no inputs that returns a new ObservableFlag on every get(). The factory
 * itself is one shared instance, created on the first getInstance() call through the nested holder
 * class.
 */
package com.privoza.delta.common;

public final class ObjectFactory implements dagger.internal.Factory {
    private static final class SingletonHolder {
        private static final ObjectFactory INSTANCE = new ObjectFactory();

        private SingletonHolder() {
        }
    }

    public static ObjectFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ObservableFlag create() {
        return new ObservableFlag();
    }

    @Override
    public ObservableFlag get() {
        return create();
    }
}
