/*
 * Models is a closed pair of variants. NumberedLabel holds a possibly null Integer and String
 * exactly as given, and Unspecified is a value-less case.
 */
package app.zenralix.auth;

public interface Models {
    final class NumberedLabel implements Models {
        private final Integer number;
        private final String label;

        public NumberedLabel(Integer number, String label) {
            this.number = number;
            this.label = label;
        }

        public final Integer getNumber() {
            return number;
        }

        public final String getLabel() {
            return label;
        }
    }

    final class Unspecified implements Models {
        /**
         * The private constructor makes this the only instance, so identity comparison against
         * INSTANCE is sufficient.
         */
        public static final Models.Unspecified INSTANCE = new Models.Unspecified();

        private Unspecified() {
        }
    }

}
