package com.valroto.android.video.player.loaders;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * ConcurrencyMonitor interface
 */

public interface ConcurrencyMonitor {
    /**
     * The HeartbeatRequestType enum represents the type of request we need to make to the heartbeat service.  It is
     * used to determine if we should start or stop the heartbeat.
     */
    enum HeartbeatRequestType {
        /**
         * The string value equals the constant name, so toString and name() agree; keep them equal
         * if a constant is added.
         */
        Start("Start"),
        Stop("Stop");

        private final String value;

        /**
         * @param text String
         */
        HeartbeatRequestType(final String text) {
            this.value = text;
        }

        /**
         * @return String
         */
        public String getValue() {
            return value;
        }

        /**
         * @return String
         */
        @Override
        @NonNull
        public String toString() {
            return getValue();
        }
    } //End HeartbeatRequestType enum


    /**
     * The HeartbeatStatusType enum represents the specific status type that we get back from the response to a
     * heartbeat request.  It is used to determine which part of the heartbeat process we are on and what actions need
     * to be carried out.
     */
    enum HeartbeatStatusType {
        /**
         * Constant names double as the wire strings parsed by getHeartbeatStatusTypeFromString, so
         * renaming one changes which responses are recognised.
         */
        InitSession("InitSession"),
        Heartbeat("Heartbeat"),
        Metadata("Metadata"),
        TerminateSession("TerminateSession"),
        /**
         * Unknown is the catch-all for unparseable status strings and is not meant to be sent back
         * as a real status.
         */
        Unknown("Unknown");

        private final String value;

        /**
         * @param text String
         */
        HeartbeatStatusType(final String text) {
            this.value = text;
        }

        /**
         * @return String
         */
        public String getValue() {
            return value;
        }

        /**
         * @param objectString String
         * @return HeartbeatStatusType
         */
        @NonNull
        public static HeartbeatStatusType getHeartbeatStatusTypeFromString(String objectString) {
            // Falls back to Unknown for any name that matches no constant, including null, so
            // callers never receive null.
            HeartbeatStatusType heartbeatStatus = HeartbeatStatusType.Unknown;

            try {
                // valueOf is case-sensitive and must match the constant name exactly, so
                // "heartbeat" or " Heartbeat" map to Unknown.
                heartbeatStatus = HeartbeatStatusType.valueOf(objectString);
            } catch (IllegalArgumentException | NullPointerException e) {
                Log.e("HeartbeatStatusType", "Error converting the incoming String: '" + objectString + "' to " +
                        "HeartbeatStatusType", e);
            }

            return heartbeatStatus;
        }

        /**
         * @return String
         */
        @Override
        public String toString() {
            return getValue();
        }
    } //End HeartbeatStatusType enum


    /**
     * The HeartbeatStatusResultType enum represents either a Success or Failure result for 1 complete Heartbeat
     * request/do all response process.
     */
    enum HeartbeatStatusResultType {
        /**
         * Paired with a HeartbeatStatusType in onHeartbeatStatus to report how one stage ended.
         */
        Success("Success"),
        Failure("Failure");

        private final String value;

        /**
         * HeartbeatStatusResultType Constructor
         *
         * @param text String
         */
        HeartbeatStatusResultType(final String text) {
            this.value = text;
        }

        /**
         * @return String
         */
        public String getValue() {
            return value;
        }

        /**
         * @return String
         */
        @Override
        public String toString() {
            return getValue();
        }
    } //End HeartbeatStatusResultType enum


    /**
     * This method is used to make a heartbeat request.  After the request is finished, it will either return a
     * success or failure and all of the relevant content information as well.
     *
     * @param heartbeatRequestType HeartbeatRequestType
     * @param lifecycleOwner Lifecycle
     * @param media StreamMedia
     * @param listener OnMonitorCompleteListener
     */
    void maybeHeartbeatRequest(
            @NonNull ConcurrencyMonitor.HeartbeatRequestType heartbeatRequestType,
            @NonNull Lifecycle lifecycleOwner,
            @NonNull StreamMedia media,
            @NonNull OnMonitorCompleteListener listener
    );

    /**
     * OnMonitorCompleteListener interface, this provides methods to respond to the various concurrency stages.
     */
    interface OnMonitorCompleteListener {
        /**
         * Sentinel passed to onHeartbeatError when no concrete error code is available.
         */
        long DEFAULT_ERROR_CODE = -1L;

        /**
         * OnHeartbeatStatus, this function is only used to properly inform listeners about the current result status
         * of a given HeartbeatStatusType item.
         *
         * @param statusType HeartbeatStatusType
         * @param statusResultType HeartbeatStatusResultType
         */
        void onHeartbeatStatus(
                HeartbeatStatusType statusType,
                HeartbeatStatusResultType statusResultType
        );

        /**
         * OnHeartbeatWarning, this function is used to inform listeners of a Warning that occurred during the
         * concurrency process.
         *
         * @param message String
         */
        void onHeartbeatWarning(String message);

        /**
         * OnHeartbeatError, this function is used to inform listeners of a specific error that occurred during the
         * concurrency process. A system error code, error message, and a Boolean of whether or not retrying the
         * concurrency process is possible.
         *
         * @param errorCode long
         * @param systemMessage String
         * @param allowRetry boolean
         */
        void onHeartbeatError(long errorCode, String systemMessage, boolean allowRetry);
    }
}
