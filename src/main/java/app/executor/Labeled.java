package app.executor;

/**
 * Class holding an interface definition to label generic elements.
 */
public interface Labeled {

    /**
     * Accessor to obtain this labels associated.
     *
     * @return a {@link String} holding the label.
     */
    String getLabel();

    /**
     * Simple immutable pair of int values.
     */
    class IntPair {

        public final int first;
        public final int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
}
