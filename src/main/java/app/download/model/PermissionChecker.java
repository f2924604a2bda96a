/*
 * Reports permission status as a PermissionResult, and each result carries an integer code. A
 * single shared lookup maps a code back to its result by scanning every constant.
 */
package app.download.model;

public interface PermissionChecker {
   /**
    * Shared lookup, reachable as a constant through the interface.
    */
   PermissionChecker.PermissionResultLookup resolver = PermissionResultLookup.INSTANCE;

   PermissionChecker.PermissionResult getPermissionStatus();

   public static enum PermissionResult {
      PERMISSION_NOT_REQUIRED(-1),
      PERMISION_OKAY(0),
      PERMISSION_DENIED_ACCOUNT(13),
      PERMISSION_DENIED_ASSET(14),
      PERMISSION_DENIED_COPIES(17),
      PERMISSON_REQUEST_FAILED(-2),
      PERMISSION_DENIED_EXTERNAL_POLICY(16),
      /**
       * These two use the extreme int values, which stay clear of the small codes above.
       */
      PERMISSION_AWAITING_PERMISSI0N(Integer.MAX_VALUE),
      VALUE_NOT_SET_OR_UNKNOWN(Integer.MIN_VALUE);

      private final int code;

      private PermissionResult(int code) {
         this.code = code;
      }

      public final int getCode() {
         return this.code;
      }
   }

   public static final class PermissionResultLookup {
      static final PermissionChecker.PermissionResultLookup INSTANCE;

      static {
         PermissionChecker.PermissionResultLookup instance = new PermissionChecker.PermissionResultLookup();
         INSTANCE = instance;
      }

      // Returns the result with the given code, or null when none matches.
      public final PermissionChecker.PermissionResult fromCode(int code) {
         // Linear scan; values() returns a fresh copy of the array on each call. Example:
         // fromCode(14) returns PERMISSION_DENIED_ASSET, and fromCode(15) matches nothing.
         PermissionChecker.PermissionResult[] results = PermissionChecker.PermissionResult.values();
         int length = results.length;
         PermissionChecker.PermissionResult result;
         for (int index = 0; index < length; index++) {
            result = results[index];
            if (result.getCode() == code) {
               return result;
            }
         }
         result = null;
         return result;
      }

      /**
       * The private constructor keeps INSTANCE as the only lookup outside this class.
       */
      private PermissionResultLookup() {
      }
   }
}
