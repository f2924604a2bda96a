/*
 * Drives a pairing handshake with a device by building pairing commands for a fixed app id and
 * running each with three retries and an 8000 ms timeout. checkAndStartPairing chains checkPairing
 * and then startPairing. It keeps the token returned by startPairing in pairingToken and records
 * when it arrived in lastTokenTimeMillis. sendPairingCode attaches that stored token, so it relies
 * on an earlier successful checkAndStartPairing. sendPairingWithParams sends a map encoded as a
 * URL query string instead of a code.
 */
package tv.belsario.msf.pairing;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import tv.belsario.config.api.ScreenDeviceConfig;
import tv.belsario.devices.controllers.platforms.pairing.commands.CheckPairingCommand;
import tv.belsario.devices.controllers.platforms.pairing.commands.PairingCodeCommand;
import tv.belsario.devices.controllers.platforms.pairing.commands.PairingParamsCommand;
import tv.belsario.devices.controllers.platforms.pairing.commands.StartPairingCommand;
import tv.belsario.discovery.devices.BaseInstance;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class PairingController {
    public static final String TAG = "a";

    /**
     * The same fixed id is passed to every pairing command.
     */
    private static final String PAIRING_APP_ID = "7345";

    private ScreenDeviceConfig deviceConfig;
    private BaseInstance session;
    /**
     * Wall-clock time of the last accepted token, used for the 60-second grace window; it stays 0
     * until a token is received.
     */
    private long lastTokenTimeMillis;
    /**
     * A value of 0 means no token has been obtained; only checkAndStartPairing changes it.
     */
    private int pairingToken;

    public PairingController(ScreenDeviceConfig deviceConfig, BaseInstance session) {
        this.deviceConfig = deviceConfig;
        this.session = session;
        this.pairingToken = 0;
        this.lastTokenTimeMillis = 0;
    }

    public void startPairing(ICommandCallback<Integer> callback) {
        // The token reaches the callback only; this method does not store it in pairingToken.
        Logger.v(TAG, "Start pairing");
        new StartPairingCommand(deviceConfig, session, PAIRING_APP_ID)
                .setRetries(3).setTimeout(8000).execute(callback);
    }

    public void sendPairingCode(String code, ICommandCallback<Boolean> callback) {
        PairingCodeCommand cmd = new PairingCodeCommand(deviceConfig, session, PAIRING_APP_ID, code);
        // The token must be set before execute; if no start has succeeded, 0 is sent.
        cmd.token = pairingToken;
        cmd.setRetries(3).setTimeout(8000).execute(callback);
    }

    public void sendPairingWithParams(HashMap<String, String> queryParams, Boolean isSilentPairingRequest, ICommandCallback<Boolean> callback) {
        PairingParamsCommand cmd = new PairingParamsCommand(deviceConfig, session, PAIRING_APP_ID, isSilentPairingRequest);
        // A null map leaves the query string empty; otherwise Uri.Builder percent-encodes each
        // pair, so {"a":"1 2"} becomes "a=1%202", with pair order following HashMap iteration
        // order.
        String queryString = "";
        if (queryParams != null) {
            Uri.Builder builder = new Uri.Builder();
            for (Map.Entry<String, String> eachQueryParam : queryParams.entrySet()) {
                builder.appendQueryParameter(eachQueryParam.getKey(), eachQueryParam.getValue());
            }
            Uri resultUri = builder.build();
            if(resultUri!=null) {
                queryString = resultUri.getEncodedQuery();
            }
        }
        cmd.queryString = queryString;
        cmd.setRetries(3).setTimeout(8000).execute(callback);
    }

    public void checkPairing(ICommandCallback<Boolean> callback) {
        Logger.v(TAG, "Check pairing");
        new CheckPairingCommand(deviceConfig, session, PAIRING_APP_ID)
                .setRetries(3).setTimeout(8000).execute(callback);
    }

    public void checkAndStartPairing(final ICommandCallback<Boolean> callback) {
        // Outcomes for the callback: true means already paired, false means pairing has started
        // and a code is now expected, and failure covers check errors, start errors and a refused
        // start.
        checkPairing(new ICommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isPaired) {
                if (isPaired) {
                    Logger.i(TAG, "Already paired");
                    callback.onSuccess(isPaired);
                } else {
                    startPairing(new ICommandCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer token) {
                            Logger.v(TAG, "Start pairing success with token " + token);
                            // Only a positive token is stored; 0 or a negative value falls through
                            // to the grace-window check.
                            if (token > 0) {
                                pairingToken = token;
                                lastTokenTimeMillis = System.currentTimeMillis();
                                callback.onSuccess(false);
                            } else {
                                // Example: a previous token 42 arrived 45000 ms ago and a token of
                                // 0 comes back, so 45000 <= 60000 and the flow reports started. At
                                // 61000 ms, or with no earlier token, it fails with
                                // COMMAND_FAILED_PAIRING_IN_PROGRESS.
                                long timeSinceLastToken = System.currentTimeMillis()
                                                - lastTokenTimeMillis;
                                // Assume previous pairing flow is still in progress if the
                                // previously obtained token (if any) was received within the last 60 secs
                                if (timeSinceLastToken <= 60000 && pairingToken > 0) {
                                    Logger.v(TAG, "Got token=0 but have valid older token = "
                                                    + pairingToken
                                                    + " obtained " + timeSinceLastToken + " milliseconds ago");
                                    // Refreshing the timestamp means each repeated zero-token
                                    // reply inside the window extends it by another 60 seconds.
                                    lastTokenTimeMillis = System.currentTimeMillis();
                                    callback.onSuccess(false);
                                } else {
                                    Logger.w(TAG, "Start pairing failed perhaps because pairing is already in progress");
                                    callback.onFailure(
                                                    BelsarioError.newError("COMMAND_FAILED_PAIRING_IN_PROGRESS",
                                                                    "Pairing in progress"));
                                }
                            }
                        }

                        @Override
                        public void onFailure(BelsarioError error) {
                            Logger.v(TAG, "Start pairing failure");
                            callback.onFailure(error);
                        }
                    });
                }
            }

            @Override
            public void onFailure(BelsarioError error) {
                Logger.v(TAG, "CheckAndStart pairing failure");
                callback.onFailure(error);
            }
        });
    }
}
