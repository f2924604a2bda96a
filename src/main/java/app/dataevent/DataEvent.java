/*
 * Carries eight collaborators on an event whose type key is the constant "dataevent" and which
 * reports itself as always enabled. Each field starts as null and changes only through its setter,
 * so the pieces a consumer needs must be set before it calls the matching getter. A setter
 * overwrites without checks, and null is accepted.
 */
package app.dataevent;

import event.TypedEvent;

import eventdata.Callback;
import eventdata.DataSource;
import eventdata.Environment2;
import eventdata.Handler;
import eventdata.Listener;
import eventdata.Payload;
import eventdata.Reporter;
import eventdata.Tracker;

public class DataEvent extends TypedEvent {
    private Callback callback;
    private Handler handler;
    private Payload payload;
    private Listener listener;
    private DataSource dataSource;
    /**
     * Named sink in its accessors but typed as Environment2, so getSink and setSink work with that
     * type.
     */
    private Environment2 sink;
    private Tracker tracker;
    private Reporter reporter;

    @Override
    public String getType() {
        // The value is fixed for every instance, so all DataEvent objects share one type key
        // regardless of their contents.
        return "dataevent";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public Handler getHandler() {
        return handler;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public Callback getCallback() {
        return callback;
    }

    public Payload getPayload() {
        return payload;
    }

    public Listener getListener() {
        return listener;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public Environment2 getSink() {
        return sink;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setSink(Environment2 sink) {
        this.sink = sink;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }
}
