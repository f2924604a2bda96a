/*
 * Static setters that write injected dependencies straight into SettingsFragment fields; the class
 * is abstract and has only static methods. Each method assigns exactly one field and overwrites
 * any earlier value.
 */
package app.signup;

import com.privoza.delta.fragment.SettingsFragment;

import app.di5.MembersInjector;
import app.di5.Supplier;
import telemetry.TelemetryProvider;

public abstract class SettingsFragment_MembersInjector implements MembersInjector {
    public static void injectDispatcher(SettingsFragment settingsFragment, Supplier dispatcher) {
        settingsFragment.dispatcher = dispatcher;
    }

    public static void injectFoxEventTracker(SettingsFragment settingsFragment, Supplier foxEventTracker) {
        settingsFragment.foxEventTracker = foxEventTracker;
    }

    public static void injectFoxScreenTracker(SettingsFragment settingsFragment, Supplier foxScreenTracker) {
        settingsFragment.foxScreenTracker = foxScreenTracker;
    }

    /**
     * Unlike the other three, this one stores the TelemetryProvider itself rather than a Supplier.
     */
    public static void injectTelemetryProvider(SettingsFragment settingsFragment, TelemetryProvider telemetryProvider) {
        settingsFragment.telemetryProvider = telemetryProvider;
    }
}
