/*
 * Keeps a locked first-in, first-out list of pending network-info changes for subclass handlers,
 * each paired with a callback and its creation time. Subclasses add entries, poll them in arrival
 * order, remove one given entry, or drop the oldest entry whose new connection type, state or both
 * equal those of another entry. The list object is also the lock used by these methods.
 */
package tv.belsario.environment.net.handler.base;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.info.InternalNetworkInfo;

public abstract class QueueingNetworkHandler extends BaseNetworkHandler {

    public enum MatchConnection {
        MATCH_CONNECTION_TYPE,
        MATCH_CONNECTION_STATE,
        MATCH_CONNECTION_TYPE_AND_STATE
    }

    protected QueueingNetworkHandler() {
        networkInfoQueue = new LinkedList<>();
    }
    /**
     * Holds entries in insertion order and serves as the monitor for every synchronized block in
     * this class.
     */
    private final LinkedList<QueuedNetworkInfo> networkInfoQueue;

    protected void addQueuedNetworkInfo(@NonNull QueuedNetworkInfo queuedNetworkInfo) {
        synchronized (networkInfoQueue) {
            log("[TX=%s] Adding queuedNetworkInfo %s", queuedNetworkInfo.internalNetworkInfo.getTransactionId(), queuedNetworkInfo.internalNetworkInfo.getNewNetworkInfo());
            networkInfoQueue.add(queuedNetworkInfo);
        }
    }

    @NonNull
    protected LinkedList<QueuedNetworkInfo> getNetworkInfoQueue() {
        synchronized (networkInfoQueue) {
            // The lock is released on return, so the caller gets the live list itself; code that
            // iterates it must lock it again, as removeQueuedNetworkInfoMatches does.
            return networkInfoQueue;
        }
    }

    protected QueuedNetworkInfo pollQueuedNetworkInfo() {
        synchronized (networkInfoQueue) {
            // Returns null when the queue is empty.
            return networkInfoQueue.poll();
        }
    }

    protected void removeQueuedNetworkInfo(@NonNull QueuedNetworkInfo queuedNetworkInfo) {
        synchronized (networkInfoQueue) {
            // QueuedNetworkInfo does not override equals, so this removes the first entry that is
            // the very same object; nothing happens if it is absent.
            networkInfoQueue.remove(queuedNetworkInfo);
        }
    }

    /**
     * Removes at most one entry, the oldest that matches currentInfo under the given mode, and
     * returns true only when one was removed; a null currentInfo returns false without locking.
     */
    protected boolean removeQueuedNetworkInfoMatches(MatchConnection matchConnection, QueuedNetworkInfo currentInfo) {
        boolean result = false;
        if (currentInfo == null) {
            return false;
        }
        Queue<QueuedNetworkInfo> q = getNetworkInfoQueue();
        synchronized (q) {
        if (!q.isEmpty()) {
            for (Iterator<QueuedNetworkInfo> i = q.iterator(); i.hasNext();) {
                QueuedNetworkInfo queuedInfo = i.next();
                if (queuedInfo.matches(matchConnection, currentInfo)) {
                    log("[TX=%s] REMOVING queuedNetworkInfo old=%s, new=%s", queuedInfo.internalNetworkInfo.getTransactionId(), queuedInfo.internalNetworkInfo.getNewNetworkInfo(), currentInfo.internalNetworkInfo.getNewNetworkInfo());
                    // Removing through the iterator avoids a ConcurrentModificationException; the
                    // break stops after the first match.
                    i.remove();
                    result = true;
                    break;
                }
            }
        }
        }
        return result;
    }

    /**
     * A non-static inner class, so each entry belongs to one handler instance.
     */
    public class QueuedNetworkInfo {

        public final InternalNetworkInfo internalNetworkInfo;
        public final INetworkHandler.Callback callback;
        public final long createdAtTime;

        public QueuedNetworkInfo(@NonNull InternalNetworkInfo internalNetworkInfo, INetworkHandler.Callback callback) {
            this.internalNetworkInfo = internalNetworkInfo;
            this.callback = callback;
            this.createdAtTime = System.currentTimeMillis();
        }

        /**
         * Compares the new network info of both entries. With MATCH_CONNECTION_TYPE, two entries
         * of equal type but different state match; with MATCH_CONNECTION_TYPE_AND_STATE they do
         * not.
         */
        public boolean matches(MatchConnection matchConnection, QueuedNetworkInfo currentInfo) {
            if (currentInfo == null) {
                return false;
            }
            switch (matchConnection) {
                case MATCH_CONNECTION_TYPE:
                    if (this.internalNetworkInfo.getNewNetworkInfo().getConnectionType() == currentInfo.internalNetworkInfo.getNewNetworkInfo().getConnectionType()) {
                        return true;
                    }
                    break;
                case MATCH_CONNECTION_STATE:
                    if (this.internalNetworkInfo.getNewNetworkInfo().getConnectionState() == currentInfo.internalNetworkInfo.getNewNetworkInfo().getConnectionState()) {
                        return true;
                    }
                    break;
                case MATCH_CONNECTION_TYPE_AND_STATE:
                    if (this.internalNetworkInfo.getNewNetworkInfo().getConnectionType() == currentInfo.internalNetworkInfo.getNewNetworkInfo().getConnectionType()
                            && this.internalNetworkInfo.getNewNetworkInfo().getConnectionState() == currentInfo.internalNetworkInfo.getNewNetworkInfo().getConnectionState()) {
                        return true;
                    }
                    break;
            }
            return false;
        }

    }

}
