/*
 * Fans each received broadcast out to registered handlers and runs the matching ones on a thread
 * pool. Each handler is a BaseBroadcastHandler that holds a set of Intent.filterHashCode values,
 * filled by registerIntent. onReceive asks every handler whether it can handle the intent and
 * submits a HandlerTask for each one that can. The tasks and onReceive share one counter, so the
 * BroadcastReceiver.PendingResult is finished once, after the dispatch loop and every submitted
 * task are done. clear drops all intent codes from every handler and then removes all handlers.
 */
package com.briridor.virtuososdk.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadFactory;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.ConcurrentHashSet;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helper class to assemble broadcast intent message handlers
 */
@SuppressWarnings("JavaDoc")
public final class BroadcastReceiverMessageHandler {

    /**
     * Upper thread count for the executor, held after clamping so it is never below 1.
     */
    private final int maxThreads;
    /**
     * Pool that runs HandlerTask instances; it is built with 1 core thread and up to maxThreads
     * threads.
     */
    private final CnCThreadPoolExecutor executor;
    /**
     * Concurrent set, so dispatch can iterate it while handlers are added or removed, and adding
     * the same handler twice keeps only one entry.
     */
    private final Set<BaseBroadcastHandler> handlers;

    /**
     * maxThreads below 1 is raised to 1; for example, 0 or -5 gives a pool with at most 1 thread.
     */
    public BroadcastReceiverMessageHandler(int maxThreads) {
        this.handlers = new ConcurrentHashSet<>();
        this.maxThreads = Math.max(1, maxThreads);
        executor = new CnCThreadPoolExecutor(
                1,//core
                this.maxThreads,
                new CnCThreadFactory("msg_handler")
        );
    }

    public BroadcastReceiverMessageHandler() {
        this(1);
    }

    /**
     * A null array is ignored. Handlers already in the set are skipped and logged, so the count
     * logged at the end is only the new ones.
     */
    public void registerMessageHandler(BaseBroadcastHandler... handler) {
        if (handler != null) {
            if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                CnCLogger.Log.v("Trying to add [%s] handlers.", handler.length);
            }
            int count = 0;
            for (int i = 0; i < handler.length; i++) {
                if (this.handlers.add(handler[i])) {
                    count++;
                    CnCLogger.Log.dev("Added handler[%s].", handler[i].getClass().getSimpleName());
                } else {
                    CnCLogger.Log.dev("Ignored handler[%s].", handler[i].getClass().getSimpleName());
                }
            }
            if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                CnCLogger.Log.v("Managed to add [%s] handlers. Total registered now %s", count, handlers.size());
            }
        }
    }

    /**
     * Removal uses the set's equality, so only the same handler instances (or equal ones) are
     * removed; a handler that is not present is logged as a warning and skipped.
     */
    public void unregisterMessageHandler(BaseBroadcastHandler... handler) {
        if (handler != null) {
            if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                CnCLogger.Log.v("Trying to remove [%s] handlers.", handler.length);
            }
            int count = 0;
            for (int i = 0; i < handler.length; i++) {
                if (this.handlers.remove(handler[i])) {
                    count++;
                    CnCLogger.Log.dev("removed handler[%s].", handler[i].getClass().getSimpleName());
                } else {
                    CnCLogger.Log.w("Failed removing handler[%s]. Registered????", handler[i].getClass().getSimpleName());
                }
            }
            if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                CnCLogger.Log.v("Managed to remove [%s] handlers. Total registered now %s", count, handlers.size());
            }
        }
    }

    /**
     * Clears each handler's intent codes before dropping it, so a handler still held elsewhere no
     * longer matches any intent.
     */
    public void clear() {
        for (BaseBroadcastHandler handler : handlers) {
            handler.clear();
        }
        handlers.clear();
    }

    /**
     * The counter starts at 1 as a guard for the dispatch loop, so a task that finishes early
     * cannot bring it to zero and finish the result while more tasks are still being submitted.
     */
    public void onReceive(@NonNull final Context context, @NonNull final Intent intent, final BroadcastReceiver.PendingResult result) {
        CnCLogger.Log.dev("checking handlers[total:%s] for handling of : %s ", handlers.size(), intent);
        //pending handling tasks
        final AtomicInteger taskCount = new AtomicInteger(1);
        for (final BaseBroadcastHandler handler : handlers) {
            if (handler.canHandleIntent(intent)) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {CnCLogger.Log.v("found handler[%s] for intent : %s", handler.getClass().getSimpleName(), intent.getAction());}
                // The HandlerTask constructor increments the shared counter before submit, so the
                // count already includes this task when it runs. The anonymous subclass supplies
                // the captured context and intent.
                executor.submit(new HandlerTask(handler, result, taskCount) {
                    @Override
                    Context getContext() {
                        return context;
                    }

                    @Override
                    Intent getIntent() {
                        return intent;
                    }
                });
            }
        }
        // Drops the loop's guard count. Whoever brings the counter to zero calls finish. For
        // example, with two matching handlers the count goes 1, 2, 3, then back to 2 here, and the
        // second task to end takes it to 0 and finishes. With no match it goes from 1 to 0 here.
        if (taskCount.decrementAndGet() == 0) {
            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("no handler found for intent : %s", intent);
            }
            result.finish();
        }
    }

    /**
     * One handler run for one intent. Subclasses supply the context and intent through getContext
     * and getIntent.
     */
    private abstract class HandlerTask implements Runnable {
        private BaseBroadcastHandler handler;
        private BroadcastReceiver.PendingResult result;
        private AtomicInteger remainingCount;

        /**
         * Must be built on the dispatching thread before submit, because the increment here is
         * what keeps the pending result open.
         */
        private HandlerTask(@NonNull BaseBroadcastHandler handler, @NonNull BroadcastReceiver.PendingResult result, AtomicInteger remainingCount) {
            this.handler = handler;
            this.result = result;
            this.remainingCount = remainingCount;
            remainingCount.incrementAndGet();
        }

        /**
         * Exceptions from the handler are caught and logged, so the decrement in finally always
         * runs and one failing handler cannot leave the result unfinished.
         */
        @Override
        public void run() {
            if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {CnCLogger.Log.v("trying task for [%s] handler.", handler.getClass().getSimpleName());}
            try {
                handler.handleReceive(getContext(), getIntent());
            } catch (Throwable t) {
                CnCLogger.Log.e("handler[%s] failed handling intent: %s", handler.getClass().getSimpleName(), getIntent().getAction(), t);
            } finally {
                try {
                    // An IllegalStateException from finish is logged as a warning rather than
                    // thrown to the pool thread.
                    if (remainingCount.decrementAndGet() == 0) {
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {CnCLogger.Log.v("Finishing pending result " + result.toString());}
                        result.finish();
                    }
                } catch (IllegalStateException e) {
                    CnCLogger.Log.w("Illegal state on broadcast finishing broadcast receiver");
                }
            }
        }

        abstract Context getContext();

        abstract Intent getIntent();
    }

    /**
     * Base for a single message handler. Matching is done by Intent.filterHashCode, which covers
     * the action, data, type, package, component and categories but not the extras.
     */
    @SuppressWarnings("WeakerAccess")
    public static abstract class BaseBroadcastHandler {

        /**
         * Filter hash codes of the registered intents; canHandleIntent and handleReceive only look
         * up membership here.
         */
        private final Set<Integer> _handledIntentCodes;
        /**
         * Component stamped onto registered intents that have none; it may be null when the
         * intents-only constructor is used.
         */
        private final ComponentName _component;

        public BaseBroadcastHandler(@NonNull Context context, @NonNull Class<?> clazz, Intent... intents) {
            this(new ComponentName(context, clazz), intents);
        }

        public BaseBroadcastHandler(Intent... intents) {
            this(null, intents);
        }

        /**
         * Intents passed here are registered at once through registerIntent, so they get this
         * component before they are hashed.
         */
        public BaseBroadcastHandler(ComponentName componentName, Intent... intents) {
            _handledIntentCodes = new ConcurrentHashSet<>();
            CnCLogger.Log.dev("Constructing");
            _component = componentName;
            registerIntent(intents);
        }

        /**
         * Checks the hash again because codes may be unregistered between canHandleIntent on the
         * dispatch thread and this call on a pool thread. Null or unregistered intents are logged
         * and handleMessage is not called.
         */
        private void handleReceive(Context context, Intent intent) {
            if (intent == null) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("%s Cannot handle a null intent", this.getClass().getSimpleName());
                }
                return;
            }
            // Built from the filter fields, so two intents that differ only in extras give the
            // same code.
            final int hashCode = intent.filterHashCode();
            if (_handledIntentCodes.contains(hashCode)) {
                CnCLogger.Log.dev("intent hashcode [%s] okay, calling impl [%s] to handle message for %s .", hashCode, this.getClass().getSimpleName(), intent.getAction());
                handleMessage(context, intent);
                CnCLogger.Log.dev("intent hashcode [%s] %s handled by %s.", hashCode, intent.getAction(), this.getClass().getSimpleName());
            } else {
                CnCLogger.Log.w("%s intent hashcode [%s] for %s is not registered.", this.getClass().getSimpleName(), hashCode, intent.getAction());
            }
        }

        protected abstract void handleMessage(Context context, Intent intent);

        /**
         * Returns false for null or for a code not in the set. Only a lookup is done here; no work
         * is run.
         */
        public boolean canHandleIntent(Intent intent) {
            if (intent == null) {
                CnCLogger.Log.w("%s intent is null - cannot handle.", this.getClass().getSimpleName());
                return false;
            }
            final int code = intent.filterHashCode();
            if (!_handledIntentCodes.contains(code)) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                    CnCLogger.Log.v("%s cannot handle %s with code: %s.", this.getClass().getSimpleName(), intent, code);
                }
                return false;
            }
            return true;
        }

        public void clear() {
            _handledIntentCodes.clear();
        }

        /**
         * Changes the passed Intent objects by setting their component when it is missing. An
         * incoming broadcast then matches only if it carries the same component.
         */
        public void registerIntent(Intent... intent) {
            if (intent != null) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                    CnCLogger.Log.v("%s Trying to add [%s] intents.", this.getClass().getSimpleName(), intent.length);
                }
                int count = 0;
                for (int i = 0; i < intent.length; i++) {
                    // Set before hashing so the stored code includes the component; an intent that
                    // already has a component keeps its own.
                    if (intent[i].getComponent() == null) {
                        //set component
                        intent[i].setComponent(_component);
                    }
                    // Codes are unique in the set, so registering an equal intent again is counted
                    // as ignored.
                    final int code = intent[i].filterHashCode();
                    if (_handledIntentCodes.add(code)) {
                        count++;
                        CnCLogger.Log.dev("%s Added hash[%s] for %s.", this.getClass().getSimpleName(), code, intent[i]);
                    } else {
                        CnCLogger.Log.dev("%s Ignored hash %s for %s.", this.getClass().getSimpleName(), code, intent[i]);
                    }
                }
                if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                    CnCLogger.Log.v("%s Managed to add [%s] intents.", this.getClass().getSimpleName(), count);
                }
            }
        }

        /**
         * Unlike registerIntent, no component is set here. For example, an intent registered with
         * action A and no component was stored with _component included, so unregistering a plain
         * new Intent(A) hashes differently and logs a failure.
         */
        public void unregisterIntent(Intent... intent) {
            if (intent != null) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                    CnCLogger.Log.v("%s Trying to remove [%s] intents.", this.getClass().getSimpleName(), intent.length);
                }
                int count = 0;
                for (int i = 0; i < intent.length; i++) {
                    final int code = intent[i].filterHashCode();
                    if (_handledIntentCodes.remove(code)) {
                        count++;
                        CnCLogger.Log.dev("%s removed hash[%s] for %s.", this.getClass().getSimpleName(), code, intent[i]);
                    } else {
                        CnCLogger.Log.w("%s Failed removing hash[%s] for %s. Registered????", this.getClass().getSimpleName(), code, intent[i]);
                    }
                }
                if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                    CnCLogger.Log.v("%s Managed to remove [%s] intents.", this.getClass().getSimpleName(), count);
                }
            }
        }

    }
}
