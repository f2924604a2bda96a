/*
 * Discovers devices over SSDP. startScan opens one shared SsdpSocket and starts three background
 * tasks: a sender loop that re-verifies cached SSDP devices and then searches each target before
 * sleeping, and two receivers that read unicast and multicast replies. Every path ends in
 * getServiceInfo, which fetches the device description XML and adds or updates the entry in
 * DeviceCache. The volatile run flags and ssdpSocket are the state the tasks share; stopScan
 * clears the flags, interrupts the tasks, then closes and nulls the socket so each loop exits at
 * its next null check. buildSearchTargets appends defaultSearchTargets, so
 * loadDefaultSearchTargets must run first or only the config-driven targets are searched.
 */
package tv.belsario.discovery.ssdp;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.api.SDKMode;
import tv.belsario.discovery.core.cache.DeviceCache;
import tv.belsario.discovery.core.cache.ServiceParser;
import tv.belsario.discovery.core.scanners.BaseDiscoverer;
import tv.belsario.discovery.core.scanners.DiscoveryType;
import tv.belsario.discovery.devices.BaseInstance;
import tv.belsario.discovery.devices.SsdpInstance;
import tv.belsario.utils.Async.AsyncManager;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class SsdpScanner extends BaseDiscoverer {
    private static final String logTag = "b";

    private static final String PERF_TAG = "SSDPPerformance";

    /**
     * Sender sleep per round in fast scan mode; verifyDevices doubles it to 4000 ms as the "still
     * active" threshold.
     */
    private static final long FAST_VERIFY_INTERVAL_MS = 2000;
    /**
     * Sender sleep per round in slow mode, and also the age below which a pending request makes
     * verifyDevices skip a device, whatever the mode.
     */
    private static final long SLOW_VERIFY_INTERVAL_MS = 60000;

    /**
     * Stays -1 until the first search round, so replies received before then log a response time
     * equal to the current epoch millis plus one.
     */
    private long lastSendTime = -1;
    /**
     * Each flag is set true by its task when it starts running and false when its loop exits;
     * startScan reads them so it does not launch a task whose flag is still set, and stopScan
     * clears them to end the loops.
     */
    private volatile boolean sending = false;
    private volatile boolean multicastRunning = false;
    private volatile boolean unicastRunning = false;
    /**
     * When false, startScan starts no multicast receiver, and only unicast replies to searches are
     * processed.
     */
    private boolean multicastEnabled = true;
    private Future<?> sendFuture, multicastFuture, unicastFuture;
    volatile SsdpSocket ssdpSocket;

    /**
     * Empty until loadDefaultSearchTargets fills it.
     */
    private ArrayList<String> defaultSearchTargets = new ArrayList<>();
    private boolean acceptAllSearchTargets;
    private ArrayList<String> searchTargets = new ArrayList<>();

    /**
     * Reset by startScan and incremented once per getServiceInfo call to tag its log lines, e.g.
     * "[0]", "[1]".
     */
    private long requestCounter = 0;

    public static SsdpScanner instance;

    /**
     * Returns the same lazily created scanner on every call; the context argument is not used.
     */
    public static SsdpScanner getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new SsdpScanner();
        }
        return instance;
    }

    private SsdpScanner() {
        super(DiscoveryType.SSDP);
    }

    @Override
    public void reset() {
        // NO OP
    }

    @Override
    public void loadDefaultSearchTargets() {
        // A new list is built here, and searchTargets then points at this same list.
        // buildSearchTargets later gives searchTargets its own fresh list, so adding config
        // targets never changes the defaults.
        defaultSearchTargets = new ArrayList<>();
        defaultSearchTargets.add("urn:dial-multiscreen-org:service:dial:1");
        defaultSearchTargets.add("urn:lge-com:service:webos-second-screen:1");
        defaultSearchTargets.add("urn:schemas-sony-com:service:ScalarWebAPI:1");
        defaultSearchTargets.add("urn:schemas-upnp-org:device:MediaRenderer:1");

        searchTargets = defaultSearchTargets;
        acceptAllSearchTargets = false;
    }

    @Override
    public void startScan() {
        Logger.d(logTag, "Starting scan");
        // Request tags restart from zero for each scan.
        requestCounter = 0;

        // Initialize the SSDPSocket only if it is null
        if (ssdpSocket == null) {
            // The socket is opened only once and reused across scans until stopScan nulls it.
            ssdpSocket = new SsdpSocket();
            try {
                ssdpSocket.open();
            } catch (Exception e) {
                Logger.w(logTag, "Failed SSDPSocket init " + e.toString());
                // Nulling after a failed open makes the next startScan try again; this return also
                // means no task is started.
                ssdpSocket = null;
                return;
            }
        }

        // Multicast
        if (!multicastRunning && multicastEnabled) {
            multicastFuture = AsyncManager.runInBackground(multicastReceiver);
        }

        // Unicast
        if (!unicastRunning) {
            unicastFuture = AsyncManager.runInBackground(unicastReceiver);
        }

        // Send
        if (!sending) {
            sendFuture = AsyncManager.runInBackground(new SsdpSender());
        }
    }

    /**
     * One round is: verify cached devices, send one search per target, then sleep for the
     * interval. The loop ends when sending goes false, the socket is null, or sleep is interrupted
     * or a search throws IOException.
     */
    class SsdpSender implements Runnable {
        public void run() {

            int cycleCount = 0;
            long scanInterval;

            // Set here inside run rather than in startScan, so the flag means the loop is actually
            // running.
            sending = true;

            while (sending) {
                try {
                    // Detect value of scan and verify interval values.
                    if (BaseDiscoverer.isFastScan()) {
                        scanInterval = FAST_VERIFY_INTERVAL_MS;
                    } else {
                        scanInterval = SLOW_VERIFY_INTERVAL_MS;
                    }

                    cycleCount++;
                    Logger.d(logTag, "----------------------------------");
                    Logger.d(logTag, "SSDP Scan Round = " + cycleCount + " : Verification");
                    Logger.d(logTag, "----------------------------------");

                    // VERIFY : Do a verify on each device in the DeviceCache.
                    verifyDevices(scanInterval);

                    Logger.d(logTag, "----------------------------------");
                    Logger.d(logTag, "SSDP Scan Round = " + cycleCount + " : Scan mode = " + BaseDiscoverer.scanMode);
                    Logger.d(logTag, "----------------------------------");

                    lastSendTime = System.currentTimeMillis();

                    // SCAN : send a search request for each search target
                    SsdpSocket socket = ssdpSocket;
                    if (socket == null) {
                        break;
                    }
                    for (String searchTarget : searchTargets) {
                        socket.search(searchTarget);
                    }

                    // Sleep during interval period
                    Thread.sleep(scanInterval);

                } catch (InterruptedException e) {
                    Logger.d(logTag, "SendSSDPTask sleep failed");
                    break;

                } catch (IOException e) {
                    Logger.d(logTag, "SendSSDPTask IOException");
                    break;
                }
            }
            sending = false;
        }
    }

    /**
     * Walks every SSDP entry in DeviceCache and sends a fresh description request for each one
     * that is due. Passing -1 as scanInterval makes every device pass the first check.
     */
    private void verifyDevices(long scanInterval) {

        BaseInstance instance;
        SsdpInstance ssdpInstance;
        final long checkInterval;

        // checkInterval keeps the caller's value for the -1 test, because scanInterval may be
        // rewritten below.
        checkInterval = scanInterval;
        // Fast verify uses a doubled activity threshold
        if (scanInterval == FAST_VERIFY_INTERVAL_MS) {
            // Example: in fast mode a device seen 3000 ms ago is under 4000 and is skipped, while
            // one seen 5000 ms ago is verified; in slow mode the threshold stays 60000.
            scanInterval = 4000;
        }

        // Iterates the cache map's live values view.
        Iterator<BaseInstance> iterator = DeviceCache.getInstance().services.values().iterator();

        while (iterator.hasNext()) {
            instance = iterator.next();

            if (!instance.serviceType.isSsdp()) {
                continue;
            }

            // The isSsdp check above is what makes this cast hold.
            ssdpInstance = (SsdpInstance) instance;

            // Force verification if interval is negative 1
            if ((ssdpInstance.timeSinceLastSeen() < scanInterval) && (checkInterval != -1L) && (!ssdpInstance.isOff()) && (!ssdpInstance.isVerifyForced())) {
                Logger.d(logTag, "NOT VERIFYING [STILL ACTIVE] : device=" + instance.friendlyName + " serviceType="
                        + instance.serviceType.toString());
                continue;
            }

            // A recent pending request skips this device in this verification round
            if (ssdpInstance.hasPendingRequest() && (ssdpInstance.timeSincePendingRequest() < SLOW_VERIFY_INTERVAL_MS)) {
                Logger.d(logTag, "NOT VERIFYING [PENDING REQUEST] : device=" + ssdpInstance.friendlyName
                        + " serviceType=" + ssdpInstance.serviceType.toString());
                continue;
            }

            Logger.d(logTag, "VERIFYING: [" + ssdpInstance.hasPendingRequest() + ", "
                    + ssdpInstance.timeSincePendingRequest() + "] device=" + ssdpInstance.friendlyName + " serviceType="
                    + ssdpInstance.serviceType.toString() + " XML="
                    + ssdpInstance.xmlUrl);

            // Set verify properties
            ssdpInstance.setPendingRequest();
            ssdpInstance.startVerify();

            // Request an update
            getServiceInfo(true, new SsdpInstance(ssdpInstance));
        }
    }

    @Override
    public void buildSearchTargets() {

        acceptAllSearchTargets = false;

        // Rebuilt on each call. Example: in ACTIVE mode with WAN off, WIFI on and ECP unset, the
        // list is the WFA device target, "roku:ecp", then the defaults appended last.
        searchTargets = new ArrayList<>();

        // In any other mode, only the defaults are searched and acceptAllSearchTargets stays
        // false.
        if (ConfigManager.getInstance().getSdkMode() == SDKMode.ACTIVE) {

            acceptAllSearchTargets = ConfigManager.getInstance()
                    .getFeatureBooleanConfig("discoveryModule.scanners.shouldAcceptAllSearchTargets");
            if (acceptAllSearchTargets) {
                Logger.i(logTag, "Setting YES to accepting all search targets");
            } else {
                Logger.i(logTag, "Setting NO to accepting all search targets");
            }

            // Add search targets to find WAN Devices
            if (ConfigManager.getInstance()
                    .getFeatureBooleanConfig("discoveryModule.scanners.shouldSearchForWAN")) {
                Logger.i(logTag, "Adding WAN device search targets");
                searchTargets.add("urn:schemas-upnp-org:device:WANDevice:1");
            } else {
                Logger.i(logTag, "Skipping WAN device search targets");
            }

            // Add search targets to find WIFI Devices
            if (ConfigManager.getInstance()
                    .getFeatureBooleanConfig("discoveryModule.scanners.shouldSearchForWIFI")) {
                Logger.i(logTag, "Adding WIFI device search targets");
                searchTargets.add("urn:schemas-wifialliance-org:device:WFADevice:1");
            } else {
                Logger.i(logTag, "Skipping WIFI device search targets");
            }

            // Add search targets to find ECP Devices
            if (ConfigManager.getInstance()
                    .getFeatureBooleanConfig("discoveryModule.scanners.ssdp.shouldSearchForECP", true)) {
                Logger.i(logTag, "Adding ECP device search targets");
                searchTargets.add("roku:ecp");
            } else {
                Logger.i(logTag, "Skipping ECP device search targets");
            }
        }

        searchTargets.addAll(defaultSearchTargets);
    }

    /**
     * Reads direct replies to this scanner's searches. Each received instance is passed on as a
     * new SsdpInstance built from it.
     */
    Runnable unicastReceiver = new Runnable() {

        public void run() {

            unicastRunning = true;
            SsdpInstance ssdpInstance;

            while (unicastRunning) {
                try {
                    SsdpSocket socket = ssdpSocket;
                    if (socket == null) {
                        break;
                    }
                    // A null result is not an error; the loop just reads again.
                    ssdpInstance = socket.receiveUnicast();

                    if (ssdpInstance != null) {
                        long time = System.currentTimeMillis() - lastSendTime;
                        Logger.v(logTag, "SSDP unicast response time=" + Long.toString(time)
                                + " for videoURL=" + ssdpInstance.xmlUrl);
                        // Get service info for recently added service
                        getServiceInfo(false, new SsdpInstance(ssdpInstance));
                    }

                } catch (IOException e) {
                    Logger.d(logTag, "UnicastRecvSSDPTask IOException");
                    break;
                }
            }
            unicastRunning = false;
        }
    };

    /**
     * Reads multicast announcements. Unlike the unicast path, the received instance itself is
     * passed to getServiceInfo.
     */
    Runnable multicastReceiver = new Runnable() {

        public void run() {

            multicastRunning = true;
            SsdpInstance ssdpInstance;

            while (multicastRunning) {
                try {
                    SsdpSocket socket = ssdpSocket;
                    if (socket == null) {
                        break;
                    }
                    ssdpInstance = socket.receiveMulticast();

                    if (ssdpInstance != null) {
                        long time = System.currentTimeMillis() - lastSendTime;
                        Logger.v(logTag, "SSDP multicast response time=" + Long.toString(time)
                                + " for videoURL=" + ssdpInstance.xmlUrl);
                        // Get service info for recently added service
                        getServiceInfo(false, ssdpInstance);
                    }

                } catch (IOException e) {
                    Logger.d(logTag, "MulticastRecvSSDPTask IOException");
                    break;
                }
            }
            multicastRunning = false;
        }
    };

    @Override
    public void stopScan() {

        Logger.d(logTag, "Stopping scan");

        // Flags are cleared before the cancels so that any loop still running stops at its next
        // while check.
        sending = false;
        multicastRunning = false;
        unicastRunning = false;

        if (sendFuture != null) {
            // cancel(true) interrupts the task, which is what wakes the sender from its sleep.
            sendFuture.cancel(true);
        }
        if (multicastFuture != null) {
            multicastFuture.cancel(true);
        }
        if (unicastFuture != null) {
            unicastFuture.cancel(true);
        }
        if (ssdpSocket != null) {
            // Closing the socket can end a blocked receive with IOException, and nulling it makes
            // the loops exit at their null check and makes the next startScan open a new socket.
            ssdpSocket.close();
            ssdpSocket = null;
        }
    }

    /**
     * Looks the service up in the cache, returns early if it is already known and on with XML or
     * has no XML URL, and otherwise fetches the description XML. The callback then adds or updates
     * DeviceCache, or on failure updates only entries that already exist.
     */
    public void getServiceInfo(boolean isVerifying, SsdpInstance service) {
        SsdpInstance existingService;
        String uuid;
        String requestID;
        long requestTime;

        requestID = "[" + requestCounter++ + "]";

        Logger.d(logTag, requestID + " In GET SERVICE INFO: service= " + service);

        // Only discovery replies use the cache shortcut; verification always refetches.
        if (!isVerifying) {

            // Looks up by serviceId first and falls back to the UUID, unless the UUID is the
            // literal "NONE".
            existingService = (SsdpInstance) DeviceCache.getInstance().services.get(service.serviceId);
            uuid = service.getUuid();
            if (existingService == null && !uuid.equalsIgnoreCase("NONE")) {
                existingService = (SsdpInstance) DeviceCache.getInstance().services.get(uuid);
            }

            if (existingService != null) {

                if (service.isSameService(existingService)) {
                    // If already on and xml queried, don't refetch
                    if (existingService.isOnWithXml()) {
                        existingService.markVerified();
                        Logger.d(logTag, requestID + " VERIFIED ON->ON WITH MULTICAST: device=" + existingService.friendlyName
                                + " serviceType=" + existingService.serviceType);
                        return;
                    }
                } else {
                    // A mismatch is only logged, and the XML is still fetched below.
                    Logger.v(logTag, requestID + " Multicast mismatch! " + service.summary() + " , " + existingService.summary());
                }

            } else {
                Logger.v(logTag, requestID + " Existing service is null: " + service.summary());
            }
        }

        // No need to fetch info on invalid url
        if (service.xmlUrl.equalsIgnoreCase("NONE")) {
            Logger.v(PERF_TAG, requestID + " Service URL is NONE " + service.toTableRow());
            return;
        }

        requestTime = System.currentTimeMillis();
        Logger.v(PERF_TAG, "---------- REQUEST Instance dump----------");
        Logger.v(PERF_TAG, "Timestamp = " + requestTime);
        Logger.v(PERF_TAG, service.toTableRow());
        Logger.v(PERF_TAG, "---------- REQUEST Instance dump----------");

        // Captured as a final value so the callbacks can compute the elapsed time per request.
        final long startTime = requestTime;

        ServiceInfoFetcher f = new ServiceInfoFetcher();
        f.fetchServiceInfo(service.xmlUrl, service, new ICommandCallback<SsdpInstance>() {

            @Override
            public void onSuccess(SsdpInstance result) {
                handleSuccess(result);
            }

            public void handleSuccess(SsdpInstance instance) {

                // Received info on the service
                instance.onInfoSuccess();

                long responseTime = System.currentTimeMillis();

                Logger.v(PERF_TAG, "---------- SUCCESS Instance dump----------");
                Logger.v(PERF_TAG, "Timestamp = " + responseTime);
                Logger.v(PERF_TAG, instance.toTableRow());
                Logger.v(PERF_TAG, "----------SUCCESS Instance dump----------");

                long timeTaken = responseTime - startTime;

                // Attempt to add or update the device
                if (DeviceCache.getInstance().addOrUpdate(instance)) {

                    Logger.d(logTag, requestID + "VERIFIED ON->ON WITH XML in t=" + timeTaken + " device=" + instance.friendlyName
                            + " serviceType=" + instance.serviceType);

                } else {

                    Logger.d(logTag, requestID + "DISCOVERED ON WITH XML in t=" + timeTaken + " device="
                            + instance.friendlyName + " serviceType=" + instance.serviceType);

                    ServiceParser.process(instance);
                }
            }

            @Override
            public void onFailure(BelsarioError error) {

                String message = "";
                if (error != null) {
                    message = error.getMessage();
                }

                Logger.d(logTag, String
                        .format(requestID + "cmdGetServiceInfo failed for URL=%s error=%s", service.xmlUrl, message));

                // A failure changes the cache only for a serviceId that is already present; a new
                // device whose XML fails is just logged.
                BaseInstance oldService = (BaseInstance) DeviceCache.getInstance().services.get(service.serviceId);
                if (oldService != null) {

                    // Received unsuccessful info on the service
                    service.onInfoFailure();

                    long responseTime = System.currentTimeMillis();

                    Logger.v(PERF_TAG, "---------- FAILURE Instance dump----------");
                    Logger.v(PERF_TAG, "Timestamp = " + responseTime);
                    Logger.v(PERF_TAG, service.toTableRow());
                    Logger.v(PERF_TAG, "----------FAILURE Instance dump----------");

                    long timeTaken = responseTime - startTime;

                    // As on success, a false result sends the service through
                    // ServiceParser.process.
                    if (DeviceCache.getInstance().addOrUpdate(service)) {

                        Logger.d(logTag, requestID + "VERIFIED OFF->OFF WITH NOXML in t=" + timeTaken + " device="
                                + oldService.friendlyName + " serviceType=" + oldService.serviceType);

                    } else {

                        Logger.d(logTag, requestID + "DISCOVERED OFF WITH NOXML in t=" + timeTaken + " device="
                                + oldService.friendlyName + " serviceType=" + oldService.serviceType);

                        Logger.v(logTag, "old service =" + oldService.toTableRow());
                        Logger.v(logTag, "new service =" + service.toTableRow());

                        ServiceParser.process(service);
                    }

                } else {

                    Logger.w(logTag, requestID + "FAILED to get XML for new service");
                }
            }
        });
    }
}
