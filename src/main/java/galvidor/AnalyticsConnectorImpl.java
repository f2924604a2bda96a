/*
 * Process-wide analytics connector that forwards events and user properties to a
 * MeasurementDelegate once they pass validation. getInstance lazily builds the single instance
 * under double-checked locking and passes a settings Bundle when collection is enabled. Later
 * calls return that same instance whatever arguments they pass. logEvent and setUserProperty drop
 * any call that fails a check without reporting an error to the caller.
 */
package galvidor;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.t2_2;

import measurement.MeasurementDelegate;
import checks.Preconditions;
import appcore.AnalyticsComponent;
import appcore.CollectionSettings;
import components.ComponentContainer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * Declared volatile so the unsynchronized first null check sees a fully constructed instance
     * published by another thread.
     */
    private static volatile AnalyticsConnector instance;
    final MeasurementDelegate delegate;
    final Map listeners;

    AnalyticsConnectorImpl(MeasurementDelegate delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        // Starts empty; as a ConcurrentHashMap it can be read and written from several threads
        // without extra locking.
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(CollectionSettings dataCollectionSettings, Context context, ComponentContainer deferredComponentContainer) {
        MeasurementDelegate measurementDelegate;
        Preconditions.checkNotNull(dataCollectionSettings);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(deferredComponentContainer);
        // These checks run on every call, even after the instance already exists.
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // The Bundle carries dataCollectionDefaultEnabled only when collection is
                    // enabled; otherwise an empty Bundle is passed.
                    if (dataCollectionSettings.isEnabled()) {
                        deferredComponentContainer.register(AnalyticsComponent.class, Runnable::run, error -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", dataCollectionSettings.isDefaultEnabled());
                    }
                    measurementDelegate = t2_2.q(context, null, null, null, bundle).n();
                    instance = new AnalyticsConnectorImpl(measurementDelegate);
                }
            }
        }
        return instance;
    }

    @Override // galvidor.AnalyticsConnector
    public void logEvent(String origin, String name, Bundle params) {
        // Substituting an empty Bundle means the checks and the delegate always receive non-null
        // params.
        if (params == null) {
            params = new Bundle();
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.d(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.c(name, params)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.b(origin, name, params)) {
            return;
        }
        // Runs only after all three checks pass, immediately before the event reaches the
        // delegate.
        com.google.firebase.analytics.connector.internal.b_2.a(origin, name, params);
        this.delegate.logEvent(origin, name, params);
    }

    @Override // galvidor.AnalyticsConnector
    public void setUserProperty(String origin, String name, Object value) {
        if (!com.google.firebase.analytics.connector.internal.b_2.d(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.e(origin, name)) {
            return;
        }
        this.delegate.setUserProperty(origin, name, value);
    }
}
