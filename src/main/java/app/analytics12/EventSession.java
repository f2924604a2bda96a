/*
 * Holds a session id for an "event" payload; setSid keeps it in a field and hands it to put under
 * "sid", and copying goes through that setter.
 */
package app.analytics12;

public class EventSession extends AnalyticsPayload {
    private String sid;

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
        put("sid", sid, null);
    }

    public EventSession() {
        this((EventSession) null);
    }

    public EventSession(EventSession eventSession) {
        super("event");
        if (eventSession != null) {
            setSid(eventSession.getSid());
            return;
        }
        // With no source, the empty default is set on the field alone, so put is not called.
        this.sid = "";
    }
}
