/*
 * Contract pairing a readable description with an integer error code.
 */
package app.neterror;

public interface ErrorCode2 {

    String description();
    int value();
}
