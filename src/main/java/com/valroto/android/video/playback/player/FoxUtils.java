/*
 * Loads a JSON list of network entries from a raw Android resource and turns each one into a
 * StreamNielsenNetwork. getRawResource reads the resource bytes into a UTF-8 string.
 * loadNielsenNetworkIds parses that string with Gson into NielsenNetwork objects and then converts
 * them one by one.
 */
package com.valroto.android.video.playback.player;

import android.content.Context;

import com.valroto.android.video.playback.epg.delta.NielsenNetwork;
import com.valroto.android.video.playback.player.args.StreamNielsenNetwork;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Instrumented class FoxUtils {

    private static String getRawResource(Context context, int nielsenNetworkIdJson) throws IOException {

        InputStream inputStream = context.getResources().openRawResource(nielsenNetworkIdJson);
        byte[] jsonBytes = new byte[inputStream.available()];

        String jsonString = null;
        int bytesRead = inputStream.read(jsonBytes);
        inputStream.close();

        // A resource that yields no bytes returns null instead of an empty string.
        if (bytesRead > 0) {
            jsonString = new String(jsonBytes, StandardCharsets.UTF_8.name());
        }
        return jsonString;
    }

    static List<StreamNielsenNetwork> loadNielsenNetworkIds(Context context, int nielsenNetworkIdJson) throws IOException {
        String jsonString = getRawResource(context, nielsenNetworkIdJson);
        List<NielsenNetwork> nielsenNetworkRawList;

        GsonBuilder builder = new GsonBuilder();
        // Maps camelCase Java field names to underscore JSON keys, so a field named fooBar reads
        // the key foo_bar.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();

        Type listType = new TypeToken<List<NielsenNetwork>>() {
        }.getType();

        nielsenNetworkRawList = GsonInstrumentation.fromJson(gson, jsonString, listType);

        List<StreamNielsenNetwork> parsedList = new ArrayList<>();
        // A null parse result, such as one from a null or empty string, gives an empty list rather
        // than null.
        if (nielsenNetworkRawList != null) {
            for (NielsenNetwork nielsenNetwork : nielsenNetworkRawList) {
                parsedList.add(nielsenNetwork.toStreamNielsenNetwork());
            }
        }

        return parsedList;
    }
}
