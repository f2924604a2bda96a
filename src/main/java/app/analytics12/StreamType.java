/*
 * Holds a stream type string as a "stream" payload; setType stores it and passes it to put under
 * "type", and copying goes through that setter.
 */
package app.analytics12;

public class StreamType extends AnalyticsPayload {
    private String type;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
        put("type", type, null);
    }

    public StreamType() {
        this((StreamType) null);
    }

    public StreamType(StreamType streamType) {
        super("stream");
        if (streamType != null) {
            setType(streamType.getType());
            return;
        }
        // Empty default set on the field only, without calling put.
        this.type = "";
    }
}
