/*
 * Dispatches broadcast intents to registered handlers on a thread pool and finishes the receiver's
 * PendingResult once every matching handler has run. Each handler matches an intent by its
 * filterHashCode against a set of codes it registered, and fills in its own component for
 * registered intents that have none. onReceive shares one AtomicInteger among the tasks it
 * submits. The counter starts at one for the dispatch loop, each task adds one when constructed
 * and subtracts one when done, and whichever decrement reaches zero calls finish. As a result,
 * finish is called once whether no handler or many handlers match.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.briridor.common.utility.Logger2;

import app.executor.CnCThreadPoolExecutor;
import app.executor.NamedThreadFactory;
import com.briridor.virtuososdk.internal.interfaces.concurrent.ConcurrentHashSet;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Assists in creating message objects that are registered by Intents and process
 * the calls dispatched by a broadcast receiver.
 * <p/>
 * Matching handlers are run on a thread pool; the pending result is finished once
 * all of them are done.
 *
 */
public final class BroadcastReceiverMessageHandler {

    /**
     * add rejects duplicates, so registering the same handler twice is logged as ignored rather
     * than counted.
     */
    private final Set<BaseBroadcastHandler> handlers;
    private final CnCThreadPoolExecutor executor;
    private final int maxThreads;

    public BroadcastReceiverMessageHandler() {
        this(1);
    }

    public BroadcastReceiverMessageHandler(int threads) {
        this.handlers = new ConcurrentHashSet();
        // Thread counts below one are raised to one before the pool is built.
        this.maxThreads = Math.max(1, threads);
        this.executor = new CnCThreadPoolExecutor(
                1,
                this.maxThreads,
                new NamedThreadFactory("msg_handler"));
    }

    /**
     * Empties each handler's intent codes before dropping the handlers. A task that is queued but
     * has not yet run then finds its intent unregistered in handleReceive and skips handleMessage.
     */
    public void clear() {
        for (BaseBroadcastHandler h : handlers) {
            h.clear();
        }
        handlers.clear();
    }

    public void onReceive(@NonNull final Context context, @NonNull final Intent intent, BroadcastReceiver.PendingResult result) {
        Logger2.info("checking handlers[total:%s] for handling of : %s ", handlers.size(), intent);
        // Starts at one for this loop, so a fast task cannot bring the count to zero and finish
        // the result while other handlers are still being submitted.
        AtomicInteger remaining = new AtomicInteger(1);
        for (final BaseBroadcastHandler handler : this.handlers) {
            if (handler.canHandleIntent(intent)) {
                if(Logger2.isLoggable(Log.VERBOSE)) {
                    Logger2.verbose("found handler[%s] for intent : %s", handler.getClass().getSimpleName(), intent.getAction());
                }
                // The anonymous subclass captures context and intent. HandlerTask's constructor
                // increments remaining before submit is called.
                executor.submit(new HandlerTask(handler, result, remaining) {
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
        // Releases the loop's own count. The count reaches zero here only when no task is
        // outstanding, which includes the case where no handler matched.
        if(remaining.decrementAndGet() == 0){
            if(Logger2.isLoggable(Log.DEBUG)) {
                Logger2.debug("no handler found for intent : %s", intent);
            }
            result.finish();
        }
    }

    /**
     * Adds each handler, counting only those not already present. The counts are used only for
     * logging.
     */
    public void registerMessageHandler(BaseBroadcastHandler... args) {
        if (args != null) {
            if(Logger2.isLoggable(Log.VERBOSE)) {
                Logger2.verbose("Trying to add [%s] handlers.", args.length);
            }
            int count = 0;
            for (int i = 0; i < args.length; ++i) {
                BaseBroadcastHandler handler = args[i];
                if (handlers.add(handler)) {
                    ++count;
                    Logger2.info("Added handler[%s].", handler.getClass().getSimpleName());
                } else {
                    Logger2.info("Ignored handler[%s].", handler.getClass().getSimpleName());
                }
            }
            if(Logger2.isLoggable(Log.VERBOSE)) {
                Logger2.verbose("Managed to add [%s] handlers. Total registered now %s", count, handlers.size());
            }
        }
    }

    /**
     * Removes each handler. A handler that was never registered only produces a warning.
     */
    public void unregisterMessageHandler(BaseBroadcastHandler... args) {
        if(args != null) {
            if(Logger2.isLoggable(Log.VERBOSE)) {
                Logger2.verbose("Trying to remove [%s] handlers.", args.length);
            }
            int count = 0;
            for (int i = 0; i < args.length; ++i) {
                BaseBroadcastHandler handler = args[i];
                if (handlers.remove(handler)) {
                    ++count;
                    Logger2.info("removed handler[%s].", handler.getClass().getSimpleName());
                } else {
                    Logger2.warn("Failed removing handler[%s]. Registered????", handler.getClass().getSimpleName());
                }
            }
            if (Logger2.isLoggable(Log.VERBOSE)) {
                Logger2.verbose("Managed to remove [%s] handlers. Total registered now %s", count, handlers.size());
            }
        }
    }

    /**
     * A subclass supplies handleMessage, and the constructor registers the intents the handler
     * should receive.
     */
    public static abstract class BaseBroadcastHandler {
        private final ComponentName _component;
        private final Set<Integer> _handledIntentCodes = new ConcurrentHashSet();

        /**
         * With no component, intents that lack one keep a null component when they are registered.
         */
        public BaseBroadcastHandler(Intent...args) {
            this(null, args);
        }

        public BaseBroadcastHandler(@NonNull Context contxt, @NonNull Class<?> clazz, Intent...args) {
            this(new ComponentName(contxt, clazz), args);
        }

        public BaseBroadcastHandler(ComponentName component, Intent...args) {
            Logger2.info("Constructing");
            _component = component;
            registerIntent(args);
        }

        private void handleReceive(Context context, final Intent intent) {
            if(intent != null) {
                // Checked again here because the codes may have been cleared or unregistered after
                // canHandleIntent matched and before this task ran.
                int hashCode = intent.filterHashCode();
                if (_handledIntentCodes.contains(hashCode)) {
                    Logger2.info("intent hashcode [%s] okay, calling impl [%s] to handle message for %s .", hashCode, this.getClass().getSimpleName(), intent.getAction());
                    handleMessage(context, intent);
                    Logger2.info("intent hashcode [%s] %s handled by %s.", hashCode, intent.getAction(), this.getClass().getSimpleName());
                } else {
                    Logger2.warn("%s intent hashcode [%s] for %s is not registered.", this.getClass().getSimpleName(), hashCode, intent.getAction());
                }
            } else {
                if(Logger2.isLoggable(Log.DEBUG)) {
                    Logger2.debug("%s Cannot handle a null intent", this.getClass().getSimpleName());
                }
            }
        }

        /**
         * Matching uses filterHashCode, which covers the intent's action, data, type, component
         * and categories but not its extras. Two intents that differ only in extras therefore
         * match the same handler, and distinct intents can also share a hash code.
         */
        public boolean canHandleIntent(Intent intent) {
            boolean result = false;
            if(intent != null) {
                int hashCode = intent.filterHashCode();
                if (_handledIntentCodes.contains(hashCode)) {
                    result = true;
                } else {
                    if (Logger2.isLoggable(Log.VERBOSE)) {
                        Logger2.verbose("%s cannot handle %s with code: %s.", this.getClass().getSimpleName(), intent, hashCode);
                    }
                }
            } else {
                Logger2.warn("%s intent is null - cannot handle.", this.getClass().getSimpleName());
            }
            return result;
        }

        public void clear() {
            _handledIntentCodes.clear();
        }

        protected abstract void handleMessage(Context context, Intent intent);

        /**
         * Sets this handler's component on any intent without one before hashing, which changes
         * the caller's Intent. The component is part of the hash, so a broadcast must carry that
         * same component to match.
         */
        public void registerIntent(Intent...args){
            if(args != null) {
                if (Logger2.isLoggable(Log.VERBOSE)) {
                    Logger2.verbose("%s Trying to add [%s] intents.", this.getClass().getSimpleName(), args.length);
                }
                int count = 0;
                for (int i = 0; i < args.length; ++i) {
                    Intent intent = args[i];
                    // ensure the intent's component is set
                    if(intent.getComponent() == null) {
                        intent.setComponent(_component);
                    }
                    int hashCode = intent.filterHashCode();
                    if (_handledIntentCodes.add(hashCode)) {
                        ++count;
                        Logger2.info("%s Added hash[%s] for %s.", this.getClass().getSimpleName(), hashCode, intent);
                    } else {
                        Logger2.info("%s Ignored hash %s for %s.", this.getClass().getSimpleName(), hashCode, intent);
                    }
                }
                if (Logger2.isLoggable(Log.VERBOSE)) {
                    Logger2.verbose("%s Managed to add [%s] intents.", this.getClass().getSimpleName(), count);
                }
            }
        }

        /**
         * No component is filled in here. An intent registered without a component must be passed
         * with the handler's component set, or its hash differs and removal only logs a warning.
         */
        public void unregisterIntent(Intent...args){
            if(args != null) {
                if (Logger2.isLoggable(Log.VERBOSE)) {
                    Logger2.verbose("%s Trying to remove [%s] intents.", this.getClass().getSimpleName(), args.length);
                }
                int count = 0;
                for (int i = 0; i < args.length; ++i) {
                    Intent intent = args[i];
                    int hashCode = intent.filterHashCode();
                    if (_handledIntentCodes.remove(hashCode)) {
                        ++count;
                        Logger2.info("%s removed hash[%s] for %s.", this.getClass().getSimpleName(), hashCode, intent);
                    } else {
                        Logger2.warn("%s Failed removing hash[%s] for %s. Registered????", this.getClass().getSimpleName(), hashCode, intent);
                    }
                }
                if (Logger2.isLoggable(Log.VERBOSE)) {
                    Logger2.verbose("%s Managed to remove [%s] intents.", this.getClass().getSimpleName(), count);
                }
            }
        }
    }

    /**
     * A non-static inner class. Each task is tied to one handler, one pending result and the
     * shared counter of its onReceive call.
     */
    abstract class HandlerTask implements Runnable{

        abstract Context getContext();
        abstract Intent getIntent();
        private BaseBroadcastHandler handler;
        private BroadcastReceiver.PendingResult pendingResult;
        private AtomicInteger remaining;

        @Override
        public void run() {
            if (Logger2.isLoggable(Log.VERBOSE)) {
                Logger2.verbose("trying task for [%s] handler.", handler.getClass().getSimpleName());
            }
            try{
                // Any Throwable from the handler is logged and swallowed, so the finally block
                // still decrements the counter and can finish the result.
                handler.handleReceive(getContext(), getIntent());
            } catch (Throwable e){
                Logger2.error("handler[%s] failed handling intent: %s", handler.getClass().getSimpleName(), getIntent().getAction(), e);
            } finally {
                try{
                    // The last task to finish calls finish. An IllegalStateException from finish
                    // is only logged.
                    if (remaining.decrementAndGet() == 0) {
                        if(Logger2.isLoggable(Log.VERBOSE)) {
                            Logger2.verbose("Finishing pending result " + pendingResult.toString());
                        }
                        pendingResult.finish();
                    }
                } catch (IllegalStateException ise) {
                    Logger2.warn("Illegal state on broadcast finishing broadcast receiver");
                }
            }
        }

        HandlerTask(@NonNull BaseBroadcastHandler handler,
                    @NonNull BroadcastReceiver.PendingResult pendingResult,
                    AtomicInteger remaining){
            this.handler = handler;
            this.pendingResult = pendingResult;
            this.remaining = remaining;
            // Incremented in the constructor, on the dispatching thread before submit, so the
            // count includes the task before it can run and decrement.
            this.remaining.incrementAndGet();
        }
    }

}
