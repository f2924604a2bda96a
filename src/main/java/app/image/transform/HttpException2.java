/*
 * Reports an HTTP failure as an IOException that keeps the status code; the shorter constructors
 * chain into the three-argument one with a null cause.
 */
package app.image.transform;

import java.io.IOException;

/** Thrown when an error occurs requesting data over http. */
public final class HttpException2 extends IOException {
  private static final long serialVersionUID = 1L;
  private final int statusCode;

  public HttpException2(String message, int statusCode) {
    this(message, statusCode, null /*cause*/);
  }

  public HttpException2(int statusCode) {
    this("Http request failed", statusCode);
  }

  /**
   * For message "Not found" and code 404, the message becomes "Not found, status code: 404".
   */
  public HttpException2(String message, int statusCode,Throwable cause) {
    super(message + ", status code: " + statusCode, cause);
    this.statusCode = statusCode;
  }

}
