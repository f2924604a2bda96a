/*
 * Buffers messages while no container is attached and replays them once one is. resume attaches a
 * container and re-sends buffered messages in arrival order. pause clears the reference, and
 * handleMessage either processes a message or stores a copy. Because the reference is weak, a
 * container that has been garbage-collected also counts as paused.
 */
package com.privoza.delta.utilities;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PauseHandler<T>  extends Handler {

    private final List<Message> mMessageQueueBuffer = Collections.synchronizedList(new ArrayList<>());

    private WeakReference<T> mContainerRef = new WeakReference<>(null);

    public final synchronized void resume(T container) {
        mContainerRef = new WeakReference<>(container);
        while (mMessageQueueBuffer.size() > 0) {
            // Messages go back into the handler's queue rather than being processed here, so if
            // pause runs before they arrive they are buffered again.
            sendMessage(mMessageQueueBuffer.remove(0));
        }
    }

    public final synchronized void pause() {
        mContainerRef = new WeakReference<>(null);
    }

    @Override
    public final synchronized void handleMessage(Message msg) {
        T container = mContainerRef.get();
        if (container == null) {
            // paused: keep a copy until resume() re-sends it
            Message newMsg = new Message();
            // A copy is needed because the Looper recycles the original Message once handleMessage
            // returns.
            newMsg.copyFrom(msg);
            mMessageQueueBuffer.add(newMsg);
        } else {
            processMessage(container, msg);
        }

    }

    protected abstract void processMessage(T container, Message msg);
}
