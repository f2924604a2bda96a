// Stand-in for Adobe's Media Heartbeat SDK (com.adobe.primetime.va.simple), which the registry does not serve.
// The settings a MediaHeartbeat is made with; the stand-in keeps them and contacts no tracking server.
package com.adobe.primetime.va.simple;

public class MediaHeartbeatConfig {

    public String trackingServer;
    public String channel;
    public String playerName;
    public Boolean ssl = false;
    public Boolean debugLogging = false;
}
