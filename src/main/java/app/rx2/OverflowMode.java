package app.rx2;

/**
 * Five constants, in a fixed order that sets their ordinal values.
 */
public enum OverflowMode {
    MISSING,

    ERROR,

    BUFFER,

    DROP,

    LATEST
}
