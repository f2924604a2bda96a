/*
 * Contract for handling an object with a Context and reporting a message.
 */
package app.callbacks;

import android.content.Context;

public abstract interface ContextHandler {
    abstract boolean handle(Object param, Context context);
    abstract void report(String message);
}
