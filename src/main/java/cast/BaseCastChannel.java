/*
 * Base for namespaced message channels. The constructor validates the namespace once. Request ids
 * and outgoing text messages go to a MessageSink that is supplied later through setSink. While no
 * sink is set, both operations log an error instead, and clearing the sink calls the subclass hook
 * onSinkDisconnected.
 */
package cast;

import com.google.android.gms.cast.internal.CastUtils;

public abstract class BaseCastChannel {
    private final String namespace;
    protected final TaggedLogger logger;
    private MessageSink sink;

    protected BaseCastChannel(String namespace, String logTag, String logPrefix) {
        CastUtils.throwIfInvalidNamespace(namespace);
        this.namespace = namespace;
        this.logger = new TaggedLogger("MediaControlChannel", null);
    }

    protected final long nextRequestId() {
        if (this.sink == null) {
            this.logger.logError("Attempt to generate requestId without a sink");
            return 0L;
        } else {
            return this.sink.generateRequestId();
        }
    }

    public final String getNamespace() {
        return this.namespace;
    }

    protected final void sendTextMessage(String message, long requestId, String msgSpecific) {
        if (this.sink == null) {
            this.logger.logError("Attempt to send text message without a sink");
        } else {
            this.sink.sendMessage(this.namespace, message, requestId, null);
        }
    }

    public final void setSink(MessageSink sink) {
        this.sink = sink;
        // The field is checked after the assignment, so every call with null runs
        // onSinkDisconnected, even when no sink was set before.
        if (this.sink == null) {
            this.onSinkDisconnected();
        }

    }

    public abstract void onSinkDisconnected();
}
