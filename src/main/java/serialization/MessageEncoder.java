package serialization;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import transport.logging.ClientInfo;
import transport.logging.LogEventDropped;
import transport.logging.LogRequest;
import transport.logging.ProductInfo;
import transport.logging.TimeWindow;
import transport.logging.UptimeRange;

/**
 * Protobuf encoder for the transport.logging messages. Each field is written under its proto tag;
 * null messages and default values are left out.
 */
public final class MessageEncoder {

    private static final FieldDescriptor TIME_WINDOW = field("timeWindow", 1);
    private static final FieldDescriptor EVENTS = field("events", 2);
    private static final FieldDescriptor CLIENT_INFO = field("clientInfo", 3);
    private static final FieldDescriptor LOG_SOURCE = field("logSource", 4);

    private static final FieldDescriptor PRODUCT_ID = field("productId", 1);
    private static final FieldDescriptor EXTRAS = field("extras", 2);

    private static final FieldDescriptor UPTIME_RANGE = field("uptimeRange", 1);

    private static final FieldDescriptor START_MS = field("startMs", 1);
    private static final FieldDescriptor END_MS = field("endMs", 2);

    private static final FieldDescriptor EVENTS_DROPPED = field("eventsDropped", 1);
    private static final FieldDescriptor REASON = field("reason", 3);

    private static final ObjectEncoder<LogRequest> LOG_REQUEST_ENCODER = (value, context) -> {
        context.add(TIME_WINDOW, value.getTimeWindow());
        context.add(EVENTS, value.getEvents());
        context.add(CLIENT_INFO, value.getClientInfo());
        context.add(LOG_SOURCE, value.getLogSource());
    };

    private static final ObjectEncoder<ProductInfo> PRODUCT_INFO_ENCODER = (value, context) -> {
        context.add(PRODUCT_ID, value.getProductId());
        context.add(EXTRAS, value.getExtras());
    };

    private static final ObjectEncoder<ClientInfo> CLIENT_INFO_ENCODER =
            (value, context) -> context.add(UPTIME_RANGE, value.getUptimeRange());

    private static final ObjectEncoder<UptimeRange> UPTIME_RANGE_ENCODER = (value, context) -> {
        context.add(START_MS, value.getStartMs());
        context.add(END_MS, value.getEndMs());
    };

    private static final ObjectEncoder<TimeWindow> TIME_WINDOW_ENCODER = (value, context) -> {
        context.add(START_MS, value.getStartMs());
        context.add(END_MS, value.getEndMs());
    };

    private static final ObjectEncoder<LogEventDropped> LOG_EVENT_DROPPED_ENCODER = (value, context) -> {
        context.add(EVENTS_DROPPED, value.getEventsDropped());
        context.add(REASON, value.getReason());
    };

    private static final ProtobufEncoder ENCODER = ProtobufEncoder.builder()
            .registerEncoder(LogRequest.class, LOG_REQUEST_ENCODER)
            .registerEncoder(ProductInfo.class, PRODUCT_INFO_ENCODER)
            .registerEncoder(ClientInfo.class, CLIENT_INFO_ENCODER)
            .registerEncoder(UptimeRange.class, UPTIME_RANGE_ENCODER)
            .registerEncoder(TimeWindow.class, TIME_WINDOW_ENCODER)
            .registerEncoder(LogEventDropped.class, LOG_EVENT_DROPPED_ENCODER)
            .build();

    private MessageEncoder() {
    }

    public static byte[] encode(Object value) {
        return ENCODER.encode(value);
    }

    private static FieldDescriptor field(String name, int tag) {
        return FieldDescriptor.builder(name).withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }
}
