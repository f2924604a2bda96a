/*
 * Declares a ping request to a full URL plus enums for ping versions and ping event types.
 */
package com.valroto.android.video.playback.api.interfaces;

import com.valroto.android.video.playback.api.models.PingResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LiveAds {
    @GET
    Observable<PingResponse> ping(@Url String url);

    enum PingVersion {
        v3(3),
        v2(2);

        private int value;

        PingVersion(int value) {
            this.value = value;
        }

        /**
         * Built once in the static block below, mapping 3 to v3 and 2 to v2.
         */
        private static Map map = new HashMap<>();

        static {
            for (PingVersion pingVersion : PingVersion.values()) {
                map.put(pingVersion.value, pingVersion);
            }
        }

        /**
         * Number lookup beside the built-in name lookup; an unknown number such as 4 gives null.
         */
        public static PingVersion valueOf(int pingVersion) {
            return (PingVersion) map.get(pingVersion);
        }

        public int getValue() {
            return value;
        }
    }

    enum PingEventType {
        start,
        seek
    }
}
