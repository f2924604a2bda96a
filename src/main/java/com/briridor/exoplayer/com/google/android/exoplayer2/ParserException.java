package com.briridor.exoplayer.com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Thrown if an error occurs parsing media data and metadata.
 */
public class ParserException extends IOException {

  /**
   * Creates an instance without a message or cause.
   */
  public ParserException() {
  }

  /**
   * Creates an instance with the given message.
   *
   * @param message The detail message for this exception.
   */
  public ParserException(String message) {
    // This is an IOException, so callers that already handle I/O errors will also catch parse
    // failures.
    super(message);
  }

  /**
   * Creates an instance with the given cause.
   *
   * @param cause The cause for this exception.
   */
  public ParserException(Throwable cause) {
    // Passing the cause keeps the underlying failure, and its stack trace, available to whoever
    // catches this exception.
    super(cause);
  }

  /**
   * Creates an instance with the given message and cause.
   *
   * @param message The detail message for this exception.
   * @param cause The cause for this exception.
   */
  public ParserException(String message, Throwable cause) {
    super(message, cause);
  }

}
