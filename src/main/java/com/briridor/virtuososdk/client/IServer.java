package com.briridor.virtuososdk.client;

/**
 * The backplane server the SDK talks to.
 */
public interface IServer {

    /**
     * @return the request timeout setting.
     */
    int getTimeout();

    IServerSettings getServerSettings();
}
