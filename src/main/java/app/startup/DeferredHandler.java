/*
 * An Android Handler that passes each message to processMessage along with the current target. The
 * target is held weakly, so a collected target counts as absent, just like a cleared one. All
 * three public entry points synchronize on the handler.
 */
package app.startup;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Queues messages while no target is attached and replays them once one is set.
public abstract class DeferredHandler extends Handler {
    private final List pendingMessages = Collections.synchronizedList(new ArrayList<>());
    private WeakReference target = new WeakReference<>(null);

    public final synchronized void clearTarget() {
        this.target = new WeakReference<>(null);
    }

    public final synchronized void setTarget(Object newTarget) {
        this.target = new WeakReference<>(newTarget);
        // Each parked message goes back through sendMessage, so it is handled later on the looper
        // thread, not inside setTarget.
        while (this.pendingMessages.size() > 0) {
            sendMessage((Message) this.pendingMessages.remove(0));
        }
    }

    @Override
    public final synchronized void handleMessage(Message msg) {
        Object receiver = this.target.get();
        if (receiver == null) {
            // A copy is parked because the Looper recycles the original message once handleMessage
            // returns.
            Message clone = new Message();
            clone.copyFrom(msg);
            this.pendingMessages.add(clone);
        } else {
            processMessage(receiver, msg);
        }
    }

    protected abstract void processMessage(Object receiver, Message message);
}
