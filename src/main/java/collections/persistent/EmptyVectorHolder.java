package collections.persistent;

public abstract class EmptyVectorHolder {
    /**
     * One shared instance; getEmpty always returns this same object.
     */
    private static final DateProvider EMPTY = new DateProvider(0, new long[0], new Object[0]);

    public static final DateProvider getEmpty() {
        return EMPTY;
    }
}
