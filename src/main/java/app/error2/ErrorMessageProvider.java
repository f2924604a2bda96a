/*
 * Turns an error title, code and support code, or an error code plus extra text, into a DalreRo,
 * and shows a list of errors. The two static $default helpers let a caller leave out trailing
 * arguments: bits in a mask mark which ones are missing, the helper fills them in and then calls
 * the provider's own method.
 */
package app.error2;

import com.privoza.delta.network.dalrero.DalreRo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ErrorMessageProvider {
    /**
     * Shared reference to the single ErrorDisplayDefaults object.
     */
    static ErrorDisplayDefaults DEFAULT = ErrorDisplayDefaults.INSTANCE;

    DalreRo getDalreRo(@NotNull String errorTitle, int errorCode, @NotNull String contactSupportCode);

    DalreRo getDalreRoWithErrorCodeExtraText(@NotNull String errorCode, @NotNull String extraText);

    void showErrors(@NotNull List<? extends Error> errors);

    /**
     * Its constructor is private, so INSTANCE is the only object of this type.
     */
    final class ErrorDisplayDefaults {
        static final ErrorDisplayDefaults INSTANCE = new ErrorDisplayDefaults();

        private ErrorDisplayDefaults() {
        }
    }

    // Fills in the arguments flagged as omitted in the mask before delegating.
    static DalreRo getDalreRoWithErrorCodeExtraText$default(
            ErrorMessageProvider provider, String errorCode, String extraText, int defaultsMask, Object marker
    ) {
        // A non-null marker is rejected before any argument is filled in.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDalreRoWithErrorCodeExtraText");
        } else {
            // Mask bit 2 marks extraText as omitted, and it becomes an empty string.
            if ((defaultsMask & 2) != 0) {
                extraText = "";
            }

            return provider.getDalreRoWithErrorCodeExtraText(errorCode, extraText);
        }
    }

    // Fills in the arguments flagged as omitted in the mask before delegating.
    static DalreRo getDalreRo$default(
            ErrorMessageProvider provider,
            String errorTitle,
            int errorCode,
            String contactSupportCode,
            int defaultsMask,
            Object marker
    ) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDalreRo");
        } else {
            // Each flag is checked on its own, so a mask of 6 sets errorCode to 0 and
            // contactSupportCode to an empty string before delegating.
            if ((defaultsMask & 2) != 0) {
                errorCode = 0;
            }

            if ((defaultsMask & 4) != 0) {
                contactSupportCode = "";
            }

            return provider.getDalreRo(errorTitle, errorCode, contactSupportCode);
        }
    }
}
