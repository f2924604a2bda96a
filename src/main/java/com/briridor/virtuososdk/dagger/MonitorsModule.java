/*
 * Binds the connectivity and battery monitor interfaces to their concrete classes. Because each
 * binding is marked Singleton, the component creates one instance of each monitor and hands that
 * same instance to every request for the interface.
 */
package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.monitor.BatteryMonitor;
import com.briridor.virtuososdk.monitor.ConnectivityMonitor;
import com.briridor.virtuososdk.monitor.IBatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;

import dagger.Binds;

import javax.inject.Singleton;

/**
 * The connectivity and battery monitors of the SDK graph.
 */
@dagger.Module
public abstract class MonitorsModule {
    @Singleton
    @Binds
    public abstract IConnectivityMonitor getConnectivityMonitor(ConnectivityMonitor connectivityMonitor);

    @Singleton
    @Binds
    public abstract IBatteryMonitor getBatteryMonitor(BatteryMonitor batteryMonitor);
}
