/*
 * Message codes and Bundle keys shared by ParsingServiceManager and its handler for messages
 * exchanged with the service it binds to.
 */
package com.briridor.virtuososdk.internal.impl;

public class ParserObserverDefns {

    public static final int MSG_REGISTER_CLIENT = 1;
    public static final int MSG_UNREGISTER_CLIENT = 2;
    public static final String ASSET_KEY = "asset";
    public static final String ERROR_CODE = "code";
    public static final String QUEUED_KEY = "queued";
    
    /**
     * Same value as MSG_UNREGISTER_CLIENT. In ParsingServiceManager the unregister code is only
     * sent and this one only handled on incoming messages, and the same holds for the two codes
     * equal to 3.
     */
    public static final int MSG_PARSER_OBSERVER = 2;
    public static final int MSG_REGISTER_PERMISSION = 3;
    public static final int MSG_PERMISSION_OBSERVER = 3;
    public static final String PERMITTED_KEY = "permitted";
    public static final String UUID_KEY="uuid";
}
