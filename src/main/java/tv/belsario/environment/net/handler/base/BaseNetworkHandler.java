/*
 * Base class for a chain-of-responsibility pipeline of network handlers. handle logs the input,
 * runs the subclass's doWork, and from its completion either passes the result on to the next
 * handler or reports it to the caller's callback. The caller's callback travels unchanged down the
 * chain, so only the final handler reached calls it. The log helpers prefix every message with the
 * subclass name and the current thread id.
 */
package tv.belsario.environment.net.handler.base;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.info.InternalNetworkInfo;
import tv.belsario.utils.Logger;

public abstract class BaseNetworkHandler implements INetworkHandler {

    private static final String LOG_TAG = "NetworkHandler";

    /**
     * Simple class name of the concrete subclass, captured once so each log line shows which
     * handler wrote it.
     */
    private final String CHILD_LOG_TAG;
    protected INetworkHandler nextHandler;

    public BaseNetworkHandler() {
        CHILD_LOG_TAG = getClass().getSimpleName();
    }

    /**
     * Appends to the tail of the chain: if a next handler already exists, the call recurses into
     * it. For A→B, addNext(C) gives A→B→C.
     */
    public void addNext(@NonNull INetworkHandler nextNetworkHandler) {
        if (nextHandler == null) {
            nextHandler = nextNetworkHandler;
        } else {
            nextHandler.addNext(nextNetworkHandler);
        }
    }

    public void handle(@NonNull InternalNetworkInfo networkInfo, @NonNull final INetworkHandler.Callback callback) {
        log("[TX=%s] Handling input %s, intermediary output %s", networkInfo.getTransactionId(), networkInfo.getNewNetworkInfo(), networkInfo.getUpdatedNetworkInfo());
        doWork(networkInfo, new Callback() {

            @Override
            public void onCompletion(boolean shouldGoToNextHandler, InternalNetworkInfo updatedNetworkInfo) {
                // not using passed in networkInfo since handlers don't need to return the same object
                log("[TX=%s] Finished handling input %s, intermediary output %s, shouldGoToNextHandler %s", (updatedNetworkInfo != null ? updatedNetworkInfo.getTransactionId() : ""), (updatedNetworkInfo != null  ? updatedNetworkInfo.getNewNetworkInfo() : null), (updatedNetworkInfo != null ? updatedNetworkInfo.getUpdatedNetworkInfo() : null), shouldGoToNextHandler);
                // Continues only when doWork asks to go on, produced a non-null result and a next
                // handler exists; the next handler receives the updated object, not the original
                // input.
                if (shouldGoToNextHandler && updatedNetworkInfo != null && nextHandler != null) {
                    nextHandler.handle(updatedNetworkInfo, callback);
                } else {
                    // Ends the chain here, passing doWork's own flag and result, which may be
                    // null, straight to the caller.
                    callback.onCompletion(shouldGoToNextHandler, updatedNetworkInfo);
                }
            }
        });
    }

    public abstract void doWork(@NonNull InternalNetworkInfo networkInfo, @NonNull final INetworkHandler.Callback callback);

    protected void log(@NonNull String message, Object... args) {
        log(Logger.TYPE.VERBOSE, message, args);
    }

    protected void log(Logger.TYPE logType, @NonNull String message, Object... args) {
        // The subclass name is cut to 26 characters and left-aligned in a 26-wide column, so
        // messages from different handlers line up.
        Logger.log(LOG_TAG, String.format("%-26s: ", CHILD_LOG_TAG.substring(0, Math.min(CHILD_LOG_TAG.length(), 26))) + String.format(message, args) + " Thread Id: " + Thread.currentThread().getId(), logType);
    }

}
