/*
 * Static helpers assign the metrics reporter and the ViewModel factory straight into a
 * DeviceLimitDialogFragment's fields, one method per field.
 */
package devicelimit;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.segment.CompositeProfileMetricsReporter;

import app.di5.FieldInjector;

@SuppressWarnings("ALL")
public abstract class InjectionHelper implements FieldInjector<DeviceLimitDialogFragment> {
    public static void injectDataSource(DeviceLimitDialogFragment instance, CompositeProfileMetricsReporter compositeProfileMetricsReporter) {
        // Writes the fragment's field directly, so it must be accessible from this package.
        instance.analytics = compositeProfileMetricsReporter;
    }

    public static void injectViewModelFactory(DeviceLimitDialogFragment instance, ViewModelProvider.Factory provider) {
        instance.viewModelFactory = provider;
    }
}
