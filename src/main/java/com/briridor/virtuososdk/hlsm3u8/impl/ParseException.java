package com.briridor.virtuososdk.hlsm3u8.impl;

/**
 * Thrown when an m3u8 playlist cannot be parsed; it names the offending line and its number.
 */
public class ParseException extends Exception {

    private final String line;
    private final int lineNumber;

    /**
     * @param line the offending line, or "" when the error is not tied to a line
     * @param lineNumber its 1-based number, or 0 when not tied to a line
     * @param message what is wrong
     */
    public ParseException(String line, int lineNumber, String message) {
        super(lineNumber > 0 ? message + " (line " + lineNumber + ": " + line + ")" : message);
        this.line = line;
        this.lineNumber = lineNumber;
    }

    public String getLine() {
        return line;
    }

    public int getLineNumber() {
        return lineNumber;
    }
}
