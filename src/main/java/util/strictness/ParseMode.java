package util.strictness;

/**
 * Degree of strictness used when parsing.
 */
public enum ParseMode {

    /**
     * STRICT and LENIENT are the only two modes.
     */
    STRICT,

    LENIENT;

}
