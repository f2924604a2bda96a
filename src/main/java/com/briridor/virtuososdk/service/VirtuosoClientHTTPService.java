/*
 * Hosts a local HTTP proxy inside the app process and hands its URL to bound clients. Start
 * requests go through startServer, which launches a ServerStartThread. That thread binds an
 * HttpServer on the local host address, preferring the port saved in shared preferences and
 * falling back to an OS-assigned one, then passes the port and address to the injected request
 * handler. Clients calling getServer on the binder poll the shared fields proxyServer,
 * localAddress and port until the thread has set them. When the SDK package name starts with the
 * prefix checked in run, a second server is bound on an external IPv4 interface; onDestroy resets
 * playback and closes both servers.
 */
package com.briridor.virtuososdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.IBinder;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

import app.inject.ProvidersInjector;
import app.service.ipc.ClientHttpService;
import http.HttpServer;

/**
 * Runs a local HTTP proxy server, started on a background thread, inside the host app.
 */
public class VirtuosoClientHTTPService extends Service

{
    /**
     * Serializes the body of ServerStartThread.run, so two start threads launched before
     * proxyServer is set cannot both build and bind servers; run checks for null again inside it.
     */
    private final Object lock = new Object();
    Context context;
    private HttpServer proxyServer;
    /**
     * Handler for the loopback server. It must be non-null before a start thread runs, since run
     * passes it to the server and calls setPort and setAddress on it, and onDestroy calls
     * resetPlayback on it.
     */
    LocalProxyHandler requestHandler;
    private HttpServer publicServer;
    LocalProxyHandler publicRequestHandler;

    /**
     * Stays 0 until the local bind succeeds; getServer treats any value of 0 or less as not ready.
     */
    int port = 0;
    private int publicPort = 0; // public port is tried at port + 2 first
    InetAddress localAddress = null;
    InetAddress publicAddress = null;
    private ProvidersInjector serviceManager;

    private void startServer(Intent intent) {
        if (Logger2.isLoggable(3)) Logger2.debug("onStart(): Entering the onStart method");
        // if already started we don't redo..
        if (proxyServer == null) {
            // start up thread
            try {
                CommonUtil.initialize(getApplicationContext());
                new ServerStartThread().start();
            } catch (IllegalThreadStateException e) {
                Logger2.error("Exception starting http service start thread");
            }
        }
    }


    @Override
    public void onStart(Intent aIntent, int aStartId) {
        // Both start callbacks route to startServer, and the intent is not read.
        startServer(aIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        startServer(intent);
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and so binds the proxy again.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Logger2.isLoggable(2))
            Logger2.verbose("Entering the onCreate method");
        // Sets the shared context only if none is set yet, before the DI component is fetched from
        // CommonUtil. onCreate runs before any start callback, so the injection here precedes
        // startServer.
        if (CommonUtil.getContext() == null) {
            CommonUtil.setContext(this.getApplicationContext());
        }
        serviceManager = CommonUtil.getDiComponent();
        serviceManager.injectHttpService(this);
    }

    @Override
    public IBinder onBind(Intent aIntent) {
        // Every client receives the same stub instance.
        return binder;
    }

    @Override
    public void onRebind(Intent aIntent) {
        if (Logger2.isLoggable(3)) Logger2.debug("onRebind");
        super.onRebind(aIntent);
    }

    @Override
    public boolean onUnbind(Intent aIntent) {
        // Returning false tells the system not to call onRebind when clients bind again.
        return false;
    }

    @Override
    public void onDestroy() {
        if (Logger2.isLoggable(3)) Logger2.debug("Entering the onDestroy method");

        // reset playback before destroying
        requestHandler.resetPlayback();

        // Each close is attempted on its own and IOExceptions are dropped, so a failure on the
        // first server still lets the second close and super.onDestroy run.
        if (proxyServer != null) {
            try {
                proxyServer.close();
            } catch (IOException e) {

            }
        }
        if (publicServer != null) {
            try {
                publicServer.close();
            } catch (IOException e) {

            }
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        Logger2.warn( "Service: OnLowMemory()" );
        super.onLowMemory();
    }

    private final ClientHttpService.ClientHttpServiceStub binder = new ClientHttpService.ClientHttpServiceStub() {
        @Override
        public String getServer() {
            // wait briefly for the server thread to start
            int retryCount = 0;
            // Polls up to 50 times at 100 ms, about 5 seconds. The loop stops once all three
            // values are set; the check after it decides readiness.
            while ((proxyServer==null || localAddress == null || port <=0) && retryCount < 50) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("WAITING FOR SERVICE THREAD TO START");
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored){

                }
                retryCount++;
            }
            if (localAddress == null || port <= 0) {
                return null;
            } else {
                return "http://" + localAddress.getHostAddress() + ":" + port + "/";
            }
        }
    };

    // binds the proxy server off the main thread
    private class ServerStartThread extends Thread {

        @Override
        public void run() {

            synchronized (lock) {
                if (proxyServer == null) {
                    // Tags sockets opened on this thread for network-usage accounting; the tag
                    // value is used as it stands.
                    TrafficStats.setThreadStatsTag(-301989886);
                    proxyServer = new HttpServer();
                    context = getApplicationContext();
                    SharedPreferences settings = context.getSharedPreferences("VirtuosoProxy", 0);
                    // The default of 0, returned when no port has been stored yet, makes the first
                    // bind use an OS-assigned port.
                    int oldPort = settings.getInt("port", 0);
                    String packageStr = CommonUtil.getSdkPackage(context);
                    proxyServer.setRequestHandler(requestHandler);
					IOException excep = null;

                    try {
                        // If the host address cannot be resolved, the code falls back to the
                        // literal loopback 127.0.0.1. If even that fails, localAddress stays null,
                        // nothing is bound and getServer returns null.
                        localAddress = InetAddress.getLocalHost();
                    } catch (UnknownHostException e) {
                        try {
                            localAddress = InetAddress.getByAddress(new byte[]{
                                    (byte) 127, (byte) 0, (byte) 0, (byte) 1});
                        } catch (UnknownHostException e1) {
                            localAddress = null;
                        }
                    }
                    if (localAddress != null) {
                        try {
                            if (Logger2.isLoggable(3)) {
                                Logger2.debug("Trying to bind");
                            }
                            try {
                                proxyServer.bind(localAddress, oldPort);
                            } catch (IOException e) {
                                if (Logger2.isLoggable(3)) {
                                    Logger2.debug("Connection on port " + oldPort + " failed, trying OS assigned");
                                }
                                // reset the proxy server object
                                proxyServer = new HttpServer();
                                proxyServer.setRequestHandler(requestHandler);
                                // old port obtained previously from a restarted service might not work. have OS assign one instead
                                proxyServer.bind(localAddress, 0);
                            }
                            port = proxyServer.getLocalPort();
                            requestHandler.setPort(port);
                            requestHandler.setAddress(localAddress);
                            if (Logger2.isLoggable(3)) {
                                Logger2.debug("port " + port + " obtained on " + localAddress.getHostAddress());
                            }
                            // store the assigned port for next time
                            if (oldPort != port) {
                                settings.edit().putInt("port", port).apply();
                            }
                            // only broadcast if the port values have changed
                            if (oldPort != 0 && oldPort != port) {
                                if (Logger2.isLoggable(3)) {
                                    Logger2.debug("Sending broadcast for changed port");
                                }
                                SdkSettings.BroadcastHelper.sendBroadcastWithoutExtras(packageStr + ".PROXY_PORT_UPDATE", VirtuosoContentBox.ClientMessageReceiver.class);
                            }
                            if (Logger2.isLoggable(3)) {
                                Logger2.debug("Ready, Waiting for requests...");
                            }
                        } catch (IOException e) {
                           excep = e;

                            }
                        }

                    // Bind failures are only logged; the thread then ends with port still 0.
                    if ( excep != null) {
                       Logger2.error("Exception starting VirtuosoClientHttpService: " + excep.toString());
                    }
                        // public interface only for the harness package
                        if (packageStr.startsWith("com.briridor.harness"))
                            bindPublicInterface();
                }
            }
        }

        /**
         * Picks the first interface that is up, not loopback and not virtual and that has an IPv4
         * address, then binds publicServer there with its own handler. It reads port, so it
         * depends on the local bind having run first.
         */
        private void bindPublicInterface() {
            Exception excep = null;
            try {
                Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
                while (ifaces.hasMoreElements()) {
                    NetworkInterface nie = ifaces.nextElement();
                    if (nie.isUp() && !nie.isLoopback() && !nie.isVirtual()) {
                        Enumeration<InetAddress> addrs = nie.getInetAddresses();
                        while (addrs.hasMoreElements()) {
                            InetAddress ie = addrs.nextElement();
                            if (ie instanceof Inet4Address) {
                                publicAddress = ie;
                                // This break leaves only the address loop; the check below ends
                                // the interface scan once an address is found.
                                break;
                            }
                        }
                    }
                    if (publicAddress != null) {
                        break;
                    }
                }

                // With no suitable interface, publicAddress stays null and no public server is
                // created.
                if (publicAddress != null) {
                    publicServer = new HttpServer();
                    publicServer.setRequestHandler(publicRequestHandler);
                    try {
                        if (Logger2.isLoggable(3)) {
                            Logger2.debug("Trying to bind on public");
                        }
                        try {
                            // if possible use the port 2 above the local one
                            publicServer.bind(publicAddress, port + 2);
                        } catch (IOException e) {
                            if (Logger2.isLoggable(3)) {
                                Logger2.debug("Connection on public port " + (port + 2) + " failed, trying OS assigned");
                            }
                            // reset the proxy server object
                            publicServer = new HttpServer();
                            publicServer.setRequestHandler(publicRequestHandler);
                            // the preferred port might not work. have OS assign one instead
                            publicServer.bind(publicAddress, 0);
                        }
                        publicPort = publicServer.getLocalPort();
                        publicRequestHandler.setPort(publicPort);
                        publicRequestHandler.setAddress(publicAddress);
                        if (Logger2.isLoggable(3)) {
                            Logger2.debug("port " + publicPort + " obtained on " + publicAddress.getHostAddress());
                        }
                        if (Logger2.isLoggable(3)) {
                            Logger2.debug("Ready, Waiting for requests...");
                        }
                    } catch (IOException e) {
                        excep = e;
                    }
                }
            } catch ( Exception e) {
                publicAddress = null;
                excep = e;
            }
            if (excep != null) {
                Logger2.error("Exception starting VirtuosoClientHttpService public interface: " + excep.toString());
            }
        }
    }
}
