/*
 * Dagger-style factory whose create() always returns one shared instance, held by a lazily loaded
 * holder class, and whose get() builds a fresh FlagsMapper on every call.
 */
package app.prefs2;

public final class EventDaoProvider implements dagger.internal.Factory {

    private static final class SingletonHolder {
        private static final EventDaoProvider INSTANCE = new EventDaoProvider();

        static EventDaoProvider getInstance() {
            return INSTANCE;
        }
    }

    public static EventDaoProvider create() {
        return SingletonHolder.getInstance();
    }

    public static FlagsMapper newDao() {
        return new FlagsMapper();
    }

    @Override
    public FlagsMapper get() {
        return newDao();
    }
}
