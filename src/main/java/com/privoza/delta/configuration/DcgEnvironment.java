/*
 * Holds a process-wide flag for whether debug logging is on, read once from a boolean resource by
 * initDcgEnvironment and exposed through getEnv.
 */
package com.privoza.delta.configuration;

import android.content.Context;

import androidx.annotation.NonNull;

public class DcgEnvironment {
    private final boolean debugLogsEnabled;
    private static DcgEnvironment dcgEnvironment;

    public DcgEnvironment(boolean debugLogsEnabled) {
        this.debugLogsEnabled = debugLogsEnabled;
    }

    public boolean isDebugLoggingEnabled() {
        return debugLogsEnabled;
    }

    /**
     * Before initialisation this returns a fresh environment with logging off and does not store
     * it, so a later init still takes effect.
     */
    public static DcgEnvironment getEnv() {
        if(dcgEnvironment == null)
            return getDefaultEnvironment();
        return dcgEnvironment;
    }

    static void setDcgEnvironment(DcgEnvironment dcgEnv) {
        dcgEnvironment = dcgEnv;
    }

    public static void initDcgEnvironment(@NonNull Context context) {
        // Only the first call reads the resource; later calls keep the existing value.
        if(dcgEnvironment == null) {
            boolean enableDebugLogging =  context.getResources().getBoolean(R.bool.isDebugBuild);
            setDcgEnvironment(new DcgEnvironment(enableDebugLogging));

        }
    }

    private static DcgEnvironment getDefaultEnvironment() {
        boolean enableDebugLogging = false;

        return new DcgEnvironment(enableDebugLogging);
    }
}
