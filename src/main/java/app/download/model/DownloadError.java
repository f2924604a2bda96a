/*
 * Download error kinds, each with a fixed integer code. Service connection uses 1001, outside the
 * 0 to 6 range.
 */
package app.download.model;

public enum DownloadError {
   NO_ERROR(0),
   CANCEL_ERROR(1),
   IO_ERROR(2),
   PARSE_ERROR(3),
   CONTENT_ERROR(4),
   INVALID_URL_ERROR(5),
   UNKNOWN_ERROR(6),
   SERVICE_CONNECTION_ERROR(1001);

   private final int code;

   DownloadError(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }
}
