/*
 * Dagger factory that builds PlayerNetworkErrorParser instances from a provided JsonParser; create
 * wraps the provider, and get resolves it and constructs a new parser on every call.
 */
package com.privoza.delta.network.model.shared.item.converters;

import com.privoza.delta.common.JsonParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerNetworkErrorParser_Factory implements Factory {
    private final Provider jsonParserProvider;

    public PlayerNetworkErrorParser_Factory(Provider jsonParserProvider) {
        this.jsonParserProvider = jsonParserProvider;
    }

    public static PlayerNetworkErrorParser_Factory create(Provider jsonParserProvider) {
        return new PlayerNetworkErrorParser_Factory(jsonParserProvider);
    }

    public static PlayerNetworkErrorParser newInstance(JsonParser jsonParser) {
        return new PlayerNetworkErrorParser(jsonParser);
    }

    @Override
    public PlayerNetworkErrorParser get() {
        // The provider's value is cast to JsonParser, so a provider holding any other type fails
        // here with ClassCastException.
        return newInstance((JsonParser) this.jsonParserProvider.get());
    }
}
