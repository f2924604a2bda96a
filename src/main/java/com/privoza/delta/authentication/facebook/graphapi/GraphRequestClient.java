/*
 * Fetches the current user's Graph "me" object with the requested fields and turns its JSON into
 * the given class through the injected JsonParser, delivered as an RxJava Single.
 */
package com.privoza.delta.authentication.facebook.graphapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.privoza.delta.authentication.facebook.exception.GraphResponseException;
import com.privoza.delta.common.JsonParser;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * A class that creates a Facebook {@link GraphRequest} to receive certain data.
 */
public class GraphRequestClient {

    private static final String FIELD = "fields";

    private JsonParser parser;

    @Inject
    public GraphRequestClient(JsonParser parser) {
        this.parser = parser;
    }

    public <T> Single<T> requestGraph(AccessToken accessToken, List<String> params, Class<T> clazz) {
        // The request is sent only on subscription, once for each subscriber. A null object emits
        // GraphResponseException; otherwise map parses the object. For example, params ["id",
        // "email"] become fields=id,email.
        return Single.<JSONObject>create(emitter -> {
            GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
                if (object == null) {
                    emitter.onError(new GraphResponseException());
                } else {
                    emitter.onSuccess(object);
                }
            });

            Bundle parameters = new Bundle();
            parameters.putString(FIELD, TextUtils.join(",", params));
            request.setParameters(parameters);
            request.executeAsync();
        }).map(responseObject -> parser.fromJson(responseObject.toString(), clazz));
    }
}
