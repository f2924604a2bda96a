/*
 * Serializes network-change notifications so that each one goes through the rest of the handler
 * chain only after the one before it has finished. doWork queues each notification with its
 * callback and starts a drain when none is running. executeNextNetworkInfoAsCommand then takes one
 * queued item at a time, wraps it in a command, reports to that item's callback when the command
 * succeeds or fails, and calls itself again until the queue is empty. The draining flag and the
 * current command are shared state, guarded by this handler's monitor.
 */
package tv.belsario.environment.net.handler.implementations;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.handler.base.QueueingNetworkHandler;
import tv.belsario.environment.net.info.InternalNetworkInfo;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

public class SerializationHandler extends QueueingNetworkHandler {

    private static final int NETWORK_HANDLER_TIMEOUT = 4 * 1000;
    private NetworkHandlerCommand networkHandlerCommand;
    /**
     * Set when a drain starts and cleared only when the queue is found empty. It is read and
     * written under the same lock as the queue, so one caller at a time starts a drain.
     */
    private boolean draining;

    @Override
    public void doWork(@NonNull InternalNetworkInfo internalNetworkInfo, @NonNull INetworkHandler.Callback callback) {

        // Queue the latest notification and execute it only if nothing is being executed
        boolean start;
        synchronized (this) {
            addQueuedNetworkInfo(new QueuedNetworkInfo(internalNetworkInfo, callback));
            start = !draining;
            draining = true;
        }

        if (start) {
            // Called outside the lock. The argument is only passed along through the recursion;
            // the item that actually runs is polled from the queue.
            executeNextNetworkInfoAsCommand(internalNetworkInfo);
        }
    }

    private void executeNextNetworkInfoAsCommand(@NonNull InternalNetworkInfo source) {

        QueuedNetworkInfo queuedNetworkInfo;
        synchronized (this) {
            queuedNetworkInfo = pollQueuedNetworkInfo();
            // Clearing the flag in the same locked block as the empty poll means a racing doWork
            // either has its item polled here or sees draining false and starts a new drain.
            if (queuedNetworkInfo == null) {
                setNetworkHandlerCommand(null);
                draining = false;
            }
        }

        if (queuedNetworkInfo != null) {

            log("Executing executeNextNetworkInfoAsCommand(%s) %s",
                    queuedNetworkInfo.internalNetworkInfo.getTransactionId(),
                    queuedNetworkInfo.internalNetworkInfo.getNewNetworkInfo());

            // Stored so that onFailure can find the callback of the item that failed.
            NetworkHandlerCommand networkHandlerCommand = new NetworkHandlerCommand(queuedNetworkInfo);
            networkHandlerCommand.setTimeout(NETWORK_HANDLER_TIMEOUT);
            setNetworkHandlerCommand(networkHandlerCommand);
            networkHandlerCommand.execute(new ICommandCallback<QueuedNetworkInfo>() {
                @Override
                public void onSuccess(QueuedNetworkInfo data) {

                    if (data.callback != null) {
                        // Reports the queued item's own info to its caller. False keeps the base
                        // handler from running the rest of the chain again; it already ran here.
                        data.callback.onCompletion(false, data.internalNetworkInfo);
                    }
                    // Each completion starts the next item, keeping execution strictly one at a
                    // time.
                    executeNextNetworkInfoAsCommand(source);
                }

                @Override
                public void onFailure(BelsarioError error) {

                    if (getNetworkHandlerCommand() != null &&
                            getNetworkHandlerCommand().queuedNetworkInfo.callback != null) {
                        // A failure reports null data to the current item's callback.
                        getNetworkHandlerCommand().queuedNetworkInfo.callback.onCompletion(
                                false, null);
                    }
                    executeNextNetworkInfoAsCommand(source);
                }
            });
        }
    }

    private NetworkHandlerCommand getNetworkHandlerCommand() {

        synchronized (this) {
            return networkHandlerCommand;
        }
    }

    private void setNetworkHandlerCommand(NetworkHandlerCommand networkHandlerCommand) {

        synchronized (this) {
            this.networkHandlerCommand = networkHandlerCommand;
        }
    }

    private class NetworkHandlerCommand extends Command<QueuedNetworkInfo> {

        final QueuedNetworkInfo queuedNetworkInfo;

        NetworkHandlerCommand(QueuedNetworkInfo queuedNetworkInfo) {

            this.queuedNetworkInfo = queuedNetworkInfo;
        }

        @Override
        protected void action(ICommandCallback<QueuedNetworkInfo> commandCallback) {

            // Refresh current network info
            queuedNetworkInfo.internalNetworkInfo.refreshCurrentNetworkInfo();

            // When there is no next handler, this method never calls commandCallback.
            if (nextHandler != null) {
                nextHandler.handle(queuedNetworkInfo.internalNetworkInfo, new INetworkHandler.Callback() {
                    @Override
                    public void onCompletion(boolean result, InternalNetworkInfo data) {
                        // The chain's result and data are ignored; success always hands back the
                        // queued item itself.
                        commandCallback.onSuccess(queuedNetworkInfo);
                    }
                });
            }
        }
    }
}
