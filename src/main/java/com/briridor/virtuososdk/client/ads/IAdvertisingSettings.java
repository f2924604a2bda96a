package com.briridor.virtuososdk.client.ads;

/**
 * Advertising settings of the SDK's ad manager, as handed to clients.
 */
public interface IAdvertisingSettings {
}
