/*
 * Contract for turning OkHttp response bodies or JSON strings into objects by Class or Type, and
 * objects back into JSON strings.
 */
package com.privoza.delta.common;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public interface JsonConverter {
    Object convertBody(ResponseBody responseBody, Class cls);

    Object deserialize(String json, Type type);

    Object fromJson(String json, Class cls);

    String serialize(Object obj, Type type);

    String toJson(Object obj);
}
