/*
 * Turns license and download status codes into readable names. getLicenseError runs a fresh
 * LicenseValidator check and returns the LicenseError it gets from the result through getTracker.
 * A LicenseError carries one int code, filled from a TimedRecord by setCode and rendered through a
 * fixed name table. DownloadState is a separate stateless lookup from a download state int to its
 * label. The static licensed flag is shared mutable state that no method here writes.
 */
package app.status;

import androidx.annotation.NonNull;
import app.download.TimedRecord;
import com.briridor.common.utility.LicenseValidator;

@SuppressWarnings("unused")
public abstract class LicenseStatus {

    /**
     * Starts as false, the Java default for a static boolean, until some caller assigns it.
     */
    public static boolean licensed;

    /**
     * Each call builds a new LicenseValidator and calls checkLicense again, so no result is cached
     * between calls.
     */
    public static @NonNull LicenseError getLicenseError() {
        var credential = new LicenseValidator();
        return credential.checkLicense()
                .getTracker();
    }

    public final static class LicenseError {
        /**
         * Defaults to 0, so a LicenseError that never had setCode called reports LICENSE_OKAY.
         */
        private int code = 0;

        /**
         * Only codes 0 through 10 have names; any other value, negative ones included, gives
         * UNDEFINED.
         */
        private String codeName() {
            switch (code) {
                case 0:
                    return "LICENSE_OKAY";
                case 1:
                    return "LICENSE_VERIFY_SIG";
                case 2:
                    return "LICENSE_VERIFY_SIG_EX";
                case 3:
                    return "LICENSE_VERIFY_SIG_NO_KEYS";
                case 4:
                    return "LICENSE_NO_LICENSE";
                case 5:
                    return "LICENSE_INVALID_OBJ";
                case 6:
                    return "LICENSE_FAIL_SDK";
                case 7:
                    return "LICENSE_FAIL_DATE";
                case 8:
                    return "LICENSE_FAIL_DAY";
                case 9:
                    return "LICENSE_FAIL_DAY_TAMPER";
                case 10:
                    return "LICENSE_FAIL_NON_TRUSTED_TIME";
                default:
                    return "UNDEFINED";

            }
        }

        public int getCode() {
            return code;
        }

        /**
         * Dereferences the record, so a null record throws NullPointerException. Returns this so
         * the call can be chained.
         */
        public LicenseError setCode(TimedRecord record) {
            code = record.getCode();
            return this;
        }

        public String describe() {
            return codeName();
        }


        @NonNull
        @Override
        public String toString() {
            // No separator comes before the code, so code 4 gives "LicenseError4 :
            // [LICENSE_NO_LICENSE]".
            return "LicenseError"+code+" : [" + codeName()+"]";
        }
    }

    /**
     * Maps a download state code to a readable name.
     */
    public abstract static class DownloadState {

        @SuppressWarnings("SwitchIntDef")
        public static String describeState(int state) {
            // Cases are listed out of numeric order. Within -3 to 21, the values 8, 10, 16 and 18
            // have no case, and they fall through to "unknown" the same way values outside that
            // range do.
            switch (state) {
                case 3:
                    return "DOWNLOAD_NETWORK_ERROR";
                case 2:
                    return "DOWNLOADING";
                case 9:
                    return "DOWNLOAD_PAUSED";
                case 6:
                    return "DOWNLOAD_FILE_MIME_MISMATCH";
                case 5:
                    return "DOWNLOAD_FILE_COPY_ERROR";
                case 1:
                    return "DOWNLOAD_PENDING";
                case 7:
                    return "DOWNLOAD_FILE_SIZE_MISMATCH";
                case 0:
                    return "DOWNLOAD_NOT_PENDING";
                case -1:
                    return "EARLY DOWNLOADING";
                case -3:
                    return "PARSE_PENDING";
                case -2:
                    return "PARSING";
                case 4:
                    return "DOWNLOAD_REACHABILITY_ERROR";
                case 20:
                    return "MANIFEST_REACHABILITY_ERROR";
                case 21:
                    return "MANIFEST_PARSING_ERROR";
                case 11:
                    return "EXPIRED";
                case 12:
                    return "DENIED :MPD";
                case 13:
                    return "DENIED : MDA";
                case 14:
                    return "DENIED : MAD";
                case 17:
                    return "DENIED : COPIES";
                case 19:
                    return "DENIED : DRM";
                case 15:
                    return "DOWNLOAD_BLOCKED_AWAITING_PERMISSION";


            }
            return "unknown";
        }
    }



}
