/*
 * Fetches the XML description at an SSDP service's URL into the given SsdpInstance, then sets its
 * control URL according to its search target before reporting back through a callback.
 * fetchServiceInfo runs a FetchServiceInfoCommand with two retries set. The command's action
 * issues an asynchronous GET whose XML handler parses the body into the service. Its onSuccess
 * then applies the per-target rules and calls resetState. For Roku ECP targets it can run
 * checkEcpSupport, but both outcomes of that check end in success with the same service object.
 */
package tv.belsario.discovery.ssdp;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.discovery.control.roku.commands.EcpVerifyCommand;
import tv.belsario.discovery.devices.SsdpInstance;
import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncXMLHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.JSONReader;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class ServiceInfoFetcher {

    public static final String LABEL = "a";

    /**
     * Path into the config JSON read in onSuccess; when the key is absent the ECP query defaults
     * to on.
     */
    private static final String SHOULD_QUERY_ECP_KEY = "data.items.discoveryModule.scanners.ssdp.shouldQueryECP";

    private final int defaultRetries;

    public ServiceInfoFetcher() {
        defaultRetries = 2;
    }

    /**
     * Wraps one description fetch for one service; the service object is filled in place by
     * parsing and by onSuccess, and that same object is what the callback receives.
     */
    class FetchServiceInfoCommand extends Command<SsdpInstance> {

        SsdpInstance service;
        String url;

        public FetchServiceInfoCommand(SsdpInstance service, String url) {
            this.service = service;
            this.url = url;
        }

        @Override
        protected void action(final ICommandCallback<SsdpInstance> callback) {
            // Start time kept only for the elapsed-time log in onFailure.
            final long currentTimeMillis = System.currentTimeMillis();
            ServiceDescriptionHandler descriptionHandler = new ServiceDescriptionHandler(service);
            // The response handler parses the body into a ServiceDescriptionHandler wrapping the service, so by
            // onSuccess the service fields come from the XML.
            AsyncHttp.getInstance().getFast(url, new AsyncXMLHttpResponseHandler<ServiceDescriptionHandler>(descriptionHandler) {

                @Override
                public void onFailure(int status, Header[] headers, Throwable error) {
                    // Used when the HTTP layer reports no Throwable, so the failure callback
                    // always carries a message.
                    String errorMsg = "Unknown error getting SSDP service info";
                    if (error != null) {
                        errorMsg = error.getLocalizedMessage();
                    }

                    long t = System.currentTimeMillis() - currentTimeMillis;
                    Logger.v(FetchServiceInfoCommand.this.LOG_TAG, "onFailure in " + t + " mServiceInstance:" + service.toTableRow());

                    Logger.v(FetchServiceInfoCommand.this.LOG_TAG, "FAILED get to URL=" + url + " with status=" + status
                            + " and error=" + errorMsg + " mServiceInstance:" + service.toTableRow());
                    callback.onFailure(BelsarioError.newError("COMMAND_FAILED", errorMsg));
                }

                @Override
                public void onSuccess(int status, Header[] headers) {
                    long currentTime = System.currentTimeMillis();

                    if (service.searchTarget.equalsIgnoreCase("urn:dial-multiscreen-org:service:dial:1")) {

                        // A DIAL description that left both manufacturer and model as "UNKNOWN" is
                        // reported as a failure, so the caller takes its failure path instead of
                        // caching an unidentified device.
                        if ((service.manufacturer.equalsIgnoreCase("UNKNOWN")) && (service.modelName.equalsIgnoreCase("UNKNOWN"))) {
                            callback.onFailure(BelsarioError.newError("COMMAND_FAILED", "Incomplete DIAL service"));
                            return;
                        }
                        if (service.searchTarget
                                .equalsIgnoreCase("urn:dial-multiscreen-org:service:dial:1")) {
                            if (headers != null) {
                                // Header names are matched case-insensitively; if several
                                // Application-URL headers arrive the last one wins, and with null
                                // headers controlUrl is left unchanged.
                                for (Header header : headers) {
                                    if (header.getName().equalsIgnoreCase("Application-URL")) {
                                        service.controlUrl = header
                                                .getValue();
                                    }
                                }
                            }
                            Logger.v(FetchServiceInfoCommand.this.LOG_TAG, "Found DIAL service");
                            Logger.v(FetchServiceInfoCommand.this.LOG_TAG, service.fullDescription());
                        }
                    }

                    // ECP devices are controlled at the same URL their description was fetched
                    // from.
                    if (service.searchTarget.equalsIgnoreCase("roku:ecp")) {
                        service.controlUrl = service.xmlUrl;
                    }

                    if (service.searchTarget
                            .equalsIgnoreCase("urn:schemas-sony-com:service:ScalarWebAPI:1")) {
                        service.controlUrl = "http://" + service.host + "/sony";
                    }
                    // now that the service information has been parsed, update service's state.
                    service.resetState();

                    // Roku devices are optionally queried over ECP; the service is reported
                    // as found whether or not that query succeeds.
                    Boolean shouldQueryEcp = JSONReader.getBoolean(ConfigManager.getInstance().getJson(), SHOULD_QUERY_ECP_KEY, true);
                    // ECP is queried only when both the target is roku:ecp and the config flag is
                    // on; any other service completes at once.
                    if (service.searchTarget.equalsIgnoreCase("roku:ecp") && shouldQueryEcp) {
                        checkEcpSupport(service, new ICommandCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                callback.onSuccess(service);
                            }

                            @Override
                            public void onFailure(BelsarioError error) {
                                callback.onSuccess(service);
                            }
                        });
                    } else {
                        callback.onSuccess(service);
                    }
                }
            });
        }
    }

    /**
     * The retry count is fixed at two here; the callback gets the filled service or a
     * COMMAND_FAILED error.
     */
    public void fetchServiceInfo(String url, SsdpInstance service, ICommandCallback<SsdpInstance> callback) {
        int retryCount = 2;
        FetchServiceInfoCommand cmd = new FetchServiceInfoCommand(service, url);
        cmd.setRetries(retryCount).execute(callback);
    }

    /**
     * Runs EcpVerifyCommand with two retries; the caller in onSuccess ignores the Boolean and the
     * error alike.
     */
    final void checkEcpSupport(SsdpInstance service, ICommandCallback<Boolean> callback) {
        EcpVerifyCommand cmd = new EcpVerifyCommand(service);
        int retryCount = 2;
        cmd.setRetries(retryCount).execute(callback);
    }

}
