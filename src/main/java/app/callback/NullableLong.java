/*
 * Supplies a Long that may be null; NULL_HOLDER reaches, through getNullInstance, one shared
 * implementation whose getNullableLong always returns null, for use where an instance is required
 * but no value exists.
 */
package app.callback;

public interface NullableLong {
    public static final NullHolder NULL_HOLDER = NullHolder.INSTANCE;

    Long getNullableLong();

    public static final class NullHolder {
        static final NullHolder INSTANCE = new NullHolder();
        private static final NullableLong NULL_INSTANCE = new NullableLong() {
            @Override
            public Long getNullableLong() {
                return null;
            }
        };

        private NullHolder() {
        }

        public final NullableLong getNullInstance() {
            return NULL_INSTANCE;
        }
    }
}
