/*
 * Shared constant tag keys. Each one wraps a dotted name such as http.url in a typed TagValue
 * subclass, so the key's class tells callers what kind of value belongs with it. All instances are
 * static and are created once when the class loads, and the abstract class itself has no
 * instances.
 */
package app.tracing;

public abstract class Tags
{
    public static final StringTag url = new StringTag("http.url");
    public static final IntTag statusCode = new IntTag("http.status_code");
    public static final StringTag method = new StringTag("http.method");
    /**
     * peer.ipv4 uses IPv4Tag, an IntTag subclass, while peer.ipv6 below is a plain StringTag.
     */
    public static final IPv4Tag peerIpv4 = new IPv4Tag("peer.ipv4");
    public static final StringTag peerIpv6 = new StringTag("peer.ipv6");
    public static final StringTag peerService = new StringTag("peer.service");
    public static final StringTag peerHostname = new StringTag("peer.hostname");
    public static final IntTag peerPort = new IntTag("peer.port");
    public static final IntTag samplingPriority = new IntTag("sampling.priority");
    public static final StringTag spanKind = new StringTag("span.kind");
    public static final StringTag component = new StringTag("component");
    /**
     * error is the only boolean-typed key in this set.
     */
    public static final BooleanTag error = new BooleanTag("error");
    public static final StringTag dbType = new StringTag("db.type");
    public static final StringTag dbInstance = new StringTag("db.instance");

    public static final StringTag dbUser = new StringTag("db.user");
    public static final StringTag dbStatement = new StringTag("db.statement");
    public static final StringTag messageBusDestination = new StringTag("message_bus.destination");
}
